/*
 * A serializable GenericArrayType whose component type is normalized through TypeUtils when the
 * object is built. Equality is checked with TypeUtils.typeEquals against any GenericArrayType, and
 * toString prints the component's type name followed by [].
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // A null component is rejected before it can be normalized.
        Objects.requireNonNull(type);
        this.componentType = TypeUtils.normalize(type);
    }

    public boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && TypeUtils.typeEquals(this, (GenericArrayType) obj);
    }

    @Override // java.lang.reflect.GenericArrayType
    public Type getGenericComponentType() {
        return this.componentType;
    }

    public int hashCode() {
        // Hashes only the normalized component, which keeps the hash consistent with equality
        // based on that component.
        return this.componentType.hashCode();
    }

    public String toString() {
        return TypeUtils.typeName(this.componentType) + "[]";
    }
}
