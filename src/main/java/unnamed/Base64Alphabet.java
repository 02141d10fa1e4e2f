/*
 * BASE64 holds the bytes of the standard alphabet using '+' and '/'. Base64Support.alphabetOf
 * builds it once, when the class loads.
 */
package unnamed;

public abstract class Base64Alphabet {
    public static final byte[] BASE64;

    static {
        BASE64 = Base64Support.alphabetOf("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        Base64Support.alphabetOf("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
