/*
 * Reads the Android SDK level once, at class load, through reflection, so the lookup also runs
 * where android.os.Build is absent and sdkVersion then stays null.
 */
package unnamed;

public abstract class SdkVersionHolder {
    public static final Integer sdkVersion;

    static {
        Integer version;
        Object value;
        try {
            // Any Throwable is caught, including a missing class or field, and leaves the value
            // null.
            value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        }
        catch(Throwable ignored) {
            value = null;
        }

        if(value instanceof Integer) {
            version = ((Integer)value);
        }
        else {
            version = null;
        }

        // Zero or negative levels are treated as unknown.
        if(version == null || version.intValue() <= 0) {
            version = null;
        }

        sdkVersion = version;
    }
}
