/*
 * Builds the NavDirections a caller passes to navigation when leaving the home dashboard. Each of
 * the three nested classes keeps its arguments in a public HashMap keyed by argument name. It is
 * created through its factory method, can be adjusted through setters that return the same object,
 * and turns the map into a fresh Bundle when getArguments is called. equals, hashCode and toString
 * all read the same map through the typed getters, so a changed argument shows up in each of them.
 */
package io.cynolin.android.app.presentation.home.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.GroupInfo;
import io.cynolin.android.app.model.ZoneAlert;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import unnamed.Errors;

/**
 * Factory methods for the navigation actions leaving the home dashboard. Actions without arguments
 * use ActionOnlyNavDirections, while the others return typed classes that carry their arguments.
 */
public class HomeDashboardFragmentDirections {
  /**
   * No instances; every member is a static factory.
   */
  private HomeDashboardFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAioHomeFragmentToDsAccountLandingFragment() {
    return new ActionOnlyNavDirections(R.id.action_aioHomeFragment_to_dsAccountLandingFragment);
  }

  /**
   * Both arguments are required here; the returned object can still be changed through
   * setGroupInfo and setFromMap before it is used.
   */
  @NonNull
  public static ActionToGroupInfoFragment actionAioHomeFragmentToGroupInfoFragment(
      @NonNull GroupInfo groupInfo, boolean fromMap) {
    return new ActionToGroupInfoFragment(groupInfo, fromMap);
  }

