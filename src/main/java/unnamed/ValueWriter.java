/*
 * Writes bytes, doubles, longs, nulls and strings to positions chosen by index, with reset plus
 * close from Closeable.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable {
    void writeBytes(int index, byte[] value);

    void writeDouble(int index, double value);

    void writeLong(int index, long value);

    void writeNull(int index);

    void writeString(int index, String value);

    void reset();
}
