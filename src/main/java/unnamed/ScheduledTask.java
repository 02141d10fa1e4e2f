/*
 * A ValueWriter that can be executed, with a millisecond timeout and a priority.
 */
package unnamed;

public interface ScheduledTask extends ValueWriter {
    void execute();

    long getTimeoutMillis();

    int getPriority();
}
