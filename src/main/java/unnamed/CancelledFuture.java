/*
 * Shared future that cancels itself without interrupting when it is built; when cancellation
 * causes are configured to be generated, CANCELLED stays null instead.
 */
package unnamed;

public final class CancelledFuture extends BaseFuture {

    public static final CancelledFuture CANCELLED;

    static {
        boolean z = FutureConfig.GENERATE_CANCELLATION_CAUSES;
        Object obj = null;
        if (!z) obj = new CancelledFuture();

        CANCELLED = (CancelledFuture) obj;
    }

    public CancelledFuture() {
        cancel(false);
    }
}
