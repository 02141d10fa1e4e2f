package unnamed;

public final class FailureValue {
    /**
     * Shared failure instance. The constructor rejects null, so exception is never null.
     */
    public static final FailureValue FAILURE = new FailureValue(new FutureException("Failure occurred while trying to finish a future.", 1));
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        boolean enabled = FeatureFlags.enabled;
        // throws on a null exception
        exception.getClass();
        this.exception = exception;
    }
}
