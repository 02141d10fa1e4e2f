/*
 * Builds navigation requests that leave the regional alerts screen for one of three destinations:
 * alert creation, alert detail or the account landing screen. Each static factory returns a
 * NavDirections object that holds a destination action id. For the two destinations that take
 * inputs, it also holds a map of named arguments. The argument classes keep their values in a
 * public HashMap and check non-null inputs in the constructor and in chainable setters. When
 * getArguments is called, they copy the map into a Bundle. equals, hashCode and toString are built
 * from the argument values plus the action id, so two requests with equal arguments compare equal.
 */
package io.cynolin.android.app.presentation.regionalAlertsFragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.ZoneAlert;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import unnamed.Diagnostics;
import unnamed.Errors;

/**
 * Holds only static factories, one for each outgoing action from the regional alerts screen.
 */
public class RegionalAlertsFragmentDirections {
    private RegionalAlertsFragmentDirections() {
    }

    /**
     * A null in any of the three strings is rejected by the ZoneAlertCreateDirections constructor,
     * not here.
     */
    @NonNull
    public static ZoneAlertCreateDirections actionRegionalAlertsFragmentToZoneAlertCreateFragment(@NonNull String gid,
                                                                                                  @NonNull String type,
                                                                                                  @NonNull String displayName,
                                                                                                  boolean isAnonymous) {
        return new ZoneAlertCreateDirections(gid, type, displayName, isAnonymous);
    }

    /**
     * The account landing action takes no arguments, so a plain ActionOnlyNavDirections that
     * carries only the action id is enough.
     */
    @NonNull
    public static NavDirections actionRegionalAlertsFragmentToDsAccountLandingFragment() {
        return new ActionOnlyNavDirections(R.id.action_regionalAlertsFragment_to_dsAccountLandingFragment);
    }

    /**
     * A null zoneAlert is rejected by the ZoneAlertDetailDirections constructor.
     */
    @NonNull
    public static ZoneAlertDetailDirections actionRegionalAlertsFragmentToZoneAlertDetailFragment(@NonNull ZoneAlert zoneAlert) {
        return new ZoneAlertDetailDirections(zoneAlert);
    }

    /**
     * Arguments for the create action. After construction the map holds all four keys (gid, type,
     * displayName and isAnonymous) unless a caller edits the public map directly.
     */
    public static class ZoneAlertCreateDirections implements NavDirections {
        /**
         * Raw map keyed by argument name, with values that are String or a boxed Boolean. The
         * getters cast the values back, so storing any other type here makes a getter or
         * getArguments throw ClassCastException.
         */
        public final HashMap arguments = new HashMap();

