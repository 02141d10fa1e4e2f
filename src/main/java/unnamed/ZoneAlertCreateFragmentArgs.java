/*
 * Holds the four navigation arguments gid, type, displayName and isAnonymous in one HashMap and
 * converts them to and from a Bundle or a SavedStateHandle. Both factories check in a fixed order,
 * gid then type then displayName, and each of these must be present and non-null, while
 * isAnonymous falls back to false. The writers copy back only keys that are present but always
 * write isAnonymous, so a value read by a factory and written back reads as an equal object.
 * equals, hashCode and toString all read through the getters.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ZoneAlertCreateFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names; gid, type and displayName map to String values and isAnonymous
     * to a Boolean. Instances built by the factories always hold all four keys.
     */
    public final HashMap values = new HashMap();

    /**
     * Copies the entries of the given map into values; the map itself is not kept.
     */
    private ZoneAlertCreateFragmentArgs(HashMap argumentsMap) {
        this.values.putAll(argumentsMap);
    }

    private ZoneAlertCreateFragmentArgs() {
    }

    /**
     * The checks are nested, so the first failing argument in the order gid, type, displayName is
     * the one reported; e.g. a bundle lacking both gid and type reports only gid. Each failure
     * goes to KeyTypeFactory.throwIllegalArgument, and null is returned only if that call returns.
     * The partly filled instance is returned only when every check passes.
     */
    public static ZoneAlertCreateFragmentArgs fromBundle(Bundle bundle) {
        ZoneAlertCreateFragmentArgs zoneAlertCreateFragmentArgs = new ZoneAlertCreateFragmentArgs();
        // This runs before any read so the bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(ZoneAlertCreateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("gid")) {
            String gid = bundle.getString("gid");
            if (gid != null) {
                zoneAlertCreateFragmentArgs.values.put("gid", gid);
                if (bundle.containsKey("type")) {
                    String type = bundle.getString("type");
                    if (type != null) {
                        zoneAlertCreateFragmentArgs.values.put("type", type);
                        if (bundle.containsKey("displayName")) {
                            String displayName = bundle.getString("displayName");
                            if (displayName != null) {
                                zoneAlertCreateFragmentArgs.values.put("displayName", displayName);
                                if (bundle.containsKey("isAnonymous")) {
                                    // Bundle.getBoolean yields false when the stored value is not
                                    // a boolean, so a present but mistyped isAnonymous reads as
                                    // false.
                                    zoneAlertCreateFragmentArgs.values.put("isAnonymous", Boolean.valueOf(bundle.getBoolean("isAnonymous")));
                                } else {
                                    zoneAlertCreateFragmentArgs.values.put("isAnonymous", Boolean.FALSE);
                                }
                                return zoneAlertCreateFragmentArgs;
                            }
                            KeyTypeFactory.throwIllegalArgument("Argument \"displayName\" is marked as non-null but was passed a null value.");
                            return null;
                        }
                        KeyTypeFactory.throwIllegalArgument("Required argument \"displayName\" is missing and does not have an android:defaultValue");
                        return null;
                    }
                    KeyTypeFactory.throwIllegalArgument("Argument \"type\" is marked as non-null but was passed a null value.");
                    return null;
                }
                KeyTypeFactory.throwIllegalArgument("Required argument \"type\" is missing and does not have an android:defaultValue");
                return null;
            }
            KeyTypeFactory.throwIllegalArgument("Argument \"gid\" is marked as non-null but was passed a null value.");
            return null;
        }
        KeyTypeFactory.throwIllegalArgument("Required argument \"gid\" is missing and does not have an android:defaultValue");
        return null;
    }

    /**
     * Uses the same nested order and messages as fromBundle, but values are taken from the handle
     * by cast, so a value of the wrong type fails with ClassCastException instead of being
     * skipped.
     */
    public static ZoneAlertCreateFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        ZoneAlertCreateFragmentArgs zoneAlertCreateFragmentArgs = new ZoneAlertCreateFragmentArgs();
        if (savedStateHandle.contains("gid")) {
            String gid = (String) savedStateHandle.get("gid");
            if (gid != null) {
                zoneAlertCreateFragmentArgs.values.put("gid", gid);
                if (savedStateHandle.contains("type")) {
                    String type = (String) savedStateHandle.get("type");
                    if (type != null) {
                        zoneAlertCreateFragmentArgs.values.put("type", type);
                        if (savedStateHandle.contains("displayName")) {
                            String displayName = (String) savedStateHandle.get("displayName");
                            if (displayName != null) {
                                zoneAlertCreateFragmentArgs.values.put("displayName", displayName);
                                if (savedStateHandle.contains("isAnonymous")) {
                                    // The stored value is unboxed, so a present key holding null
                                    // throws NullPointerException rather than defaulting to false.
                                    boolean isAnonymous = (Boolean) savedStateHandle.get("isAnonymous");
                                    zoneAlertCreateFragmentArgs.values.put("isAnonymous", isAnonymous);
                                } else {
                                    zoneAlertCreateFragmentArgs.values.put("isAnonymous", Boolean.FALSE);
                                }
                                return zoneAlertCreateFragmentArgs;
                            }
                            KeyTypeFactory.throwIllegalArgument("Argument \"displayName\" is marked as non-null but was passed a null value.");
                            return null;
                        }
                        KeyTypeFactory.throwIllegalArgument("Required argument \"displayName\" is missing and does not have an android:defaultValue");
                        return null;
                    }
                    KeyTypeFactory.throwIllegalArgument("Argument \"type\" is marked as non-null but was passed a null value.");
                    return null;
                }
                KeyTypeFactory.throwIllegalArgument("Required argument \"type\" is missing and does not have an android:defaultValue");
                return null;
            }
            KeyTypeFactory.throwIllegalArgument("Argument \"gid\" is marked as non-null but was passed a null value.");
            return null;
        }
        KeyTypeFactory.throwIllegalArgument("Required argument \"gid\" is missing and does not have an android:defaultValue");
        return null;
    }

    /**
     * Two instances are equal when each of the four keys is either present in both or absent in
     * both and the values match, with null equal only to null; isAnonymous is compared as a
     * primitive.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ZoneAlertCreateFragmentArgs zoneAlertCreateFragmentArgs = (ZoneAlertCreateFragmentArgs) obj;
        if (this.values.containsKey("gid") != zoneAlertCreateFragmentArgs.values.containsKey("gid")) {
            return false;
        }
        if (getGid() != null) {
            if (!getGid().equals(zoneAlertCreateFragmentArgs.getGid())) {
                return false;
            }
        } else if (zoneAlertCreateFragmentArgs.getGid() != null) {
            return false;
        }
        if (this.values.containsKey("type") != zoneAlertCreateFragmentArgs.values.containsKey("type")) {
            return false;
        }
        if (getType() != null) {
            if (!getType().equals(zoneAlertCreateFragmentArgs.getType())) {
                return false;
            }
        } else if (zoneAlertCreateFragmentArgs.getType() != null) {
            return false;
        }
        if (this.values.containsKey("displayName") != zoneAlertCreateFragmentArgs.values.containsKey("displayName")) {
            return false;
        }
        if (getDisplayName() != null) {
            if (!getDisplayName().equals(zoneAlertCreateFragmentArgs.getDisplayName())) {
                return false;
            }
        } else if (zoneAlertCreateFragmentArgs.getDisplayName() != null) {
            return false;
        }
        if (this.values.containsKey("isAnonymous") != zoneAlertCreateFragmentArgs.values.containsKey("isAnonymous")) {
            return false;
        }
        return getIsAnonymous() == zoneAlertCreateFragmentArgs.getIsAnonymous();
    }

    public String getDisplayName() {
        return (String) this.values.get("displayName");
    }

    public String getGid() {
        return (String) this.values.get("gid");
    }

    /**
     * Unboxes the stored Boolean, so the isAnonymous key must be present, as it is in every
     * factory-built instance.
     */
    public boolean getIsAnonymous() {
        return ((Boolean) this.values.get("isAnonymous")).booleanValue();
    }

    public String getType() {
        return (String) this.values.get("type");
    }

    public int hashCode() {
        // Folds the four fields with factor 31, with a null string counting as 0 and isAnonymous
        // as 1 or 0; e.g. all strings null and isAnonymous true gives 31 to the fourth power,
        // 923521, plus 1, which is 923522. Equal objects hold equal values and so get equal
        // hashes.
        return ((((((getGid() != null ? getGid().hashCode() : 0) + 31) * 31) + (getType() != null ? getType().hashCode() : 0)) * 31) + (getDisplayName() != null ? getDisplayName().hashCode() : 0)) * 31 + (getIsAnonymous() ? 1 : 0);
    }

    /**
     * Only keys present in values are written, so a missing string argument stays absent rather
     * than becoming null; isAnonymous is always written, as false when absent. Passing the result
     * to fromBundle yields an equal instance for any factory-built object.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("gid")) {
            bundle.putString("gid", (String) this.values.get("gid"));
        }
        if (this.values.containsKey("type")) {
            bundle.putString("type", (String) this.values.get("type"));
        }
        if (this.values.containsKey("displayName")) {
            bundle.putString("displayName", (String) this.values.get("displayName"));
        }
        if (this.values.containsKey("isAnonymous")) {
            bundle.putBoolean("isAnonymous", ((Boolean) this.values.get("isAnonymous")).booleanValue());
        } else {
            bundle.putBoolean("isAnonymous", false);
        }
        return bundle;
    }

    /**
     * isAnonymous gets the same false default as toBundle.
     */
    public SavedStateHandle toSavedStateHandle() {
        // String keys follow the same presence rule as toBundle, so fromSavedStateHandle on the
        // result rebuilds an equal instance.
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.values.containsKey("gid")) {
            savedStateHandle.set("gid", (String) this.values.get("gid"));
        }
        if (this.values.containsKey("type")) {
            savedStateHandle.set("type", (String) this.values.get("type"));
        }
        if (this.values.containsKey("displayName")) {
            savedStateHandle.set("displayName", (String) this.values.get("displayName"));
        }
        if (this.values.containsKey("isAnonymous")) {
            boolean isAnonymous = (Boolean) this.values.get("isAnonymous");
            savedStateHandle.set("isAnonymous", isAnonymous);
        } else {
            savedStateHandle.set("isAnonymous", Boolean.FALSE);
        }
        return savedStateHandle;
    }

    /**
     * Reads through the getters, so a null string prints as null, while isAnonymous must be
     * present to unbox.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("ZoneAlertCreateFragmentArgs{gid=");
        builder.append(getGid());
        builder.append(", type=");
        builder.append(getType());
        builder.append(", displayName=");
        builder.append(getDisplayName());
        builder.append(", isAnonymous=");
        builder.append(getIsAnonymous());
        builder.append("}");
        return builder.toString();
    }
}
