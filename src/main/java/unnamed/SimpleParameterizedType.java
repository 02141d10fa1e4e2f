/*
 * An immutable ParameterizedType built from an owner, a raw type and type arguments, each
 * canonicalized through TypeSupport in the constructor. The argument array is cloned on the way in
 * and on the way out, so callers cannot alter the stored arguments. equals and toString defer to
 * TypeSupport, and hashCode XORs the argument, raw-type and owner hashes.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class SimpleParameterizedType implements ParameterizedType, Serializable {
    private static final long serialVersionUID = 0;

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public SimpleParameterizedType(Type ownerType, Type rawType, Type... typeArguments) {
        Objects.requireNonNull(rawType);
        // Require an owner type if the raw type needs it
        if (rawType instanceof Class<?>) {
            Class<?> rawTypeAsClass = (Class<?>) rawType;
            // Only a non-static nested class needs an owner: a raw type that is an inner class
            // with a null owner fails Checks.checkArgument, while a top-level or static nested
            // class may have a null owner.
            boolean isStaticOrTopLevelClass =
                    Modifier.isStatic(rawTypeAsClass.getModifiers()) || rawTypeAsClass.getEnclosingClass() == null;
            Checks.checkArgument(ownerType != null || isStaticOrTopLevelClass);
        }

        this.ownerType = (ownerType == null) ? null : TypeSupport.canonicalize(ownerType);
        this.rawType = TypeSupport.canonicalize(rawType);
        // Cloning before the loop lets the elements be canonicalized in place without touching the
        // caller's array.
        this.typeArguments = typeArguments.clone();
        for (int t = 0, len = this.typeArguments.length; t < len; t++) {
            // Each argument is null-checked and passed to checkNotPrimitive before
            // canonicalization, so a bad argument throws before the object exists.
            Objects.requireNonNull(this.typeArguments[t]);
            TypeSupport.checkNotPrimitive(this.typeArguments[t]);
            this.typeArguments[t] = TypeSupport.canonicalize(this.typeArguments[t]);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(typeArguments) ^ rawType.hashCode();
        // A null owner contributes 0, so an unowned type hashes on its raw type and arguments
        // alone.
        result ^= (ownerType != null) ? ownerType.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // Any ParameterizedType can be equal to this one, including instances from reflection,
        // whenever TypeSupport.typesEqual agrees.
        return o instanceof ParameterizedType && TypeSupport.typesEqual(this, (ParameterizedType) o);
    }

    @Override
    public String toString() {
        Type[] actualTypeArguments = this.typeArguments;
        int length = actualTypeArguments.length;
        Type rawType = this.rawType;
        // With no arguments, only the raw type is printed, without angle brackets.
        if (length == 0) {
            return TypeSupport.typeToString(rawType);
        }
        // The capacity allows about 30 characters per type. For example, raw type Map with String
        // and Integer gives the raw name, then "<", the two argument names joined by ", ", then
        // ">".
        final StringBuilder sb = new StringBuilder((length + 1) * 30);

        sb.append(TypeSupport.typeToString(rawType));
        sb.append("<");
        sb.append(TypeSupport.typeToString(actualTypeArguments[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(TypeSupport.typeToString(actualTypeArguments[i]));
        }
        return sb.append(">").toString();
    }
}
