package unnamed;

/**
 * Thrown when attempting to build an lite message that is missing required fields.
 */
public final class MissingFieldsException extends RuntimeException {
  /**
   * Fixed so serialized instances stay compatible; changing it breaks reading older forms.
   */
  private static final long serialVersionUID = -7466929953374883507L;

  /**
   * The message cannot say which fields are missing.
   */
  public MissingFieldsException() {
    super(
        "Message was missing required fields.  "
            + "(Lite runtime could not determine which fields were missing).");
  }
}
