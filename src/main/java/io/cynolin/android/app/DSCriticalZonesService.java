/*
 * Polls the server for critical zones, mirrors the reply into the shared DSCriticalZones store and
 * then reschedules itself. onCreate builds the first task and posts a delayed checker on a
 * main-looper Handler. The checker runs the task, which sends a "getCriticalZones" request in the
 * background. On the main thread, the task schedules the next check, adds zones that are new,
 * removes local zones the server no longer lists, replaces the alerts and updates zone states from
 * the current location. The cycle repeats until onDestroy drops the pending posts and cancels the
 * task.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSCriticalZonesService extends android.app.Service {

        private DSCriticalZones criticalZones = DSCriticalZones.getInstance();
        /**
         * An AsyncTask runs only once, so this reference is swapped for a fresh instance by the
         * checker after each run finishes.
         */
        private DSCriticalZonesService.getCriticalZonesTask czTask;
        /**
         * Stops scheduleCZChecker from posting a second delayed check while one is pending;
         * onPostExecute resets it to false just before rescheduling.
         */
        private boolean isTimerStarted = false;
        private DSSvcTable services = DSSvcTable.getInstance();
        private Handler checkHandler;
        /**
         * Heat ids seen in the current reply; only whether a key is present matters, and the map
         * is cleared after each sync.
         */
        private LinkedHashMap<String, String> detectedZones = new LinkedHashMap<>();

        private class getCriticalZonesTask extends AsyncTask<Void, Void, JSONObject> {

            private DSAPIClient client;
            private DSsessionManager sm;

            getCriticalZonesTask(){
                super();
                client = new DSAPIClient();
                sm = DSsessionManager.getInstance();
            }

            @Override
            protected void onPreExecute() {
                // Runs on the main thread at each execute, so every new task sends the session key
                // held at that moment, not the one held when the task was built.
                client.setSessionKey(sm.getSessionKey());
            }

            protected JSONObject doInBackground(Void... criticalZonesObject) {
                JSONObject czResult = null;
                try {
                    // Returns null if the request throws a JSONException, and onPostExecute treats
                    // null as no data.
                    czResult = client.execute("getCriticalZones", "none");

                }catch (JSONException e) {
                    e.printStackTrace();
                }

                if (czResult != null){
                    return czResult;
                }else{
                    return null;
                }
            }

            protected void onPostExecute(JSONObject czJSON) {

                // The next check is queued first, before any parsing, so polling goes on even if
                // the reply is null, malformed or throws below.
                DSCriticalZones.isBusy = true;
                isTimerStarted = false;
                scheduleCZChecker();

                try {
                    // The reply is nested: outer "result" must be "true", "data" holds a JSON
                    // string that is parsed again, and its own "result" must also be "true".
                    if (czJSON != null && czJSON.getString("result").equals("true")) {

                        if (czJSON.has("data")) {
                            JSONObject czData = new JSONObject(czJSON.getString("data"));
                            if (czData.has("result") && czData.getString("result").equals("true")) {
                                // A literal "null" string for zones skips the zone sync, so local
                                // zones stay as they are.
                                if (czData.has("zones") && !czData.getString("zones").equals("null")) {

                                    JSONArray zonesUnprocessed = new JSONArray(czData.getString("zones"));
                                    // isValidJSONArray rejects an empty array, so an empty array is
                                    // accepted separately and the loop below checks the length first.
                                    if (isValidJSONArray(czData.getString("zones")) || zonesUnprocessed.length() == 0) {
                                        Log.d("DSCriticalZonesService", "zones array: " + czData.getString("zones"));
                                        int i = 0;
                                        while (i < zonesUnprocessed.length()) {
                                            // Elements that do not parse as a JSON object are
                                            // skipped; they neither add a zone nor count as
                                            // detected.
                                            if (isValidJSONObject(zonesUnprocessed.getString(i))) {
                                                JSONObject cZoneObject = zonesUnprocessed.getJSONObject(i);

                                                detectedZones.put(cZoneObject.getString("heatId"), "OK");
                                                Log.d("DSCriticalZonesService", "Detected Zone: " + cZoneObject.getString("heatId"));

                                                // A heat id already registered is only marked
                                                // detected, so its stored lat, lng and level are not
                                                // refreshed from this reply.
                                                if (cZoneObject.has("heatId") && !criticalZones.isZoneRegistered(cZoneObject.getString("heatId"))) {
                                                    criticalZones.addZone(cZoneObject.getString("heatId"),
                                                            cZoneObject.getString("lat"),
                                                            cZoneObject.getString("lng"),
                                                            cZoneObject.getString("level"));
                                                    Log.i("DSCriticalZonesService", "Adding New Zone: " + cZoneObject.getString("heatId"));
                                                }
                                            }
                                            i++;
                                        }

                                        // Iterates over a clone because removeZone changes
                                        // knownZones, and removing entries from the map being
                                        // iterated would break the loop.
                                        LinkedHashMap localZones = (LinkedHashMap) criticalZones.knownZones.clone();
                                        for (Object o : localZones.entrySet()) {
                                            Map.Entry zone = (Map.Entry) o;
                                            String zone_id = (String) zone.getKey();

                                            // Any known zone missing from this reply is dropped.
                                            // For example, with known zones A and B and a reply
                                            // listing only A, B is removed; with an empty zones
                                            // array, every known zone is removed.
                                            if (detectedZones.get(zone_id) == null) {
                                                criticalZones.removeZone(zone_id);
                                                Log.i("DSCriticalZonesService", "Removing zone locally: " + zone_id);
                                            }
                                        }
                                        localZones.clear();
                                        detectedZones.clear();
                                    }
                                    detectedZones.clear();

                                }

                                if (czData.has("alerts")) {
                                    // Notified alerts are cleared on every reply that carries an
                                    // "alerts" key, even when the new list is empty.
                                    criticalZones.clearNotifiedAlerts();

                                    if (isValidJSONArray(czData.getString("alerts"))) {

                                        JSONArray alertsUnprocessed = new JSONArray(czData.getString("alerts"));

                                        if (alertsUnprocessed.length() > 0) {
                                            criticalZones.setAlerts(alertsUnprocessed);
                                            criticalZones.setContext(DSCriticalZonesService.this);

                                            // The alert type definitions are fetched only while
                                            // none are loaded yet.
                                            if (criticalZones.getTypes().size() == 0) {
                                                criticalZones.alertsDefinitionUpdate();
                                            }
                                        }
                                    }
                                    else{
                                        // Reached for an empty or non-array alerts value, since
                                        // isValidJSONArray rejects both.
                                        criticalZones.clearAlerts();
                                    }
                                }
                            }

                        }
                    }

                    DSLocationSingleton lSing = DSLocationSingleton.getInstance();
                    if ( lSing != null ) {
                        // Runs whether or not the reply held data, so zone states follow the
                        // latest position on every poll.
                        criticalZones.updateZonesStates(lSing.getLatitude(), lSing.getLongitude());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Not reached if a non-JSON exception escapes above, which leaves the flag true.
                DSCriticalZones.isBusy = false;
            }
        }

        /**
         * True when the string parses as a JSON object; null or unparsable input gives false.
         */
        public boolean isValidJSONObject(String test) {
            if (test != null) {
                try {
                    final JSONObject jsonObject = new JSONObject(test);
                    return true;
                } catch (JSONException ex) {
                    return false;
                }
            }
            return false;
        }

        public boolean isValidJSONArray(String test) {
            if (test != null) {
                try {
                    final JSONArray jsonArray = new JSONArray(test);
                    // Fetching index 0 throws on an empty array, so "[]" counts as invalid; only
                    // non-empty arrays return true.
                    jsonArray.get(0);
                    return true;
                } catch (JSONException ex) {
                    return false;
                }
            }
            return false;
        }

        public Runnable getCheckerTask(){
            return new Runnable() {
                public void run() {
                    try {
                        // Run from the Handler: a finished task is replaced, then a pending one is
                        // started; a task still running is left alone.
                        if (czTask.getStatus() == AsyncTask.Status.FINISHED) {
                            czTask = new DSCriticalZonesService.getCriticalZonesTask();
                        }
                        if (czTask.getStatus() == AsyncTask.Status.PENDING) {
                            czTask.execute();
                        }
                    }catch (java.util.concurrent.RejectedExecutionException e ) {
                        e.printStackTrace();
                    }
                }
            };
        }

        public void scheduleCZChecker(){
            if (!isTimerStarted) {
                // A new Handler is made for each scheduling, and onDestroy clears only the latest
                // one.
                checkHandler = new Handler(getMainLooper());
                // Debuggable builds poll after 10000 ms (10 s); other builds poll after 2 * 60 *
                // 1000 = 120000 ms (2 min).
                boolean isDebug = ( 0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
                if (isDebug) {
                    checkHandler.postDelayed(getCheckerTask(), 10000);
                } else {
                    checkHandler.postDelayed(getCheckerTask(), 2 * 60 * 1000);
                }
                isTimerStarted = true;
            }
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding throws, so the service only works when started.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            // The task must exist before scheduling, because the checker reads its status when it
            // fires.
            czTask = new DSCriticalZonesService.getCriticalZonesTask();
            Log.d("DSCriticalZonesService", "service is starting...");
            services.setServiceRunning("DSCriticalZonesService");

            scheduleCZChecker();
        }

        @Override
        public void onDestroy() {
            // check if the checker is running and destroy it
            if (checkHandler != null) {
                // Drops every pending post on this Handler, so no checker fires after the service
                // is gone.
                checkHandler.removeCallbacksAndMessages(null);
                checkHandler = null;
            }
            if (czTask != null) {
                // cancel(false) lets a running request finish without interruption; a cancelled
                // AsyncTask gets onCancelled instead of onPostExecute, so it does not reschedule.
                czTask.cancel(false);
            }
            services.setServiceNotRunning("DSCriticalZonesService");
            Log.d("DSCriticalZonesService", "Service destroyed");
            super.onDestroy();
        }
}
