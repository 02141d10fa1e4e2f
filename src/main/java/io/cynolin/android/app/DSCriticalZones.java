/*
 * Tracks the device position against registered critical zones and distance-based alerts, and
 * starts an alert activity when an alert comes within range. Callers register zones with addZone
 * and alerts with setAlerts, then feed each position fix to updateZonesStates. That method flips
 * each zone's "isInZone" and "isNotified" string flags and collects unnotified alerts within 1000
 * m. Those alerts pass a 120-second throttle and a config switch before notifyAlert checks the
 * disabled-type list and the type's radius, starts DSZANotificationAct and reports the id through
 * an HTTP task. Alert type definitions live in a static map filled from a server fetch, which runs
 * when an alert names an unknown type.
 */
package io.cynolin.android.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSCriticalZones {
    /**
     * Set lazily by getInstance and cleared by destroy; the zone, alert and throttle state all
     * live on this one object.
     */
    private static DSCriticalZones  mInstance;
    /**
     * Fetched on the first alertsDefinitionUpdate and kept in a static field, so it survives
     * destroy.
     */
    private static NotificationManager nm;
    /**
     * Built once by alertsDefinitionUpdate and reused to repost the same progress notification.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * Optional context for the next shown alert; notifyAlert clears it after a successful start.
     */
    private Context mContext;
    private static JSONObject cfg;
    /**
     * Type definitions keyed by "type_name"; static, so every instance and getType share them and
     * destroy does not empty them.
     */
    static LinkedHashMap<String, JSONObject> alertTypes = new LinkedHashMap<>();
    static boolean isBusy = false;
    /**
     * Minimum gap in seconds between two alerts started from updateZonesStates.
     */
    final int MAX_WAIT_TIME = 120;
    /**
     * Epoch seconds of the last started alert, stored as int; 0 means none yet.
     */
    private int lastAlert = 0;
    /**
     * Zones keyed by zoneId; each value holds string coordinates, "level", and the flags
     * "isInZone" and "isNotified" as the strings "true" or "false".
     */
    LinkedHashMap<String, JSONObject> knownZones = new LinkedHashMap<>();
    /**
     * Alerts keyed by their "id", replaced wholesale by setAlerts.
     */
    LinkedHashMap<String, JSONObject> knownAlerts = new LinkedHashMap<>();
    /**
     * Only the presence of a key matters; the Boolean value is not read.
     */
    LinkedHashMap<String, Boolean> notifiedAlerts = new LinkedHashMap<>();


    /**
     * Lazily creates the single instance; each call returns the same object until destroy drops
     * it.
     */
    public static DSCriticalZones getInstance() {
        if(mInstance == null) {
            mInstance = new DSCriticalZones();
        }

        return mInstance;
    }

    /**
     * Used by notifyAlert only for its next shown alert; without it notifyAlert falls back to the
     * application context.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void clearContext() {
        mContext = null;
    }

    public LinkedHashMap<String, JSONObject> getTypes() {
        return alertTypes;
    }

    public void addType(String type_name, JSONObject o) {
        // The instanceof test also rejects null, since null is never an instance.
        if(o instanceof JSONObject) {
            alertTypes.put(type_name, o);
        }
    }

    public static JSONObject getType(String type_name) {
        // Returns the stored definition or null for an unknown name; notifyAlert and setAlerts use
        // that null to decide to fetch definitions.
        return (alertTypes.get(type_name) != null ? alertTypes.get(type_name) : null);
    }

    public void destroy() {
        // Only the reference is dropped, so the next getInstance starts with empty zones and
        // alerts but keeps the static types and NotificationManager.
        mInstance = null;
    }

    private Double toRad(Double value) {
        return value * Math.PI / 180;
    }




    /**
     * Check-and-set: the first call for an id returns false and records it, later calls return
     * true until the id is removed or clearNotifiedAlerts runs. updateZonesStates relies on this
     * to pick each alert once.
     */
    public boolean isAlertNotified(String id) {
        boolean isNotified = false;
        if(notifiedAlerts.get(id) != null) {
            isNotified = true;
        } else {
            isNotified = false;
            notifiedAlerts.put(id, true);
        }

        return isNotified;
    }



    public void clearAlerts() {
        knownAlerts.clear();
    }

    public void clearNotifiedAlerts() {
        notifiedAlerts.clear();
    }

    /**
     * Null coordinates do nothing; a non-numeric string makes parseDouble throw
     * NumberFormatException out of this method.
     */
    public void updateZonesStates(String lat, String lng) {
        if(lat != null && lng != null) {
            // Earth radius in kilometres; the distances below are multiplied by 1000 to get
            // metres.
            final double R = 6378;
            double latNow = Double.parseDouble(lat);
            double lngNow = Double.parseDouble(lng);
            Log.d("DSCriticalZones", "Updating zones states...");
            Log.d("DSCriticalZones", "\n------------------\nCurrent latitude: " + latNow + ", current longitude: " + lngNow + "\n------------------\n");

            double dLat = 0, dLng = 0, sLat1 = 0, sLat2 = 0, a = 0, c = 0, dist=0;


            // Iterates a shallow clone because the loop removes and re-puts keys in knownZones;
            // the JSONObject values are shared, so flag edits land in the stored zones directly.
            LinkedHashMap<String, JSONObject> tmpZonesWork = (LinkedHashMap<String, JSONObject>) knownZones.clone();
            for (Map.Entry<String, JSONObject> entry : tmpZonesWork.entrySet()) {
                String key = entry.getKey();
                JSONObject value = entry.getValue();
                try {
                    // addZone stores coordinates as strings, which getDouble converts; a
                    // non-numeric value throws JSONException and skips only this zone.
                    double heatLat = value.getDouble("latitude");
                    double heatLng = value.getDouble("longitude");

                    // Haversine distance in meters
                    dLat = Math.toRadians((latNow - heatLat));
                    dLng = Math.toRadians((lngNow - heatLng));

                    sLat1 = Math.cos(Math.toRadians(heatLat));
                    sLat2 = Math.cos(Math.toRadians(latNow));

                    // Example: one degree of latitude apart on the same meridian gives dLat ≈
                    // 0.017453, a ≈ 7.615e-5, c ≈ 0.017453, so dist ≈ 111.317 km, rounded to
                    // 111317 m.
                    a = haversin(dLat) + sLat1 * sLat2 * haversin(dLng);
                    c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                    dist = R * c;
                    dist = 1000 * dist;
                    dist = Math.round(dist);

                    Log.d("DSCriticalZones", "Checking heatId " + key + " lat: " + heatLat + ", lng: " + heatLng + ", distance: " + dist);
                    // Only transitions change state: within 1000 m while flagged outside marks the
                    // zone entered; staying inside or outside leaves it untouched.
                    if (dist <= 1000 && value.getString("isInZone").equals("false")) { //Zone ENTERED
                        value.remove("isInZone");
                        value.put("isInZone", "true");
                        // Remove then put moves the key to the end of the LinkedHashMap's
                        // insertion order, which changes which zone getMyZone finds first.
                        knownZones.remove(key);
                        knownZones.put(key, value);
                    } else if (dist > 1000 && value.getString("isInZone").equals("true")) { //Zone EXITED
                        value.remove("isInZone");
                        // Leaving a zone resets its notified flag, so isNotified reports false
                        // again on the next entry.
                        value.remove("isNotified");
                        value.put("isInZone", "false");
                        value.put("isNotified", "false");
                        knownZones.remove(key);
                        knownZones.put(key, value);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            tmpZonesWork.clear();
            LinkedHashMap<String, JSONObject> tmpAlertWork = (LinkedHashMap<String, JSONObject>) knownAlerts.clone();
            LinkedHashMap<String, JSONObject> workAlerts = new LinkedHashMap<>();
            for(Map.Entry<String, JSONObject> entryAlerts: tmpAlertWork.entrySet()) {
                String keyAl = entryAlerts.getKey();
                JSONObject valAl = entryAlerts.getValue();
                try {

                    // "coordinates" is read as [latitude, longitude]; an alert missing it or
                    // holding bad values is skipped by the empty catch.
                    double lLat = valAl.getJSONArray("coordinates").getDouble(0);
                    double lLng = valAl.getJSONArray("coordinates").getDouble(1);

                    double al_dLat = Math.toRadians((latNow - lLat));
                    double al_dLng = Math.toRadians((lngNow - lLng));

                    double al_sLat1 = Math.cos(Math.toRadians(lLat));
                    double al_sLat2 = Math.cos(Math.toRadians(latNow));

                    double al_a = haversin(al_dLat) + al_sLat1 * al_sLat2 * haversin(al_dLng);
                    double al_c = 2 * Math.atan2(Math.sqrt(al_a), Math.sqrt(1 - al_a));
                    double al_dist = R * al_c;
                    al_dist = 1000 * al_dist;
                    al_dist = Math.round(al_dist);

                    // Same 1000 m threshold as zones; the per-type radius is checked later in
                    // notifyAlert against the rounded distance stored here.
                    if(al_dist <= 1000.0) {
                        Log.d("DSCriticalZones", "Distance-based alert triggered.");
                        // isAlertNotified marks the id on this first sight, so the alert is not
                        // collected again unless a branch below removes the mark.
                        if(!isAlertNotified(keyAl)) {
                            valAl.put("currentDistance", al_dist);
                            workAlerts.put(keyAl, valAl);
                        }
                    }

                } catch (JSONException e) {
                }
            }
            int asize = workAlerts.size();


            // Only alerts collected above reach this loop, each at most once per update.
            for(Map.Entry<String, JSONObject> entry: workAlerts.entrySet()) {
                String alertId = entry.getKey();
                JSONObject alert = entry.getValue();

                // Epoch seconds, the same unit as lastAlert and MAX_WAIT_TIME.
                long ts = (System.currentTimeMillis()/1000);
                final long diffTime = ts - lastAlert;
                // With no earlier alert, lastAlert is set before notifyAlert runs, so any further
                // alert in the same batch sees diffTime 0 and is held back.
                if(lastAlert==0) {
                    lastAlert=(int)ts;
                    DSConfigManager configManager = DSConfigManager.getInstance(CynoLin.getAppContext());
                    try {
                        if (configManager.getConfig().getString("CZAlarmOnZA").equals("true")) {
                            notifyAlert(alert);
                        } else {
                            // When "CZAlarmOnZA" is not "true" the mark is dropped, so the alert
                            // can be picked again on a later update.
                            notifiedAlerts.remove(alertId);
                        }
                    } catch (JSONException e) { e.printStackTrace(); }
                }
                else if(lastAlert > 0) {
                    // Example: lastAlert 1000 and ts 1100 give 100 < 120, so the alert is
                    // deferred; ts 1120 gives 120 and it proceeds. In this branch lastAlert
                    // advances only when notifyAlert actually starts the activity.
                    if(diffTime >= MAX_WAIT_TIME) {
                        DSConfigManager configManager = DSConfigManager.getInstance(CynoLin.getAppContext());
                        try {
                            if(configManager.getConfig().getString("CZAlarmOnZA").equals("true")) {
                                notifyAlert(alert);
                            } else {
                                notifiedAlerts.remove(alertId);
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("DSCriticalZones", "Zone Alert ignored to prevent Activity Flood");
                        // Dropping the mark lets a later update retry this alert once the wait has
                        // passed.
                        notifiedAlerts.remove(alertId);
                    }
                }
            }
            workAlerts.clear();
            tmpAlertWork.clear();
        }
    }


    /**
     * Returns true exactly when disabledTypes has a key equal to type; a null map or null type
     * counts as not disabled. The value stored under the key is not read.
     */
    public boolean isTypeDisabled(JSONObject disabledTypes, String type) {
        boolean isEnabled = false;
        if(disabledTypes == null) {
            return isEnabled;
        }

        if(!(disabledTypes instanceof JSONObject)) {
            return isEnabled;
        }

        if(type == null) {
            return isEnabled;
        }

        if(disabledTypes.has(type)) {
            isEnabled = true;
        } else {
            isEnabled = false;
        }


        return isEnabled;
    }

    /**
     * No definition gives false, a definition without "radius" gives true, otherwise true when
     * currentDistance is at most the radius. Example: radius 500 and distance 700 give false. A
     * radius that is not an integer is caught and leaves false.
     */
    public boolean isInAlertRadius(final String type, int currentDistance) {
        JSONObject t = getType(type);
        boolean isEnabled = false;
        if(t != null) {
            try {
                if(t instanceof JSONObject) {
                    if(t.has("radius")) {
                        if(currentDistance <= t.getInt("radius")) {
                            isEnabled = true;
                        } else {
                            isEnabled = false;
                        }
                    } else {
                        isEnabled = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isEnabled = false;
        }

        return isEnabled;
    }

    /**
     * alert needs "type", "id" and "currentDistance". Any of them missing ends the call with nothing
     * shown.
     */
    public void notifyAlert(final JSONObject alert) {
        // Taken before any server round-trip, so the callback path records the time of this call
        // rather than of the reply.
        final long currentTS = System.currentTimeMillis()/1000;
        if(alert != null && alert instanceof JSONObject) {
            try {
                JSONObject config = null;
                config = DSConfigManager.getInstance(CynoLin.getAppContext()).getConfig();
                // "za_disabled_types" is held in the config as a JSON string and parsed here; a
                // missing key disables nothing, and malformed JSON ends the call in the outer
                // catch.
                JSONObject disabledTypes = (config.has("za_disabled_types") ? new JSONObject(config.getString("za_disabled_types")) : new JSONObject());
                if(!isTypeDisabled(disabledTypes, alert.getString("type"))) {
                    Log.d("DSCriticalZones", "Current distance: " + alert.getInt("currentDistance"));
                    // An unknown type branches to fetching definitions and repeating the checks in
                    // the callback below.
                    if(DSCriticalZones.getType(alert.getString("type")) != null) {
                        // mContext wins when setContext supplied one; it is cleared after a
                        // successful start, so later alerts use the application context.
                        Context ctx = ((mContext != null) ? mContext : CynoLin.getAppContext());
                        if(isInAlertRadius(alert.getString("type"), alert.getInt("currentDistance"))) {
                            Intent intent = new Intent(ctx, DSZANotificationAct.class);
                            intent.putExtra("object", alert.toString());
                            if(CynoLin.clearTasksNeeded) {
                                // NEW_TASK is needed to start an activity from a non-activity
                                // context; CLEAR_TASK, added only when CynoLin.clearTasksNeeded is
                                // set, also finishes the activities already in that task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            }
                            ctx.startActivity(intent);
                            // Marking the id keeps updateZonesStates from picking it again, and
                            // resetting lastAlert opens a new 120-second wait.
                            notifiedAlerts.put(alert.getString("id"), true);
                            new executeReturnableSimpleHTTPTask("notifyAlert", alert.getString("id")).execute();
                            lastAlert = (int) currentTS;
                            Log.d("DSCriticalZones", "Setting lastAlert to " + lastAlert);
                            if (mContext != null) {
                                Log.d("DSCriticalZones", "Clearing current allocated context");
                                clearContext();
                            }

                        } else {
                            Log.d("DSCriticalZones", "Not enough close to trigger the alert.");
                        }
                    } else {
                        Log.d("DSCriticalZones", "No Alert Type available, downloading from server...");
                        // Fetches the definitions, stores them through addType, then repeats the
                        // type and radius checks; if the type is still unknown nothing is shown.
                        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("getZoneAlertsTypes", "none");
                        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                            @Override
                            public void onReturnableSimpleHTTPTask(String data) {
                                try {
                                    JSONObject jsonObj = null;
                                    // Expected reply: an outer object whose "data" holds a JSON
                                    // string, whose own "data" array lists type objects keyed by
                                    // "type_name".
                                    jsonObj = new JSONObject(data);
                                    if(jsonObj.has("data")) {
                                        JSONObject zadata = new JSONObject(jsonObj.getString("data"));
                                        if(zadata.has("data")) {
                                            JSONArray arr = zadata.getJSONArray("data");
                                            for(int i=0; i < arr.length(); i++) {
                                                JSONObject at = arr.getJSONObject(i);
                                                addType(at.getString("type_name"), at);
                                            }
                                        }
                                    }

                                    JSONObject config = DSConfigManager.getInstance(CynoLin.getAppContext()).getConfig();
                                    JSONObject disabledTypes = (config.has("za_disabled_types") ? new JSONObject(config.getString("za_disabled_types")) : new JSONObject());

                                    if(DSCriticalZones.getType(alert.getString("type")) != null) {
                                        if(isInAlertRadius(alert.getString("type"), alert.getInt("currentDistance"))) {
                                            Context ctx = CynoLin.getAppContext();
                                            Intent intent = new Intent(ctx, DSZANotificationAct.class);
                                            intent.putExtra("object", alert.toString());
                                            // setFlags replaces any earlier flags before addFlags
                                            // adds NEW_TASK; this path does not add CLEAR_TASK and
                                            // always uses the application context.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ctx.startActivity(intent);

                                            notifiedAlerts.put(alert.getString("id"), true);
                                            new executeReturnableSimpleHTTPTask("notifyAlert", alert.getString("id")).execute();
                                            lastAlert = (int)currentTS;
                                            Log.d("DSCriticalZones", "Setting lastAlert to "+lastAlert);
                                            if(mContext != null) {
                                                Log.d("DSCriticalZones", "Clearing current allocated context");
                                                clearContext();
                                            }
                                        } else {
                                            Log.d("DSCriticalZones", "Not closer enough to trigger alert.");
                                        }
                                    } else {
                                        Log.d("DSCriticalZones", "Not notifying due to unavailable Alert Type");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        task.execute();
                    }
                } else {
                    Log.d("DSCriticalZones", "Alert disabled. Not notifying.");
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns sin²(val/2); for example val = π gives 1 and val = 0 gives 0.
     */
    public Double haversin(double val) {
        return Math.pow(Math.sin(val / 2), 2);
    }

    /**
     * Returns the first zone in map order whose "isInZone" is "true", or null when none is; a zone
     * lacking "level" is skipped through the caught JSONException.
     */
    public DSCriticalZone getMyZone() {
        for(Map.Entry<String, JSONObject> entry: knownZones.entrySet()) {
            String key = entry.getKey();
            JSONObject val = entry.getValue();
            try {
                if(isInZone(key)) {
                    return new DSCriticalZone(key, val.getString("level"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    /**
     * zoneId must be registered. An unknown id leaves zone null and throws NullPointerException.
     * The flag changes only if the key already exists.
     */
    public void setZoneNotified(String zoneId) {
        if(knownZones != null) {
            JSONObject zone = knownZones.get(zoneId);
            if(zone.has("isNotified")) {
                zone.remove("isNotified");
                try {
                    zone.put("isNotified", "true");
                    // Re-inserting moves the zone to the end of the map's order, as in
                    // updateZonesStates.
                    knownZones.remove(zoneId);
                    knownZones.put(zoneId, zone);
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void clearZonesNotifications() {
        // Iterates a clone because the loop removes and re-inserts keys; every "true" notified
        // flag becomes "false".
        for(Map.Entry<String, JSONObject> entry: ((LinkedHashMap<String, JSONObject>) knownZones.clone()).entrySet()) {
            String key = entry.getKey();
            JSONObject val = entry.getValue();

            try {
                if(val.has("isNotified") && val.getString("isNotified").equals("true")) {
                    val.remove("isNotified");
                    val.put("isNotified", "false");

                    knownZones.remove(key);
                    knownZones.put(key, val);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same precondition as setZoneNotified: the id must be in knownZones. Returns true only for
     * the string "true"; a missing flag gives false.
     */
    public boolean isNotified(String zoneId) {
        boolean isNoty = false;
        if(knownZones != null) {
            JSONObject zone = knownZones.get(zoneId);
            if(zone.has("isNotified")) {
                try {
                    if(zone.getString("isNotified").equals("true")) {
                        isNoty = true;
                    } else {
                        isNoty = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                isNoty = false;
            }
        } else {
            isNoty = false;
        }

        return isNoty;
    }

    public void clearZones() {
        knownZones.clear();
    }

    public void alertsDefinitionUpdate() {

        if(nm == null) {
            nm = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Channels exist only on Android O and later; on older versions no progress notification
        // is posted, but the fetch still runs and cancel(990) finds nothing to remove.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel nc = new NotificationChannel("DSAlertsDefinitionUpdate", "Zone Alerts Definitions Update Notification", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(nc);
            // The first call builds the notification; later calls refresh the title and repost
            // under id 990, replacing the one shown.
            if(mBuilder == null) {
                mBuilder = new NotificationCompat.Builder(CynoLin.getAppContext())
                        .setSmallIcon(R.drawable.ic_ds_alpha)
                        .setContentTitle(CynoLin.getAppContext().getString(R.string.za_push_notification_update))
                        .setWhen(System.currentTimeMillis())
                        .setChannelId("DSAlertsDefinitionUpdate")
                        .setTicker(CynoLin.getAppContext().getString(R.string.za_push_notification_update))
                        .setOngoing(true);
                nm.notify(990, mBuilder.build());
            } else {
                mBuilder.setContentTitle(CynoLin.getAppContext().getString(R.string.za_push_notification_update));
                nm.notify(990, mBuilder.build());
            }
        }
        // Same reply format as the fetch in notifyAlert; each entry is stored or overwritten by
        // its "type_name".
        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("getZoneAlertsTypes", "none");
        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String data) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    if(jsonObj.has("data")) {
                        JSONObject zadata = new JSONObject(jsonObj.getString("data"));
                        if(zadata.has("data")) {
                            JSONArray arr = zadata.getJSONArray("data");
                            for(int i=0; i < arr.length(); i++) {
                                JSONObject at = arr.getJSONObject(i);
                                addType(at.getString("type_name"), at);
                            }
                        }
                    }
                    // The ongoing notification is removed after a parsed reply and also in the
                    // catch, where a short toast reports the failed update.
                    nm.cancel(990);
                } catch(JSONException e) {
                    nm.cancel(990);
                    DSToast toast = new DSToast(CynoLin.getAppContext());
                    toast.showToast(CynoLin.getAppContext().getString(R.string.za_alerts_update_failed),"short");


                }
            }
        });
        // SERIAL_EXECUTOR runs these fetches one after another, so repeated calls do not overlap.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Replaces all known alerts, keyed by "id"; a later duplicate id overwrites an earlier one. At
     * most one definition refresh runs per call, for the first alert with an unknown type. On a
     * JSONException the alerts read so far stay stored.
     */
    public void setAlerts(JSONArray arr) {
        knownAlerts.clear();
        try {
            if(arr.length() > 0) {
                boolean dsA = false;
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject object = arr.getJSONObject(i);
                    knownAlerts.put(object.getString("id"), object);
                    if(!dsA && getType(object.getString("type")) == null) {
                        dsA = true;
                        alertsDefinitionUpdate();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new id gets a zone with string coordinates and both flags "false"; an existing id only has
     * its level replaced when it differs, keeping its coordinates and flags.
     */
    public void addZone(String zoneId, String latitude, String longitude, String level)
    {
        if(knownZones.get(zoneId) == null) {
            JSONObject zone = new JSONObject();
            try {
                zone.put("longitude", longitude);
                zone.put("latitude", latitude);
                zone.put("zoneId", zoneId);
                zone.put("level", level);
                zone.put("isInZone", "false");
                zone.put("isNotified", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            knownZones.put(zoneId, zone);
        } else {
            if(knownZones.get(zoneId) != null) {
                JSONObject al = knownZones.get(zoneId);
                try {
                    if(!al.getString("level").equals(level)) {
                        al.remove("level");
                        al.put("level", level);
                        knownZones.remove(zoneId);
                        knownZones.put(zoneId, al);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unknown ids are ignored.
     */
    public void removeZone(String zoneId) {
        if(knownZones.get(zoneId) != null) {
            knownZones.remove(zoneId);
        }
    }

    public boolean isZoneRegistered(String zoneId) {
        if(knownZones.get(zoneId) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the string flag set by updateZonesStates; an unknown id gives false.
     */
    public boolean isInZone(String zoneId) {
        boolean isInZone = false;
        if(knownZones.get(zoneId) != null) {
            JSONObject zone = knownZones.get(zoneId);
            try {
                if(zone.getString("isInZone").equals("true")) {
                    isInZone = true;
                } else {
                    isInZone = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isInZone = false;
        }

        return isInZone;
    }
}
