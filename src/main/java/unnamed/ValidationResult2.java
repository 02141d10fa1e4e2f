/*
 * Immutable pair of a validity flag and its accompanying message text.
 */
package unnamed;

public final class ValidationResult2 {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public ValidationResult2(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
