/*
 * Coroutine dispatcher backed by a plain Executor, which also supports delayed resumption and
 * timeouts when that executor is a ScheduledExecutorService. Dispatch runs blocks on the executor,
 * while delays and timeouts are scheduled on it and go to kotlinx.coroutines.a.s when it cannot
 * schedule them. A RejectedExecutionException is turned into a CancellationException and passed to
 * ResultKt.resumeWithException with the coroutine context. close shuts the executor down only if
 * it is an ExecutorService, and equality and hashing follow the executor's identity.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

public final class ExecutorDispatcher extends kotlinx.coroutines.c implements DelayedExecutor {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ReflectionCache.setRemoveOnCancelPolicy;
        try {
            // Best effort only: when the executor is a ScheduledThreadPoolExecutor and
            // ReflectionCache holds a setRemoveOnCancelPolicy method, that method is invoked
            // reflectively with true. Any Throwable is caught, so this step cannot make
            // construction fail.
            Executor candidate = this.executor;
            if (!(candidate instanceof ScheduledThreadPoolExecutor)) {
                candidate = null;
            }
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) candidate;
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = ReflectionCache.setRemoveOnCancelPolicy;
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, Continuation3 continuation) {
        ScheduledExecutorService scheduledExecutorService;
        Executor executor = this.executor;
        // Only a ScheduledExecutorService can schedule work. For any other executor, schedule
        // stays null and the fallback below handles the delay.
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        ScheduledFuture<?> schedule = null;
        if (scheduledExecutorService != null) {
            // Task handed to the scheduler, built from this dispatcher and the continuation.
            TaskRunner task = new TaskRunner(11, this, continuation);
            ContextChain context = continuation.context;
            try {
                schedule = scheduledExecutorService.schedule(task, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException e1 = new CancellationException("The task was rejected");
                e1.initCause(e);
                ResultKt.resumeWithException(context, e1);
            }
        }
        if (schedule != null) {
            // A CancelFutureHandle that wraps the scheduled future is registered as the
            // continuation's cancellation handler.
            continuation.invokeOnCancellation(new CancelFutureHandle(schedule, 0));
        } else {
            // Fallback used when the executor cannot schedule or has rejected the task: the delay
            // and the same continuation go to kotlinx.coroutines.a.s.C.
            kotlinx.coroutines.a.s.C(timeMillis, continuation);
        }
    }

    /**
     * Uses the same executor selection and rejection handling as scheduleResumeAfterDelay, but
     * schedules the block itself and returns a FutureDisposable over the future as the handle.
     */
    @Override
    public final DisposableHandle2 invokeOnTimeout(long timeMillis, ScheduledRunnable block, ContextChain context) {
        ScheduledExecutorService scheduledExecutorService;
        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        ScheduledFuture<?> schedule = null;
        if (scheduledExecutorService != null) {
            try {
                schedule = scheduledExecutorService.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException e1 = new CancellationException("The task was rejected");
                e1.initCause(e);
                ResultKt.resumeWithException(context, e1);
            }
        }
        if (schedule != null) {
            return new FutureDisposable(schedule);
        }
        // When there is no future, the timeout is delegated to kotlinx.coroutines.a.s.c0 and that
        // call's handle is returned.
        return kotlinx.coroutines.a.s.c0(timeMillis, block, context);
    }

    @Override
    public final void close() {
        ExecutorService executorService;
        Executor executor = this.executor;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final void dispatch(ContextChain context, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            // On rejection, the context receives the CancellationException and the block is still
            // re-dispatched to Dispatchers.getIO(), so it is not dropped.
            CancellationException e1 = new CancellationException("The task was rejected");
            e1.initCause(e);
            ResultKt.resumeWithException(context, e1);
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    /**
     * Two dispatchers are equal only when they wrap the very same executor instance; hashCode uses
     * identityHashCode to stay consistent with that reference equality.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final Executor m0() {
        return this.executor;
    }

    public final String toString() {
        return this.executor.toString();
    }
}
