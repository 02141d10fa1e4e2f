/*
 * Describes an enum class as a type descriptor, giving its class name and resolving a string to
 * one of its constants by name.
 */
package unnamed;

public final class EnumTypeDescriptor extends AbstractTypeDescriptor {

    public final Class enumClass;

    public EnumTypeDescriptor(Class cls) {
        super(cls, 0);
        // Non-enum classes are rejected here, so parseEnum can rely on getEnumConstants returning
        // an array.
        if (!cls.isEnum()) {
            ArgumentChecks.reportNotEnum(cls, " is not an Enum type.");
            throw null;
        }
        this.enumClass = cls;
    }

    @Override
    public final String typeName() {
        return this.enumClass.getName();
    }

    @Override
    public final Enum parseEnum(String str) {
        str.getClass();
        Class cls = this.enumClass;
        Object[] constants = cls.getEnumConstants();
        constants.getClass();
        Object found = null;
        int length = constants.length;
        int i = 0;
        // Linear scan that keeps the first constant whose name matches str under
        // StringHelpers.equals with true as its third argument; for constants RED and GREEN,
        // "GREEN" stops the loop at index 1.
        while (true) {
            if (i >= length) {
                break;
            }
            Object constant = constants[i];
            if (StringHelpers.equals(((Enum) constant).name(), str, true)) {
                found = constant;
                break;
            }
            i++;
        }
        Enum match = (Enum) found;
        if (match != null) {
            return match;
        }
        // Reached only when no constant matched; the message names both the string and the enum
        // class.
        Diagnostics.throwIllegalArgument(DefinitionHelper.concatParts("Enum value ", str, " not found for type ", cls.getName(), "."));
        return null;
    }
}
