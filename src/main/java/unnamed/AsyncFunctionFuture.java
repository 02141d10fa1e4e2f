/*
 * Recovers a failed future with an asynchronous fallback. The catching base passes the stored
 * fallback and the error to doTransform, which returns the replacement future. setResult then
 * makes this future follow that replacement.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncFunctionFuture extends CatchingFuture {
    public AsyncFunctionFuture(ListenableFuture listenableFuture, Class exceptionType, Object fallback) {
        super(listenableFuture, exceptionType, fallback);
    }

    @Override // unnamed.CatchingFuture
    public final Object doTransform(Object obj, Throwable error) {
        // The fallback given to the constructor must be an AsyncFallbackFunction; any other type
        // fails here with ClassCastException.
        AsyncFallbackFunction function = (AsyncFallbackFunction) obj;
        ListenableFuture futureApply = function.apply(error);
        Preconditions2.checkNotNull(function, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", futureApply);
        return futureApply;
    }

    @Override // unnamed.CatchingFuture
    public final void setResult(Object obj) {
        setFuture((ListenableFuture) obj);
    }
}
