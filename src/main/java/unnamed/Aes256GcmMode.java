/*
 * Enum with a single constant, AES256_GCM, and no other state.
 */
package unnamed;

public enum Aes256GcmMode {
    AES256_GCM;

    private Aes256GcmMode() {
    }
}
