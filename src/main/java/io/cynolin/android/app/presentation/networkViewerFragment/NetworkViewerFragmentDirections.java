/*
 * Builds the navigation actions that leave the network viewer fragment, each bound to a navigation
 * resource id. Actions with arguments store their values in a public raw HashMap under their
 * Bundle key names. Static factories set the required values, chained setters add or replace them,
 * and getArguments converts the map into a Bundle when navigation runs. The optional fromGroup and
 * fromMap flags default to true in the Bundle, but their getters unbox the map entry directly, so
 * those flags must be set before reading them. equals, hashCode and toString go through the same
 * getters.
 */
package io.cynolin.android.app.presentation.networkViewerFragment;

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
 * Builds the navigation actions that leave the network viewer fragment. Actions without arguments
 * share ActionOnlyNavDirections; the others carry their arguments in a public map.
 */
public class NetworkViewerFragmentDirections {
  /**
   * Private, so instances are never made; callers use the static factories only.
   */
  private NetworkViewerFragmentDirections() {
  }

  @NonNull
  public static NetworkViewerToGroupInfoAction actionNetworkViewerFragmentToGroupInfoFragment(
      @NonNull GroupInfo groupInfo) {
    return new NetworkViewerToGroupInfoAction(groupInfo);
  }

  /**
   * Needs no arguments, so only the action id is carried.
   */
  @NonNull
  public static NavDirections actionNetworkViewerFragmentToAioHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_networkViewerFragment_to_aioHomeFragment);
  }

  /**
   * Also argument-free; the returned object holds just this action id.
   */
  @NonNull
  public static NavDirections actionNetworkViewerFragmentToNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_networkViewerFragment_to_networkFragment);
  }

  /**
   * groupId is required; fromGroup is left unset and has to be added with setFromGroup before its
   * getter is read.
   */
  @NonNull
  public static NetworkViewerToGroupChatAction actionNetworkViewerFragmentToGroupChatFragment(
      int groupId) {
    return new NetworkViewerToGroupChatAction(groupId);
  }

  /**
   * All four values are required; the constructor rejects each null string, and isAnonymous is
   * stored as given.
   */
  @NonNull
  public static NetworkViewerToZoneAlertCreateAction actionNetworkViewerFragmentToZoneAlertCreateFragment(
      @NonNull String gid, @NonNull String type, @NonNull String displayName, boolean isAnonymous) {
    return new NetworkViewerToZoneAlertCreateAction(gid, type, displayName, isAnonymous);
  }

  @NonNull
  public static NetworkViewerToGroupSettingsAction actionNetworkViewerFragmentToGroupSettingsFragment(
      @NonNull String gid) {
    return new NetworkViewerToGroupSettingsAction(gid);
  }

  public static class NetworkViewerToGroupChatAction implements NavDirections {
    /**
     * Holds boxed values under their Bundle key names; the getters cast them back.
     */
    public final HashMap arguments = new HashMap();

    private NetworkViewerToGroupChatAction(int groupId) {
      // Only groupId is stored here, so the map starts without fromGroup.
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public NetworkViewerToGroupChatAction setGroupId(int groupId) {
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public NetworkViewerToGroupChatAction setFromGroup(boolean fromGroup) {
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
      if (arguments.containsKey("fromGroup")) {
        boolean fromGroup = (boolean) arguments.get("fromGroup");
        __result.putBoolean("fromGroup", fromGroup);
      } else {
        // An unset fromGroup is sent as true, the opposite of the network fragment's chat action.
        __result.putBoolean("fromGroup", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkViewerFragment_to_groupChatFragment;
    }

    @SuppressWarnings("unchecked")
    public int getGroupId() {
      // The constructor always stores groupId, so the unboxed value is present.
      return (int) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromGroup() {
      // Unboxes directly, so it needs setFromGroup to have been called first; otherwise get
      // returns null and unboxing throws NullPointerException. The Bundle's true default is not
      // applied here, and equals, hashCode and toString call this method as well.
      return (boolean) arguments.get("fromGroup");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NetworkViewerToGroupChatAction that = (NetworkViewerToGroupChatAction) object;
      // If only one side holds groupId or fromGroup, the check that follows returns false before
      // any value is read.
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
        return false;
      }
      if (arguments.containsKey("fromGroup") != that.arguments.containsKey("fromGroup")) {
        return false;
      }
      if (getFromGroup() != that.getFromGroup()) {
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
      // Folds groupId, then fromGroup, then action id, multiplying by 31 each step; groupId 7 with
      // fromGroup true gives 31*(31*(31*1+7)+1)+actionId = 36549+actionId.
      result = 31 * result + getGroupId();
      result = 31 * result + (getFromGroup() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkViewerFragmentToGroupChatFragment(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + ", fromGroup=" + getFromGroup()
          + "}";
    }
  }

  /**
   * gid is required; fromMap is optional, defaults to true only in the Bundle, and must be set
   * before getFromMap is read.
   */
  public static class NetworkViewerToGroupSettingsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    private NetworkViewerToGroupSettingsAction(@NonNull String gid) {
      // After Errors.fail, throw null raises a NullPointerException, so a null gid never yields an
      // action.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("gid", gid);
    }

    @NonNull
    public NetworkViewerToGroupSettingsAction setGid(@NonNull String gid) {
      // A null gid here calls Errors.fail and returns null instead of throwing, and the stored gid
      // stays as it was.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("gid", gid);
      return this;
    }

    @NonNull
    public NetworkViewerToGroupSettingsAction setFromMap(boolean fromMap) {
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
      if (arguments.containsKey("fromMap")) {
        boolean fromMap = (boolean) arguments.get("fromMap");
        __result.putBoolean("fromMap", fromMap);
      } else {
        // An unset fromMap is written as true.
        __result.putBoolean("fromMap", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkViewerFragment_to_groupSettingsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGid() {
      return (String) arguments.get("gid");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMap() {
      // Same rule as getFromGroup in the chat action: without a prior setFromMap, unboxing the
      // missing entry throws NullPointerException.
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
      NetworkViewerToGroupSettingsAction that = (NetworkViewerToGroupSettingsAction) object;
      if (arguments.containsKey("fromMap") != that.arguments.containsKey("fromMap")) {
        return false;
      }
      if (getFromMap() != that.getFromMap()) {
        return false;
      }
      if (arguments.containsKey("gid") != that.arguments.containsKey("gid")) {
        return false;
      }
      // Compares with String.equals and treats two nulls as equal; the constructor and setGid only
      // ever store a non-null gid.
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
      return "ActionNetworkViewerFragmentToGroupSettingsFragment(actionId=" + getActionId() + "){"
          + "fromMap=" + getFromMap()
          + ", gid=" + getGid()
          + "}";
    }
  }

  /**
   * Only groupInfo is stored by the constructor; fromMap defaults to true in the Bundle, and
   * getFromMap needs setFromMap first.
   */
  @SuppressWarnings("unchecked")
  public static class NetworkViewerToGroupInfoAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    private NetworkViewerToGroupInfoAction(@NonNull GroupInfo groupInfo) {
      // A null groupInfo calls Errors.fail and then throws NullPointerException through throw
      // null.
      if (groupInfo == null) {
        Errors.fail("Argument \"groupInfo\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("groupInfo", groupInfo);
    }

    @NonNull
    public NetworkViewerToGroupInfoAction setGroupInfo(@NonNull GroupInfo groupInfo) {
      // Unlike the constructor, a null value here returns null without throwing and leaves the
      // stored groupInfo as it was.
      if (groupInfo == null) {
        Errors.fail("Argument \"groupInfo\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("groupInfo", groupInfo);
      return this;
    }

    @NonNull
    public NetworkViewerToGroupInfoAction setFromMap(boolean fromMap) {
      this.arguments.put("fromMap", fromMap);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // fromMap is written before groupInfo; if groupInfo cannot be stored, the Bundle built so
      // far is dropped and null is returned.
      if (arguments.containsKey("fromMap")) {
        boolean fromMap = (boolean) arguments.get("fromMap");
        __result.putBoolean("fromMap", fromMap);
      } else {
        __result.putBoolean("fromMap", true);
      }
      if (arguments.containsKey("groupInfo")) {
        GroupInfo groupInfo = (GroupInfo) arguments.get("groupInfo");
        // Chosen from the declared GroupInfo class: Parcelable comes first, and a null value also
        // goes through putParcelable; next comes Serializable; otherwise the serialization error
        // is reported.
        if (Parcelable.class.isAssignableFrom(GroupInfo.class) || groupInfo == null) {
          __result.putParcelable("groupInfo", Parcelable.class.cast(groupInfo));
        } else if (Serializable.class.isAssignableFrom(GroupInfo.class)) {
          __result.putSerializable("groupInfo", Serializable.class.cast(groupInfo));
        } else {
          Errors.reportSerializationError(GroupInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          return null;
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkViewerFragment_to_groupInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GroupInfo getGroupInfo() {
      return (GroupInfo) arguments.get("groupInfo");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMap() {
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
      NetworkViewerToGroupInfoAction that = (NetworkViewerToGroupInfoAction) object;
      if (arguments.containsKey("fromMap") != that.arguments.containsKey("fromMap")) {
        return false;
      }
      if (getFromMap() != that.getFromMap()) {
        return false;
      }
      if (arguments.containsKey("groupInfo") != that.arguments.containsKey("groupInfo")) {
        return false;
      }
      // After key presence matches, GroupInfo values are compared with GroupInfo.equals.
      if (getGroupInfo() != null ? !getGroupInfo().equals(that.getGroupInfo()) : that.getGroupInfo() != null) {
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
      // Folds fromMap, then the GroupInfo hash (0 when null), then the action id, multiplying by
      // 31 each step.
      result = 31 * result + (getFromMap() ? 1 : 0);
      result = 31 * result + (getGroupInfo() != null ? getGroupInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkViewerFragmentToGroupInfoFragment(actionId=" + getActionId() + "){"
          + "fromMap=" + getFromMap()
          + ", groupInfo=" + getGroupInfo()
          + "}";
    }
  }

  /**
   * The constructor stores all four keys, so every getter finds its value and getArguments writes
   * all four.
   */
  public static class NetworkViewerToZoneAlertCreateAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    private NetworkViewerToZoneAlertCreateAction(@NonNull String gid, @NonNull String type,
        @NonNull String displayName, boolean isAnonymous) {
      // Checks run in the order gid, type, displayName, each value put right after its own check;
      // a failing check throws before the object is returned, so a partly filled map is never
      // seen.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("gid", gid);
      if (type == null) {
        Errors.fail("Argument \"type\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("type", type);
      if (displayName == null) {
        Errors.fail("Argument \"displayName\" is marked as non-null but was passed a null value.");
        throw null;
      }
      this.arguments.put("displayName", displayName);
      this.arguments.put("isAnonymous", isAnonymous);
    }

    @NonNull
    public NetworkViewerToZoneAlertCreateAction setGid(@NonNull String gid) {
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("gid", gid);
      return this;
    }

    @NonNull
    public NetworkViewerToZoneAlertCreateAction setType(@NonNull String type) {
      // Each string setter rejects null by calling Errors.fail and returning null, keeping the old
      // value in the map.
      if (type == null) {
        Errors.fail("Argument \"type\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public NetworkViewerToZoneAlertCreateAction setDisplayName(@NonNull String displayName) {
      if (displayName == null) {
        Errors.fail("Argument \"displayName\" is marked as non-null but was passed a null value.");
        return null;
      }
      this.arguments.put("displayName", displayName);
      return this;
    }

    @NonNull
    public NetworkViewerToZoneAlertCreateAction setIsAnonymous(boolean isAnonymous) {
      this.arguments.put("isAnonymous", isAnonymous);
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
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      if (arguments.containsKey("displayName")) {
        String displayName = (String) arguments.get("displayName");
        __result.putString("displayName", displayName);
      }
      // No defaults are written, since every key is present from construction and no setter
      // removes one.
      if (arguments.containsKey("isAnonymous")) {
        boolean isAnonymous = (boolean) arguments.get("isAnonymous");
        __result.putBoolean("isAnonymous", isAnonymous);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkViewerFragment_to_zoneAlertCreateFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGid() {
      return (String) arguments.get("gid");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDisplayName() {
      return (String) arguments.get("displayName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAnonymous() {
      // Unboxing finds a value because the constructor always stores isAnonymous.
      return (boolean) arguments.get("isAnonymous");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Compares gid, type and displayName with String.equals, then isAnonymous and the action id,
      // stopping at the first difference.
      NetworkViewerToZoneAlertCreateAction that = (NetworkViewerToZoneAlertCreateAction) object;
      if (arguments.containsKey("gid") != that.arguments.containsKey("gid")) {
        return false;
      }
      if (getGid() != null ? !getGid().equals(that.getGid()) : that.getGid() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("displayName") != that.arguments.containsKey("displayName")) {
        return false;
      }
      if (getDisplayName() != null ? !getDisplayName().equals(that.getDisplayName()) : that.getDisplayName() != null) {
        return false;
      }
      if (arguments.containsKey("isAnonymous") != that.arguments.containsKey("isAnonymous")) {
        return false;
      }
      if (getIsAnonymous() != that.getIsAnonymous()) {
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
      // Combines the three string hashes, isAnonymous as 1 or 0, and the action id, multiplying by
      // 31 before each addition.
      result = 31 * result + (getGid() != null ? getGid().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getDisplayName() != null ? getDisplayName().hashCode() : 0);
      result = 31 * result + (getIsAnonymous() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls every getter; each key exists from construction, so none of them unboxes null.
      return "ActionNetworkViewerFragmentToZoneAlertCreateFragment(actionId=" + getActionId() + "){"
          + "gid=" + getGid()
          + ", type=" + getType()
          + ", displayName=" + getDisplayName()
          + ", isAnonymous=" + getIsAnonymous()
          + "}";
    }
  }
}
