/*
 * Delayed task that passes its long value to DelayedTask and, when run, invokes the wrapped
 * ScheduledRunnable; toString appends that runnable to the base description.
 */
package unnamed;

public final class DelayedRunnable extends DelayedTask {
    public final ScheduledRunnable runnable;

    public DelayedRunnable(long j, ScheduledRunnable scheduledRunnable) {
        super(j);
        this.runnable = scheduledRunnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.runnable;
    }
}
