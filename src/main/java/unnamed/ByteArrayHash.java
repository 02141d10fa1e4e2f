/*
 * Base for hash values backed by a byte array: equality compares all bytes without an early exit,
 * hashCode packs the leading bytes little-endian into an int, and toString prints lowercase hex.
 * Every method casts this to HashCodeValue to reach its bytes, so a subclass that is not a
 * HashCodeValue throws ClassCastException on these calls.
 */
package unnamed;

public abstract class ByteArrayHash {
    /**
     * Indexed by a nibble value from 0 to 15 to get its hex character.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public ByteArrayHash() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ByteArrayHash) {
            ByteArrayHash byteArrayHash = (ByteArrayHash) obj;
            byte[] bytes = ((HashCodeValue) this).bytes;
            byte[] otherBytes = ((HashCodeValue) byteArrayHash).bytes;
            if (bytes.length * 8 == otherBytes.length * 8) {
                // Compares every byte so the time taken does not depend on where they differ
                boolean equal;
                if (bytes.length != otherBytes.length) {
                    equal = false;
                } else {
                    equal = true;
                    for (int i = 0; i < bytes.length; i++) {
                        equal &= bytes[i] == otherBytes[i];
                    }
                }
                if (equal) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        byte[] bytes = ((HashCodeValue) this).bytes;
        if (bytes.length * 8 >= 32) {
            if (bytes.length >= 4) {
                // Little-endian: byte 0 fills the lowest 8 bits, so bytes 01 02 03 04 give
                // 0x04030201, and bytes after the fourth are ignored.
                return (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
            }
            KeyTypeFactory.throwIllegalState(BuildersKt.format("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", Integer.valueOf(bytes.length)));
            return 0;
        }
        // With fewer than four bytes the same packing covers the bytes there are, e.g. ab cd gives
        // 0xcdab, and the upper bits stay zero.
        int hash = bytes[0] & 255;
        for (int i = 1; i < bytes.length; i++) {
            hash |= (bytes[i] & 255) << (i * 8);
        }
        return hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        HashCodeValue hashCodeValue = (HashCodeValue) this;
        int i = 0;
        StringBuilder sb = new StringBuilder(hashCodeValue.bytes.length * 2);
        byte[] bytes = hashCodeValue.bytes;
        int length = bytes.length;
        while (i < length) {
            byte b = bytes[i];
            char[] hexDigits = HEX_DIGITS;
            // Masking after the shift takes the high nibble despite sign extension: byte 0xf3 is
            // -13, shifts to -1, masks to 15 and prints f, then b & 15 prints 3.
            sb.append(hexDigits[(b >> 4) & 15]);
            sb.append(hexDigits[b & 15]);
            i++;
        }
        return sb.toString();
    }

    /**
     * Ignores its argument and does the same as the no-argument constructor.
     */
    public ByteArrayHash(int i) {
    }
}
