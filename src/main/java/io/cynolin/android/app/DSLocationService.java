/*
 * Tracks the device's location in one of two modes and shares each fix with the rest of the app.
 * In high-priority mode (serviceMode 0) it holds a partial wake lock and asks for GPS fixes every
 * 3 s or 10 m. In stationary mode (serviceMode 1) it releases the lock, asks for fixes every 30 s
 * or 30 m, and sets a 5-minute wake-up alarm that switches back. A one-minute timer task moves to
 * stationary mode once no fix has arrived for maxGap (50) seconds. Each fix is broadcast, stored
 * in the location singleton, checked against critical zones (toast and sound alert), and starts a
 * worker on a background looper thread; a fix arriving over 50 s after the last switch in
 * stationary mode restores high priority. Separately, once the messaging node connects, the
 * service requests "locationChannel", retries every 3 s until it is allocated, and stores it in
 * the singleton.
 */
package io.cynolin.android.app;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes fixes from LocationManager, completion callbacks from the worker it posts, and channel and
 * node events from the messaging layer after setupChannels registers it.
 */
public class DSLocationService extends Service implements LocationListener,
        DSLocationWorkerListener,
        DSChannelInterface,
        DSMessagingInterface {


    /**
     * Fetched again on every mode switch; locationStop uses it to remove every provider registered
     * with this listener.
     */
    LocationManager lm;
    /**
     * Runnable posted on updaterHandler; onLocationChanged replaces it with a new instance on each
     * fix unless it reports busy.
     */
    DSLocationWorker updater;
    Handler timelyTasksHandler;
    /**
     * Reassigned in locationInit and createNotification before use.
     */
    Context mContext;
    NotificationManager nm;
    /**
     * Shared builder for the ongoing notification with id 1; once it exists, createNotification
     * only changes its title.
     */
    NotificationCompat.Builder mBuilder;
    DSConfigManager cfgMgr;
    DSsessionManager sm;
    NotificationManager notificationManager;

    /**
     * Background thread whose looper runs the worker; quit in onDestroy.
     */
    private DSThreadLooper handlerThread;
    private HashMap<String, NotificationCompat.Builder> notHash = new HashMap<String, NotificationCompat.Builder>();

    private Timer noOpTimer;
    Timer telemetryTimer;
    Timer timer;
    /**
     * Polls for location permission when the service starts without it.
     */
    Timer checkLocPermTimer;

    private DSChannel channel;
    Timer stationaryDetector;
    private TimerTask stationaryDetectorTask;

    private DSMessaging messaging;

    double lastLatitude = 0;
    double lastLongitude = 0;

    /**
     * Set only by the permission poll before stopSelf, so that locationStop broadcasts a restart
     * request.
     */
    boolean sendRestartBroadcast = false;

    DSSvcTable services = DSSvcTable.getInstance();
    DSCriticalZones criticalZones = DSCriticalZones.getInstance();
    // Alarm sound asset
    AssetFileDescriptor descriptor;

    /**
     * Service mode, interpreted as the LocationListener priority:
     * -1 until a listener is set up
     * 0 is High Priority
     * 1 is Low Priority (stationary)
     */
    int serviceMode = -1;

    /**
     * Created on the first setupAlarm call; cancelAlarm does nothing while it is null.
     */
    AlarmManager alarmManager;
    PowerManager pm;
    PowerManager.WakeLock wl;
    /**
     * One-shot broadcast that brings the service back to high priority after 5 minutes in
     * stationary mode.
     */
    PendingIntent alarmIntent;
    /**
     * In seconds: every timestamp it is compared with is epoch milliseconds divided by 1000.
     */
    final int maxGap = 50;
    /*if app is switching between stationary mode to active*/
    boolean switching = false;

    /**
     * Epoch seconds of the last fix; 0 means no fix yet, and the stationary detector skips its
     * check while it is 0.
     */
    long lastUpdate = 0;
    /*the last time the listener was switched*/
    long lastSwitchTS = 0;

    boolean isCharging = false;
    /**
     * Guards cancelAlarm so that the alarm receiver is not unregistered twice.
     */
    boolean isAlarmReceiverRegistered = false;
    private DSLocationSingleton locationSingleton = DSLocationSingleton.getInstance();

    @Override
    public void onCreate() {
        // Started before locationInit, because highPriorityLocationListener, reached from there,
        // takes this thread's looper to post the worker.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Create new thread for our stuff
        handlerThread = new DSThreadLooper("LocationService-HandlerThread");
        handlerThread.start();
        // Initialize Location Service

        locationInit();
        // A new instance starts with this field null, so the messaging instance is fetched here
        // and channel setup is deferred 500 ms.
        if(messaging == null)
        {
            Log.d("DSLocationService", "AMQP subsystem not ready yet. Instancing it immediate.");
            messaging = DSMessaging.getInstance();
            // Created inside onCreate, so this handler runs on the main thread; if messaging is
            // still null then, it only fetches the instance again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(messaging != null)
                    {
                        // start the process
                        setupChannels();
                    }
                    else
                    {
                        Log.d("DSLocationService", "[retry] AMQP subsystem not ready yet. Instancing it immediate.");
                        messaging = DSMessaging.getInstance();
                    }
                }
            }, 500);

        }
        else
        {
            setupChannels();
        }
    }

    public void setupChannels()
    {
        // Registering under "location" routes node events to onNodeConnected, which is what
        // requests the location channel.
        messaging.setListener("location", this);
    }

    @Override
    public void onLocationUpdated() {
        Log.d("DSLocationService", "Location updated");
    }

    @Override
    public void onLocationNoNeedUpdate() {
        Log.d("DSLocationService", "No need update. Location handler going to sleep...");
        // Clear stuff
        updater = null;
        if(updaterHandler != null)
        {

            updaterHandler.removeCallbacksAndMessages(null);
            updaterHandler = null;

        }

    }

    @Override
    public void onLocationError() {
        Log.e("DSLocationService", "Location update error");
    }

    /**
     * Initializes Drive Social Location Service components
     */
    public void locationInit() {
        // Sets up the wake lock, notifications and foreground state, then enters high-priority
        // mode or waits for permission.
        Log.d("DSLocationService", "Initializing Drive Social Location Service...");


        Log.d("DSLocationService", "SDK in USE: "+ Build.VERSION.SDK_INT + ", Release: "+Build.VERSION.RELEASE);

        pm = (PowerManager) getSystemService(POWER_SERVICE);
        if(pm != null){
            // Only created here, not acquired; highPriorityLocationListener acquires it and
            // stationary mode or locationStop releases it.
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "CynoLin:DSLocationService");
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // Unregistered in locationStop.
        registerReceiver(dsHeadReceiver, new IntentFilter("io.cynolin.HEADSERVICE_START"));


        // On Android O and later, notifications need a channel, and the service must call
        // startForeground with a notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "DSLocationServiceNotifications";
            CharSequence name = "Location Service Notifications";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);

            nm.createNotificationChannel(mChannel);

            Intent channelIntent = new Intent(this, DSInitAct.class);
            channelIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Request code 0 with FLAG_UPDATE_CURRENT matches the PendingIntent that
            // createNotification builds for the same activity intent, so both refer to one updated
            // intent.
            PendingIntent pendingIntenChannel = PendingIntent.getActivity(this, 0, channelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Create notification
            if(mBuilder == null) {
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_ds_alpha)
                        .setContentTitle("initializing location services...")
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(channelId)
                        .setTicker("initializing location services...")
                        .setOngoing(true);
                mBuilder.setContentIntent(pendingIntenChannel);
                nm.notify(1, mBuilder.build());
            }
            else {
                mBuilder.setContentTitle("initializing location services...");
                nm.notify(1, mBuilder.build());
            }
            // Id 1 is the same id that createNotification posts to, so its mode-text updates
            // replace this foreground notification.
            startForeground(1, mBuilder.getNotification());
        }


        // Cleared again in locationStop and restart.
        services.setServiceRunning("DSLocationService");

        cfgMgr = DSConfigManager.getInstance(this);

        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        sm = DSsessionManager.getInstance();
        // Clean all notifications
        nm.cancelAll();

        updTask = new UpdateLocTask();


        // With either fine or coarse permission granted, tracking starts right away; otherwise a
        // warning is posted under id 9999 and permission is polled.
        if (hasLocationPermission()) {
            highPriorityLocationListener();
        }
        else {

            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_ds_alpha)
                    .setContentTitle(getString(R.string.notification_location_not_enabled))
                    .setWhen(System.currentTimeMillis())
                    .setChannelId("DSLocationServiceNotifications")
                    .setTicker(getString(R.string.notification_location_not_enabled))
                    .setAutoCancel(true);

            nm.notify(9999, mBuilder.build());

            // Restart the service once location permission is granted
            checkLocPermTimer = new Timer();
            // Runs after 300 ms and then every 1000 ms; once permission is granted it cancels
            // itself, flags the restart broadcast and stops the service so a fresh instance can
            // start tracking.
            checkLocPermTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(hasLocationPermission()) {
                        this.cancel();
                        sendRestartBroadcast = true;
                        stopSelf();
                    }
                }
            }, 300, 1000);
        }


    }

    public boolean hasLocationPermission() {
        // Coarse permission alone is enough to return true.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /***
     * The Stationary Detector detects condition of stationary state (consecutive stops).
     * Runs each 1 minute.
     * Can be seeded @ Move-to-Stationary method calling. Meltdown is done by
     * calling again this setupStationaryDetector() method. *
     */
    private void setupStationaryDetector() {

        // Cancels the previous task so that only one detector task runs at a time.
        if(stationaryDetectorTask != null){
            stationaryDetectorTask.cancel();
        }

        stationaryDetectorTask = new TimerTask() {
            @Override
            public void run() {

                // In seconds, to match lastUpdate and maxGap.
                long crrt = System.currentTimeMillis() / 1000;
                long movementGap;

                /* Only evaluate once a location update has been received. */
                if(lastUpdate > 0){
                    movementGap = crrt - lastUpdate;

                        /* Register and trigger stationary listener by calling stationaryPriorityLocationListener()*/
                    if(movementGap >= maxGap){
                        Log.d("DSLocationService", "Movement gap = "+movementGap+", which means stationary condition.");
                        if(serviceMode == 0) // Switch to 1 if in high priority
                        {
                            Log.d("DSLocationService", "Switching to stationary mode");
                                stationaryPriorityLocationListener();
                                // Recorded even when stationaryPriorityLocationListener returns
                                // early because the screen is on or the device is charging;
                                // onLocationChanged measures its switch-back gap from this.
                                lastSwitchTS =(crrt);
                            }
                    }
                }else{
                    Log.d("DSLocationService", "Movement detector aborted. Reason: lastUpdate = 0");
                }
            }
        };

        // A cancelled Timer cannot schedule again, so an existing timer is cancelled and replaced;
        // both branches run the task after 60 s and then every 60 s.
        if(stationaryDetector == null)
        {
            stationaryDetector = new Timer();
            stationaryDetector.schedule(stationaryDetectorTask, 60000, 60000);
            Log.d("DSLocationService", "Stationary condition detector started.");
        }
        else if(stationaryDetector != null){
            stationaryDetector.cancel();
            stationaryDetector = new Timer();
            stationaryDetector.schedule(stationaryDetectorTask, 60000, 60000);
            Log.d("DSLocationService", "Stationary condition detector started.");
        }
    }

    /**
     * This method will set up a location listener with priority HIGH-ACCURACY  by
     * use of the LocationListener() subsystem.
     *
     * Also, fires up the DSLocationWorker that collects the location info and
     * depending on the situation, send its result to the server.
     *
     * */

    private void highPriorityLocationListener() {

        // Runs before the mode check so that a pending wake-up alarm and its receiver are cleared
        // even when the service is already in high-priority mode.
        cancelAlarm();

        if(serviceMode == 0) // If alredy 0, no need to repeat
        {
            Log.d("DSLocationService", "serviceMode = "+serviceMode+", listenner priority is already high");
            return;
        }

        // Acquired without a timeout; it is held until stationary mode or locationStop releases
        // it.
        if(!wl.isHeld()) // Acquire if not wakelock if not has been previously acquired
        {
            wl.acquire();
        }

        if (updater == null) {
            updater = new DSLocationWorker(this);
        }

        // The worker is posted 2 s later, and only when no handler exists yet; the looper check
        // skips posting if the thread is not ready.
        if (updaterHandler == null) {
            // Get looper from previously created thread
            if (handlerThread != null) {
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    updaterHandler = new Handler(looper);
                    updaterHandler.postDelayed(updater, 2000);
                }
            }
        }

        serviceMode = 0; // Set serviceMode to zero (high priority)
        try {
            createNotification(serviceMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Makes the next fix only clear this flag, instead of testing whether to switch back.
        switching = true;

        // Broadcast service mode change (useful for UI changes depending on mode?)
        Intent intBroadcastModeZero = new Intent("serviceMode");
        intBroadcastModeZero.putExtra("mode", "0");
        // Listeners read the mode as the string "0" or "1".
        sendBroadcast(intBroadcastModeZero);

        try {
            // Timer.schedule throws IllegalStateException for a cancelled timer or an already
            // scheduled task; this retries once after 1 s, and a second failure propagates.
            setupStationaryDetector();
        }catch (IllegalStateException e){
            Log.d("DSLocationService", "Error initiating stationary condition detector, trying again.");

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            setupStationaryDetector();
        }

        if (hasLocationPermission()) {

        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (hasLocationPermission()) {
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The three-argument form delivers fixes on the calling thread's Looper; the
                    // callers here (onCreate, the alarm receiver and onLocationChanged) all run on
                    // the main thread.
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 10, this);
                    try {
                        // Check if using inaccurate positioning is allowed
                        JSONObject configObj = cfgMgr.getConfig();
                        // Only the exact string "true" enables network positioning; an
                        // IllegalArgumentException, thrown when that provider is absent on the
                        // device, is caught so that GPS updates continue.
                        if(configObj.has("useInaccurateLocation") && configObj.getString("useInaccurateLocation").equals("true")){
                            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 10, this);
                            Log.d("DSLocationService", "WARNING: using inaccurate GSM/Wifi positioning data");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }catch (IllegalArgumentException exx){
                        exx.printStackTrace();
                    }
            }
        }
    }

    /**
     * Safe to call repeatedly: the flag prevents a second unregister, and the alarm is cancelled
     * only once the manager exists.
     */
    private void cancelAlarm(){
        if(alarmManager != null){
            alarmManager.cancel(alarmIntent);
        }
        if(alarmReceiver != null && isAlarmReceiverRegistered){
            unregisterReceiver(alarmReceiver);
            isAlarmReceiverRegistered = false;
        }
    }

    private void setupAlarm(){
        if(alarmManager == null){
            // Runs only on the first call, when the manager is fetched.
            Log.d("DSLocationService", "Alarm set up successful.");
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        }
        Intent intentAlarm = new Intent("LOCATION_SERVICE_ALARM");
        alarmIntent = PendingIntent.getBroadcast(this, 0, intentAlarm, 0);
        // RTC_WAKEUP wakes the device after 1000 * 60 * 5 = 300000 ms (5 minutes) even though the
        // wake lock was released; the alarm is one-shot and is not repeated.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 5), alarmIntent);
        IntentFilter alaIntentFilter = new IntentFilter();
        alaIntentFilter.addAction("LOCATION_SERVICE_ALARM");
        isAlarmReceiverRegistered = true;
        // The receiver is registered dynamically for the same action that the alarm broadcasts, so
        // it only hears the alarm while the service is alive.
        registerReceiver(alarmReceiver, alaIntentFilter);
        Log.d("DSLocationService", "Alarm receiver registered");
    }


    BroadcastReceiver alarmReceiver=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("DSLocationService","Alarm broadcast event received");
            // Entering high priority also cancels the alarm and unregisters this receiver.
            highPriorityLocationListener();

        }
    };

    BroadcastReceiver dsHeadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Intent headServiceIntent = new Intent(CynoLin.getAppContext(),DSHeadService.class);

            // Started, then recorded as running in the shared service table.
            startService(headServiceIntent);

            services.setServiceRunning("DSHeadService");

        }
    };

    /***
     * This method will add a new location listener with PRIORITY_LOW
     * Also will register the next WakeField intent/alarm (5 min +/-).
     * *
     */

    private void stationaryPriorityLocationListener() {

        // Any RuntimeException in the switch, for example from scheduling location updates, ends
        // in restart().
        try{

        // isInteractive exists from API 20; older releases use isScreenOn. The service stays in
        // high priority while the screen is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Don't switch to stationary mode while the screen is on
            if (pm.isInteractive()) {
                Log.d("DSLocationService","Skipping stationary mode: screen is on.");
                return;
            }
        }
        else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            if(pm.isScreenOn()){
                Log.d("DSLocationService","Skipping stationary mode: screen is on.");
                return;
            }
        }

        // Both the DSPower check and the isCharging field keep the service in high priority while
        // charging.
        if(DSPower.isConnected(this)){
            Log.d("DSLocationService","Skipping stationary mode: device is charging.");
            return;
        }
        if(isCharging){
            Log.d("DSLocationService","Skipping stationary mode: device is charging.");
            return;
        }

        // Released before the alarm is set; the RTC_WAKEUP alarm, not the lock, wakes the device
        // for the next check.
        wl.release();
        Log.d("DSLocationService","Wakelock released");
        setupAlarm();
        if (updater == null) {
            updater = new DSLocationWorker(this);
        }

        // If the thread had to be recreated, whichever of the looper-ready callback and the check
        // below first finds no handler creates it and posts the worker with a 30 s delay.
        if (handlerThread == null) {
            handlerThread = new DSThreadLooper("LocationService-HandlerThread");
            handlerThread.start();
            handlerThread.setListener(new DSThreadLooper.DSThreadLooperListener() {
                @Override
                public void onLooperReady() {

                    if (updaterHandler == null) {
                        Looper looper = handlerThread.getLooper();
                        if (looper != null) {
                            updaterHandler = new Handler(looper);
                            updaterHandler.postDelayed(updater, 30000);
                        }
                    }
                }
            });
        }
        if (updaterHandler == null) {
            Looper looper = handlerThread.getLooper();
            if (looper != null) {
                updaterHandler = new Handler(looper);
                updaterHandler.postDelayed(updater, 30000);
            }
        }


            // Set only after all early returns, so mode 1 means setupAlarm has registered the
            // alarm receiver; locationStop relies on this.
            serviceMode = 1; // Set serviceMode to one (low priority)
            try {
                createNotification(serviceMode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // Broadcast service mode change (useful for UI changes depending on mode?)
        Intent intBroadcastModeZero = new Intent("serviceMode");
        intBroadcastModeZero.putExtra("mode", "1");
        sendBroadcast(intBroadcastModeZero);

        // As in high-priority mode, the first fix after the switch only clears this flag.
        switching = true;

        if (hasLocationPermission()) {

        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (hasLocationPermission()) {
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }else{
                    // Callbacks are delivered on the main Looper. This method is normally reached
                    // from the stationary detector's Timer thread, which has no Looper of its own.
                    // The outer catch turns any RuntimeException into a restart().
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 30, this, Looper.getMainLooper());
                    try {
                        // Check if using inaccurate positioning is allowed
                        JSONObject configObj = cfgMgr.getConfig();
                        if(configObj.has("useInaccurateLocation") && configObj.getString("useInaccurateLocation").equals("true")){
                            // Network fixes use a wider 100 m minimum distance than GPS in this
                            // mode.
                            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 100, this, Looper.getMainLooper());
                            Log.d("DSLocationService", "WARNING: using inaccurate GSM/Wifi positioning data");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    }
            }
        }
        }catch (RuntimeException ex){
            Log.d("DSLocationService", "An error occurred. Restarting service...");
            ex.printStackTrace();
            restart();
        }
    }

    @Override
    public void onDestroy() {
        // Runs first, so updates and receivers are removed before the timers, media player, asset
        // descriptor, channel and thread are released.
        locationStop();
        if(checkLocPermTimer != null) {
            checkLocPermTimer.cancel();
        }
        if(media != null) {
            media.release();
            media = null;
        }
        if(descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            descriptor = null;
        }
        if(channel != null) {
            channel.destroy();
            channel = null;
        }
        if(handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Stops location updates and releases the service's resources.
     */
    private void locationStop() {
        // Cleared so that other code reading the service table sees that this service has stopped.
        services.setServiceNotRunning("DSLocationService");
        if(updater != null) {
            updater = null;
        }
        if(stationaryDetector != null){
            stationaryDetector.cancel();
        }

            // In mode 1 the alarm receiver is registered, as set up by
            // stationaryPriorityLocationListener.
            if(serviceMode == 1)
            {
            unregisterReceiver(alarmReceiver);
                isAlarmReceiverRegistered = false;
          }

        // Only the permission poll sets this, so a normal stop sends no restart request.
        if(sendRestartBroadcast){
            // Send broadcast to restart service
            Intent broBackToThePlanet = new Intent("SVC_ORDER");
            broBackToThePlanet.putExtra("SVC_RESTART", "true");
            sendBroadcast(broBackToThePlanet);
        }

        if(updaterHandler != null)
        {
            try{
                updaterHandler.removeCallbacksAndMessages(this);
            }catch(RuntimeException ex){
                ex.printStackTrace();
            }


        }
        // Clears shared location and zone state so that a later instance starts fresh.
        locationSingleton.destroy();
        criticalZones.destroy();
        if(lm != null) {
            // One call removes the GPS and network registrations, because both use this listener.
            lm.removeUpdates(this);
        }
        if(dsHeadReceiver != null){
            unregisterReceiver(dsHeadReceiver);
        }



    try {
        // Releasing a lock that is not held throws a RuntimeException, for example after
        // stationary mode has already released it; the catch absorbs that.
        wl.release();
    }catch (RuntimeException ex){
        ex.printStackTrace();
    }

    }


    /**
     * Picks the text for mode 0 or 1 (premium users can override it with a non-empty config
     * string) and posts it under id 1. Any other status leaves the text null. An existing builder
     * keeps its icon and intent, and only its title changes.
     */
    private void createNotification(int ListenerStatus) throws JSONException {
        String notificationTxt = null;
        // Create event notification if permissions allows us to
        if(ListenerStatus == 0) {
            notificationTxt = getString(R.string.notification_location);
            if(CynoLin.isPremium) {
                if(cfgMgr.getConfig().has("categDefaultLocationNotifyCustom") &&
                        !cfgMgr.getConfig().getString("categDefaultLocationNotifyCustom").isEmpty()) {
                    notificationTxt = cfgMgr.getConfig().getString("categDefaultLocationNotifyCustom");
                }
            }
        }
        else if(ListenerStatus == 1) {
            notificationTxt = getString(R.string.notification_location_stationary);
            if(CynoLin.isPremium) {
                if(cfgMgr.getConfig().has("categDefaultStationaryNotifyCustom") &&
                        !cfgMgr.getConfig().getString("categDefaultStationaryNotifyCustom").isEmpty()) {
                    notificationTxt = cfgMgr.getConfig().getString("categDefaultStationaryNotifyCustom");
                }
            }
        }


        // Make the PendingIntent and get it ready to go,
        // but don't activate it until the user clicks the notification.

        Intent notificationIntent = new Intent(this, DSInitAct.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Above KitKat the vector icon is used; older releases get the launcher mipmap.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if(mBuilder == null) {
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_ds_alpha)
                        .setContentTitle(notificationTxt)
                        .setTicker(notificationTxt)
                        .setOngoing(true);

                // Apply the PendingIntent to the custom notification object:
                mBuilder.setContentIntent(pendingIntent);

                nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.notify(1, mBuilder.build());

            }
            else {
                mBuilder.setContentTitle(notificationTxt);
                nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.notify(1, mBuilder.build());
            }
        }
        else
        {
            if(mBuilder == null) {
                mBuilder = new NotificationCompat.Builder(this)
                        .setContentTitle(notificationTxt)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(notificationTxt)
                        .setOngoing(true);

                // Apply the PendingIntent to the custom notification object:
                mBuilder.setContentIntent(pendingIntent);

                nm.notify(1, mBuilder.build());

            }
            else {
                mBuilder.setContentTitle(notificationTxt);
                nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.notify(1, mBuilder.build());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


    @Override
    public void onLocationChanged(Location location) {
        // Seconds, used for lastUpdate and the switch-back gap.
        long crrt = System.currentTimeMillis() / 1000;
        Log.d("DSLocationService", " Latitude: " + location.getLatitude() + ", Longitude: " + location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        String bearing = String.valueOf(location.getBearing());
        String isMockProvider = "false";

        // isFromMockProvider exists from API 18; older releases always report "false".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isMockProvider = String.valueOf(location.isFromMockProvider());
        }

        // Coordinates are broadcast as strings, the same values stored in the singleton below.
        Intent intLatLng = new Intent("locationUpdate");
        intLatLng.putExtra("latitude", latitude);
        intLatLng.putExtra("longitude", longitude);
        sendBroadcast(intLatLng);

        lastUpdate = crrt;

        // The singleton keeps its own epoch-seconds timestamp, as an int.
        locationSingleton.lastUpdate = (int) (new Date().getTime() / 1000);
        locationSingleton.setLatitude(latitude);
        locationSingleton.setLongitude(longitude);
        locationSingleton.setBearing(bearing);
        locationSingleton.setMock(isMockProvider);

        // Updated before getMyZone below, so the zone check uses this fix.
        criticalZones.updateZonesStates(latitude, longitude);

        // Start all over again
        if(updater == null || !updater.isBusy()) {
            if (handlerThread == null) {
                // A recreated thread posts the worker from its looper-ready callback, which is set
                // before start.
                handlerThread = new DSThreadLooper("LocationService-HandlerThread");
                handlerThread.setListener(new DSThreadLooper.DSThreadLooperListener() {
                    @Override
                    public void onLooperReady() {
                        Looper locLooper = handlerThread.getLooper();
                        if (locLooper != null) {
                            updaterHandler = new Handler(locLooper);
                            updater = new DSLocationWorker(DSLocationService.this);
                            updaterHandler.post(updater);
                        }
                    }
                });
                handlerThread.start();
            } else {
                Looper locLooper = handlerThread.getLooper();
                if (locLooper != null) {
                    updaterHandler = new Handler(locLooper);
                    updater = new DSLocationWorker(this);
                    updaterHandler.post(updater);
                }
            }
        }
        else{
            Log.d("DSLocationService", "LocationWorker is busy or not ready. Skipping location update");
        }


        // Here we can check for critical status alert
        final DSCriticalZone currentZone;
        // Starts the zones service whenever the service table does not mark it as running.
        if(!services.isServiceRunning("DSCriticalZonesService")) {
            Log.i("DSLocationService", "CriticalZones Service is not running. Trying to bring it up...");
            Intent CZSIntent = new Intent(this, DSCriticalZonesService.class);
            startService(CZSIntent);
        }
        if((currentZone = criticalZones.getMyZone()) != null) {
        // Alerts once per zone visit: the zone is marked notified here, and a fix outside every
        // zone clears all marks so that re-entry alerts again.
        if(!criticalZones.isNotified(currentZone.heatId)) {
            Log.d("DSLocationService", "You've entered in a Critical Zone (" + currentZone.heatId + ").");
            criticalZones.setZoneNotified(currentZone.heatId);
            try {

                // A missing key counts as enabled; only a value other than "true" turns the toast
                // off.
                if(!cfgMgr.getConfig().has("CZNotifyOnEnter") || cfgMgr.getConfig().getString("CZNotifyOnEnter").equals("true")){
                    // Posted through a handler on this thread's looper, which is the main thread
                    // where fixes arrive.
                    Handler toasterHandler = new Handler();
                    toasterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DSCZAlertToast toaster = new DSCZAlertToast(DSLocationService.this);
                            toaster.showAlert(Integer.parseInt(currentZone.level));
                        }
                    });
                }
                // Alarm playback
                if(!cfgMgr.getConfig().has("CZAlarmOnEnter") || cfgMgr.getConfig().getString("CZAlarmOnEnter").equals("true")){
                    // The player and the asset descriptor are prepared once and reused, so later
                    // entries only call start.
                    if(media == null) {
                        media = new MediaPlayer();
                        media.setVolume(1.0f, 1.0f);
                    }
                    if (descriptor == null) {
                        descriptor = getAssets().openFd("czwarn.wav");
                        media.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                        media.prepare();
                    }
                    media.start();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        }
        else {
            Log.d("DSLocationService", "No Critical Zone presence.");
            criticalZones.clearZonesNotifications();
        }


        // Example: lastSwitchTS 2000 and crrt 2060 give a gap of 60, which is over 50, so in mode
        // 1 the service returns to high priority; at 2040 it stays stationary.
        long gap = (crrt - lastSwitchTS );

                // The first fix after any switch only clears the flag, which keeps the service
                // from flipping straight back.
                if(!switching){
                    if(gap > maxGap && serviceMode == 1) // Switch to 0 if gap is greater that maxGaAp and 0 is not already set
                    {
                        highPriorityLocationListener();
                    }
                }
                else {
                    switching = false;
                }

    }

    private MediaPlayer media;

    UpdateLocTask updTask;
    /**
     * Bound to handlerThread's looper; cleared by onLocationNoNeedUpdate and replaced on each fix
     * that posts a new worker.
     */
    Handler updaterHandler;

    /* Stops the service and starts it again after a second. */
    public void restart(){
        // The table is marked not running now and running again just before the new start, which
        // is posted on the main looper 1 s after this instance stops.
        if(timelyTasksHandler != null){
            timelyTasksHandler.removeCallbacksAndMessages(null);
            timelyTasksHandler = null;
        }
        services.setServiceNotRunning("DSLocationService");
        Handler restarterHandler = new Handler(Looper.getMainLooper());
        restarterHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                services.setServiceRunning("DSLocationService");
                Intent svcStartIntent = new Intent(CynoLin.getAppContext(),DSLocationService.class);
                startService(svcStartIntent);
            }
        },1000);
        stopSelf();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    // AMQP

    @Override
    public void onChannelAllocated(DSChannel channel, String channelName) {
        // Stored in the shared singleton so that other code can use it; channelName is not
        // checked.
        locationSingleton.locationsChannel = channel;

    }

    @Override
    public void onChannelNotAllocated(String channelName) {
        // Retries every 3 s for as long as allocation fails.
        Log.d("DSLocationService", "Channel not allocated. Trying again in 3 seconds");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                messaging.getChannel("locationChannel", DSLocationService.this);
            }
        },3000);
    }

    @Override
    public void onNodeSetup(boolean connected) {

    }

    @Override
    public void onNodeConnected() {
        // Each connection requests the channel again; the reply arrives in onChannelAllocated or
        // onChannelNotAllocated.
        messaging.getChannel("locationChannel", this);
    }

    @Override
    public void onNodeConnectionFail() {

    }

}
