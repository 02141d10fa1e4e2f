/*
 * Shows the app's settings screen and keeps it in step with the JSON config held by the
 * DSConfigManager singleton. onCreate looks up the widgets, fills any missing config key with a
 * default string, and sets each switch and the night-mode radio group from those values. Listeners
 * keep dependent controls consistent: CZEnable gates its sub-switches, dsHead gates the heat
 * counter and asks for overlay permission, and premium status gates the spy camera and the heat
 * counter. Leaving through Back or the toolbar Up arrow runs saveConfig, which writes every widget
 * state back as a string, saves, finishes, and 300 ms later broadcasts "configChanged" and
 * restarts DSLocationService.
 */
package io.cynolin.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main configuration activity.
 *
 */
public class DSConfigAct extends AppCompatActivity {

    /**
     * Fetched again in onResume, onCreate and saveConfig rather than kept from one call, so each
     * of those steps reads the manager's current config.
     */
    DSConfigManager cfgMgr;
    /**
     * Holds the JSONObject last returned by cfgMgr.getConfig; onCreate adds defaults to it and the
     * night-mode listener edits it, while saveConfig fetches it again before writing the widget
     * states into it.
     */
    JSONObject config;
    /**
     * CZAlarmOnEnter, CZNotifyOnEnter and CZAlarmOnZA depend on CZEnable: they are unchecked and
     * disabled whenever CZEnable is off, both when loading and in CZEnable's listener.
     */
    Switch CZAlarmOnEnter;
    Switch CZNotifyOnEnter;
    Switch CZAlarmOnZA;
    Switch CZEnable;
    /**
     * czMoreBtn opens DSZAPickupAct with the cfgMode extra and is enabled only while CZEnable is
     * on; ncMore opens DSCustomNotificationAct.
     */
    Button czMoreBtn;
    Button ncMore;

    // SOS
    Switch soundAlarmOnSOS;
    /**
     * These switches are stored under keys that differ from some field names: sosConfirmation is
     * saved as sosConfirm and sosShare as shareSOS.
     */
    Switch sosBroadcast;
    Switch sosConfirmation;
    Switch sosShare;

    // App behavior
    Switch startOnBoot;
    Switch showPOI;
    Switch chatReceiveNotifications;
    Switch chatAlarmNewMessage;

    /**
     * Defaults to "false" when the key is missing, unlike most other switches on this screen,
     * which default to "true".
     */
    Switch useInaccurateLocation;
    /**
     * The title, the section heading and the Waze switch are hidden together when the com.waze
     * package is not installed.
     */
    TextView useWazeAsNavigatorTitle;
    TextView thirdPartyTitle;
    Switch useWazeAsNavigator;
    /**
     * A premium-only option, restored from config only for premium users, and cleared in onResume
     * whenever camera or audio permission is missing.
     */
    Switch spyCameraStart;
    Switch spyCameraNotification;
    /**
     * Shown and usable only from Android O (API 26); on older versions the switch and its label
     * are hidden and the stored value is always "false".
     */
    Switch spyCameraAutoOpen;
    TextView spyCameraAutoOpenLabel;

    /**
     * dsShowPtt is saved under the key showPtt. heatCounterOnFloating is premium-only and is
     * enabled only while dsHead is checked.
     */
    Switch dsShowPtt;
    Switch heatCounterOnFloating;

    /**
     * Saved under the key dsHeadEnabled; checking it requires the overlay permission handled by
     * its listener and by onActivityResult.
     */
    Switch dsHead;
    /**
     * Assigned in onCreate only when DSMapConfig.DSMAP_CONFIG_TYPE is 1; saveConfig looks it up
     * again, so it does not depend on this assignment.
     */
    RadioGroup nightMode;

