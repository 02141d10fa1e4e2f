/*
 * Enum with one constant, AES256_SIV, and no fields or methods of its own.
 */
package unnamed;

public enum Aes256SivType {
    AES256_SIV
}
