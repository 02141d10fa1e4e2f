/*
 * Computes a value from an initializer on the first getValue() call. A volatile read serves the
 * fast path, and the value is checked again under a lock on the instance itself. Serialization
 * writes the computed value instead of the initializer.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public Initializer initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Initializer initializer) {
        initializer.getClass();

        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    /**
     * Serializing forces initialization, because getValue() runs the initializer if needed.
     */
    private final Object writeReplace() {
        return new SerializedValue(getValue());
    }

    public final boolean hasValue() {
        return value != UninitializedValue.INSTANCE;
    }

    // Computes the value once under the lock and drops the initializer afterwards.
    @Override
    public final Object getValue() {
        Object value = this.value;

        Object obj = UninitializedValue.INSTANCE;

        if (value == obj) {
            synchronized (lock) {
                // Re-read inside the lock so that a thread that waited while another one
                // initialized returns that result instead of running the initializer again.
                value = this.value;
                if (value == obj) {
                    Object obj_ = initializer;
                    obj_.getClass();

                    Object obj2 = ((Initializer) obj_).invoke();

                    this.value = obj2;
                    this.initializer = null;

                    value = obj2;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // hasValue() is checked first, so printing never triggers initialization.
        return hasValue() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