    /**
     * Runs after onCreate and again each time the screen returns to the foreground, for example
     * after DSSpyCamOnboardingAct or the overlay settings screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Unchecks the spy-camera switch while either permission is still missing, including a
        // value that onCreate has just restored from config.
        if (!isCamPermissionsGranted()) {
            spyCameraStart.setChecked(false);
        }
        cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());

        // Only reloads config and logs the three custom notification strings when present; none of
        // the widgets change here.
        try {
            config = cfgMgr.getConfig();
            if (config.has("categDefaultLocationNotifyCustom")) {
                Log.d("DSConfigAct", config.getString("categDefaultLocationNotifyCustom"));
            }
            if (config.has("categDefaultStationaryNotifyCustom")) {
                Log.d("DSConfigAct", config.getString("categDefaultStationaryNotifyCustom"));
            }
            if (config.has("categDefaultSpyCamNotifyCustom")) {
                Log.d("DSConfigAct", config.getString("categDefaultSpyCamNotifyCustom"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen: it looks up the widgets and attaches the dsHead and button listeners,
     * then loads config with defaults and sets every widget, and only then attaches the CZEnable,
     * heat-counter and spy-camera listeners. Because of that order, the setChecked calls made
     * while loading fire only the dsHead and night-mode listeners. A JSONException in the load
     * block skips the rest of that block but not the listeners added after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsconfig);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow is reported to onOptionsItemSelected as android.R.id.home, where it saves
        // the settings.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // CityZen
        CZEnable = (Switch)findViewById(R.id.CZEnable);
        CZAlarmOnEnter = (Switch)findViewById(R.id.CZAlarmOnEnter);
        CZNotifyOnEnter = (Switch)findViewById(R.id.CZNotifyOnEnter);
        CZAlarmOnZA = (Switch)findViewById(R.id.CZAlarmOnZA);
        dsShowPtt = (Switch)findViewById(R.id.ds_show_ptt);

        // SOS
        soundAlarmOnSOS = (Switch)findViewById(R.id.soundAlarmOnSOS);
        sosBroadcast = (Switch)findViewById(R.id.sos_broadcast);
        sosConfirmation = (Switch)findViewById(R.id.sos_confirm);
        sosShare = (Switch)findViewById(R.id.sosShare);

        // App behavior
        startOnBoot = (Switch) findViewById(R.id.startOnBoot);
        showPOI = (Switch) findViewById(R.id.showPOI);
        chatAlarmNewMessage = (Switch) findViewById(R.id.chatAlarmNewMessage);
        chatReceiveNotifications = (Switch) findViewById(R.id.chatReceiveNotifications);
        useInaccurateLocation = (Switch) findViewById(R.id.use_inaccurate_location);

        useWazeAsNavigator = (Switch) findViewById(R.id.use_waze_as_navigator);
        useWazeAsNavigatorTitle = (TextView) findViewById(R.id.use_waze_as_navigator_title);
        thirdPartyTitle = (TextView) findViewById(R.id.thirdPartyTitle);

        dsHead = (Switch) findViewById(R.id.ds_head);

        spyCameraStart = (Switch) findViewById(R.id.spy_camera_start);
        spyCameraNotification = (Switch) findViewById(R.id.spy_camera_notification);
        spyCameraAutoOpen = (Switch) findViewById(R.id.spy_camera_auto_open);
        spyCameraAutoOpenLabel = (TextView) findViewById(R.id.spy_camera_auto_open_label);
        // Below O, the switch is also unchecked and disabled so nothing can turn it on;
        // saveConfig's own SDK check then writes "false".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            spyCameraAutoOpen.setVisibility(View.VISIBLE);
            spyCameraAutoOpen.setEnabled(true);
            spyCameraAutoOpenLabel.setVisibility(View.VISIBLE);
        } else {
            spyCameraAutoOpen.setVisibility(View.GONE);
            spyCameraAutoOpenLabel.setVisibility(View.GONE);
            spyCameraAutoOpen.setChecked(false);
            spyCameraAutoOpen.setEnabled(false);
        }
        heatCounterOnFloating = (Switch) findViewById(R.id.heatCounterOnFloat);

        ncMore = (Button) findViewById(R.id.ncMore);

        // Starts unchecked; only the premium branch further down can check it from the stored
        // value.
        spyCameraStart.setChecked(false);

        czMoreBtn = (Button) findViewById(R.id.czMoreBtn);
        czMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aV) {

                Intent intent = new Intent(DSConfigAct.this, DSZAPickupAct.class);
                intent.putExtra("cfgMode", true);
                startActivity(intent);
            }
        });

        ncMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DSConfigAct.this, DSCustomNotificationAct.class));
            }
        });

        // Attached before the config is loaded, so restoring dsHeadEnabled = "true" at load time
        // fires this listener. If the overlay permission is missing at that point, the dialog
        // appears while the screen opens.
        dsHead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    DSSelfTest selfTest = new DSSelfTest(DSConfigAct.this);
                    // When DSSelfTest reports that the overlay permission is missing, the user is
                    // sent to the system settings instead of keeping the switch in an unverified
                    // state.
                    if (!selfTest.checkOverlayPermission()) {
                        // The switch stays disabled until onActivityResult handles request code 1,
                        // or until the dialog is cancelled, which unchecks and re-enables it.
                        // onActivityResult re-enables it and sets its state from
                        // Settings.canDrawOverlays.
                        compoundButton.setEnabled(false);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DSConfigAct.this);
                        alertDialogBuilder.setMessage(getString(R.string.init_permit_overlay));
                        // Opens the system overlay-permission screen for this package; its outcome
                        // arrives in onActivityResult under request code 1.
                        alertDialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 1);
                                    }
                                });
                        // Dismissing the dialog without pressing OK reverts the switch. Unchecking
                        // fires this listener again with false, which disables the heat-counter
                        // switch.
                        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dsHead.setChecked(false);
                                dsHead.setEnabled(true);
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    // Enabled as soon as dsHead turns on, even while the dialog is open;
                    // onActivityResult disables it again if the permission was not granted.
                    heatCounterOnFloating.setEnabled(true);
                } else {
                    heatCounterOnFloating.setEnabled(false);
                }
            }
        });
        cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());

        try {
            config = cfgMgr.getConfig();
            // Fills every missing key so that the getString calls below do not throw. Most keys
            // default to "true"; useInaccurateLocation, useWazeAsNavigator, dsHeadEnabled, the
            // spy-camera keys and heatCounterOnFloating default to "false", and nightMode defaults
            // to "automatic".
            if (!config.has("CZEnable")) {
                config.put("CZEnable", "true");
            }
            if (!config.has("CZAlarmOnEnter")) {
                config.put("CZAlarmOnEnter", "true");
            }
            if (!config.has("CZNotifyOnEnter")) {
                config.put("CZNotifyOnEnter", "true");
            }
            if (!config.has("CZAlarmOnZA")) {
                config.put("CZAlarmOnZA", "true");
            }

            if (!config.has("soundAlarmOnSOS")) {
                config.put("soundAlarmOnSOS", "true");
            }
            if (!config.has("sosBroadcast")) {
                config.put("sosBroadcast", "true");
            }
            if (!config.has("sosConfirm")) {
                config.put("sosConfirm", "true");
            }
            if (!config.has("showPOI")) {
                config.put("showPOI", "true");
            }
            if (!config.has("soundAlarmOnSOS")) {
                config.put("soundAlarmOnSOS", "true");
            }
            if (!config.has("startOnBoot")) {
                config.put("startOnBoot", "true");
            }
            if (!config.has("chatReceiveNotifications")) {
                config.put("chatReceiveNotifications", "true");
            }
            if (!config.has("chatAlarmNewMessage")) {
                config.put("chatAlarmNewMessage", "true");
            }
            if (!config.has("useInaccurateLocation")) {
                config.put("useInaccurateLocation", "false");
            }
            if (!config.has("useWazeAsNavigator")) {
                config.put("useWazeAsNavigator", "false");
            }

            if (!config.has("dsHeadEnabled")) {
                config.put("dsHeadEnabled", "false");
            }

            if (!config.has("nightMode")) {
                config.put("nightMode", "automatic");
            }

            if (!config.has("showPtt")) {
                config.put("showPtt", "true");
            }
            if (!config.has("shareSOS")) {
                config.put("shareSOS", "true");
            }
            if (!config.has("spyCameraStart")) {
                config.put("spyCameraStart", "false");
            }
            if (!config.has("spyCameraNotification")) {
                config.put("spyCameraNotification", "false");
            }
            // The auto-open default follows the platform: "true" from Android O onward and "false"
            // below it, matching whether the switch is shown at all.
            if (!config.has("spyCameraAutoOpen")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    config.put("spyCameraAutoOpen", "true");
                } else {
                    config.put("spyCameraAutoOpen", "false");
                }
            }
            if (!config.has("heatCounterOnFloating")) {
                config.put("heatCounterOnFloating", "false");
            }

            DSMapConfig.getInstance();
            // The night-mode section is shown and wired up only when DSMAP_CONFIG_TYPE is 1;
            // otherwise its views keep their layout visibility and no listener is attached.
            if(DSMapConfig.DSMAP_CONFIG_TYPE == 1) {
                LinearLayout LNightMode = (LinearLayout) findViewById(R.id.LNightMode);
                LNightMode.setVisibility(View.VISIBLE);

                TextView tvnightMode = (TextView) findViewById(R.id.tvNightMode);
                tvnightMode.setVisibility(View.VISIBLE);

                nightMode = (RadioGroup) findViewById(R.id.nightMode);
                nightMode.setVisibility(View.VISIBLE);
                // Each selection removes the key and writes the matching word. A checked id that
                // matches none of the three buttons leaves the key absent.
                nightMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        config.remove("nightMode");
                        try {
                            if(checkedId == R.id.nightMode_automatic) {
                                config.put("nightMode", "automatic");
                            }
                            if(checkedId == R.id.nightMode_always) {
                                config.put("nightMode", "always");
                            }
                            if(checkedId == R.id.nightMode_disabled) {
                                config.put("nightMode", "disabled");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Runs whatever the section's visibility. When the listener above is attached,
            // checking a button fires it and writes back the same value. A stored value other than
            // the three words leaves no button checked.
            switch (config.getString("nightMode")) {
                case "automatic":
                    RadioButton radioButtonA = (RadioButton) findViewById(R.id.nightMode_automatic);
                    radioButtonA.setChecked(true);
                    break;
                case "always":
                    RadioButton radioButtonAl = (RadioButton) findViewById(R.id.nightMode_always);
                    radioButtonAl.setChecked(true);
                    break;
                case "disabled":
                    RadioButton radioButtonD = (RadioButton) findViewById(R.id.nightMode_disabled);
                    radioButtonD.setChecked(true);
                    break;
            }

            // Only the exact string "true" turns a switch on; any other stored value is treated as
            // off. With CZEnable off, the sub-switches and czMoreBtn are cleared and disabled
            // regardless of their own keys.
            if (config.getString("CZEnable").equals("true")) {
                CZEnable.setChecked(true);
                if (config.getString("CZAlarmOnEnter").equals("true")) {
                    CZAlarmOnEnter.setChecked(true);
                }
                if (config.getString("CZNotifyOnEnter").equals("true")) {
                    CZNotifyOnEnter.setChecked(true);
                }
                if (config.getString("CZAlarmOnZA").equals("true")) {
                    CZAlarmOnZA.setChecked(true);
                }
            } else {
                CZAlarmOnEnter.setChecked(false);
                CZAlarmOnEnter.setEnabled(false);
                CZNotifyOnEnter.setChecked(false);
                CZNotifyOnEnter.setEnabled(false);
                CZAlarmOnZA.setChecked(false);
                CZAlarmOnZA.setEnabled(false);
                czMoreBtn.setEnabled(false);
            }

            if (config.getString("CZEnable").equals("true") && config.getString("CZAlarmOnZA").equals("true")) {
                CZAlarmOnZA.setChecked(true);
            }

            if (config.getString("soundAlarmOnSOS").equals("true")) {
                soundAlarmOnSOS.setChecked(true);
            }
            if (config.getString("sosBroadcast").equals("true")) {
                sosBroadcast.setChecked(true);
            }
            if (config.getString("sosConfirm").equals("true")) {
                sosConfirmation.setChecked(true);
            }
            if (config.getString("shareSOS").equals("true")) {
                sosShare.setChecked(true);
            }
            if (config.getString("startOnBoot").equals("true")) {
                startOnBoot.setChecked(true);
            }
            if (config.getString("showPOI").equals("true")) {
                showPOI.setChecked(true);
            }


            if (config.getString("chatReceiveNotifications").equals("true")) {
                chatReceiveNotifications.setChecked(true);
            }

            if (config.getString("chatAlarmNewMessage").equals("true")) {
                chatAlarmNewMessage.setChecked(true);
            }

            // Each of these switches is only ever checked here, never unchecked, so it keeps the
            // layout's initial state when the stored value is not "true".
            if (config.getString("useInaccurateLocation").equals("true")) {
                useInaccurateLocation.setChecked(true);
            }

            if (config.getString("useWazeAsNavigator").equals("true")) {
                useWazeAsNavigator.setChecked(true);
            }

            if (config.getString("showPtt").equals("true")) {
                dsShowPtt.setChecked(true);
            }

            // When true, dsHead's listener fires and may ask for overlay permission. When false,
            // the heat counter is cleared and locked because it depends on the floating head.
            if (config.getString("dsHeadEnabled").equals("true")) {
                dsHead.setChecked(true);
                heatCounterOnFloating.setEnabled(true);
            } else {
                heatCounterOnFloating.setChecked(false);
                heatCounterOnFloating.setEnabled(false);
            }

            if (config.getString("spyCameraNotification").equals("true")) {
                spyCameraNotification.setChecked(true);
            }
            // Read only from Android O onward; below that, onCreate has already unchecked and
            // disabled the switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (config.getString("spyCameraAutoOpen").equals("true")) {
                    spyCameraAutoOpen.setChecked(true);
                }
            }

            // Premium users get the lock icons hidden and both premium switches restored from
            // config. Other users have both unchecked; saveConfig then writes "false" for them.
            if (CynoLin.isPremium) {
                ImageView ivLocked = (ImageView) findViewById(R.id.ivLocked);
                ivLocked.setVisibility(View.GONE);
                if (config.getString("spyCameraStart").equals("true")) {
                    spyCameraStart.setChecked(true);
                }
                ImageView ivLocked2 = (ImageView) findViewById(R.id.ivLocked2);
                ivLocked2.setVisibility(View.GONE);
                if (config.getString("heatCounterOnFloating").equals("true")) {
                    heatCounterOnFloating.setChecked(true);
                }
            } else {
                spyCameraStart.setChecked(false);
                heatCounterOnFloating.setChecked(false);
            }

            // Disable Waze if no app installed
            if (!isAppInstalled("com.waze")) {
                config.remove("useWazeAsNavigator");
                config.put("useWazeAsNavigator", "false");
                useWazeAsNavigator.setChecked(false);
                thirdPartyTitle.setVisibility(View.GONE);
                useWazeAsNavigator.setVisibility(View.GONE);
                useWazeAsNavigatorTitle.setVisibility(View.GONE);
            } else {
                thirdPartyTitle.setVisibility(View.VISIBLE);
                useWazeAsNavigator.setVisibility(View.VISIBLE);
                useWazeAsNavigatorTitle.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Allow or disable enclosing controls
        CZEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // When toggle is enabled
                if (state) {
                    CZNotifyOnEnter.setEnabled(true);
                    CZAlarmOnEnter.setEnabled(true);
                    CZAlarmOnZA.setEnabled(true);
                    czMoreBtn.setEnabled(true);
                } else {
                    CZAlarmOnEnter.setChecked(false);
                    CZAlarmOnEnter.setEnabled(false);
                    CZNotifyOnEnter.setEnabled(false);
                    CZNotifyOnEnter.setChecked(false);
                    CZAlarmOnZA.setChecked(false);
                    CZAlarmOnZA.setEnabled(false);
                    czMoreBtn.setEnabled(false);
                }
            }
        });

        // For non-premium users, a check is reverted at once. The revert fires this listener again
        // with false, which does nothing, and the user is then offered the premium purchase list.
        // The second button's handler is empty.
        heatCounterOnFloating.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (!CynoLin.isPremium) {
                    if (state) {
                        heatCounterOnFloating.setChecked(false);
                        DSAlert.doAsk(DSConfigAct.this, null, getString(R.string.general_premium_resource), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                                // DSPremiumSkuListAct instance forward instead of stacking a new
                                // one.
                                startActivity(new Intent(DSConfigAct.this, DSPremiumSkuListAct.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                    }
                }
            }
        });

        // For premium users, any change, on or off, opens DSSpyCamOnboardingAct with doNotStart
        // while camera or audio permission is missing. Non-premium users get the same
        // revert-and-offer flow as the heat counter.
        spyCameraStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (CynoLin.isPremium) {
                    if (!isCamPermissionsGranted()) {
                        Intent intent = new Intent(DSConfigAct.this, DSSpyCamOnboardingAct.class);
                        intent.putExtra("doNotStart", true);
                        startActivity(intent);
                    }
                } else {
                    if (state) {
                        spyCameraStart.setChecked(false);
                        DSAlert.doAsk(DSConfigAct.this, null, getString(R.string.general_premium_resource), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(DSConfigAct.this, DSPremiumSkuListAct.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * super.onBackPressed finishes the activity, but the instance is still alive, so saveConfig
     * still reads the widget states afterwards; saveConfig also calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveConfig();
        finish();
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();

    }

    /**
     * Writes each widget state into a freshly fetched config as "true" or "false", saves it,
     * finishes the activity, and schedules the change notification. Each key is removed before it
     * is written; for the boolean keys this has the same effect as overwriting, because put
     * replaces an existing value.
     */
    private void saveConfig() {

        try {
            cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
            config = cfgMgr.getConfig();

            // CityZen
            config.remove("CZEnable");
            if(CZEnable.isChecked()) {
                config.put("CZEnable", "true");
            } else {
                config.put("CZEnable", "false");
            }

            config.remove("CZNotifyOnEnter");
            if(CZNotifyOnEnter.isChecked()) {
                config.put("CZNotifyOnEnter", "true");
            } else {
                config.put("CZNotifyOnEnter", "false");
            }

            config.remove("CZAlarmOnEnter");
            if(CZAlarmOnEnter.isChecked()) {
                config.put("CZAlarmOnEnter", "true");
            } else {
                config.put("CZAlarmOnEnter", "false");
            }

            config.remove("CZAlarmOnZA");
            if(CZAlarmOnZA.isChecked()) {
                config.put("CZAlarmOnZA", "true");
            } else {
                config.put("CZAlarmOnZA", "false");
            }


            // SOS
            config.remove("soundAlarmOnSOS");
            if(soundAlarmOnSOS.isChecked()) {
                config.put("soundAlarmOnSOS", "true");
            } else {
                config.put("soundAlarmOnSOS", "false");
            }

            config.remove("sosBroadcast");
            if(sosBroadcast.isChecked()) {
                config.put("sosBroadcast", "true");
            } else {
                config.put("sosBroadcast", "false");
            }

            // Written without a prior remove; put still overwrites the existing sosConfirm value.
            if(sosConfirmation.isChecked()) {
                config.put("sosConfirm", "true");
            } else {
                config.put("sosConfirm", "false");
            }

            // App behavior
            config.remove("startOnBoot");
            if(startOnBoot.isChecked()) {
                config.put("startOnBoot", "true");
            } else {
                config.put("startOnBoot", "false");
            }

            config.remove("shareSOS");
            if(sosShare.isChecked()) {
                config.put("shareSOS", "true");
            } else {
                config.put("shareSOS", "false");
            }

            config.remove("showPOI");
            if(showPOI.isChecked()) {
                config.put("showPOI", "true");
            } else {
                config.put("showPOI", "false");
            }

            config.remove("useInaccurateLocation");
            if(useInaccurateLocation.isChecked()) {
                config.put("useInaccurateLocation", "true");
            } else {
                config.put("useInaccurateLocation", "false");
            }

            config.remove("chatReceiveNotifications");
            if(chatReceiveNotifications.isChecked()) {
                config.put("chatReceiveNotifications", "true");
            } else {
                config.put("chatReceiveNotifications", "false");
            }

            config.remove("chatAlarmNewMessage");
            if(chatAlarmNewMessage.isChecked()) {
                config.put("chatAlarmNewMessage", "true");
            } else {
                config.put("chatAlarmNewMessage", "false");
            }

            config.remove("useWazeAsNavigator");
            if (useWazeAsNavigator.isChecked()) {
                config.put("useWazeAsNavigator", "true");
            } else {
                config.put("useWazeAsNavigator", "false");
            }

            config.remove("dsHeadEnabled");
            if(dsHead.isChecked()) {
                config.put("dsHeadEnabled", "true");
            } else {
                config.put("dsHeadEnabled", "false");
            }

            config.remove("showPtt");
            if(dsShowPtt.isChecked()) {
                config.put("showPtt", "true");
            } else {
                config.put("showPtt", "false");
            }

            // Non-premium users always get "false", whatever the switch shows.
            config.remove("spyCameraStart");
            if (CynoLin.isPremium) {
                if (spyCameraStart.isChecked()) {
                    config.put("spyCameraStart", "true");
                } else {
                    config.put("spyCameraStart", "false");
                }
            } else {
                config.put("spyCameraStart", "false");
            }


            config.remove("spyCameraNotification");
            if (spyCameraNotification.isChecked()) {
                config.put("spyCameraNotification", "true");
            } else {
                config.put("spyCameraNotification", "false");
            }

            // Below Android O this is "false" even if the switch were somehow checked, because the
            // SDK check comes first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && spyCameraAutoOpen.isChecked()) {
                config.put("spyCameraAutoOpen", "true");
            } else {
                config.put("spyCameraAutoOpen", "false");
            }

            if (heatCounterOnFloating.isChecked()) {
                config.put("heatCounterOnFloating", "true");
            } else {
                config.put("heatCounterOnFloating", "false");
            }

            // Looked up here because the field is assigned in onCreate only when DSMAP_CONFIG_TYPE
            // is 1. With no button checked, nightMode stays absent, and onCreate refills it with
            // "automatic" next time.
            nightMode = (RadioGroup) findViewById(R.id.nightMode);

            config.remove("nightMode");
            if(nightMode.getCheckedRadioButtonId() == R.id.nightMode_automatic) {
                config.put("nightMode", "automatic");
            }
            if(nightMode.getCheckedRadioButtonId() == R.id.nightMode_always) {
                config.put("nightMode", "always");
            }
            if(nightMode.getCheckedRadioButtonId() == R.id.nightMode_disabled) {
                config.put("nightMode", "disabled");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached even when a JSONException cut the block above short; in that case the keys
        // written before the failure are saved along with the rest unchanged.
        cfgMgr.saveConfig(config);

        finish();

        // The posted task runs 300 ms after finish. It broadcasts "configChanged", then stops and
        // starts DSLocationService so the service is running again after the change.
        DSWeakReferencedHandler handler = new DSWeakReferencedHandler(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("configChanged");
                sendBroadcast(intent);

                stopService(new Intent(DSConfigAct.this, DSLocationService.class));
                startService(new Intent(DSConfigAct.this, DSLocationService.class));
            }
        }, 300L);
    }

    /**
     * Handles only request code 1, the overlay settings screen. From Android M the real permission
     * state is read with Settings.canDrawOverlays instead of the result code. Below M, no runtime
     * overlay grant exists, so the permission is treated as granted.
     */
    @Override
    protected void onActivityResult(final int aRequestCode, final int aResultCode, final Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);
        if (aRequestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // Unchecking fires dsHead's listener with false, which also disables the heat
                    // counter. In both branches the switch is re-enabled after onCreate's listener
                    // disabled it.
                    dsHead.setChecked(false);
                    dsHead.setEnabled(true);
                    heatCounterOnFloating.setEnabled(false);
                } else {
                    dsHead.setChecked(true);
                    dsHead.setEnabled(true);
                    heatCounterOnFloating.setEnabled(true);
                }
            } else {
                dsHead.setChecked(true);
                dsHead.setEnabled(true);
                heatCounterOnFloating.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dsconfig_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow saves and closes the screen through saveConfig; dsDevicesCfg opens
        // DSPaniKeyAct. Both still fall through to the superclass, whose result is returned.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            saveConfig();
            finish();
        }

        if (id == R.id.dsDevicesCfg) {
            startActivity(new Intent(DSConfigAct.this, DSPaniKeyAct.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package the PackageManager cannot
     * find, so reaching the next line means the package was found.
     */
    public boolean isAppInstalled(String aPackageName) {
        PackageManager tPM = getPackageManager();
        boolean tAppInstalled = false;
        try {
            tPM.getApplicationInfo(aPackageName, 0);
            tAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }

        return tAppInstalled;
    }

    private boolean isCamPermissionsGranted() {
        int camPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int recAudioPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. For example, granted plus denied gives -1, and both denied gives -2.
        return (camPermission + recAudioPermission) == PackageManager.PERMISSION_GRANTED;
    }
}
