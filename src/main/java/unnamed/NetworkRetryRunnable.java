/*
 * Runs one attempt of a job by first queuing a preliminary action on the job's backend. It then
 * executes the job at once, or queues a retry action when the device has no connected network. A
 * WrappedRuntimeException hands the job to its retry handler with the attempt count raised by one.
 * onFinish runs afterwards in every case.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class NetworkRetryRunnable implements Runnable {
    public final BufferPool callback;
    public final int attempt;
    public final JobTask job;
    public final Runnable onFinish;

    public NetworkRetryRunnable(JobTask job, BufferPool callback, int attempt, Runnable onFinish) {
        this.job = job;
        this.callback = callback;
        this.attempt = attempt;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        BufferPool callback = this.callback;
        int attempt = this.attempt;
        Runnable runnable = this.onFinish;
        JobTask task = this.job;
        DatabaseBackendContext backend = (DatabaseBackendContext) task.taskQueue;
        try {
            DatabaseBackendContext queue = (DatabaseBackendContext) task.queue;
            // A null queue throws NullPointerException, which the catch below does not handle,
            // though onFinish still runs.
            Objects.requireNonNull(queue);
            backend.enqueue(new TaskAction(queue, 1));
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name. Having no active network is
            // handled the same way as a network that is not connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) task.context).getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                backend.enqueue(new RetryAction(task, attempt, 2, callback));
            } else {
                task.execute(callback, attempt);
            }
        } catch (WrappedRuntimeException e) {
            ((RetryHandler) task.retryHandler).retry(callback, attempt + 1, false);
        } finally {
            runnable.run();
        }
    }
}
