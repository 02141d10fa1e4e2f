package io.cynolin.android.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

public class DSMainAct extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {

    private static final String TAG = "DSMainAct";
    private ActivityDsmainBinding binding;
    private BottomNavigationView bottomNavView;
    private DSMapView mapView;
    private DSConfigManager cfgMgr;
    private JSONObject cfg;

    private DSLoading lookingUp;

    private DSLocationSingleton myloc;
    private Menu kebabMenu;

    boolean mapIsReady = false;
    private DSChatStoreDb chatStoreDb;
    private DSWeakReferencedHandler showMapTimeout;

    private boolean isMapCentered = true;
    private boolean isUserInfoDisplaying = false;
    private boolean kebabMenuMustShow = false;
    private Intent intent;
    private boolean supressDsHead = false;
    private String beingFollowed = null;
    private boolean isStarting = true;
    private boolean pttAvailable = false;
    private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
    private boolean supressTsStop = false;
    private String followWhenReady = null;
    private boolean isMapReady = false;
    private boolean mapInitialized = false;


    private void hideKebabItems() {
        if (kebabMenu != null) {
            for (int i = 0; i < kebabMenu.size(); i++) {
                kebabMenu.getItem(i).setVisible(false);
            }
        }

        kebabMenuMustShow = false;
    }

    private void showKebabItems() {
        if (kebabMenu != null) {
            for (int i = 0; i < kebabMenu.size(); i++) {
                kebabMenu.getItem(i).setVisible(true);
            }
        }

        kebabMenuMustShow = true;
    }

