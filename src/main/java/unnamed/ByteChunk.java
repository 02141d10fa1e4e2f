/*
 * Holds, in final fields, a byte array reference, an offset and a last flag; the array is stored
 * as passed, without copying.
 */
package unnamed;

final public class ByteChunk {

    public final int offset;

    public final byte[] data;

    public final boolean last;

    public ByteChunk(byte[] data, int offset, boolean last) {
        this.offset = offset;
        this.data = data;
        this.last = last;
    }
}
