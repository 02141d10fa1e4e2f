/*
 * Holds the navigation arguments for a group chat screen in a string-keyed map: a required int
 * groupId and a boolean fromGroup that defaults to true. The two static factories fill the map
 * from a Bundle or a SavedStateHandle, and toBundle and toSavedStateHandle write it back out, so a
 * round trip keeps both values. equals, hashCode and toString read the values through the typed
 * getters.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupChatFragmentArgs implements NavArgs {

    /**
     * Maps "groupId" to an Integer and "fromGroup" to a Boolean; the getters unbox these values,
     * so calling a getter whose key is absent throws NullPointerException.
     */
    public final HashMap values = new HashMap();

    private GroupChatFragmentArgs(HashMap map) {
        values.putAll(map);
    }

    private GroupChatFragmentArgs() {
    }

    public static GroupChatFragmentArgs fromBundle(Bundle bundle) {
        GroupChatFragmentArgs groupChatFragmentArgs = new GroupChatFragmentArgs();
        bundle.setClassLoader(GroupChatFragmentArgs.class.getClassLoader());
        // groupId has no default, so if it is absent control goes to the throw below; fromGroup is
        // optional and falls back to true.
        if (bundle.containsKey("groupId")) {
            int groupId = bundle.getInt("groupId");
            HashMap hashMap = groupChatFragmentArgs.values;
            hashMap.put("groupId", Integer.valueOf(groupId));
            if (bundle.containsKey("fromGroup")) {
                hashMap.put("fromGroup", Boolean.valueOf(bundle.getBoolean("fromGroup")));
            } else {
                hashMap.put("fromGroup", Boolean.TRUE);
            }
            return groupChatFragmentArgs;
        }
        // Reached only when the bundle lacks groupId.
        KeyTypeFactory.throwIllegalArgument("Required argument \"groupId\" is missing and does not have an android:defaultValue");
        return null;
    }

    public static GroupChatFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        GroupChatFragmentArgs groupChatFragmentArgs = new GroupChatFragmentArgs();
        if (savedStateHandle.contains("groupId")) {
            // The stored value is cast to Integer and unboxed, so a value of another type throws
            // ClassCastException and a null value throws NullPointerException.
            int intValue = ((Integer) savedStateHandle.get("groupId")).intValue();
            HashMap hashMap = groupChatFragmentArgs.values;
            hashMap.put("groupId", Integer.valueOf(intValue));
            if (savedStateHandle.contains("fromGroup")) {
                hashMap.put("fromGroup", Boolean.valueOf(((Boolean) savedStateHandle.get("fromGroup")).booleanValue()));
            } else {
                hashMap.put("fromGroup", Boolean.TRUE);
            }
            return groupChatFragmentArgs;
        }
        KeyTypeFactory.throwIllegalArgument("Required argument \"groupId\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GroupChatFragmentArgs groupChatFragmentArgs = (GroupChatFragmentArgs) obj;
        // Key presence is compared before each getter, so differing presence returns false before
        // anything is unboxed; otherwise both groupId and fromGroup must match.
        if (this.values.containsKey("groupId") != groupChatFragmentArgs.values.containsKey("groupId") || getGroupId() != groupChatFragmentArgs.getGroupId() || this.values.containsKey("fromGroup") != groupChatFragmentArgs.values.containsKey("fromGroup") || getFromGroup() != groupChatFragmentArgs.getFromGroup()) {
            return false;
        }
        return true;
    }

    public boolean getFromGroup() {
        return ((Boolean) this.values.get("fromGroup")).booleanValue();
    }

    public int getGroupId() {
        return ((Integer) this.values.get("groupId")).intValue();
    }

    @Override
    public int hashCode() {
        // For groupId 5 and fromGroup true: (5 + 31) * 31 + 1 = 1117.
        return (((getGroupId() + 31) * 31) + (getFromGroup() ? 1 : 0));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // groupId is written only if present, while fromGroup is always written, as true when
        // absent, mirroring the default the factories apply.
        if (this.values.containsKey("groupId")) {
            bundle.putInt("groupId", ((Integer) this.values.get("groupId")).intValue());
        }
        if (this.values.containsKey("fromGroup")) {
            bundle.putBoolean("fromGroup", ((Boolean) this.values.get("fromGroup")).booleanValue());
        } else {
            bundle.putBoolean("fromGroup", true);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        // Same rules as toBundle: groupId only if present, fromGroup defaulting to true.
        if (this.values.containsKey("groupId")) {
            savedStateHandle.set("groupId", Integer.valueOf(((Integer) this.values.get("groupId")).intValue()));
        }
        if (this.values.containsKey("fromGroup")) {
            savedStateHandle.set("fromGroup", Boolean.valueOf(((Boolean) this.values.get("fromGroup")).booleanValue()));
        } else {
            savedStateHandle.set("fromGroup", Boolean.TRUE);
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        // Unboxes both values, so both keys must be present.
        return "GroupChatFragmentArgs{groupId=" + getGroupId() + ", fromGroup=" + getFromGroup() + "}";
    }
}
