/*
 * Drives login and session setup against the server and reports each outcome through a
 * DSLoginManagerListener. tryToLogin sends the credentials in a background task and stores the
 * returned session key. initializeSession sends that key with "logon" and, depending on the reply,
 * either applies map, vehicle type and color settings and starts the app-wide services, or wipes
 * cached data and stops them. Services are tracked by name in DSSvcTable, so startServices and
 * stopServices only act on entries whose recorded state differs. All results arrive in task
 * callbacks, so the listener must be set before tryToLogin or initializeSession is called.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DSLoginManager is the Manager of the login screen
 * It handles the login attempts, the session initialization and, finally,
 * starts and stops all services needed
 */
public class DSLoginManager {
    /**
     * Shared session store from DSsessionManager.getInstance(); tryToLogin writes the key into it
     * and initializeSession reads it back.
     */
    DSsessionManager sm;
    /**
     * Starts as the application context. getActivity may replace it with base contexts while
     * walking, and finishLoginAct sets it to null after its delay.
     */
    Context mContext;
    /**
     * Receives every result. Each call site checks it for null, so with no listener set the
     * results are dropped without notice.
     */
    DSLoginManagerListener listener;
    /**
     * Intent handed to onSessionInitialized. It is a field so the vehicle type callbacks, which
     * run later, read the copy that may have had showAds added.
     */
    private Intent intent;

    /**
     * Class constructor
     * It only initializes the sessionManager and application context
     */
    public DSLoginManager() {
        // Blocks until the application context exists, because the next line reads it and every
        // method that starts services or shows UI goes through mContext.
        DSContextWaiter.waitForAppContextToBeAvailable();
        mContext = CynoLin.getAppContext();
        sm = DSsessionManager.getInstance();
    }

    /**
     * Exposes a listener for results
     * You may apply a reference to a listener, and the Manager will fire the events.
     * @param listener an implementor of DSLoginManagerListener
     */
    public void setListener(DSLoginManagerListener listener) {
        // Replaces any earlier listener, so only one listener receives events.
        this.listener = listener;
    }

    /**
     * Attempts to log into the server
     *
     * @param username the full username
     * @param password the password, not username
     * This function does not return a result, but will fire a result as part of the
     * DSLoginManagerListener.onLoginSuccess() or DSLoginManagerListener.onPasswordFailed()
     */

