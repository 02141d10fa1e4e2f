/*
 * Adapter factory in which kind selects one of six type checks. create returns a ValueAdapter when
 * the requested TypeRef passes that check and returns null otherwise. Kind 0 handles arrays; kinds
 * 1 to 4 handle java.util.Date and the java.sql Date, Time and Timestamp classes; any other kind
 * handles enums.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class JsonTypeAdapterFactory implements AdapterFactory {
    public final int kind;

    public JsonTypeAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ValueAdapter create(JsonMapper mapper, TypeRef type) {
        switch (this.kind) {
            case 0:
                Type t = type.type;
                // Handles both generic arrays such as List<String>[] and class arrays such as
                // int[]. The component type is unwrapped, its adapter is fetched from the mapper,
                // and both are passed with the raw component class to ArrayTypeAdapter.
                if ((t instanceof GenericArrayType) || ((t instanceof Class) && ((Class) t).isArray())) {
                    if (t instanceof GenericArrayType) {
                        t = ((GenericArrayType) t).getGenericComponentType();
                    } else {
                        t = ((Class) t).getComponentType();
                    }
                    return new ArrayTypeAdapter(mapper, mapper.getAdapter(new TypeRef(t)), TypeUtils.getRawType(t));
                }
                return null;
            case 1:
                // The raw class is matched by identity, so subclasses of Date are not handled by
                // this kind; the same holds for kinds 2 to 4.
                if (type.rawType == Date.class) {
                    return new SqlDateTypeAdapter(2);
                }
                return null;
            case 2:
                if (type.rawType == java.sql.Date.class) {
                    return new SqlDateTypeAdapter(0);
                }
                return null;
            case 3:
                if (type.rawType == Time.class) {
                    return new SqlDateTypeAdapter(1);
                }
                return null;
            case 4:
                if (type.rawType != Timestamp.class) {
                    return null;
                }
                // Timestamp reuses whatever adapter the mapper returns for java.util.Date, wrapped
                // in a TimestampTypeAdapter.
                ValueAdapter dateAdapter = mapper.getAdapter(new TypeRef(Date.class));
                return new TimestampTypeAdapter(dateAdapter, 0);

            default:
                Class rawType = type.rawType;
                // Rejects non-enum types and the Enum class itself.
                if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                    return null;
                }
                // An enum constant with a body is an anonymous subclass whose isEnum() is false,
                // so the declaring enum is reached through getSuperclass. For example, a constant
                // RED { ... } of Color has class Color$1, whose superclass is Color.
                if (!rawType.isEnum()) {
                    rawType = rawType.getSuperclass();
                }
                return new EnumTypeAdapter(rawType);
        }
    }
}
