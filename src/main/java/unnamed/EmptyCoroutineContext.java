/*
 * Singleton empty context chain that holds no elements. Folding returns the initial value, a
 * lookup returns null, removing a key returns this same object, and adding another chain returns
 * that chain unchanged.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements ContextChain, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    private static final long serialVersionUID = 0;

    /**
     * Deserialization returns INSTANCE, so a deserialized copy resolves to the same object as the
     * singleton.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final ContextChain minusKey(ContextKey key) {
        return this;
    }

    @Override
    public final ContextChain plus(ContextChain context) {
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
