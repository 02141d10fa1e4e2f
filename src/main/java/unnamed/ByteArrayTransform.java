/*
 * Turns one item's bytes into result bytes, with the item's index supplied.
 */
package unnamed;

public interface ByteArrayTransform {
    byte[] transform(int itemIndex, byte[] data);
}
