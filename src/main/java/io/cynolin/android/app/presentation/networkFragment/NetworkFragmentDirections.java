/*
 * Builds the navigation actions that leave the network fragment, each tied to a navigation
 * resource id. An action with no arguments is a plain ActionOnlyNavDirections. The others are
 * nested NavDirections classes that keep their arguments in a public raw HashMap, keyed by the
 * same names later written to the Bundle. A static factory stores the required arguments, chained
 * setters add or replace optional ones, and getArguments turns the map into a Bundle when
 * navigation runs. equals, hashCode and toString read through the getters, so two actions match
 * only on the same keys, values and action id.
 */
package io.cynolin.android.app.presentation.networkFragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.GroupInfo;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import unnamed.Errors;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class NetworkFragmentDirections {
  private NetworkFragmentDirections() {
  }

  /**
   * Needs no arguments, so the action id alone is enough.
   */
  @NonNull
  public static NavDirections actionNetworkFragmentToNetworkViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_networkFragment_to_networkViewerFragment);
  }

  /**
   * groupId is the only required argument; fromGroup stays out of the map until setFromGroup is
   * called on the result.
   */
  @NonNull
  public static NetworkFragmentToGroupChatAction actionNetworkFragmentToGroupChatFragment(
      int groupId) {
    return new NetworkFragmentToGroupChatAction(groupId);
  }

  @NonNull
  public static NetworkFragmentToGroupSettingsAction actionNetworkFragmentToGroupSettingsFragment(
      @NonNull String gid) {
    return new NetworkFragmentToGroupSettingsAction(gid);
  }

  /**
   * Both values are stored at construction, so the returned action always holds groupInfo and
   * fromMap.
   */
  @NonNull
  public static NetworkFragmentToGroupInfoAction actionNetworkFragmentToGroupInfoFragment(
      @NonNull GroupInfo groupInfo, boolean fromMap) {
    return new NetworkFragmentToGroupInfoAction(groupInfo, fromMap);
  }

  public static class NetworkFragmentToGroupChatAction implements NavDirections {
    /**
     * Raw and public map: ints and booleans are stored boxed, and the getters cast and unbox them
     * back.
     */
    public final HashMap arguments = new HashMap();

    private NetworkFragmentToGroupChatAction(int groupId) {
      // The constructor always puts groupId, so getGroupId and getArguments find it even if
      // setGroupId is never called.
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public NetworkFragmentToGroupChatAction setGroupId(int groupId) {
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public NetworkFragmentToGroupChatAction setFromGroup(boolean fromGroup) {
      this.arguments.put("fromGroup", fromGroup);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        int groupId = (int) arguments.get("groupId");
        __result.putInt("groupId", groupId);
      }
      // A missing fromGroup is written as false, so the receiving side always finds the key.
      if (arguments.containsKey("fromGroup")) {
        boolean fromGroup = (boolean) arguments.get("fromGroup");
        __result.putBoolean("fromGroup", fromGroup);
      } else {
        __result.putBoolean("fromGroup", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkFragment_to_groupChatFragment;
    }

    @SuppressWarnings("unchecked")
    public int getGroupId() {
      // Unboxes the stored Integer; the constructor and setGroupId always store a value, so the
      // key is never missing.
      return (int) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromGroup() {
      // The map holds fromGroup only after setFromGroup, so before that this returns false, the
      // same default getArguments writes. equals, hashCode and toString call this too.
      return arguments.containsKey("fromGroup") && (boolean) arguments.get("fromGroup");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NetworkFragmentToGroupChatAction that = (NetworkFragmentToGroupChatAction) object;
      // Key presence is compared before values, so an action that had setFromGroup(false) called
      // differs from one that never set it, even though both read false.
      if (arguments.containsKey("fromGroup") != that.arguments.containsKey("fromGroup")) {
        return false;
      }
      if (getFromGroup() != that.getFromGroup()) {
        return false;
      }
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds fromGroup, groupId and action id with a multiplier of 31; for example, fromGroup
      // false and groupId 7 give 31*(31*(31*1+0)+7)+actionId = 30008+actionId.
      int result = 1;
      result = 31 * result + (getFromGroup() ? 1 : 0);
      result = 31 * result + getGroupId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkFragmentToGroupChatFragment(actionId=" + getActionId() + "){"
          + "fromGroup=" + getFromGroup()
          + ", groupId=" + getGroupId()
          + "}";
    }
  }

  /**
   * gid is required; fromMap is optional and reads as false until set.
   */
  public static class NetworkFragmentToGroupSettingsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    private NetworkFragmentToGroupSettingsAction(@NonNull String gid) {
      // On a null gid, Errors.fail is called and then throw null raises a NullPointerException, so
      // no action is built.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("gid", gid);
    }

    @NonNull
    public NetworkFragmentToGroupSettingsAction setGid(@NonNull String gid) {
      // A null gid here calls Errors.fail and returns null instead of throwing, leaving the stored
      // gid unchanged.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("gid", gid);
      return this;
    }

    @NonNull
    public NetworkFragmentToGroupSettingsAction setFromMap(boolean fromMap) {
      this.arguments.put("fromMap", fromMap);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("gid")) {
        String gid = (String) arguments.get("gid");
        __result.putString("gid", gid);
      }
      // An unset fromMap goes into the Bundle as false, the same value getFromMap reports.
      if (arguments.containsKey("fromMap")) {
        boolean fromMap = (boolean) arguments.get("fromMap");
        __result.putBoolean("fromMap", fromMap);
      } else {
        __result.putBoolean("fromMap", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkFragment_to_groupSettingsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGid() {
      return (String) arguments.get("gid");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMap() {
      // Checks for the key first, so an unset fromMap reads as false rather than unboxing null.
      return arguments.containsKey("fromMap") && (boolean) arguments.get("fromMap");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NetworkFragmentToGroupSettingsAction that = (NetworkFragmentToGroupSettingsAction) object;
      if (arguments.containsKey("fromMap") != that.arguments.containsKey("fromMap")) {
        return false;
      }
      if (getFromMap() != that.getFromMap()) {
        return false;
      }
      if (arguments.containsKey("gid") != that.arguments.containsKey("gid")) {
        return false;
      }
      // Compares gid by String.equals, not by reference, and treats two nulls as equal.
      if (getGid() != null ? !getGid().equals(that.getGid()) : that.getGid() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFromMap() ? 1 : 0);
      result = 31 * result + (getGid() != null ? getGid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkFragmentToGroupSettingsFragment(actionId=" + getActionId() + "){"
          + "fromMap=" + getFromMap()
          + ", gid=" + getGid()
          + "}";
    }
  }

  /**
   * The constructor requires both groupInfo and fromMap, so every getter finds its key.
   */
  @SuppressWarnings("unchecked")
  public static class NetworkFragmentToGroupInfoAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    private NetworkFragmentToGroupInfoAction(@NonNull GroupInfo groupInfo, boolean fromMap) {
      // A null groupInfo ends construction like a null gid: Errors.fail, then a
      // NullPointerException from throw null.
      if (groupInfo == null) {
        Errors.fail("Argument \"groupInfo\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("groupInfo", groupInfo);
      this.arguments.put("fromMap", fromMap);
    }

    @NonNull
    public NetworkFragmentToGroupInfoAction setGroupInfo(@NonNull GroupInfo groupInfo) {
      if (groupInfo == null) {
        Errors.fail("Argument \"groupInfo\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("groupInfo", groupInfo);
      return this;
    }

    @NonNull
    public NetworkFragmentToGroupInfoAction setFromMap(boolean fromMap) {
      this.arguments.put("fromMap", fromMap);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupInfo")) {
        GroupInfo groupInfo = (GroupInfo) arguments.get("groupInfo");
        // Decided on the declared GroupInfo class, not the runtime object: if the class implements
        // Parcelable, or the value is null, it is stored with putParcelable (casting null yields
        // null); otherwise a Serializable class goes in with putSerializable.
        if (Parcelable.class.isAssignableFrom(GroupInfo.class) || groupInfo == null) {
          __result.putParcelable("groupInfo", Parcelable.class.cast(groupInfo));
        } else if (Serializable.class.isAssignableFrom(GroupInfo.class)) {
          __result.putSerializable("groupInfo", Serializable.class.cast(groupInfo));
        } else {
          // If GroupInfo is neither Parcelable nor Serializable, the error is reported and null is
          // returned instead of a partly filled Bundle.
          Errors.reportSerializationError(GroupInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          return null;
        }
      }
      // No default is written because the constructor always stores fromMap.
      if (arguments.containsKey("fromMap")) {
        boolean fromMap = (boolean) arguments.get("fromMap");
        __result.putBoolean("fromMap", fromMap);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkFragment_to_groupInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GroupInfo getGroupInfo() {
      return (GroupInfo) arguments.get("groupInfo");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMap() {
      // Unboxes without a key check; the constructor always stores fromMap and nothing removes it,
      // so the value is never null.
      return (boolean) arguments.get("fromMap");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NetworkFragmentToGroupInfoAction that = (NetworkFragmentToGroupInfoAction) object;
      if (arguments.containsKey("groupInfo") != that.arguments.containsKey("groupInfo")) {
        return false;
      }
      // Uses GroupInfo.equals, so two distinct GroupInfo objects that are equal by that method
      // make the actions equal.
      if (getGroupInfo() != null ? !getGroupInfo().equals(that.getGroupInfo()) : that.getGroupInfo() != null) {
        return false;
      }
      if (arguments.containsKey("fromMap") != that.arguments.containsKey("fromMap")) {
        return false;
      }
      if (getFromMap() != that.getFromMap()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses GroupInfo.hashCode, so it agrees with equals only as far as GroupInfo keeps its own
      // equals and hashCode consistent.
      result = 31 * result + (getGroupInfo() != null ? getGroupInfo().hashCode() : 0);
      result = 31 * result + (getFromMap() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkFragmentToGroupInfoFragment(actionId=" + getActionId() + "){"
          + "groupInfo=" + getGroupInfo()
          + ", fromMap=" + getFromMap()
          + "}";
    }
  }
}
