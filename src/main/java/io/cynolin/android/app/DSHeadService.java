/*
 * Shows a draggable round icon as an overlay window above other apps. A tap opens the safety
 * options activity and a long press opens an SOS confirmation window. For premium users with the
 * option enabled, it also shows a presence count that is fetched over HTTP and refreshed every ten
 * minutes. Screen-on and screen-off broadcasts restart and cancel that refresh. onCreate checks
 * the session and config, claims the shared CynoLin.isDSHeadVisible flag, wires the touch
 * listeners and posts startWindow to add the overlay. onStartCommand registers the proximity
 * listener that mutes taps, and onDestroy undoes each of these steps.
 */
package io.cynolin.android.app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The head's position lives in the static CynoLin.headXPos and headYPos, not only in this
 * instance, so a newly created service shows the head where the last drag left it.
 */
public class DSHeadService extends Service implements SensorEventListener {
    private WindowManager mWindowManager;
    private View mDSHeadView;
    private View headServiceView; // this is the icon view
    /**
     * Touch state shared by the touch, click and long-click listeners. moving is true only during
     * a drag past the threshold. hasmoved stays true until the next onClick or ACTION_DOWN.
     * clicked declines later long presses.
     */
    private boolean moving = false;
    private boolean longclicked = false;
    private boolean hasmoved = false;
    private boolean clicked = false;
    private boolean firstClick = false;
    private boolean supressButton = false;
    /**
     * Copied from the CynoLin position in onCreate and used as the window origin on versions below
     * Oreo.
     */
    private int xPos, yPos;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, measured against each move to tell a drag
     * from a tap.
     */
    private int originalXPos, originalYPos;
    private float offsetX, offsetY;
    /**
     * Taken from the application context when the instance is built. onDestroy sets it to null,
     * and the receiver fetches it again if a broadcast arrives after that.
     */
    private DSConfigManager cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
    private DSSvcTable svcTable = DSSvcTable.getInstance();
    private LinearLayout heatmapCounter;
    private TextView   presenceCounter;
    private DSThreadLooper threadLooper;
    private DSsessionManager sessionManager = DSsessionManager.getInstance();
    /**
     * Main-looper handler that holds the pending ten-minute refresh. It is null whenever no
     * refresh is scheduled.
     */
    private Handler counterHandler;
    /**
     * Both are set in onStartCommand, so they stay null if the service is stopped before a start
     * command arrives.
     */
    private SensorManager sm;
    private Sensor sensor;

    /*
        To handle intents on this service
     */
    private BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("DSHeadService", "Intent received: " + intent.getAction());
            // The field may be null after onDestroy, so the receiver waits for the app context and
            // fetches the manager again before reading config.
            if(cfgMgr == null) {
                DSContextWaiter.waitForAppContextToBeAvailable();
                cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
            }

