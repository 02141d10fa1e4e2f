/*
 * Runs the startup checks, then decides where the app goes next. onCreate loads the config and
 * calls testAndResume, which runs doTests. doTests returns false while it waits on something: the
 * location-access screen, a fatal GPS alert, a profile fetch, or a GPS calibration retry scheduled
 * 3 s later that calls testAndResume again. During calibration the config's useInaccurateLocation
 * is forced to "true" and the earlier value is put back later, with the location service restarted
 * after each change. Once doTests returns true, resumeProcess either starts the background
 * services for a boot start, sends the user to the landing screen, or initializes the session
 * through a listener that launches the main screen.
 */
package io.cynolin.android.app;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.github.ybq.android.spinkit.SpinKitView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields hold one startup attempt. The public statics survive recreate() and later
 * instances in the same process, so the calibration counter and pending flags carry over between
 * them.
 */
public class DSInitAct extends AppCompatActivity {

    // Request Permission Codes
    public static final int REQUEST_FINE_LOCATION = 1;

    /**
     * Read in onResume: when it is 1 and the overlay permission is still missing, the config is
     * marked so the overlay prompt is not shown again.
     */
    public static int PENDING_OVERLAY_REQUEST = 0;
    /**
     * Set to 1 once doTests has forced useInaccurateLocation to "true". A later pass that passes
     * calibration or gives up sees the 1, puts the captured value back and resets it to 0.
     */
    public static int PENDING_GPS_CALIBRATION = 0;
    /**
     * Counts calibration passes. A toast is shown from the 3rd pass on, and on the pass that
     * reaches the maximum the retries stop.
     */
    public static int GPS_CALIBRATING_TRIES = 0;
    /**
     * Passes run 3 s apart, so tries 1 to 8 span about 21 s of retries before the calibration
     * error alert appears.
     */
    public static final int GPS_CALIBRATING_MAX_TRIES = 8;

    /**
     * The intent that started this activity, passed on to the login manager when the session is
     * initialized.
     */
    Intent outIntent;
    DSConfigManager cfgMgr;
    DSsessionManager sm;

    DSSvcTable services;

    /**
     * Set once the calibration maximum is reached. Later passes then skip the calibration branch
     * and take the restore branch, which returns true even while calibration still fails.
     */
    public boolean ignoreGPSCalibration;

    /**
     * Guards against a second profile request while one is in flight. It is cleared in the fetch
     * callback before the 3 s retry.
     */
    private boolean waitingProfile;

    boolean isStarting;

    /**
     * The user's own useInaccurateLocation captured before it is forced to "true". It stays null
     * until captured, and it is captured only once, so later passes cannot overwrite it with the
     * forced value.
     */
    String useInaccurateLocation;

    private ImageView app_logo;
    private ImageView app_name;

    /**
     * Config JSON loaded in onCreate. It is changed in place and saved through cfgMgr from
     * doTests, onResume and the alert callback.
     */
    JSONObject cfg;

    /**
     * The service table is fetched once per instance. It is used to record which services this
     * code has started or stopped, so none is started twice.
     */
    public DSInitAct() {
        super();
        this.ignoreGPSCalibration = false;
        this.waitingProfile = false;
        this.isStarting = false;
        this.services = DSSvcTable.getInstance();
        this.useInaccurateLocation = null;
        this.cfg = null;
        this.isFastLaunched = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isStarting = true;

        setContentView(R.layout.layout_init);

        //Get the layout views from resources Ids
        app_logo = findViewById(R.id.app_logo);
        app_name = findViewById(R.id.app_name);

        //Change nav bar color
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        TextView buildCode = findViewById(R.id.buildCode);
        String build = "2.0.200021";
        buildCode.setText(build);

        cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
        // If the config cannot be read, wait 1 s and recreate. recreate() only schedules a new
        // instance, so onCreate returns right after it.
        try {
            cfg = cfgMgr.getConfig();
        } catch(NullPointerException | JSONException e) {
            e.printStackTrace();
            cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            recreate();
            return;
        }

        getAssets();
        outIntent = getIntent();

        // A running head service is stopped and its mark cleared so the table stays accurate. The
        // boot path in resumeProcess starts it again 2 s after the other services.
        if(services.isServiceRunning("DSHeadService")) {
            stopService(new Intent(CynoLin.getAppContext(), DSHeadService.class));
            services.setServiceNotRunning("DSHeadService");
        }

        SmoothProgressBar bar = (SmoothProgressBar)findViewById(R.id.grpPbar);

        //Start
        testAndResume();
    }