  @NonNull
  public static NavDirections actionAioHomeFragmentToNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_aioHomeFragment_to_networkFragment);
  }

  @NonNull
  public static NavDirections actionAioHomeFragmentToNetworkViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_aioHomeFragment_to_networkViewerFragment);
  }

  @NonNull
  public static NavDirections actionAioHomeFragmentToPremiumAccountInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_aioHomeFragment_to_premiumAccountInfoFragment);
  }

  @NonNull
  public static NavDirections actionAioHomeFragmentToRegionalAlertsFragment() {
    return new ActionOnlyNavDirections(R.id.action_aioHomeFragment_to_regionalAlertsFragment);
  }

  /**
   * The three strings are positional (gid, type, displayName), so swapping two of them still
   * compiles but stores each value under the wrong key.
   */
  @NonNull
  public static ActionToZoneAlertCreateFragment actionAioHomeFragmentToZoneAlertCreateFragment(
      @NonNull String gid, @NonNull String type, @NonNull String displayName, boolean isAnonymous) {
    return new ActionToZoneAlertCreateFragment(gid, type, displayName, isAnonymous);
  }

  @NonNull
  public static ActionToZoneAlertDetailFragment actionAioHomeFragmentToZoneAlertDetailFragment(
      @NonNull ZoneAlert zoneAlert) {
    return new ActionToZoneAlertDetailFragment(zoneAlert);
  }

  /**
   * Holds the group info action's arguments; the private constructor puts both keys, so an
   * instance from the factory starts with a complete map.
   */
  public static class ActionToGroupInfoFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. It is public, so outside code can change or
     * remove entries; the containsKey checks below skip a missing key.
     */
    public final HashMap arguments = new HashMap();

    private ActionToGroupInfoFragment(@NonNull GroupInfo groupInfo, boolean fromMap) {
      if (groupInfo == null) {
        Errors.fail("Argument \"groupInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupInfo", groupInfo);
      // The boolean is autoboxed to Boolean for the map and unboxed again by getFromMap.
      this.arguments.put("fromMap", fromMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle on each call, so changes to the returned Bundle itself do not reach
      // arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupInfo")) {
        GroupInfo groupInfo = (GroupInfo) arguments.get("groupInfo");
        // The test is on the class GroupInfo, not on the value, so the same branch is taken on
        // every call. Parcelable is preferred over Serializable, and a null value also goes
        // through putParcelable.
        if (Parcelable.class.isAssignableFrom(GroupInfo.class) || groupInfo == null) {
          __result.putParcelable("groupInfo", Parcelable.class.cast(groupInfo));
        } else if (Serializable.class.isAssignableFrom(GroupInfo.class)) {
          __result.putSerializable("groupInfo", Serializable.class.cast(groupInfo));
        } else {
          // Reached only if GroupInfo is neither Parcelable nor Serializable; the method then
          // reports the error and returns null in place of a Bundle.
          Errors.reportSerializationError(GroupInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          return null;
        }
      }
      if (arguments.containsKey("fromMap")) {
        // Unboxing: a null stored under fromMap would throw NullPointerException here.
        boolean fromMap = (boolean) arguments.get("fromMap");
        __result.putBoolean("fromMap", fromMap);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_aioHomeFragment_to_groupInfoFragment;
    }

    @NonNull
    public GroupInfo getGroupInfo() {
      // The cast happens on read, so a value of another type stored under this key fails here with
      // ClassCastException.
      return (GroupInfo) arguments.get("groupInfo");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMap() {
      // Throws NullPointerException if fromMap has been removed from arguments, because null
      // cannot be unboxed.
      return (boolean) arguments.get("fromMap");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass means a subclass instance never equals an instance of this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToGroupInfoFragment that = (ActionToGroupInfoFragment) object;
      // Presence is checked before value because getGroupInfo returns null both for a missing key
      // and for a stored null.
      if (arguments.containsKey("groupInfo") != that.arguments.containsKey("groupInfo")) {
        return false;
      }
      if (getGroupInfo() != null ? !getGroupInfo().equals(that.getGroupInfo()) : that.getGroupInfo() != null) {
        return false;
      }
      if (arguments.containsKey("fromMap") != that.arguments.containsKey("fromMap")) {
        return false;
      }
      if (getFromMap() != that.getFromMap()) {
        return false;
      }
      // Both objects have the same runtime class by now, so the ids cannot differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: a groupInfo hash of 5 with fromMap true gives 31*1+5 = 36, then 31*36+1 = 1117,
      // then 31*1117 plus the action id, that is 34627 plus the id, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getGroupInfo() != null ? getGroupInfo().hashCode() : 0);
      result = 31 * result + (getFromMap() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionAioHomeFragmentToGroupInfoFragment(actionId=" + getActionId() + "){"
          + "groupInfo=" + getGroupInfo()
          + ", fromMap=" + getFromMap()
          + "}";
    }

    @NonNull
    public ActionToGroupInfoFragment setGroupInfo(@NonNull GroupInfo groupInfo) {
      // The setter repeats the constructor's null check, changes this object in place and returns
      // it for chaining.
      if (groupInfo == null) {
        Errors.fail("Argument \"groupInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupInfo", groupInfo);
      return this;
    }

    @NonNull
    public ActionToGroupInfoFragment setFromMap(boolean fromMap) {
      this.arguments.put("fromMap", fromMap);
      return this;
    }
  }

  /**
   * Holds the zone alert create action's four arguments. The constructor checks and stores them in
   * the order gid, type, displayName, isAnonymous.
   */
  public static class ActionToZoneAlertCreateFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionToZoneAlertCreateFragment(@NonNull String gid, @NonNull String type,
        @NonNull String displayName, boolean isAnonymous) {
      // Each string is checked just before its own put, so a failed check on type comes after gid
      // has already been stored.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gid", gid);
      if (type == null) {
        Errors.fail("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (displayName == null) {
        Errors.fail("Argument \"displayName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("displayName", displayName);
      this.arguments.put("isAnonymous", isAnonymous);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Strings go straight into the Bundle with putString, with no Parcelable or Serializable
      // test, and each key is written only if arguments contains it.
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
      if (arguments.containsKey("isAnonymous")) {
        boolean isAnonymous = (boolean) arguments.get("isAnonymous");
        __result.putBoolean("isAnonymous", isAnonymous);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_aioHomeFragment_to_zoneAlertCreateFragment;
    }

    @NonNull
    public String getGid() {
      return (String) arguments.get("gid");
    }

    @NonNull
    public String getType() {
      // Returns the argument named type, not the object's class.
      return (String) arguments.get("type");
    }

    @NonNull
    public String getDisplayName() {
      return (String) arguments.get("displayName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAnonymous() {
      // A removed isAnonymous key makes this throw NullPointerException, which also affects
      // equals, hashCode and toString.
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
      ActionToZoneAlertCreateFragment that = (ActionToZoneAlertCreateFragment) object;
      // Each argument is compared by presence first and value second, in constructor order, and
      // the first mismatch returns false.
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
      // Fields are folded in with factor 31 in constructor order; reordering these lines changes
      // the hash values but not equality.
      result = 31 * result + (getGid() != null ? getGid().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getDisplayName() != null ? getDisplayName().hashCode() : 0);
      result = 31 * result + (getIsAnonymous() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionAioHomeFragmentToZoneAlertCreateFragment(actionId=" + getActionId() + "){"
          + "gid=" + getGid()
          + ", type=" + getType()
          + ", displayName=" + getDisplayName()
          + ", isAnonymous=" + getIsAnonymous()
          + "}";
    }

    @NonNull
    public ActionToZoneAlertCreateFragment setGid(@NonNull String gid) {
      // Unlike the constructor, each setter checks only the one value it replaces.
      if (gid == null) {
        Errors.fail("Argument \"gid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gid", gid);
      return this;
    }

    @NonNull
    public ActionToZoneAlertCreateFragment setType(@NonNull String type) {
      if (type == null) {
        Errors.fail("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionToZoneAlertCreateFragment setDisplayName(@NonNull String displayName) {
      if (displayName == null) {
        Errors.fail("Argument \"displayName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("displayName", displayName);
      return this;
    }

    @NonNull
    public ActionToZoneAlertCreateFragment setIsAnonymous(boolean isAnonymous) {
      this.arguments.put("isAnonymous", isAnonymous);
      return this;
    }
  }

  /**
   * Holds the single zoneAlert argument, using the same map, Bundle and equality pattern as
   * ActionToGroupInfoFragment.
   */
  public static class ActionToZoneAlertDetailFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    private ActionToZoneAlertDetailFragment(@NonNull ZoneAlert zoneAlert) {
      if (zoneAlert == null) {
        Errors.fail("Argument \"zoneAlert\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zoneAlert", zoneAlert);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("zoneAlert")) {
        ZoneAlert zoneAlert = (ZoneAlert) arguments.get("zoneAlert");
        // As with GroupInfo, this is a class-level test: ZoneAlert is written as Parcelable if it
        // implements that interface, otherwise as Serializable.
        if (Parcelable.class.isAssignableFrom(ZoneAlert.class) || zoneAlert == null) {
          __result.putParcelable("zoneAlert", Parcelable.class.cast(zoneAlert));
        } else if (Serializable.class.isAssignableFrom(ZoneAlert.class)) {
          __result.putSerializable("zoneAlert", Serializable.class.cast(zoneAlert));
        } else {
          // If ZoneAlert implements neither interface, the method reports the error and returns
          // null instead of a Bundle.
          Errors.reportSerializationError(ZoneAlert.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          return null;
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_aioHomeFragment_to_zoneAlertDetailFragment;
    }

    @NonNull
    public ZoneAlert getZoneAlert() {
      return (ZoneAlert) arguments.get("zoneAlert");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToZoneAlertDetailFragment that = (ActionToZoneAlertDetailFragment) object;
      // Because of this presence check, a missing key and a stored null compare as different, even
      // though getZoneAlert returns null for both.
      if (arguments.containsKey("zoneAlert") != that.arguments.containsKey("zoneAlert")) {
        return false;
      }
      if (getZoneAlert() != null ? !getZoneAlert().equals(that.getZoneAlert()) : that.getZoneAlert() != null) {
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
      // Example: a zoneAlert hash of 7 gives 31*1+7 = 38, then 31*38 plus the action id, that is
      // 1178 plus the id.
      result = 31 * result + (getZoneAlert() != null ? getZoneAlert().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionAioHomeFragmentToZoneAlertDetailFragment(actionId=" + getActionId() + "){"
          + "zoneAlert=" + getZoneAlert()
          + "}";
    }

    @NonNull
    public ActionToZoneAlertDetailFragment setZoneAlert(@NonNull ZoneAlert zoneAlert) {
      // The null check comes before the stored alert is replaced, and returning this lets calls
      // chain.
      if (zoneAlert == null) {
        Errors.fail("Argument \"zoneAlert\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zoneAlert", zoneAlert);
      return this;
    }
  }
}
