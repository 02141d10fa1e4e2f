/*
 * A supplier that returns the one instance it was built with; equality and hash follow that
 * instance, and toString reads Suppliers.ofInstance(...).
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Provider2, Serializable {
    private static final long serialVersionUID = 0;
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override // unnamed.Provider2
    public final Object get() {
        return this.instance;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other instanceof InstanceSupplier) {
            return LazyKt.equal(this.instance, ((InstanceSupplier) other).instance);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing a one-element array means a null instance hashes to 31 instead of throwing.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Suppliers.ofInstance(" + this.instance + ")";
    }
}