    /**
     * Any stored value other than "enabled" counts as silenced. A group with no entry yet gets
     * "enabled" written and saved, so it starts unsilenced. A JSON error also reports false.
     */
    public boolean isGroupSilenced(String gid) {

        try {
            JSONObject config = cfgMgr.getConfig();
            if (config.has("gidAudioCfg_" + gid)) {
                return !config.getString("gidAudioCfg_" + gid).equals("enabled");
            } else {
                config.put("gidAudioCfg_" + gid, "enabled");
                cfgMgr.saveConfig(config);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }


    private void checkChatMessages(){

        if (getSelectedGroup() != null) {


            if(kebabMenu != null) {


                // chatStoreDb is assigned only here, so the unread snackbar below stays off until
                // a menu has existed once with a group selected.
                chatStoreDb = DSChatStoreDb.getInstance();
                try{
                    if (chatStoreDb.getUnreadMessagesFromGroup(getSelectedGroup().getGid()).getCount() > 0) {
                        binding.content.openChat.setBackgroundResource(R.drawable.ic_chat_anim);
                        // Stop before start makes the animation restart from its first frame even
                        // if it is already running.
                        AnimationDrawable frameAnimation = (AnimationDrawable) binding.content.openChat.getDrawable();
                        frameAnimation.stop();
                        frameAnimation.start();
                    }else{
                        AnimationDrawable frameAnimation = (AnimationDrawable) binding.content.openChat.getDrawable();
                        // With nothing unread, the icon is parked on frame 0 instead of being left
                        // on whatever frame it had reached.
                        frameAnimation.selectDrawable(0);
                        frameAnimation.stop();

                    }
                }catch(SQLiteBlobTooBigException e){
                    e.printStackTrace();
                    chatStoreDb.deleteUnreadMessagesFromGroup(getSelectedGroup().getGid());
                }



                // Item 0 is shown when the group is silenced and item 1 when it is not, so exactly
                // one of them is visible. Without push-to-talk both are hidden.
                if (pttAvailable) {

                    if (isGroupSilenced(getSelectedGroup().getGid())) {
                        // Pinning item 0 to the action bar keeps it visible rather than tucked
                        // into the overflow menu.
                        kebabMenu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                        kebabMenu.getItem(0).setVisible(true);
                        kebabMenu.getItem(1).setVisible(false);

                    } else {

                        kebabMenu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                        kebabMenu.getItem(0).setVisible(false);
                        kebabMenu.getItem(1).setVisible(true);
                    }
                } else {


                    kebabMenu.getItem(0).setVisible(false);
                    kebabMenu.getItem(1).setVisible(false);
                }


            }

            if(chatStoreDb != null) {


                if (chatStoreDb.hasUnreadMessagesOnOtherGroups(getSelectedGroup().getGid())) {
                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.main_btn_newmessages), Snackbar.LENGTH_LONG);
snackbar.setAction(R.string.main_menu_groups, new openGroupList());
                    snackbar.setAnchorView(findViewById(R.id.fabQAP));
                    snackbar.show();

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "ReqCode: " + requestCode + ", ResCode: " + resultCode);

        // Checked whatever the result code is. The user may return from the settings screen
        // without RESULT_OK, and both permissions are asked again if still missing.
        if (requestCode == 1234) {
            PowerManager pm = (PowerManager) getSystemService(android.content.Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                askDoveConfig();
            }
            //Overlays permission
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)){
                askOverlay();
            }

        }
        if (resultCode == RESULT_OK) {

            if (requestCode == 11) {

                // With RESULT_OK, data is expected to be non-null here. The uid is read again
                // inside the delayed runnable, one second later.
                if (data.getStringExtra("uid") != null) {
                    new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pickupUser(data.getStringExtra("uid"));

                        }
                    }, 1000);
                }
            }

            if (requestCode == 12) {
                reloadActivity(data);
            }
            // Only a RESULT_OK carrying a "shutdown" extra closes the app. Other results from this
            // request are just logged.
            if (requestCode == 955) {
                Log.d(TAG, "request code received: " + requestCode);
                Log.d(TAG, "result code OK");
                if (data.hasExtra("shutdown")) {
                    Log.d(TAG, "Shutdown order received");
                    shutdown();
                }

            }
        }

    }

    @Override
    public void onMapZoomChange(String zoom) {
    }

    /**
     * Runs on the UI thread because it is called from map callbacks. The group loading screen
     * covers the map until showMap() cancels the timeout or the 10 s runnable fires.
     */
    public void initDSMap() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasSelectedGroup()) {


                    showGroupControls();

                    if(bottomNavView==null){

                        if (CynoLin.isNightTheme) {
                            bottomNavView = findViewById(R.id.bottomNavViewNight);
                        } else {
                            bottomNavView = findViewById(R.id.bottomNavViewDay);
                        }
                    }

                    bottomNavView.setVisibility(View.VISIBLE);
                    bottomNavView.bringToFront();
binding.content.groupLoadingScreen.setVisibility(View.VISIBLE);
                    binding.content.groupLoadingScreen.bringToFront();

                    binding.content.mapViewContainer.setVisibility(View.GONE);

                    // A timeout still pending means the map was initialised before. It is
                    // recentred at zoom 13 and then flown to zoom 14. The old runnable is
                    // cancelled so only one timeout is ever pending.
                    if (showMapTimeout != null) {

                        mapView.setMapCenterZoom(myloc.getLatitude(), myloc.getLongitude(), 13, false);
                        mapView.flyTo(myloc.getLatitude(), myloc.getLongitude(), 14, 1);
                        showMapTimeout.removeCallbacks(showMapTimeoutRunnable);
                        showMapTimeout = null;
                    }
                    if (showMapTimeout == null) {
                        showMapTimeout = new DSWeakReferencedHandler(DSMainAct.this);
                        showMapTimeout.postDelayed(showMapTimeoutRunnable, 10000);
                    }
                } else {
                    mapView.enablePOI(false);
                    if (!mapView.isInSolitaryWolf() && !hasSelectedGroup()) {
                        requestLobbyView();
                    }
                }
                try {
                    if (cfgMgr == null) {
                        cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext().getApplicationContext());

                    }
                    cfg = cfgMgr.getConfig();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                binding.content.mapLoadingScreen.setVisibility(View.GONE);
                sendBroadcast(new Intent("mapReady"));

                if (isStarting) {

                    isStarting = false;
                }
                // A follow requested before the map was ready is retried here. followWhenReady is
                // cleared only once followUser actually runs.
                if(followWhenReady != null){
                    pickupUser(followWhenReady);
                }
                binding.content.mapItemsView.setVisibility(View.VISIBLE);
                switchToUserListScreen();
            }
        });

    }

    public void pickdownUser() {
        hideUserInfo();
        beingFollowed = null;
        if (mapView != null) {
            try {
                mapView.unfollowUser();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retries every 500 ms while mapView is null or mapIsReady is false, so a follow requested
     * early is not lost. Once ready, the follow is delayed 2 s after switching to the map tab.
     */
    public void pickupUser(final String uid) {

        beingFollowed = uid;
        if (mapView != null) {
            binding.content.pickupUserWaiting.setVisibility(View.GONE);
            bottomNavView.findViewById(R.id.bottomNavMap).performClick();
            // The tab click runs first so the map screen is showing before following starts.
            if (mapIsReady) {
                new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (DSMainAct.this.mapView != null) {
                            mapView.followUser(uid);
                            followWhenReady = null;
                        }
                    }
                }, 2000);
            } else {
                followWhenReady = uid;
                Log.d(TAG, "Map not ready to follow user. Scheduling to follow when map gets ready: " + uid);
                new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pickupUser(uid);
                    }
                }, 500);
            }
        } else {
            Log.d(TAG, "Map not ready to follow user. Scheduling to follow when map gets ready: " + uid);
            followWhenReady = uid;
            new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    pickupUser(uid);
                }
            }, 500);
        }
    }

    public void hideUserInfo() {
        binding.content.partnerLayout.setVisibility(View.INVISIBLE);
        binding.content.centerMap.setVisibility(View.VISIBLE);
        if (pttAvailable) {
            binding.content.pttmic.setVisibility(View.VISIBLE);
        }

        setFabQAPVisible(true);
        showGroupControls();
    }

    /**
     * Scales by densityDpi / 160. For example, 16 dp at 480 dpi gives 16 * 3 = 48 px. It uses the
     * system display metrics, not this activity's.
     */
    private static int convertDpToPixel(float dp) {
        float px = dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);

        return Math.round(px);
    }

    /**
     * partnerLayout is kept invisible while its fields are filled. It becomes visible only after
     * beginDelayedTransition, so the reveal is animated.
     */
    public void showUserInfo(final String tag, final String uid, final String fname, final String photoHash) {
        try {
            binding.content.pickupUserWaiting.setVisibility(View.GONE);
            isUserInfoDisplaying = true;
            isMapCentered = true;
            binding.content.centerMap.setVisibility(View.INVISIBLE);
            binding.content.partnerLayout.bringToFront();
            binding.content.partnerLayout.setVisibility(View.INVISIBLE);
            binding.content.partnerCarPlate.setText("");
            binding.content.partnerName.setText(fname);

            final DSAvatarHashesManager ahm = new DSAvatarHashesManager(this);


            ImageButton pickdown = findViewById(R.id.partnerProfile);
            pickdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupMemberInfo(getSelectedGroup().getGid(), uid);
                    supressDsHead = true;
                }
            });


            // An empty string and the literal "null" are treated the same as a missing photo hash.
            if (photoHash != null && !photoHash.equals("") && !photoHash.equals("null")) {
                if (ahm.isRegistered(photoHash) && ahm.fileExists(photoHash)) {
                    File f = new File(getFilesDir(), photoHash);
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(f);
                        Bitmap b = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (b != null) {
                            binding.content.partnerAvatar.setImageBitmap(b);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {

                    ahm.getFile(photoHash);
                    binding.content.partnerAvatar.setImageBitmap(loadFromAsset("photo.png", this));

                }
            } else {

                binding.content.partnerAvatar.setImageBitmap(loadFromAsset("photo.png", this));
            }
            TransitionManager.beginDelayedTransition((ViewGroup) binding.content.partnerLayout.getParent());
            hideGroupControls();
            binding.content.partnerLayout.setVisibility(View.VISIBLE);
            getCarTask gct = new getCarTask(uid);

            gct.setOnGetCarTaskListener(new OnGetCarTaskListener() {
                @Override
                public void onGetCarTask(JSONObject serverResponse) {
                    try {
                        if (serverResponse != null) {
                            // "data" holds a JSON string that is parsed a second time. When the
                            // outer result is not "true", the plate keeps its "..." placeholder.
                            if (serverResponse.getString("result").equals("true")) {
                                JSONObject carResponse = new JSONObject(serverResponse.getString("data"));
                                if (carResponse.getString("result").equals("true")) {
                                    binding.content.partnerCarPlate.setText(carResponse.getString("lic") + " - " + carResponse.getString("model"));

                                } else {
                                    binding.content.partnerCarPlate.setText(getString(R.string.carpartner_toast_notregistered));

                                }

                            }
                        } else {
                            binding.content.partnerCarPlate.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }
                }
            });

            gct.execute(uid);

            // The placeholder stays until the car lookup callback overwrites it.
            binding.content.partnerCarPlate.setText("...");


            try {
                // As with the photo hash, an empty tag or the literal "null" hides the tag view.
                if (tag != null && !tag.equals("") && !tag.equals("null")) {
                    binding.content.partnerUserTag.setText((String) tag);
                    binding.content.partnerUserTag.setVisibility(View.VISIBLE);
                } else {
                    binding.content.partnerUserTag.setVisibility(View.GONE);
                    binding.content.partnerUserTag.setText("");
                }

            } catch (NullPointerException e) {
                //If user doesn't have user tag
                //Just dismiss
                e.printStackTrace();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public boolean isAppInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra metadata. Only the presence of the package matters.
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDSMapReady() {
        initDSMap();

        isMapReady = true;
    }

    @Override
    public void onDSMapClick() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideUserInfo();
            }
        });

        // Set at once, while the hide itself runs later on the UI thread.
        isUserInfoDisplaying = false;
    }

    @Override
    public void onDSMapObjectClick(String dataFromParser) {


        Intent i = new Intent(this, DSMapObjectViewerAct.class);

        i.putExtra("objectType", "object");
        i.putExtra("data", dataFromParser);
        // Set before startActivity so it is already true when this activity stops.
        supressTsStop = true;


        startActivity(i);


    }

    @Override
    public void onDSMapAlertClick(String dataFromParser) {
        final DSLoading loading = new DSLoading(this);
        loading.ShowLoading(null, getString(R.string.za_wait));
        executeReturnableSimpleHTTPTask ersHttpTask = new executeReturnableSimpleHTTPTask("getZoneAlert", dataFromParser);
        ersHttpTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                // Hidden before parsing, so the loading dialog closes even when the response is
                // malformed.
                loading.HideLoading();

                try {
                    JSONObject mainObject = new JSONObject(result);
                    if (mainObject.has("data")) {
                        // The alert payload is nested twice. Top-level "data" is a JSON string
                        // whose own "data" string is the object passed on. A response without
                        // top-level "data" opens nothing.
                        JSONObject resultObject = new JSONObject(mainObject.getString("data"));
                        JSONObject dataObject = new JSONObject(resultObject.getString("data"));

                        Intent i = new Intent(DSMainAct.this, DSMapObjectViewerAct.class);
                        i.putExtra("objectType", "alert");
                        i.putExtra("data", dataObject.toString());
                        startActivity(i);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // behind them on the serial executor.
        ersHttpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    }

    public void showMap() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The markers are out, so the fallback timeout from initDSMap is no longer needed.
                if (showMapTimeout != null) {
                    showMapTimeout.removeCallbacks(showMapTimeoutRunnable);
                }

                binding.content.groupLoadingScreen.setVisibility(View.GONE);

                binding.content.mapViewContainer.setVisibility(View.VISIBLE);

                if (mapView != null) {
                    // Location updates are started only on the first call. Later calls just
                    // recentre on the current position at zoom 14.
                    if (!mapInitialized) {
                        mapInitialized = true;
                        startUpdateMyLoc();
                    } else {
                        mapView.setMapCenterZoom(myloc.getLatitude(), myloc.getLongitude(), 14, false);
                    }
                }
                if(getSelectedGroup()!=null){
                // A follow queued for the selected group is consumed once and then cleared, so
                // reopening the map does not repeat it.
                if (CynoLin.hasPendingFollow(getSelectedGroup().getGid())) {

                    pickupUser(CynoLin.getFollowUid(getSelectedGroup().getGid()));
                    CynoLin.clearPendingFollow();

                }
            }

            // The bottom bar is looked up lazily. The view id depends on the theme chosen at
            // start.
            if(bottomNavView==null){
                if (CynoLin.isNightTheme) {
                    bottomNavView = findViewById(R.id.bottomNavViewNight);
                } else {
                    bottomNavView = findViewById(R.id.bottomNavViewDay);
                }
            }

                if (! hasSelectedGroup()) {
                    bottomNavView.setVisibility(View.GONE);
                    Log.d(TAG, "showMap() hide bottom nav");
                }else {
                    bottomNavView.setVisibility(View.VISIBLE);
                }
            }
        });





    }

    @Override
    public void onDSMapMarkersDeployed() {

        showMap();
    }

    @Override
    public void onDSMapUserMarkerClick(final String dataFromParser, final String fname, final String avatar, String lat, String lng) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(gmdb == null){
                    gmdb = DSGroupManagerDb.getInstance();
                }
                // The uid is the part after the first underscore. For example, "u_42" gives "42".
                // A value without an underscore throws ArrayIndexOutOfBoundsException.
                showUserInfo(gmdb.getUserTag(dataFromParser.split("_")[1], getSelectedGroup().getGid()), dataFromParser.split("_")[1], fname, avatar);


            }
        });


    }

    @Override
    public void onDSMapPOIMarkerClick(String pid, String lat, String lng) {


        Intent i = new Intent(this, DSMapObjectViewerAct.class);
        // REORDER_TO_FRONT brings an existing viewer instance forward instead of stacking a new
        // one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("latitude", lat);
        i.putExtra("longitude", lng);
        i.putExtra("objectType", "poi");
        i.putExtra("pid", pid);
        supressTsStop = true;
        startActivity(i);
    }

    @Override
    public void onPickupStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped while finishing, so the overlay is not raised on a closing screen.
                if (!isFinishing()) {
                    binding.content.pickupUserWaiting.setVisibility(View.VISIBLE);
                    binding.content.pickupUserWaiting.bringToFront();
                }
            }
        });
    }

    @Override
    public void onPickupSucceeded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.content.pickupUserWaiting.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPickupNotSucceeded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.content.pickupUserWaiting.setVisibility(View.GONE);
                DSAlert.alert(DSMainAct.this, null, getString(R.string.pickup_user_error));
            }
        });

    }

    @Override
    public void onGetPOILatLng(String latitude, String longitude) {
    }

    @Override
    public void onMapNeedsToCenter() {
        // The centre button is shown once per drift. isMapCentered is set back to true by
        // showUserInfo. While a user panel is open the button stays hidden.
        if (isMapCentered && !isUserInfoDisplaying) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.content.centerMap.setVisibility(View.VISIBLE);
                }
            });
            // Cleared on the calling thread right after posting, so repeated callbacks do not post
            // the same update again.
            isMapCentered = false;
        }
    }

    @Override
    public void onGroupDenied() {
        sendBroadcast(new Intent("groupError"));
    }

    @Override
    public void onDSMapMovementDetected() {

        if (isMapCentered && !isUserInfoDisplaying) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        binding.content.centerMap.setVisibility(View.VISIBLE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            isMapCentered = false;
        }
    }

    private class openGroupList implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Any active follow is stopped before the group list opens. Its result returns as
            // request 12, which reloads this activity.
            Intent intent = new Intent("stopFollowOrderReceiver");


            sendBroadcast(intent);

             intent = new Intent(DSMainAct.this, DSGroupsAct.class);


            startActivityForResult(intent, 12);
        }
    }

    private class mboxActionListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Set before leaving for the mailbox, like the partner profile button does.
            supressDsHead = true;
            startActivity(new Intent(DSMainAct.this, DSMailboxAct.class));
        }
    }

}
