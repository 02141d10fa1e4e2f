/*
 * Runnable base carrying a submission time and a task-context flag, set at construction and left
 * mutable.
 */
package unnamed;

public abstract class DispatchedTask implements Runnable {

    public long submissionTime;
    public boolean taskContext;

    public DispatchedTask(long submissionTime, boolean taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
