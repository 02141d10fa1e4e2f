/*
 * Holds one Class reference, fixed at construction, in a final field.
 */
package unnamed;

public final class TypeKey {
    public final Class type;

    public TypeKey(Class type) {
        this.type = type;
    }
}
