/*
 * A context element that stores its own key and passes fold, lookup, key removal and combination
 * to ContextElementDefaults helpers, handing itself in as the element.
 */
package unnamed;

public abstract class AbstractContextElement implements ContextElement {
    private final ContextKey key;

    public AbstractContextElement(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public <R> R fold(R initial, SuspendFunction2 operation) {
        // The helper's result is cast to R without a check. Because of erasure, a wrong type
        // surfaces only where the caller uses the value.
        return (R) ContextElementDefaults.foldContext(this, initial, operation);
    }

    @Override
    public ContextElement get(ContextKey contextKey) {
        return ContextElementDefaults.getElement(this, contextKey);
    }

    @Override
    public ContextKey getKey() {
        return this.key;
    }

    @Override
    public ContextChain minusKey(ContextKey contextKey) {
        return ContextElementDefaults.removeKey(this, contextKey);
    }

    @Override
    public ContextChain plus(ContextChain contextChain) {
        return ContextElementDefaults.addContext(this, contextChain);
    }
}