    public void tryToLogin(String username, String password) {
        // Credentials are joined with a colon, so "ann" and "pw1" give "ann:pw1". A colon inside
        // the username is not escaped.
        String oneline = username + ":" + password;
        tryToLoginTask tasker = new tryToLoginTask();
        final DSLoading loading = new DSLoading(mContext);
        // The loading dialog is shown before the task runs and is hidden first thing in the
        // callback, whatever the reply.
        loading.ShowLoading(mContext.getString(R.string.login_dialog_title), mContext.getString(R.string.login_dialog_desc));

        tasker.setOnTryLoginTaskListener(new OnTryLoginTaskListener() {
            private final String TAG = "tryToLoginTask";
            public void OnTryLoginTask(JSONObject tryLoginTask) {
                loading.HideLoading();
                try {
                    // A "result" of "true" whose nested "data" JSON holds sessionKey means
                    // success, and "true" without sessionKey counts as a wrong password. A result
                    // that is neither "true" nor "false" fires no callback. A missing key or
                    // malformed data goes to onSystemError.
                    if (tryLoginTask.getString("result").equals("true")) {
                        JSONObject valuePairs = new JSONObject(tryLoginTask.getString("data"));
                        if (valuePairs.has("sessionKey")) {
                            Log.d(TAG, "Got session key");
                            // The key is stored even when no listener is set. The messaging node
                            // setup and onLoginSuccess run only with a listener.
                            sm.setSessionKey(valuePairs.getString("sessionKey"));
                            if (listener != null) {
                                //setup the remote messaging node
                                DSMessaging msgg = DSMessaging.getInstance();
                                if (msgg != null){
                                    // The remote node is set up before onLoginSuccess fires. If
                                    // getInstance returns null, this step is skipped and success
                                    // is still reported.
                                    msgg.setupRemoteNode();
                                }
                                listener.onLoginSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onPasswordFailed();
                            }
                        }
                    } else if (tryLoginTask.getString("result").equals("false")) {
                        if (listener != null) {
                            listener.onPasswordFailed();
                        }
                    }
                } catch (JSONException e) {
                    // Covers a missing "result" or "data" field as well as unparseable data; the
                    // listener hears onSystemError instead of a password failure.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onSystemError();
                    }
                }
            }
        });
        // The current stored session key travels with the credentials as the second task argument,
        // and the callback above runs when the task finishes.
        tasker.execute(oneline, sm.getSessionKey());

    }


    /**
     * Process the login by an external source.
     *
     * @param sessionKey To set a local SessionKey
     */
    public void loginFromExternalSource(String sessionKey) {
        // Accepts a key from outside without contacting the server. It then shows a welcome toast,
        // starts the services and schedules the login screen to close two seconds later.
        sm.setSessionKey(sessionKey);
        Toast tmp = Toast.makeText(mContext, mContext.getString(R.string.login_toast_welcome), Toast.LENGTH_SHORT);
        tmp.show();
        startServices();
        finishLoginAct();
    }

    /**
     * Removes the login screen, two seconds after called
     * This should be called when the main activity has already started, and
     * the user successfully logged in.
     */
    public void finishLoginAct() {
        // The Activity is resolved now, not inside the Runnable, because getActivity walks
        // mContext and the Runnable clears mContext.
        final Activity act = getActivity();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (act != null) {
                    act.finish();
                }
                // After this runs mContext is null, so this manager should not be used again for
                // anything that needs a context.
                mContext = null;
            }
        }, 2000);
    }

    /**
     * Launches the main Activity
     */
    public void launchWithlastGroup() {
        // The constructor stores the application context, which has no transition to turn off
        // and starts the activity in a new task.
        Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
        if (activity != null) activity.overridePendingTransition(0, 0);

        // DSInitAct is started from whatever mContext holds. From a non-Activity context, Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity.
        Intent i = new Intent(mContext, DSInitAct.class);
        if (activity == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
        // Calling overridePendingTransition after startActivity makes it apply to the transition
        // just requested, which suppresses the animation.
        if (activity != null) activity.overridePendingTransition(0, 0);
    }

    /**
     * Starts all the APP-wide services
     */
    public void startServices() {
        // Each service is looked up by name in DSSvcTable and, if not marked, is marked running
        // and started, so repeated calls do not start it twice.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                DSSvcTable sTable = DSSvcTable.getInstance();
                if (!sTable.isServiceRunning("DSLocationService")) {
                    sTable.setServiceRunning("DSLocationService");
                    mContext.startService(new Intent(CynoLin.getAppContext(), DSLocationService.class));
                }

                // The XMPP entry is only marked as running; no service is started for it here.
                if (!sTable.isServiceRunning("DSXMPPService")) {
                    sTable.setServiceRunning("DSXMPPService");
                }

                if (!sTable.isServiceRunning("DSSOSWatcherService")) {
                    sTable.setServiceRunning("DSSOSWatcherService");
                    mContext.startService(new Intent(CynoLin.getAppContext(), DSWatcherService.class));
                }
                if (!sTable.isServiceRunning("DSMailboxService")) {
                    sTable.setServiceRunning("DSMailboxService");
                    mContext.startService(new Intent(CynoLin.getAppContext(), DSMailboxService.class));
                }
                if (!sTable.isServiceRunning("DSCriticalZonesService")) {
                    sTable.setServiceRunning("DSCriticalZonesService");
                    mContext.startService(new Intent(CynoLin.getAppContext(), DSCriticalZonesService.class));
                }
                if (!sTable.isServiceRunning("DSMediaService")) {
                    sTable.setServiceRunning("DSMediaService");
                    mContext.startService(new Intent(CynoLin.getAppContext(), DSMediaService.class));
                }
                if (!sTable.isServiceRunning("DSDeviceServices")) {
                    // Unlike the others, the device service is started before its entry is marked.
                    // Its table name DSDeviceServices also differs from the class name
                    // DSDevicesService.
                    mContext.startService(new Intent(CynoLin.getAppContext(), DSDevicesService.class));
                    sTable.setServiceRunning("DSDeviceServices");
                }
            }
        });
        // run() executes the body on the calling thread rather than a new one, so every service
        // has been requested by the time startServices returns.
        starter.run();
    }

    /**
     * Stops all APP-wide services
     * Use this to stop services on logout
     * They will be restarted on the next login attempt with DSLoginManager::startServices()
     */
    public void stopServices() {
        // Mirror of startServices: only entries marked running are stopped and unmarked. Calling
        // it twice, or before any start, does nothing beyond the table checks.
        DSSvcTable sTable = DSSvcTable.getInstance();
        if (sTable.isServiceRunning("DSLocationService")) {
            sTable.setServiceNotRunning("DSLocationService");
            mContext.stopService(new Intent(CynoLin.getAppContext(), DSLocationService.class));
        }
        if (sTable.isServiceRunning("DSXMPPService")) {
            // For XMPP only the table entry is cleared; no service is stopped for it here.
            sTable.setServiceNotRunning("DSXMPPService");
        }
        if (sTable.isServiceRunning("DSSOSWatcherService")) {
            sTable.setServiceNotRunning("DSSOSWatcherService");
            mContext.stopService(new Intent(CynoLin.getAppContext(), DSWatcherService.class));
        }
        if (sTable.isServiceRunning("DSMailboxService")) {
            sTable.setServiceNotRunning("DSMailboxService");
            mContext.stopService(new Intent(CynoLin.getAppContext(), DSMailboxService.class));
        }
        if (sTable.isServiceRunning("DSCriticalZonesService")) {
            sTable.setServiceNotRunning("DSCriticalZonesService");
            mContext.stopService(new Intent(CynoLin.getAppContext(), DSCriticalZonesService.class));
        }
        if (sTable.isServiceRunning("DSMediaService")) {
            sTable.setServiceNotRunning("DSMediaService");
            mContext.stopService(new Intent(CynoLin.getAppContext(), DSMediaService.class));
        }
        if (sTable.isServiceRunning("DSDeviceServices")) {
            mContext.stopService(new Intent(CynoLin.getAppContext(), DSDevicesService.class));
            sTable.setServiceNotRunning("DSDeviceServices");
        }
    }


    /**
     * Initialize user session and start executing services
     *
     * The given intent is handed back in DSLoginManagerListener::onSessionInitialized(Intent)
     * once the session is initialized.
     *
     * @param initIntent an Intent to hand back to the listener, or null.
     *
     */
    public void initializeSession(final Intent initIntent) {
        // Without a valid stored key no request is made, and onConnectionFailed fires at once.
        if (!sm.isSessionValid()) {
            if (listener != null) {
                listener.onConnectionFailed();
            }
            return;
        }

        String sessionKey = sm.getSessionKey();
        initializeSessionTask isTask = new initializeSessionTask();

        isTask.setOnInitializeSessionTaskListener(new OnInitializeSessionTaskListener() {
            @Override
            public void onInitializeSessionTask(JSONObject isTask) {
                new DSToast(mContext);
                try {
                    // The reply must carry a "data" string holding JSON; without it the attempt
                    // counts as a connection failure. Inside it, a "result" of "true" continues
                    // setup, and any other value ends the session and wipes local data.
                    if (isTask.has("data")) {
                        JSONObject isObj = new JSONObject(isTask.getString("data"));
                        if (isObj.getString("result").equals("true")) {
                            Log.d("DSLoginManager", "License acceptance state: " + isObj.getString("licState"));

                            if (isObj.has("uid")){
                                // The user id is stored globally on CynoLin before the license
                                // check, so it is set even when the license is not accepted.
                                CynoLin.uid = isObj.getString("uid");
                            }

                            // A licState other than "accepted" stops setup with
                            // onLicenseNotAccepted. In that case there is no map config, no
                            // services and no onSessionInitialized.
                            if (isObj.has("licState") && !isObj.getString("licState").equals("accepted")) {
                                if (listener != null) {
                                    listener.onLicenseNotAccepted();
                                }
                            } else {
                                DSMapConfig maps = DSMapConfig.getInstance();
                                // The map type defaults to 0 and becomes 1 only when "maptype" is
                                // exactly "vector". A missing maptype throws and lands in the
                                // catch below, so no listener call is made.
                                maps.DSMAP_CONFIG_TYPE = 0;
                                if (isObj.getString("maptype").equals("vector")){
                                    maps.DSMAP_CONFIG_TYPE = 1;
                                }
                                // updateDevTask is started here and its outcome is not awaited.
                                new updateDevTask().execute();
                                // intent starts as the caller's Intent. A sponsor of "0" adds
                                // showAds=true, creating an empty Intent first when the caller
                                // passed null.
                                intent = initIntent;
                                if (isObj.has("sponsor") && isObj.getString("sponsor").equals("0")) {
                                    if (null == intent) {
                                        intent = new Intent();
                                        intent.putExtra("showAds", true);
                                    }
                                    else{
                                        intent.putExtra("showAds", true);
                                    }
                                }

                                //process vehicle types and the registry
                                if (isObj.has("vehicle_types") && isObj.getJSONArray("vehicle_types") instanceof JSONArray ) {
                                    // The registry is cleared and refilled only when the array is
                                    // non-empty, so an empty array keeps the previous types.
                                    // Entries are keyed by getType(), so a later duplicate
                                    // replaces an earlier one.
                                    JSONArray vtypes_array = isObj.getJSONArray("vehicle_types");
                                    if (vtypes_array.length() > 0){
                                        CynoLin.vehicleTypes.clear();
                                        for(int v=0; v < vtypes_array.length(); v++) {
                                            JSONObject one_type = vtypes_array.getJSONObject(v);
                                            DSVehicleType dst = new DSVehicleType(one_type);
                                            CynoLin.vehicleTypes.put(dst.getType(), dst);
                                        }
                                    }
                                }
                                if (isObj.has("vehicle_colors") && isObj.getJSONArray("vehicle_colors") instanceof JSONArray ) {
                                    // The same rule applies to colors: an empty array keeps the
                                    // old map, and a repeated color name keeps the last entry
                                    // read.
                                    JSONArray vcolors_array = isObj.getJSONArray("vehicle_colors");
                                    if (vcolors_array.length() > 0){
                                        CynoLin.vehicleColors.clear();
                                        for(int c=0; c < vcolors_array.length(); c++) {
                                            JSONObject one_color = vcolors_array.getJSONObject(c);
                                            DSVehicleColor dsc = new DSVehicleColor(one_color);
                                            CynoLin.vehicleColors.put(dsc.getColorName(), dsc);
                                        }
                                    }
                                }

                                //check the stored vehicle types against the server hashes
                                if (isObj.has("types_hashes") ){
                                    // onSessionInitialized fires from these callbacks once the
                                    // stored types settle. It fires directly for up-to-date,
                                    // stored, unknown or store-error states, and after a full
                                    // definition fetch for missing, outdated or not-found types.
                                    final DSVehicleTypesManager vehicleTypesManager = new DSVehicleTypesManager();
                                    vehicleTypesManager.setTypesManagerListener(new VehicleTypesManagerListener() {
                                        @Override
                                        public void onTypesMounted() {

                                        }

                                        @Override
                                        public void onTypesUpToDate() {
                                            Log.d("DSLoginManager", "Types up to date");
                                            if (null != listener) {
                                                listener.onSessionInitialized(intent);
                                            }

                                        }

                                        @Override
                                        public void onTypesConfigNotFound() {
                                            Log.d("DSLoginManager", "Types config not found");

                                            // This handler and the two below fetch the full
                                            // definition and pass it to storeTypesPayload. If the
                                            // fetch fails, a "result" isn't "true" or
                                            // vehicle_hashes is absent, nothing is stored and
                                            // onSessionInitialized fires from the handler.
                                            executeReturnableSimpleHTTPTask typesPayloadTask = new executeReturnableSimpleHTTPTask("getVehicleTypesDefinition", "none");
                                            typesPayloadTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                @Override
                                                public void onReturnableSimpleHTTPTask(String result) {
                                                    // The reply is parsed in two levels, and "result"
                                                    // must be "true" at both the outer and the nested
                                                    // "data" level before vehicle_hashes is read.
                                                    JSONObject typesResult = null;
                                                    boolean stored = false;
                                                    try {
                                                        typesResult = new JSONObject(result);
                                                        if (typesResult.getString("result").equals("true")) {
                                                            if (typesResult.has("data")) {
                                                                typesResult = new JSONObject(typesResult.getString("data"));
                                                                if (typesResult.getString("result").equals("true")) {
                                                                    if (typesResult.has("vehicle_hashes")) {
                                                                        // With stored set, this handler does not fire
                                                                        // onSessionInitialized. The onTypesStored and
                                                                        // onTypesStoreError handlers do fire it.
                                                                        vehicleTypesManager.storeTypesPayload(typesResult.getJSONArray("vehicle_hashes"));
                                                                        stored = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (!stored && null != listener) {
                                                        listener.onSessionInitialized(intent);
                                                    }
                                                }
                                            });
                                            typesPayloadTask.execute();
                                        }

                                        @Override
                                        public void onTypesNeedsUpdate() {
                                            Log.d("DSLoginManager", "Types needs update");


                                            // This is the same fetch and store as for a missing
                                            // config; the three handlers differ only in their log
                                            // line.
                                            executeReturnableSimpleHTTPTask typesPayloadTask = new executeReturnableSimpleHTTPTask("getVehicleTypesDefinition", "none");
                                            typesPayloadTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                @Override
                                                public void onReturnableSimpleHTTPTask(String result) {
                                                    JSONObject typesResult = null;
                                                    boolean stored = false;
                                                    try {
                                                        typesResult = new JSONObject(result);
                                                        if (typesResult.getString("result").equals("true")) {
                                                            if (typesResult.has("data")) {
                                                                typesResult = new JSONObject(typesResult.getString("data"));
                                                                if (typesResult.getString("result").equals("true")) {
                                                                    if (typesResult.has("vehicle_hashes")) {
                                                                        vehicleTypesManager.storeTypesPayload(typesResult.getJSONArray("vehicle_hashes"));
                                                                        stored = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (!stored && null != listener) {
                                                        listener.onSessionInitialized(intent);
                                                    }
                                                }
                                            });
                                            typesPayloadTask.execute();


                                        }

                                        @Override
                                        public void onTypesNotFound(String type) {
                                            Log.d("DSLoginManager", "Type not found: " + type);

                                            // This is also the same fetch. The missing type name
                                            // is only logged, and the whole definition is
                                            // requested rather than just that type.
                                            executeReturnableSimpleHTTPTask typesPayloadTask = new executeReturnableSimpleHTTPTask("getVehicleTypesDefinition", "none");
                                            typesPayloadTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                @Override
                                                public void onReturnableSimpleHTTPTask(String result) {
                                                    JSONObject typesResult = null;
                                                    boolean stored = false;
                                                    try {
                                                        typesResult = new JSONObject(result);
                                                        if (typesResult.getString("result").equals("true")) {
                                                            if (typesResult.has("data")) {
                                                                typesResult = new JSONObject(typesResult.getString("data"));
                                                                if (typesResult.getString("result").equals("true")) {
                                                                    if (typesResult.has("vehicle_hashes")) {
                                                                        vehicleTypesManager.storeTypesPayload(typesResult.getJSONArray("vehicle_hashes"));
                                                                        stored = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (!stored && null != listener) {
                                                        listener.onSessionInitialized(intent);
                                                    }
                                                }
                                            });
                                            typesPayloadTask.execute();

                                        }

                                        @Override
                                        public void onTypesStored() {
                                            Log.d("DSLoginManager", "Types stored");
                                            if (null != listener) {
                                                // Reached after a successful storeTypesPayload, so
                                                // the session is reported as initialized only once
                                                // the types are saved.
                                                listener.onSessionInitialized(intent);
                                            }

                                        }

                                        @Override
                                        public void onTypesUnknown() {
                                            Log.d("DSLoginManager", "Types unknown state");
                                            if (null != listener) {
                                                listener.onSessionInitialized(intent);
                                            }
                                        }

                                        @Override
                                        public void onTypesStoreError(String trace) {
                                            Log.d("DSLoginManager", "Types store error: " + trace);
                                            if (null != listener) {
                                                // A failed store still lets the session proceed; the
                                                // trace is only logged.
                                                listener.onSessionInitialized(intent);
                                            }
                                        }
                                    });

                                    // mount() is called before checkTypesPayload, which compares
                                    // the stored types against the server's types_hashes and
                                    // reports through one of the callbacks above.
                                    vehicleTypesManager.mount();
                                    vehicleTypesManager.checkTypesPayload(isObj.getJSONArray("types_hashes"));
                                } else {
                                    // Without types_hashes the session counts as initialized at
                                    // once.
                                    if (null != listener) {
                                        listener.onSessionInitialized(intent);
                                    }
                                }


                                //We continue starting services for this session
                                startServices();
                            }
                        } else {
                            // The session was rejected. The NO_KEY value is written through a new
                            // DSsessionManager, services stop, notification 1 is cancelled, and
                            // cached groups, profile, device and chat data are erased before
                            // onSessionFailed fires.
                            DSsessionManager sm = new DSsessionManager();
                            sm.setSessionKey("NO_KEY");
                            // Services are stopped before the databases are emptied below.
                            stopServices();
                            //dismiss notifications
                            NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Only the notification with id 1 is cancelled.
                            notificationManager.cancel(1);
                            //clear the database from any cache information
                            DSGroupManagerDb groupDbManager = DSGroupManagerDb.getInstance();
                            SQLiteDatabase sdb = groupDbManager.getDb();
                            // Every row of the five group-related tables is deleted, but the
                            // tables themselves remain.
                            sdb.execSQL("DELETE FROM groups");
                            sdb.execSQL("DELETE FROM groupUsers");
                            sdb.execSQL("DELETE FROM groupPOI");
                            sdb.execSQL("DELETE FROM sos");
                            sdb.execSQL("DELETE FROM uid_cache");
                            DSProfileDbCreate profilesManager=null;
                            profilesManager = DSProfileDbCreate.getInstance();
                            sdb = profilesManager.getDb();
                            // The profile table lives in a separate database, reached through
                            // DSProfileDbCreate.
                            sdb.execSQL("DELETE FROM profile");
                            //tear down the messaging instance
                            DSMessaging msgg = DSMessaging.getInstance();
                            if (msgg != null) {
                                // Messaging is torn down only if an instance exists.
                                msgg.destroy();
                            }
                            //erase the session key
                            sm.setSessionKey("NO_KEY");
                            //destroy devices
                            DSDeviceDb devicesInstance = DSDeviceDb.getInstance();
                            devicesInstance.clearDevices();
                            devicesInstance.clearData();
                            // Devices are cleared of entries and data before the instance is
                            // destroyed.
                            devicesInstance.destroy();
                            DSChatStoreDb store = DSChatStoreDb.getInstance();
                            store.clearData();


                            if (listener != null) {
                                // Fired last, after all local data has been erased.
                                listener.onSessionFailed();
                            }
                        }
                    } else {
                        if (listener != null) {
                            // A reply without "data" is reported the same way as a refused
                            // request.
                            listener.onConnectionFailed();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and no listener method fires for it.
                    Log.d("DSLoginManager", isTask.toString());
                    e.printStackTrace();
                }
            }
        });

        try {
            // Runs on the shared thread pool, so this task does not queue behind other AsyncTasks
            // on the serial default executor. If the pool refuses the task, onConnectionFailed
            // fires instead.
            isTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "logon", sessionKey);

        } catch (RejectedExecutionException c) {
            if (listener != null) {
                listener.onConnectionFailed();
            }
        }

    }



/**
 * Utility methods that are needed since this is not an Activity
 * Walks mContext down its base contexts until an Activity is found
 */
    private Activity getActivity() {
        // Replaces mContext with each base context while walking. If no Activity is found,
        // mContext keeps the innermost base context afterwards.
        while (mContext instanceof ContextWrapper) {
            if (mContext instanceof Activity) {
                return (Activity)mContext;
            }
            mContext = ((ContextWrapper)mContext).getBaseContext();
        }
        return null;
    }


}
