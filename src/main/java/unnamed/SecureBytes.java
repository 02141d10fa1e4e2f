/*
 * Returns n bytes filled by a SecureRandom taken from a shared ObjectCache. An n of zero gives an
 * empty array, and a negative n throws NegativeArraySizeException.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureBytes {
    public static final ObjectCache secureRandomHolder;

    static {
        secureRandomHolder = new ObjectCache(6);
    }

    public static byte[] randomBytes(final int n) {
        final byte[] array = new byte[n];
        ((SecureRandom) SecureBytes.secureRandomHolder.get()).nextBytes(array);
        return array;
    }
}
