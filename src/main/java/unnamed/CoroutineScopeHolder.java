/*
 * Wraps a fixed ContextChain as a CoroutineScope, returning it as the scope's context and showing
 * it in toString.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeHolder implements CoroutineScope {
    public final ContextChain context;

    public CoroutineScopeHolder(ContextChain context) {
        this.context = context;
    }

    @Override
    public final ContextChain getCoroutineContext() {
        return context;
    }

    @Override
    public final java.lang.String toString() {
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
