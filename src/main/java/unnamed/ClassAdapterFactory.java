/*
 * Adapter factory that hands out one fixed adapter for either of two exact classes.
 */
package unnamed;

public final class ClassAdapterFactory implements AdapterFactory {
    public final Class targetType;
    public final Class baseType;
    public final ValueAdapter adapter;

    public ClassAdapterFactory(Class type, Class baseType, ValueAdapter adapter) {
        this.baseType = type;
        this.targetType = baseType;
        this.adapter = adapter;
    }

    @Override
    public final ValueAdapter create(AdapterContext context, TypeKey typeKey) {
        Class rawType = typeKey.rawType;
        // Matching is by identity on the raw class only, so subclasses and generic arguments never
        // match, and any other raw type gets null.
        if (rawType == this.baseType || rawType == this.targetType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.targetType.getName() + "+" + this.baseType.getName() + ",adapter=" + this.adapter + "]";
    }
}