    /**
     * Uses the system display metrics, so it works without an activity context. Example: 65 dp at
     * 480 dpi gives 65 × 3 = 195 px; at 440 dpi it gives 178.75, rounded to 179.
     */
    private static int convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        float px = dp * (resources.getDisplayMetrics().densityDpi / 160f);

        return Math.round(px);
    }

    /**
     * Continues startup only when doTests returns true. On false, whatever doTests handed control
     * to (another screen, a dialog or a delayed retry) is what calls this again. An
     * IllegalStateException is logged and startup still moves on to resumeProcess.
     */
    private void testAndResume() {
        try {
            if (doTests()) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels any notification shown under id 9999 once the checks pass.
                notificationManager.cancel(9999);

                try {
                    DSGroupManagerDb dbd = DSGroupManagerDb.getInstance();
                    // When the database instance is not ready, a background thread asks for it
                    // again and runs the table check after 500 ms, so the main thread is not held
                    // up. SQLite errors there are dropped.
                    if (dbd == null) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                DSGroupManagerDb dbd = DSGroupManagerDb.getInstance();
                                try {
                                    Thread.sleep(500);
                                    dbd.runCheckTables();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (SQLiteException e) {}
                            }
                        }).start();
                    } else {
                        dbd.runCheckTables();
                    }
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }

                resumeProcess();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            resumeProcess();
        }
    }

    /**
     * Returns true when startup may continue, false when control was handed elsewhere. Failures
     * are checked in a fixed order: GPSAccess, then GPSEnabled, then ProfileEmpty (only with a
     * real session key), then GPSCalibration. The earliest failing one decides the path.
     */
    private boolean doTests() {
        // Run a self test
        DSSelfTest st = new DSSelfTest(this);
        st.executeTests();

        if (!st.getResult()) {
            // Keyed by test name; a non-null entry marks that test as failed.
            LinkedHashMap errors = st.getErrors();

            //Test to ask for GPS
            if (errors.get("GPSAccess") != null) {
                // Finishing here keeps this screen off the back stack behind the permission
                // screen.
                startActivity(new Intent(this, LocationAccessRequestAct.class));
                finish();
                return false;
            } else {
                try {
                    sm = DSsessionManager.getInstance();
                    Log.d("DSInitAct", "SESSION_CODE: [hidden]");
                    // An empty or "null" key is turned into "NO_KEY", which the later checks here
                    // and in resumeProcess treat as not logged in.
                    if (sm.getSessionKey().equals("") || sm.getSessionKey().equals(null) || sm.getSessionKey().equals("null")) {
                        sm.setSessionKey("NO_KEY");
                    }

                    // GPS enabled?
                    if (errors.get("GPSEnabled") != null) {
                        // Disabled GPS is fatal: the alert's button sends the task to the back and
                        // ends the process.
                        DSAlert.alert(this, null, this.getString(R.string.init_gps_gpsnotenabled), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                            }
                        });
                        return false;
                    }

                    // Profile Empty?
                    if (errors.get("ProfileEmpty") != null && !sm.getSessionKey().equals("NO_KEY")) {
                        Log.d("DSInitAct", "Profile is Empty!");
                        // A repeated call while the fetch is pending only logs and returns false;
                        // the fetch callback drives the next attempt.
                        if (!waitingProfile) {
                            waitingProfile = true;
                            DSProfileManager pm = new DSProfileManager();
                            pm.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                                @Override
                                public void onGetProfileTask(JSONObject profile) {
                                    waitingProfile = false;
                                    // Retried in 3 s, as the calibration is, so a profile the
                                    // server can't give yet is not asked for in a tight loop.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            testAndResume();
                                        }
                                    }, 3000);
                                }
                            });
                            pm.getProfileFromServer();
                        } else {
                            Log.d("DSInitAct", "Waiting for profile.");
                        }

                        return false;
                    } else {
                        // GPS Calibration
                        if (errors.get("GPSCalibration") != null && !ignoreGPSCalibration) {
                            // optString gives an empty string when the key is missing, so this
                            // log line never throws.
                            Log.d("DSInitAct", "Using inaccurate location? " + cfg.optString("useInaccurateLocation"));

                            // Only the first pass captures the value. Example: the config holds
                            // "false", so pass 1 stores "false"; pass 2 sees the field is non-null
                            // and keeps "false" instead of the forced "true".
                            if (cfg.has("useInaccurateLocation") && useInaccurateLocation == null) {
                                useInaccurateLocation = cfg.getString("useInaccurateLocation");
                            }

                            // The forced value is saved, and the location service is stopped and
                            // started so it reads the new setting.
                            cfg.remove("useInaccurateLocation");
                            cfg.put("useInaccurateLocation", "true");

                            cfgMgr.saveConfig(cfg);

                            // Stop and Start Location service to update configuration of "UseInaccurateLocation"...
                            stopService(new Intent(this, DSLocationService.class));
                            startService(new Intent(this, DSLocationService.class));

                            ((TextView) findViewById(R.id.initGpsCalibrating)).setVisibility(View.VISIBLE);

                            // The counter rises on every failed calibration pass, so pass 3 onward
                            // also shows the move-on toast.
                            GPS_CALIBRATING_TRIES++;

                            if (!isFinishing() && GPS_CALIBRATING_TRIES >= 3) {
                                new DSToast(this).showToast(getString(R.string.init_gps_moveon), "short");
                            }

                            // Marks the override as pending, so whichever later pass ends the
                            // calibration puts the user's value back.
                            PENDING_GPS_CALIBRATION = 1;

                            // On the 8th pass the retries stop. The alert's button puts the
                            // captured value back, restarts the location service, hides the label
                            // and reruns the tests; with ignoreGPSCalibration now set, those reach
                            // the restore branch or pass outright.
                            if (GPS_CALIBRATING_TRIES >= GPS_CALIBRATING_MAX_TRIES) {
                                ignoreGPSCalibration = true;

                                if (!isFinishing()) {
                                    DSAlert.alert(this, null, getString(R.string.init_gps_calibrating_error), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            cfg.remove("useInaccurateLocation");
                                            try {
                                                cfg.put("useInaccurateLocation", useInaccurateLocation);
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            cfgMgr.saveConfig(cfg);

                                            //Restart
                                            // Stop and Start Location service to update configuration of "UseInaccurateLocation"...
                                            stopService(new Intent(DSInitAct.this, DSLocationService.class));
                                            startService(new Intent(DSInitAct.this, DSLocationService.class));

                                            ((TextView) findViewById(R.id.initGpsCalibrating)).setVisibility(View.GONE);

                                            testAndResume();
                                        }
                                    });
                                }

                                return false;
                            }

                            // Below the maximum, the whole test pass is rerun after 3 s.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    testAndResume();
                                }
                            }, 3000);
                            return false;
                        } else {
                            // Restores the config when giving up, or when calibration now passes
                            // after an override from an earlier pass. In both cases it returns
                            // true so startup continues.
                            if (ignoreGPSCalibration || (errors.get("GPSCalibration") == null && PENDING_GPS_CALIBRATION == 1)) {
                                cfg.remove("useInaccurateLocation");
                                cfg.put("useInaccurateLocation", useInaccurateLocation);
                                cfgMgr.saveConfig(cfg);
                                PENDING_GPS_CALIBRATION = 0;

                                Log.d("DSInitAct", "Using inaccurate location? " + cfg.optString("useInaccurateLocation"));

                                stopService(new Intent(this, DSLocationService.class));
                                startService(new Intent(this, DSLocationService.class));

                                ((TextView) findViewById(R.id.initGpsCalibrating)).setVisibility(View.GONE);

                                return true;
                            } else {
                                // No calibration took place in this pass, so the saved
                                // useInaccurateLocation is left as it is.
                                if (errors.get("GPSCalibration") == null) {

                                    stopService(new Intent(this, DSLocationService.class));
                                    startService(new Intent(this, DSLocationService.class));

                                    ((TextView) findViewById(R.id.initGpsCalibrating)).setVisibility(View.GONE);

                                    return true;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {}
            }
        } else {
            // Start Location service to update configuration of "UseInaccurateLocation"...
            try {
                // Tests passed. When a calibration override is pending, the same restore runs, so
                // a null captured value removes the key here as well.
                if (PENDING_GPS_CALIBRATION == 1) {
                    cfg.remove("useInaccurateLocation");
                    cfg.put("useInaccurateLocation", useInaccurateLocation);
                    cfgMgr.saveConfig(cfg);
                    PENDING_GPS_CALIBRATION = 0;
                }

                // The location service is restarted even when nothing was changed, so it always
                // runs with the current config after the checks pass.
                stopService(new Intent(this, DSLocationService.class));
                startService(new Intent(this, DSLocationService.class));

                ((TextView) findViewById(R.id.initGpsCalibrating)).setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached when every test passed, or when a JSON error was swallowed above.
        return true;
    }

    /**
     * Only request code 1 is handled. A grant reruns the checks; a denial, or an empty result
     * array (as when the request is cancelled), shows a toast and ends the process.
     */
    @Override //Request callback for ACCESS_FINE_LOCATION
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (requestCode == REQUEST_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("DSInitAct", "Location permission granted");
                testAndResume();
            } else {
                if (!isFinishing()) {
                    new DSToast(this).showToast(getString(R.string.init_location_error), "short");
                }
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        }
    }

    /**
     * Set when resumeProcess has already opened the main screen before the session finished
     * initializing. The session callbacks check it so the main screen is not launched a second
     * time.
     */
    private boolean isFastLaunched;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();

        //Test for overlay permission to show popup
        try {
            // Storing doNotAskOverlay as "true" keeps the overlay prompt from being shown again,
            // and the checks are then rerun.
            if(PENDING_OVERLAY_REQUEST == 1) { //A request was made to check pending overlay.
                if (!new DSSelfTest(this).checkOverlayPermission()) {
                    //Don't ask ever again
                    cfg.remove("doNotAskOverlay");
                    cfg.put("doNotAskOverlay", "true");
                    cfgMgr.saveConfig(cfg);

                    testAndResume();
                }
            }
        } catch (JSONException e) {
        }

        try {
            // Both images are read from assets on every resume. The name image is set before the
            // logo is opened, so a failure on the logo still leaves the name shown.
            InputStream assetStream = getAssets().open("app_name.png");
            Bitmap bmp = BitmapFactory.decodeStream(assetStream);
            assetStream.close();
            app_name.setImageBitmap(bmp);

            assetStream = getAssets().open("app_logo.png");
            bmp = BitmapFactory.decodeStream(assetStream);
            assetStream.close();
            app_logo.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The activity finishes as soon as it is hidden, so it does not stay on the back stack
        // behind the screen it launched.
        finish();
    }

    /**
     * Routes by session state. "NO_KEY" leads to the landing screen, except on a boot start, which
     * does nothing. A boot start with a valid session starts the background services. Otherwise
     * the session is initialized, or the main screen is reopened if it is already active.
     */
    public void resumeProcess() {
        sm = new DSsessionManager();

        if (sm.getSessionKey().equals("NO_KEY")) {
            if (!getIntent().hasExtra("bootInit")) {
                Intent el = new Intent(this, DSLandingAct.class);
                startActivity(el);
            }
        } else {
            // The bootInit extra marks a start without user interaction. Each service is started
            // only if the table does not list it as running, and it is marked right after.
            if(getIntent().hasExtra("bootInit")) {
                if(sm.isSessionValid()) {

                    if(!services.isServiceRunning("DSLocationService")) {
                        startDSService(new Intent(CynoLin.getAppContext(), DSLocationService.class));
                        services.setServiceRunning("DSLocationService");
                    }

                    if(!services.isServiceRunning("DSXMPPService")) {
                        services.setServiceRunning("DSXMPPService");
                    }

                    if(!services.isServiceRunning("DSSOSWatcherService")) {
                        startDSService(new Intent(CynoLin.getAppContext(), DSWatcherService.class));
                        services.setServiceRunning("DSSOSWatcherService");
                    }

                    if(!services.isServiceRunning("DSCriticalZonesService")) {
                        startDSService(new Intent(CynoLin.getAppContext(), DSCriticalZonesService.class));
                        services.setServiceRunning("DSCriticalZonesService");
                    }

                    if(!services.isServiceRunning("DSMailboxService")) {
                        startDSService(new Intent(CynoLin.getAppContext(), DSMailboxService.class));
                        services.setServiceRunning("DSMailboxService");
                    }

                    if(!services.isServiceRunning("DSMediaService")) {
                        startDSService(new Intent(CynoLin.getAppContext(), DSMediaService.class));
                        services.setServiceRunning("DSMediaService");
                    }

                    if(!services.isServiceRunning("DSDeviceServices")) {
                        startDSService(new Intent(CynoLin.getAppContext(), DSDevicesService.class));
                        services.setServiceRunning("DSDeviceServices");
                    }

                    // The head service is started 2 s after the others, and the activity finishes
                    // in the same callback.
                    Handler han = new Handler();
                    han.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!services.isServiceRunning("DSHeadService")) {
                                startDSService(new Intent(CynoLin.getAppContext(), DSHeadService.class));
                                services.setServiceRunning("DSHeadService");
                            }
                            finish();
                        }
                    }, 2000);
                }
            } else {
                // Interactive start while the main screen is not active: the session is set up
                // through the login manager, whose callbacks decide the next screen.
                if(!getIntent().hasExtra("bootInit") && !CynoLin.isDSMainActive) {
                    if (sm.getSessionKey().equals("NO_KEY")) { //This is a fail case...
                        startActivity(new Intent(this, DSLandingAct.class));
                        finish();
                    } else {
                        DSLoginManager lm = new DSLoginManager();
                        DSLoginManagerListener listener = new DSLoginManagerListener() {
                            @Override
                            public void onSessionInitialized(final Intent in) {
                                Log.d("DSInitAct", "Session initialized (with extras)");

                                RemoteDSBundleReceiver intRecv = new RemoteDSBundleReceiver() {
                                    @Override
                                    public void onBundleReceived(JSONObject bundle) throws JSONException {

                                        CynoLin.setLastInitActivity(System.currentTimeMillis() / 1000);
                                        CynoLin.remoteBundle = bundle;
                                        CynoLin.bundleUpdate = System.currentTimeMillis() / 1000;

                                        if (in == null) {
                                            DSLauncher launcher = new DSLauncher(CynoLin.getAppContext());
                                            try {
                                                if (!isFastLaunched) {
                                                    launcher.launchWithLastGroup();
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            DSLauncher launcher = new DSLauncher(DSInitAct.this);
                                            try {
                                                if (!isFastLaunched) {
                                                    launcher.launchWithIntent(in);
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };

                                animateAndLaunch();

                                // The purchase query runs asynchronously; a non-null list is
                                // handed to processSKUList, and a null one is only logged.
                                CynoLin.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, res) -> {
                                if (res != null) {
                                    Log.d("DSInitAct", "Processing returned SKU list...");
                                    CynoLin.processSKUList(res);
                                } else {
                                    Log.d("DSInitAct", "Billing Client returned a null purchase list");
                                }
                                });

                                new RemoteDSBundle(intRecv).execute();
                            }

                            @Override
                            public void onSessionInitialized() {
                                Log.d("DSInitAct", "Session initialized (no extras)");
                                if (!isFastLaunched) {
                                    launchWithLastGroup();
                                }
                            }

                            @Override
                            public void onSessionFailed() {
                                Log.d("DSInitAct", "Session failed");
                                Toast.makeText(DSInitAct.this, getString(R.string.init_session_error), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(DSInitAct.this, DSLandingAct.class));
                                finish();
                            }

                            @Override
                            public void onPasswordFailed() {
                                Toast.makeText(DSInitAct.this, getString(R.string.login_toast_error), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSystemError() {
                                Log.d("DSInitAct", "System error");
                                Toast.makeText(DSInitAct.this, getString(R.string.login_last_system_error), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLoginSuccess() {
                                Log.d("DSInitAct", "Login success");

                                Toast.makeText(DSInitAct.this, getString(R.string.login_toast_welcome), Toast.LENGTH_SHORT).show();

                                RemoteDSBundleReceiver intRecv = new RemoteDSBundleReceiver() {
                                    @Override
                                    public void onBundleReceived(JSONObject bundle) throws JSONException {
                                        CynoLin.remoteBundle = bundle;
                                        recreate();
                                    }
                                };

                                new RemoteDSBundle(intRecv).execute();
                            }

                            @Override
                            public void onLicenseNotAccepted() {
                                Log.d("DSInitAct", "License not accepted");

                                CynoLin.licNotAccepted = true;

                                Intent in = new Intent(DSInitAct.this, DSLicensingAct.class);
                                startActivity(in);
                                finish();
                            }

                            @Override
                            public void onConnectionFailed() {
                                Log.d("DSInitAct", "Connection failed");
                                DSAlert.alert(DSInitAct.this, null, getString(R.string.init_connection_error), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                            }
                        };

                        lm.setListener(listener);

                        // A fast launch opens the main screen before initializeSession runs, when
                        // the recent-activity and init gaps are small, the licence is accepted, a
                        // key exists and the main screen was built before. In the premium branch
                        // isFastLaunched is set only if the launch returns normally; in the other
                        // branch it is set either way.
                        if (CynoLin.getActivityGap() <= 500 && CynoLin.getInitActivityGap() <= 3600 && !CynoLin.licNotAccepted && !sm.getSessionKey().equals("NO_KEY") && (CynoLin.wasMainAlreadyBuilt)) {
                            DSLauncher launcher = new DSLauncher(this);
                            if (CynoLin.isPremium && (CynoLin.appOpenAdReady)) { //I am performing a fast launch
                                try {
                                    launcher.launchWithLastGroup();
                                    isFastLaunched = true;
                                    CynoLin.getInstance().showOpenAppIfPossible(this);
                                    CynoLin.clearInstance();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    launcher.launchWithLastGroup();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                isFastLaunched = true; //Skips the launch inside onSessionInitialized
                            }
                        }

                        // The session is still initialized after a fast launch, so its callbacks
                        // run, but they skip the launch.
                        lm.initializeSession(outIntent);
                    }
                } else if(!getIntent().hasExtra("bootInit") && CynoLin.isDSMainActive) {
                    // The main screen is already active, so it is reopened with the last group
                    // unless a fast launch already did it.
                    DSLauncher launcher = new DSLauncher(this);
                    try {
                        if(!isFastLaunched) {
                            launcher.launchWithLastGroup();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(this, DSLandingAct.class));
                }
            }
        }
    }

    /**
     * Acts only when the licence has not been accepted: it starts a new instance of this activity
     * with both transition animations turned off and finishes the current one.
     */
    public void launchWithLastGroup() {
        if(CynoLin.licNotAccepted) {
            overridePendingTransition(0, 0);
            startActivity(new Intent(this, DSInitAct.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * beginDelayedTransition is called before the visibility and layout changes, so the name
     * appearing and the logo moving to a 65 dp square, centred vertically at the left, are
     * animated together.
     */
    private void animateAndLaunch() {
        SpinKitView skView = (SpinKitView)findViewById(R.id.bouncer); //Remove the spinkit

        skView.setVisibility(View.GONE);

        app_logo.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DSInitAct.convertDpToPixel(65), DSInitAct.convertDpToPixel(65));
        TransitionManager.beginDelayedTransition((ViewGroup) app_logo.getParent()); //Call the animator
        app_name.setVisibility(View.VISIBLE); //Show app name

        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        app_logo.setLayoutParams(params);
    }

    /**
     * startService can throw IllegalStateException, for example when the app is not allowed to
     * start a service from the background. In that case a long toast is shown, and System.exit
     * runs on the timer's thread 6 s later so the message can still be read.
     */
    public void startDSService(Intent serviceIn) {
        try {
            Log.d("DSInitAct", "intent: " + serviceIn);
            startService(serviceIn);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            DSToast toast = new DSToast(this);
            toast.showToast("Error when starting a service. Try rebooting your smartphone before restarting CynoLin again.", "long");

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    System.exit(1);
                }
            }, 6000);
        }
    }
}