            // getString throws JSONException when heatCounterOnFloating is missing. That is caught
            // below, so a config without the key leaves the counter untouched.
            if(intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                try {
                    JSONObject cfg = cfgMgr.getConfig();

                    if(cfg != null)
                        if (cfg.getString("heatCounterOnFloating").equals("true"))
                            startHeatCounter();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Turning the screen off cancels the pending refresh, so no counter fetch is scheduled
            // while the screen stays off.
            if(intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                try {
                    JSONObject cfg = cfgMgr.getConfig();

                    if(cfg != null)
                        if (cfg.getString("heatCounterOnFloating").equals("true"))
                            stopHeatCounter();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so clients can only start this service with an intent, never bind
        // to it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Scales by the system density relative to the 160 dpi baseline, then rounds. For example, 70
     * dp at 480 dpi is 70 * 3 = 210 px, and at 240 dpi it is 105 px.
     */
    private static int convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        float px = dp * (resources.getDisplayMetrics().densityDpi / 160f);
        return Math.round(px);
    }

    /*************************** Start Service creation ***************************
     * Service code
     * This will initialize all needed things and create the service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The receiver is registered before any check below can stop the service, so it is
            // registered on every path and onDestroy can always unregister it.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenStateReceiver, filter);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent because startWindow later adds the view to the window
            // manager as its own window.
            headServiceView = inflater.inflate(R.layout.dsheadserviceview, null);
            presenceCounter = (TextView) headServiceView.findViewById(R.id.presenceCounter);
            heatmapCounter  = (LinearLayout) headServiceView.findViewById(R.id.heatmapCounter);

            JSONObject cfg = cfgMgr.getConfig();

            // optString returns an empty string for a missing key, so this check cannot throw. The
            // counter may start before the session and dsHeadEnabled checks below run.
            if(cfg != null)
                if (cfg.optString("heatCounterOnFloating").equals("true"))
                    startHeatCounter();

            // No session key, or the "NO_KEY" marker, means the service is marked as not running
            // in the table and stops itself before any window is added.
            if (sessionManager.getSessionKey() == null || sessionManager.getSessionKey().equals("NO_KEY"))
            {
                svcTable.setServiceNotRunning("DSHeadService");
                stopSelf();
                return;
            }

            if(cfgMgr == null)
                cfgMgr  = DSConfigManager.getInstance(this);

            // A missing dsHeadEnabled key throws here and is caught below, so setup continues.
            // startWindow then stops the service, because it checks has() before reading the
            // value.
            if (cfg != null)
                if(!cfg.getString("dsHeadEnabled").equals("true"))
                {
                    svcTable.setServiceNotRunning("DSHeadService");
                    stopSelf();
                    return;
                }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }

        // A second instance created while a head is already shown stops itself. Otherwise this
        // instance claims the flag, and onDestroy clears it.
        if (CynoLin.isDSHeadVisible) {
            stopSelf();
            return;
        }
        else
            CynoLin.isDSHeadVisible = true;

        xPos = CynoLin.headXPos;
        yPos = CynoLin.headYPos;

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        CircleImageView iconview = (CircleImageView)headServiceView.findViewById(R.id.img_Logo);
        // loadFromAsset returns null when the asset cannot be opened or decoded.
        iconview.setImageBitmap(loadFromAsset("ic_floating_btn.png"));
        AnimatorSet animatorSet = new AnimatorSet();

        // Both animators target the view's alpha property and play together over the 800 ms set
        // below.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(headServiceView, View.ALPHA, 0f, 0.1f ); // faded min
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(headServiceView, View.ALPHA, 1f, 0.7f ); // faded max
        animation1.setInterpolator(new LinearInterpolator());
        animation2.setInterpolator(new LinearInterpolator());

        animatorSet.setDuration(800);
        animatorSet.playTogether(animation1, animation2);
        animatorSet.start();

        headServiceView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {

                        // These are the params of the overlay window added in startWindow. A move
                        // changes their x and y, and updateViewLayout applies the change.
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) headServiceView.getLayoutParams();


                        final int action = event.getAction();

                        // Masking strips the pointer index bits, so only the action code is
                        // compared. Extra fingers send pointer-down and pointer-up codes, which
                        // match no case here.
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN: {

                                originalXPos = Math.round(event.getRawX()); // keeping original point to check if the move is intended or not
                                originalYPos = Math.round(event.getRawY());
                                // Each new touch starts out as a possible click. The move case
                                // sets the flag again once the drag threshold is crossed.
                                hasmoved = false;

                                AnimatorSet animatorSet = new AnimatorSet();

                                // Brings the head to full opacity over 300 ms while it is pressed.
                                // ACTION_UP fades it back to 0.7.
                                ObjectAnimator animation2 = ObjectAnimator.ofFloat(headServiceView, View.ALPHA, 0.7f, 1f ); // faded max
                                animation2.setInterpolator(new LinearInterpolator());
                                animatorSet.setDuration(300);
                                animatorSet.play(animation2);
                                animatorSet.start();

                                break;
                            }

                            case MotionEvent.ACTION_MOVE: {

                                    int newXPos = Math.round(event.getRawX());
                                    int newYPos = Math.round(event.getRawY());

                                    // The saved CynoLin position follows every move event, even
                                    // below the threshold. With TOP|LEFT gravity, the window's
                                    // top-left corner lands on the finger's raw position.
                                    params.x = newXPos;
                                    CynoLin.headXPos = newXPos;
                                    params.y = newYPos;
                                    CynoLin.headYPos = newYPos;

                                // Sums the x and y distances. Down at (100,200) and move to
                                // (130,240) gives 30 + 40 = 70, so 70 > 50 and the window
                                // moves. Moves in any direction add up: (130,170) gives 60.
                                int deltaX = Math.abs(originalXPos - newXPos) + Math.abs(originalYPos - newYPos);

                                // The 50 px threshold keeps small finger jitter from dragging the
                                // head, so a tap still reads as a click. Past it the touch is a
                                // drag: no long press while it moves, and its release is no click.
                                if (Math.abs(deltaX) > 50) {
                                    moving = true;
                                    hasmoved = true;
                                    mWindowManager.updateViewLayout(headServiceView, params);
                                }
                                break;
                            }

                            case MotionEvent.ACTION_UP: {

                                // Clearing moving lets the next long press through. hasmoved is
                                // left set so that onClick, which runs after this release, can
                                // swallow the click.
                                moving = false;
                                AnimatorSet animatorSet = new AnimatorSet();

                                ObjectAnimator animation2 = ObjectAnimator.ofFloat(headServiceView, View.ALPHA, 1f, 0.7f ); // faded max
                                animation2.setInterpolator(new LinearInterpolator());
                                animatorSet.setDuration(300);
                                animatorSet.play(animation2);
                                animatorSet.start();
                            }
                        }

                        // Returning false leaves the events to the view's own handling, which is
                        // what fires onClick and onLongClick after this listener.
                        return false;
                    }
                });


        headServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // supressButton is true while the proximity sensor reads zero, as set in
                // onSensorChanged.
                if (supressButton) return;
                // The click that ends a drag is swallowed, and the flags reset; a long press the
                // drag declined leaves no mark.
                if (hasmoved)
                {
                    longclicked = false;
                    hasmoved = false;
                    clicked = false;
                    return;
                }
                // The head is hidden before the safety options activity starts.
                if(headServiceView != null)
                    headServiceView.setVisibility(View.GONE);

                Intent intent = new Intent(DSHeadService.this, DSSafetyOptionsAct.class);

                // FLAG_ACTIVITY_NEW_TASK is added on API M and below and on P and above.
                // CLEAR_TASK, added below, only takes effect together with NEW_TASK.
                if  (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Once set, later long presses are declined. Only the click that ends a drag
                // resets it.
                clicked = true;
            }
        });

        headServiceView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The press is declined while dragging, after a tap, or while the sensor is
                // covered. Returning false leaves it unconsumed, so its release still reaches
                // onClick.
                if (moving || clicked || supressButton) {
                    clicked = true;
                    return false;
                }

                // The intent has no target component. It carries openFromHead and is handed to the
                // confirmation window, which decides what to start.
                Intent intent = new Intent();
                intent.putExtra("openFromHead", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                if  (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                DSSOSConfirmationWindow confirmWindows = new DSSOSConfirmationWindow(DSHeadService.this, intent);

                confirmWindows.startWindow();
                // Returning true consumes the press, so lifting the finger does not also run
                // onClick.
                longclicked = true;
                return true;
            }

        });

        final Handler handler = new Handler();

        // The handler is bound to the main looper, because onCreate runs there. The post defers
        // startWindow until after onCreate returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startWindow();
            }
        });
    }

    /**
     * Quits the looper if one exists and drops every pending refresh. Both fields are set to null,
     * so a second call does nothing.
     */
    public void stopHeatCounter() {
        if (threadLooper != null)
        {
            threadLooper.quit();
            threadLooper = null;
        }
        if (counterHandler != null)
        {
            counterHandler.removeCallbacksAndMessages(null);
            counterHandler = null;
        }
    }

    public void startHeatCounter() {
        // Non-premium users never start the counter; getAndUpdateCounter checks the same flag
        // again on each refresh.
        if (CynoLin.isPremium) {
            getAndUpdateCounter();
        }
    }

    public void getAndUpdateCounter() {
        // Any pending refresh is cancelled first, so at most one is ever scheduled. Each run
        // schedules the next one, making a loop that ends only through stopHeatCounter or when the
        // config check below fails.
        if (counterHandler != null)
        {
            counterHandler.removeCallbacksAndMessages(null);
            counterHandler = null;
        }
        // The local manager shadows the field, so a refresh that fires after onDestroy has set the
        // field to null still reads config.
        DSConfigManager cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
        // Shows a placeholder until the HTTP reply fills in the count.
        presenceCounter.setText("- - -");

        try {
            JSONObject cfg = cfgMgr.getConfig();
            // Config and premium status are checked again on every refresh, so turning the option
            // off ends the loop at the next tick.
            if (cfg.has("heatCounterOnFloating") && cfg.getString("heatCounterOnFloating").equals("true") && CynoLin.isPremium)
                {
                    heatmapCounter.setVisibility(View.VISIBLE);
                    heatmapCounter.bringToFront();
                    executeReturnableSimpleHTTPTask getHeatCount = new executeReturnableSimpleHTTPTask("getHeatDataCount", "none");
                    getHeatCount.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                        @Override
                        public void onReturnableSimpleHTTPTask(String results) {
                            if (results != null)
                            {
                                JSONObject counterResJson = null;
                                try {
                                    counterResJson = new JSONObject(results);
                                    // data holds JSON as a string, so it is read with getString
                                    // and parsed again. For example, a result of "true" with data
                                    // "{\"presences\":12}" shows "12 ~".
                                    if (counterResJson.getString("result").equals("true") && counterResJson.has("data"))
                                    {
                                        JSONObject dataObject = new JSONObject(counterResJson.getString("data"));
                                        presenceCounter.setText(dataObject.getString("presences") + " ~");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    getHeatCount.execute();

                    // refresh the counter every 10 minutes
                    counterHandler = new Handler(getMainLooper());
                    counterHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAndUpdateCounter();
                        }
                    }, 1000 * 60 * 10);
                }
            else
                {
                    // The counter is hidden and no refresh is scheduled, because the handler was
                    // already cleared at the top of this method.
                    heatmapCounter.setVisibility(View.GONE);
                    if (threadLooper != null)
                    {
                        threadLooper.quit();
                        threadLooper = null;
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null if the asset cannot be opened or BitmapFactory cannot decode it. The stream is
     * closed in finally either way.
     */
    private Bitmap loadFromAsset(String fileName) {
        AssetManager assetManager = getAssets();

        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            inputStream = assetManager.open(fileName);

            bitmap = BitmapFactory.decodeStream(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Adds the head as a 70 by 70 dp, non-focusable, translucent window with TOP|LEFT gravity.
     * Below M it is added with no permission check. From M up to but not including Oreo it uses
     * TYPE_PHONE after canDrawOverlays. From Oreo on it uses TYPE_APPLICATION_OVERLAY. Without the
     * overlay permission, the setting is turned off instead.
     */
    public synchronized void startWindow()
    {
        try {
            DSConfigManager cfgMgr = DSConfigManager.getInstance(this);
            JSONObject cfg = cfgMgr.getConfig();

            // A missing key or any value other than "true" marks the service as not running and
            // stops it.
            if (cfg.has("dsHeadEnabled") && cfg.getString("dsHeadEnabled").equals("true"))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            if  (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                        convertDpToPixel(70), // width
                                        convertDpToPixel(70), // height
                                        WindowManager.LayoutParams.TYPE_PHONE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        PixelFormat.TRANSLUCENT);

                                params.gravity = Gravity.TOP | Gravity.LEFT; // set the start pos
                                // xPos and yPos were copied from the CynoLin position in onCreate,
                                // so this branch starts at the same point as the Oreo branch.
                                params.x = xPos;
                                params.y = yPos;

                                mWindowManager.addView(headServiceView, params);
                            }
                            else { // Oreo and later
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                        convertDpToPixel(70), // width
                                        convertDpToPixel(70), // height
                                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        PixelFormat.TRANSLUCENT);

                                params.gravity = Gravity.TOP | Gravity.LEFT; // set the start pos
                                params.x = CynoLin.headXPos;
                                params.y = CynoLin.headYPos;

                                mWindowManager.addView(headServiceView, params);
                            }
                        }
                        else {

                            if (cfg.has("dsHeadEnabled"))
                                if (cfg.getString("dsHeadEnabled").equals("true"))
                                {
                                    // The setting is saved as "false", so the head stays disabled
                                    // after a restart, and a toast tells the user.
                                    cfg.remove("dsHeadEnabled");
                                    cfg.put("dsHeadEnabled", "false");
                                    cfgMgr.saveConfig(cfg);
                                    DSToast msg = new DSToast(DSHeadService.this);

                                    msg.showToast(getString(R.string.cfg_warning_dshead), "short");
                                }
                        }
                    } else {

                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                convertDpToPixel(70), // width
                                convertDpToPixel(70), // height
                                WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT);

                        params.gravity = Gravity.TOP | Gravity.LEFT; // set the start pos
                        params.x = xPos;
                        params.y = yPos;

                        mWindowManager.addView(headServiceView, params);
                    }
                }
                else
                {
                    DSSvcTable.getInstance().setServiceNotRunning("DSHeadService");
                    stopSelf();
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
        Start Destructor code
     */

 @Override
    public void onDestroy() {
     // sensor is set only in onStartCommand, so a service stopped before any start command has no
     // listener to remove.
     if (sensor != null) {
         sm.unregisterListener(this);
     }
     // onCreate registers the receiver before any early return, so it is registered on every path
     // that reaches here.
     unregisterReceiver(screenStateReceiver);
     stopHeatCounter();
     if (cfgMgr != null)
         cfgMgr = null;
    try {
        if(headServiceView != null)
            if(mWindowManager != null)
                try {
                    // removeView throws IllegalArgumentException when the view was never added,
                    // for example when onCreate stopped early or the overlay permission was
                    // missing.
                    mWindowManager.removeView(headServiceView);
                } catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
    } catch (RuntimeException e) {
        // For any other runtime failure, removal is tried once more, 500 ms later, on a Timer
        // thread.
        try {
            Timer removeTimer = new Timer();
            removeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (headServiceView != null)
                        if (mWindowManager != null) {
                            try {
                                mWindowManager.removeView(headServiceView);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                }
            }, 500);
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }
    // Clearing the shared flag lets the next service instance show the head again.
    if (CynoLin.isDSHeadVisible)
        CynoLin.isDSHeadVisible = false;

     super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The proximity value is a distance, and zero means something covers the sensor. While it
        // reads zero, taps and long presses on the head are ignored. Negative readings leave the
        // flag as it was.
        if (event.values[0] == 0)
            supressButton = true;
        else if (event.values[0] > 0)
            supressButton = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start request, not just the first one. START_STICKY asks the system
        // to recreate the service after it is killed.
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        if(sm != null)
        {
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return START_STICKY;
    }

    /**
     * Accuracy changes do not affect the suppression flag.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
