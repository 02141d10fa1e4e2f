/*
 * Coroutine dispatcher that sends dispatching to a wrapped dispatcher and delay scheduling to a
 * separate DelayedExecutor. Its toString returns a fixed name. The delay target is the wrapped
 * dispatcher itself when it implements DelayedExecutor, and otherwise DispatcherHolder.fallback.
 * This way timed operations still have a scheduler when the wrapped dispatcher offers none.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DelegatingDispatcher extends CoroutineDispatcher implements DelayedExecutor {
    public final DelayedExecutor delay;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public DelegatingDispatcher(CoroutineDispatcher dispatcher, String name) {
        DelayedExecutor delayedExecutor;
        if (dispatcher instanceof DelayedExecutor) {
            delayedExecutor = (DelayedExecutor) dispatcher;
        } else {
            delayedExecutor = null;
        }
        // Chosen once at construction. When the wrapped dispatcher lacks delay support, it never
        // receives scheduleResumeAfterDelay or invokeOnTimeout calls.
        this.delay = delayedExecutor == null ? DispatcherHolder.fallback : delayedExecutor;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override // unnamed.DelayedExecutor
    public final void scheduleResumeAfterDelay(long timeMillis, Continuation3 continuation3) {
        this.delay.scheduleResumeAfterDelay(timeMillis, continuation3);
    }

    @Override // unnamed.DelayedExecutor
    public final DisposableHandle2 invokeOnTimeout(long timeMillis, ScheduledRunnable runnable, ContextChain context) {
        return this.delay.invokeOnTimeout(timeMillis, runnable, context);
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public final void dispatch(ContextChain context, Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public final void dispatchYield(ContextChain context, Runnable block) {
        this.dispatcher.dispatchYield(context, block);
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public final boolean isDispatchNeeded(ContextChain context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Returns the name given at construction, not a description of the wrapped dispatcher.
        return this.name;
    }
}
