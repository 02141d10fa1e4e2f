package io.cynolin.android.app;

import io.cynolin.android.app.services.SpyCameraService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overlay window that asks the user to confirm an SOS. It shows a 10-second countdown and closes
 * when the countdown ends, on cancel, or after a send. Each instance serves one request:
 * stopWindow clears mContext, so a stopped instance cannot be shown again.
 */
public class DSSOSConfirmationWindow {

    private DSSvcTable services = DSSvcTable.getInstance(); // Table of running background services

    /**
     * Lets stopWindow unregister panikeyConfirmation only while it is registered, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean panikeyReceiverRegistered = false; // use to check if receiver is registered

    // Defines where SOS request came from
    private final String REQUEST_SOURCE_COMMON = "common";
    private final String REQUEST_SOURCE_PANIKEY = "panikey";
    private final String REQUEST_SOURCE_FLOATING = "floating";


    private WindowManager windowManager;
    private Context mContext; // Context
    private JSONObject cfg; // App configuration JSON object
    private boolean isActive; // is view active

    private String requestSource; //specific source of request, can be common, panikey or floating
    private String gid; // specific sos gid broadcast

    private View mainView; // main view object
    private TextView sosText; // textview for SOS confirmation text
    private TextView sosPanikeyText; // textview for SOS text on panikey call
    private Button dispatchSOS; // button dispatch sos broadcast
    private Button cancelSOS; // button cancel sos broadcast
    private ProgressBar pgBar; // progress bar indicating time for cancelling
    private ValueAnimator animator; // progress animation

    // On panikey confirmation send sos
    BroadcastReceiver panikeyConfirmation = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Sends with the panikey source, then clears the flag and unregisters itself, so
            // stopWindow does not unregister it a second time.
            sendSOS(REQUEST_SOURCE_PANIKEY);
            panikeyReceiverRegistered = false;
            mContext.unregisterReceiver(this);
        }
    };

    // Stop sending broadcast if no server response in specified time
    BroadcastReceiver sosTimeoutRecv = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent)
        {
            try {
                // With sosConfirm "true" the buttons come back so the user can retry. Otherwise
                // there is no view to return to, so the window closes with an error toast.
                if (cfg.getString("sosConfirm").equals("true")) {
                    showNormalView(); // Restore initial state of views
                } else {
                    // Display error and stop window
                    DSToast toast = new DSToast(mContext);
                    toast.showToast(mContext.getString(R.string.main_toast_sos_error), "long");
                    stopWindow(); // stop window
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // Executed on SOS confirmation
    private void sendSOS(String source) {

        // Hides the dispatch button at once, so another tap cannot start a second send while this
        // one runs.
        showLoadingView(); // update displayed view

        final Timer SOSRequestTimeout; // Timer for cancellation of SOS request

        final DSToast toast; // toast for displaying warnings to user
        sendSOStask task; // SOS broadcast task

        // A new Timer is made for each send. It is cancelled only when the result is a success, so
        // that no timeout broadcast follows.
        SOSRequestTimeout = new Timer();
        toast = new DSToast(mContext);

        // Show error on SOS timeout
        if (mContext == null) {
        } else {
            // Registered before the task and the timer start, so the SOS_TIMED_OUT broadcast
            // scheduled below always has a listener. RECEIVER_NOT_EXPORTED keeps out broadcasts
            // from other apps.
            ContextCompat.registerReceiver(mContext, sosTimeoutRecv, new IntentFilter("io.cynolin.SOS_TIMED_OUT"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        try {
            // Config flags are strings, and any value other than "true" counts as off. getString
            // throws JSONException when a key is absent.
            boolean shareSOS = cfg.getString("shareSOS").equals("true");
            // With sosBroadcast on, gid is ignored. Otherwise gid is passed only when the opening
            // intent carried one.
            if (cfg.getString("sosBroadcast").equals("true")) {
                task = new sendSOStask(shareSOS);
            } else {
                // Send individual SOS
                if (gid != null)
                    task = new sendSOStask(gid, shareSOS);
                else
                    task = new sendSOStask(shareSOS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            task = null;
        }

        showLoadingView();

        // Update last SOS receive time
        CynoLin.sosLastRecvTime = System.currentTimeMillis() / 1000L;

        task.setSource(source);

        // Show toast notifying whether SOS broadcast was received or not
        // If device doesn't send anything, SOSTimeout broadcast will be triggered which will stop this listener
        task.setOnSendSOStaskListener(new OnSendSOStaskListener() {
            @Override
            public void onSendSOSTask(boolean result) {
                try {
                    if (result) {
                        SOSRequestTimeout.cancel(); // Cancel timer
                        // Vibrate for one second to notify user that sos broadcast has been sent
                        Vibrator mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        // A one-second vibration tells the user the broadcast went out.
                        mVibrator.vibrate(1000);

                        // On premium accounts check if spyCamera call needs to be done
                        if (CynoLin.isPremium) {
                            try {
                                if (cfg.getString("spyCameraStart").equals("true")) {
                                    mContext.startService(new Intent(mContext, SpyCameraService.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                        if (toast != null) {
                            toast.showToast(mContext.getString(R.string.main_toast_sos_broadcasted), "short");
                            if (mContext != null) {
                                try {
                                    // The timer is already cancelled, so no timeout can arrive and
                                    // the receiver is not needed any more.
                                    mContext.unregisterReceiver(sosTimeoutRecv); // unregister timeout early
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        // Notify user of SOS broadcast failure
                        if (toast != null) {
                            toast.showToast(mContext.getString(R.string.main_toast_sos_error), "long");
                        }
                    }
                    stopWindow();
                } catch (NullPointerException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        });

        try {
            // Runs on the shared thread pool instead of queuing behind other AsyncTasks on the
            // default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // If timed out cancel task and broadcast timeout
            final sendSOStask timeoutTask = task;
            // Fires 3000 ms after start on the Timer's own thread. It broadcasts SOS_TIMED_OUT,
            // which sosTimeoutRecv handles, and cancels the task with interruption.
            SOSRequestTimeout.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mContext != null) {
                        mContext.sendBroadcast(new Intent("io.cynolin.SOS_TIMED_OUT"));
                    }
                    // Interrupt the task if it is still running
                    timeoutTask.cancel(true);
                }
            }, 3000); // 3 seconds long timeout
        }
        // Several error notifying user about them and returning prior view
        catch(RejectedExecutionException e){
            // Return old view
            try {
                if (cfg.getString("sosConfirm").equals("true")) {
                    showNormalView(); // Return prior view
                } else {
                    stopWindow();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            toast.showToast(mContext.getString(R.string.main_toast_sos_error), "long");
        }
        catch(IllegalStateException e) {
            try {
                if (cfg.getString("sosConfirm").equals("true")) {
                    showNormalView();
                } else {
                    stopWindow();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    // Change view displayed
    private void showLoadingView() {
        // Only the text and buttons are hidden; sosPanikeyText and the progress bar keep their
        // state.
        sosText.setVisibility(View.GONE);
        dispatchSOS.setVisibility(View.GONE);
        cancelSOS.setVisibility(View.GONE);
    }
    // Restore prior overview
    private void showNormalView() {
        sosText.setVisibility(View.VISIBLE);
        dispatchSOS.setVisibility(View.VISIBLE);
        cancelSOS.setVisibility(View.VISIBLE);
    }

    // Ask user to enable overlay permissions
    public void askOverlay() {
        // Only opens the permission screen. The window is shown only when startWindow is called
        // again after the permission is granted.
        Intent intent = new Intent(mContext, DSOverlayNotEnabledAct.class);
        mContext.startActivity(intent);
    }

    // Create window and display confirmation screen
    public DSSOSConfirmationWindow(Context sourceContext, Intent intent) {

        // Status flag
        this.isActive = false;

        // Main view context
        this.mContext = sourceContext; // set context
        // if context is null try to get global context
        if (sourceContext== null) {
            // Falls back to the application context when no context is given.
            this.mContext = CynoLin.getAppContext();
        }

        // On null configuration object get new one
        if (cfg == null) {
            final DSConfigManager DSConfig = DSConfigManager.getInstance(sourceContext);
            try {
                this.cfg = DSConfig.getConfig();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Create main view
        // on null main view create new views
        if (mainView == null) {
            // Inflated with no parent because the view is attached through WindowManager, not to a
            // view hierarchy.
            mainView = LayoutInflater.from(mContext).inflate(R.layout.activity_sosconfirmation, null);

            this.sosText = (TextView) mainView.findViewById(R.id.sosText);
            this.sosPanikeyText = (TextView) mainView.findViewById(R.id.sos_panikey_text);

            this.dispatchSOS = (Button) mainView.findViewById(R.id.dispatchSOS);
            this.cancelSOS = (Button) mainView.findViewById(R.id.cancelSOS);

            this.pgBar = (ProgressBar) mainView.findViewById(R.id.pgBar);

            // Default request source is common view
            this.requestSource = this.REQUEST_SOURCE_COMMON;

            // Extract gid from intent if any
            if (intent.hasExtra("gid")) {
                this.gid = intent.getStringExtra("gid");
            }

            cancelSOS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopWindow();
                }
            });

            try {
                // Dispatch sos if confirmation disabled
                if (cfg.getString("sosConfirm").equals("false")) {
                    sendSOS(this.requestSource);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Dispatch SOS on button click
            dispatchSOS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSOS(requestSource);
                }
            });

            // Check if sos was called by head
            // set from head flag, update request source
            if (intent.hasExtra("openFromHead")) {
                // The head service is stopped while the window is shown, and the table is updated
                // so that stopWindow will start it again.
                this.requestSource = this.REQUEST_SOURCE_FLOATING;
                // Update service entry
                if (services.isServiceRunning("DSHeadService")) {
                    mContext.stopService(new Intent(mContext, DSHeadService.class));
                    services.setServiceNotRunning("DSHeadService");
                }

            }

            // Running setting check
            // ie if sos is sent from panikey
            if (intent.hasExtra("openFromPanikey")) {
                // set panikey flag and update request source
                this.requestSource = this.REQUEST_SOURCE_PANIKEY;

                // Update service entry
                if (services.isServiceRunning("DSHeadService")) {
                    mContext.stopService(new Intent(mContext, DSHeadService.class));
                    services.setServiceNotRunning("DSHeadService");
                }

                // Hide dispatch button
                this.dispatchSOS.setVisibility(View.GONE);

                // Show panikey text instead of common text
                this.sosPanikeyText.setVisibility(View.VISIBLE);
                this.sosText.setVisibility(View.GONE);

                // Supress future panikey calls
                Intent intentSuppress = new Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE");
                intentSuppress.putExtra("supressPanikey", true);
                mContext.sendBroadcast(intentSuppress);

                // register confirm panikey receiver
                ContextCompat.registerReceiver(mContext, panikeyConfirmation,
                        new IntentFilter("io.cynolin.CYNOLIN_PANIKEY_CONFIRM"),
                        ContextCompat.RECEIVER_NOT_EXPORTED);
                // Set only after registration succeeds, so stopWindow never unregisters a receiver
                // that was not registered.
                panikeyReceiverRegistered = true;
            }


            // Counts the progress down from max to 0 over 10000 ms. With a max of 100, the bar
            // shows 50 after 5 s. When it ends, the window closes.
            animator = ValueAnimator.ofInt(pgBar.getMax(), 0);
            animator.setDuration(10 * 1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pgBar.setProgress((int)animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    stopWindow();
                }
            });
            animator.start();
        }

        if (windowManager == null) {
            this.windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    // Start displaying window
    public void startWindow() {
        // From API 23 the overlay permission is granted at runtime. Without it, addView fails, so
        // the user is sent to grant the permission instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
            askOverlay();
        } else {
            // Adding a view that is already attached makes WindowManager throw, so isActive allows
            // only one addView.
            if (!isActive) {
                Log.d("SOSConfirmation", "Starting window...");
                WindowManager.LayoutParams params;
                // Below API 26 the overlay uses TYPE_PHONE. From API 26 overlays must use
                // TYPE_APPLICATION_OVERLAY.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSPARENT);
                    // This assignment replaces the flags passed above. The window keeps the screen
                    // on and shows over the lock screen.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    windowManager.addView(mainView, params);
                    Log.d("SOSConfirmation", "Old version compatibility mode");

                } else {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSPARENT);
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    windowManager.addView(mainView, params);
                    Log.d("SOSConfirmation", "Normal mode");
                }
                isActive = true;
            }

        }
    }

    // Stop displaying window
    public void stopWindow() {
        // Does nothing while inactive, so the cancel button, the countdown end and the send result
        // can each call it.
        if (isActive) {
            // Launch headservice again
            if (CynoLin.isMainVisible || services.isServiceRunning("DSHeadService")) {
            } else {
                mContext.startService(new Intent(mContext, DSHeadService.class));
                services.setServiceRunning("DSHeadService");
            }
            Intent panikeyIntent = new Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE");
            panikeyIntent.putExtra("supressPanikey", false);
            mContext.sendBroadcast(panikeyIntent);
            try {
                if (panikeyConfirmation != null && panikeyReceiverRegistered) {
                    mContext.unregisterReceiver(panikeyConfirmation);
                }
            } catch(IllegalArgumentException e) {
                e.printStackTrace();
            }
            finally {
                // Placed in finally so the view is removed even if unregistering throws.
                try {
                    if (windowManager != null) {
                        windowManager.removeView(mainView);
                        isActive = false;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                finally {
                    isActive = false;
                    // Every later callback from this instance (timer, listener, receivers) sees a
                    // null mContext.
                    mContext = null;
                }
            }

            isActive = false;
            mContext = null;

        }
    }
}