        private ZoneAlertCreateDirections(@NonNull String gid, @NonNull String type,
                @NonNull String displayName, boolean isAnonymous) {
            // Each string is checked before it is stored. The throw null after the Diagnostics
            // call keeps control from ever reaching the put with a null value.
            if (gid == null) {
                Diagnostics.throwIllegalArgument("Argument \"gid\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("gid", gid);
            if (type == null) {
                Diagnostics.throwIllegalArgument("Argument \"type\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("type", type);
            if (displayName == null) {
                Diagnostics.throwIllegalArgument("Argument \"displayName\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("displayName", displayName);
            // Stored boxed so it fits the Object-valued map; getIsAnonymous unboxes it again.
            this.arguments.put("isAnonymous", Boolean.valueOf(isAnonymous));
        }

        /**
         * Each setter overwrites one entry and returns this, so calls can be chained, as in
         * setGid("g1").setType("t"). A null string goes to Diagnostics.throwIllegalArgument and is
         * never put in the map.
         */
        @NonNull
        public ZoneAlertCreateDirections setGid(@NonNull String gid) {
            if (gid != null) {
                this.arguments.put("gid", gid);
                return this;
            }
            Diagnostics.throwIllegalArgument("Argument \"gid\" is marked as non-null but was passed a null value.");
            return null;
        }

        @NonNull
        public ZoneAlertCreateDirections setType(@NonNull String type) {
            if (type != null) {
                this.arguments.put("type", type);
                return this;
            }
            Diagnostics.throwIllegalArgument("Argument \"type\" is marked as non-null but was passed a null value.");
            return null;
        }

        @NonNull
        public ZoneAlertCreateDirections setDisplayName(@NonNull String displayName) {
            if (displayName != null) {
                this.arguments.put("displayName", displayName);
                return this;
            }
            Diagnostics.throwIllegalArgument("Argument \"displayName\" is marked as non-null but was passed a null value.");
            return null;
        }

        @NonNull
        public ZoneAlertCreateDirections setIsAnonymous(boolean isAnonymous) {
            this.arguments.put("isAnonymous", Boolean.valueOf(isAnonymous));
            return this;
        }

        /**
         * This fixed id is part of equals and hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.action_regionalAlertsFragment_to_zoneAlertCreateFragment;
        }

        /**
         * Copies each argument present in the map into a new Bundle under the same key, so the
         * receiving screen reads the values by these names. Keys missing from the map are left out
         * of the Bundle.
         */
        @NonNull
        @SuppressWarnings("unchecked")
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
            if (arguments.containsKey("isAnonymous")) {
                // The cast unboxes the stored Boolean. The containsKey check above keeps an absent
                // entry from reaching this unboxing.
                boolean isAnonymous = (boolean) arguments.get("isAnonymous");
                __result.putBoolean("isAnonymous", isAnonymous);
            }
            return __result;
        }

        @NonNull
        public String getGid() {
            return (String) arguments.get("gid");
        }

        @NonNull
        public String getType() {
            return (String) arguments.get("type");
        }

        @NonNull
        public String getDisplayName() {
            return (String) arguments.get("displayName");
        }

        /**
         * Unboxing throws NullPointerException if the isAnonymous entry has been removed from the
         * map.
         */
        public boolean getIsAnonymous() {
            return (boolean) arguments.get("isAnonymous");
        }

        /**
         * Two objects are equal only when they have the same class, the same key presence and
         * values for all four arguments, and the same action id. Strings are compared with equals,
         * and null matches only null.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ZoneAlertCreateDirections that = (ZoneAlertCreateDirections) object;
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

        /**
         * Uses the same fields as equals in a multiply-by-31 chain, so equal objects hash alike.
         * For example, isAnonymous true adds 1 at its step, and the final multiplication turns
         * that into a difference of 31 from false.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getGid() != null ? getGid().hashCode() : 0);
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + (getDisplayName() != null ? getDisplayName().hashCode() : 0);
            result = 31 * result + (getIsAnonymous() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Produces text such as
         * ActionRegionalAlertsFragmentToZoneAlertCreateFragment(actionId=…){gid=g1, type=t,
         * displayName=Ann, isAnonymous=false}.
         */
        @NonNull
        @Override
        public String toString() {
            return "ActionRegionalAlertsFragmentToZoneAlertCreateFragment(actionId=" + getActionId() + "){"
                + "gid=" + getGid()
                + ", type=" + getType()
                + ", displayName=" + getDisplayName()
                + ", isAnonymous=" + getIsAnonymous()
                + "}";
        }
    }

    /**
     * Arguments for the detail action: a single non-null ZoneAlert stored under the key zoneAlert.
     */
    public static class ZoneAlertDetailDirections implements NavDirections {
        public final HashMap arguments = new HashMap();

        private ZoneAlertDetailDirections(@NonNull ZoneAlert zoneAlert) {
            if (zoneAlert == null) {
                Diagnostics.throwIllegalArgument("Argument \"zoneAlert\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("zoneAlert", zoneAlert);
        }

        /**
         * Replaces the alert and returns this for chaining. A null goes to
         * Diagnostics.throwIllegalArgument and is never stored.
         */
        @NonNull
        public ZoneAlertDetailDirections setZoneAlert(@NonNull ZoneAlert zoneAlert) {
            if (zoneAlert != null) {
                this.arguments.put("zoneAlert", zoneAlert);
                return this;
            }
            Diagnostics.throwIllegalArgument("Argument \"zoneAlert\" is marked as non-null but was passed a null value.");
            return null;
        }

        @Override
        public int getActionId() {
            return R.id.action_regionalAlertsFragment_to_zoneAlertDetailFragment;
        }

        /**
         * A Bundle can hold the alert only as a Parcelable or a Serializable, so the branch is
         * chosen by checking the ZoneAlert class at run time.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("zoneAlert")) {
                ZoneAlert zoneAlert = (ZoneAlert) arguments.get("zoneAlert");
                // Parcelable wins when ZoneAlert implements both interfaces. A null value also
                // takes this branch, because casting null to Parcelable always succeeds.
                if (Parcelable.class.isAssignableFrom(ZoneAlert.class) || zoneAlert == null) {
                    __result.putParcelable("zoneAlert", (Parcelable) Parcelable.class.cast(zoneAlert));
                } else if (Serializable.class.isAssignableFrom(ZoneAlert.class)) {
                    __result.putSerializable("zoneAlert", (Serializable) Serializable.class.cast(zoneAlert));
                } else {
                    // If neither interface applies, the problem goes to
                    // Errors.reportSerializationError and null is returned in place of a Bundle.
                    Errors.reportSerializationError(ZoneAlert.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            return __result;
        }

        @NonNull
        public ZoneAlert getZoneAlert() {
            return (ZoneAlert) arguments.get("zoneAlert");
        }

        /**
         * Matches on key presence, ZoneAlert.equals and the action id. hashCode below combines the
         * same two values.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ZoneAlertDetailDirections that = (ZoneAlertDetailDirections) object;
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
            result = 31 * result + (getZoneAlert() != null ? getZoneAlert().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "ActionRegionalAlertsFragmentToZoneAlertDetailFragment(actionId=" + getActionId() + "){"
                + "zoneAlert=" + getZoneAlert()
                + "}";
        }
    }
}
