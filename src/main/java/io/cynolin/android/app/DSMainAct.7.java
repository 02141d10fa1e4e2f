package io.cynolin.android.app;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.skydoves.balloon.Balloon;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import io.cynolin.android.app.databinding.NavHeaderDsmainBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;
import org.json.JSONException;
import org.json.JSONObject;

public class DSMainAct extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        DSMapView.MapViewListener {

    private Vibrator vibrate;
    private DSLocationSingleton myloc;
    private ActivityDsmainBinding binding;
    private NavHeaderDsmainBinding navBinding;
    private Timer updateLatLng;
    private Menu kebabMenu;
    private FragmentManager fragmentManager;
    private Intent intent;
    private FragmentOnAttachListener fragmentOnAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
            // Only the fragment tagged "mapView" is wired to this activity as its map listener.
            if ("mapView".equals(fragment.getTag())) {
                mapView.setMapListener(DSMainAct.this);
            }
        }
    };

    // Ads
    private AdListener adListener;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdLoadCallback interstitialAdLoadCallback;
    private Balloon rewardedBalloon;

    private executeReturnableSimpleHTTPTask bundleGetter;
    private getProfileTask getProfileTask;

    // Map server related fields
    private DSMapConfig mapcfg;
    private DSTileServer tileServer;
    private JSONObject cfg;

    private DSConfigManager cfgMgr;
    private DSsessionManager sm;

    private AssetManager assetManager;
    // Chat
    private DSChatView chatView = null;
    private DSChatStoreDb chatStoreDb;
    private boolean chatInitialized = false;
    private DSLoading lookingUp;
    private boolean supressTsStop = false;

    /**
     * The group store is a shared instance. It is nulled in onDestroy, so several callbacks fetch
     * it again when they find it null.
     */
    private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
    private getGroupPrivTask gtask;
    private LinkedHashMap<Integer, TextView> partnerItems = new LinkedHashMap<>();

    private DSWeakReferencedHandler showMapTimeout;
    private BottomNavigationView bottomNavView;
    private int currentExpandedGroup = 0;

    private BroadcastReceiver newMessageReceived = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkChatMessages();
        }
    };

    private BroadcastReceiver followBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pickupUser(intent.getStringExtra("followUid"));
        }
    };

    private BroadcastReceiver memberClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openGroupMemberInfo(getSelectedGroup().getGid(), intent.getStringExtra("uid"));
            // Set after opening the member screen, which is launched with request code 11.
            supressDsHead = true;
        }
    };

    private BroadcastReceiver partnersUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getGroupPartners();
        }
    };

    private DSMediaManager mediaManager = DSMediaManager.getInstance();
    private void loadNavigatorHeader() {

        // The bundled default photo is shown first and replaced once the profile arrives.
        navBinding.ciDrawPhoto.setImageBitmap(loadFromAsset("photo.png", this));

        final DSProfileManager profileManager = new DSProfileManager();
        profileManager.getProfileFromServer();
        profileManager.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
            @Override
            public void onGetProfileTask(JSONObject result) {
                JSONObject userData = profileManager.getProfile();
                if (userData != null) {
                    try {
                        navBinding.tvDrawFullName.setText(userData.getString("fullname"));
                        navBinding.tvDrawNotPremium.setText(userData.getString("email"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Render profile photo
                    SQLiteDatabase db = DSProfileDbCreate.getInstance().getReadableDatabase();
                    Cursor c = db.rawQuery("SELECT * FROM profile", null);
                    // Only the first profile row is read. An empty table leaves the default photo
                    // in place.
                    c.moveToFirst();
                    if (c.getCount() > 0) {
                        final String avatarHash = c.getString(c.getColumnIndex("avatarHash"));
                        File file = new File(getFilesDir(), avatarHash);
                        // A stored avatarHash of "null" means no avatar, and the default photo
                        // stays.
                        if (!avatarHash.equals("null")) {
                            if (file.isFile()) {
                                FileInputStream in = null;
                                try {
                                    in = new FileInputStream(file);
                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                    if (in!= null) in.close();
                                    navBinding.ciDrawPhoto.setImageBitmap(bitmap);
                                } catch (FileNotFoundException e1) {
                                    e1.printStackTrace();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                            } else {
                                /* The avatar is not stored locally. Download it from the server. */
                                final getImageFromServerAndApplyTask getter = new getImageFromServerAndApplyTask(getFilesDir(), avatarHash);
                                final File outfile = getFilesDir();
                                getter.setGetImageFromServerAndApplyTaskListener(new OnGetImageFromServerAndApplyTaskListener() {
                                    @Override
                                    public void onGetImageFromServerAndApplyTask(String result) {
                                        if (result.equals("OK")) {
                                            File file = new File(outfile, avatarHash);
                                            FileInputStream in = null;
                                            try {
                                                in = new FileInputStream(file);
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                if (in!= null) in.close();
                                                Bitmap resized = Bitmap.createScaledBitmap(bitmap,
                                                        navBinding.ciDrawPhoto.getWidth(), navBinding.ciDrawPhoto.getHeight(), true);
                                                navBinding.ciDrawPhoto.setImageBitmap(resized);
                                            } catch (FileNotFoundException e1) {
                                                e1.printStackTrace();
                                                // Remove the unreadable avatar file
                                                file.delete();
                                            } catch (IOException e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                getter.execute();
                            }
                        }
                    }
                    c.close();
                }
            }
        });
        updateMboxBadge();
    }

    private void showGroupControls() {
        // Showing the group controls also hides the not-selected panel. Hiding them does not show
        // it, so callers must do that themselves.
        setFabQAPVisible(true);
        binding.content.bottomNavView.setVisibility(View.VISIBLE);
        binding.content.openChat.setVisibility(View.VISIBLE);
        binding.content.pttmic.setVisibility(View.VISIBLE);
        binding.content.fabPanikey.setVisibility(View.VISIBLE);
        binding.content.fabAdd.setVisibility(View.VISIBLE);
        showKebabItems();
        binding.content.notSelected.setVisibility(View.GONE);
    }

    private void hideGroupControls() {
        setFabQAPVisible(false);
        binding.content.bottomNavView.setVisibility(View.GONE);
        binding.content.openChat.setVisibility(View.GONE);
        binding.content.pttmic.setVisibility(View.GONE);
        binding.content.fabPanikey.setVisibility(View.GONE);
        binding.content.fabAdd.setVisibility(View.GONE);
        hideKebabItems();
    }

    private void requestLobbyView() {
        Log.d("DSMainAct", "lobby view");
        binding.content.fabAdd.setVisibility(View.GONE);
        binding.content.pttmic.setVisibility(View.GONE);
        setFabQAPVisible(false);
        if (bottomNavView!=null) bottomNavView.setVisibility(View.GONE);
        getSupportActionBar().setTitle("Drive Social");
        binding.content.mapViewContainer.setVisibility(View.VISIBLE);
        hideGroupControls();
        binding.content.notSelected.setVisibility(View.VISIBLE);
        binding.content.groupList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 12 marks a return from the groups screen.
                startActivityForResult(new Intent(DSMainAct.this, DSGroupsAct.class), 12);
            }
        });

        final DSWeakReferencedHandler handoffDelay = new DSWeakReferencedHandler(this); // introduce a delay to load
        if (cfgMgr == null) {
            cfgMgr = DSConfigManager.getInstance(this);
        }
        // The group is read before the delay, so the map bundle uses the selection at call time. A
        // null group starts a solitary map with no gid.
        final DSGroup lobbyGroup = getSelectedGroup(); // may be null
        // Map start is delayed by 500 ms. Only JSONException is caught here, so a non-numeric
        // CynoLin.uid is not handled in this path.
        handoffDelay.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    cfg = cfgMgr.getConfig();
                    Bundle mapBundle = new Bundle();
                    mapBundle.putString("mapConfig", cfg.toString());
                    mapBundle.putInt("mapType", mapcfg.DSMAP_CONFIG_TYPE);
                    mapBundle.putInt("uid", Integer.parseInt(CynoLin.uid));
                    if (lobbyGroup != null) {
                        mapBundle.putString("gid", lobbyGroup.getGid());
                        mapBundle.putBoolean("solitaryMap", false);
                    } else {
                        mapBundle.putBoolean("solitaryMap", true);
                    }
                    mapStart(mapBundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    private boolean hasSelectedGroup() {
        return gmdb.getSelectedGroup() != null;
    }

    private DSUpdateGroupsListTask refreshGetGroupTask = null;
    private void refreshNotSelected() {
        Log.d("DSMainAct","Not selected is refreshing...");
        binding.content.fabAdd.setVisibility(View.INVISIBLE);
        binding.content.centerMap.setVisibility(View.INVISIBLE);
        // Any refresh still running is cancelled first, so only one refresh is started from here
        // at a time.
        if (refreshGetGroupTask != null) {
            refreshGetGroupTask.cancel(true);
        }
        refreshGetGroupTask = new DSUpdateGroupsListTask();
        binding.content.restorePbar.setVisibility(View.VISIBLE);
        refreshGetGroupTask.setOnGetGroupsTaskListener(new DSUpdateGroupsTaskListener() {
            @Override
            public void onGetGroupsTask(JSONObject result) {
                binding.content.restorePbar.setVisibility(View.INVISIBLE);
                refreshGetGroupTask = null;
                if (gmdb==null) gmdb = DSGroupManagerDb.getInstance();
                // A default group is picked only when none is selected and at least one group
                // exists. If no online candidate is found, the lobby is shown. Every other case,
                // including a group that is already selected, also ends in the lobby view.
                if ((gmdb.getSelectedGroup() == null)  &&
                        gmdb.getGroupsCount() > 0) {
                    Log.d("DSMainAct", "No selected group. Opening a default group");
                    DSGroup candidate = gmdb.getFirstOnlineGroupIfPossible();
                    if (candidate != null) {
                        gmdb.setSelectedGroup(candidate.getGid());
                        Intent intent = new Intent();
                        intent.putExtra("setCurrentGid", candidate.getGid());
                        intent.putExtra("groupName", candidate.getGroupName());
                        // Selecting a candidate reloads the activity with that gid, as if it had
                        // arrived through onNewIntent.
                        reloadActivity(intent);
                    } else {
                        Log.d("DSMainAct","Cannot set a default group...");
                        requestLobbyView();
                    }
                } else {
                    Log.d("DSMainAct","No group...");
                    Log.d("DSMainAct","Get groups count: " + gmdb.getGroupCount());
                    requestLobbyView();
                }
            }
        });
        refreshGetGroupTask.execute();
    }

    /**
     * Teardown runs after super.onDestroy(). Listeners, tasks, ads and receivers are detached
     * first, then fields are nulled. Code running later must expect gmdb, cfgMgr and the receivers
     * to be null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CynoLin.isDSMainActive = false;
        stopUpdateMyLoc();
        mapDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unregisterReceivers();
        // The state may already be saved when the activity is destroyed, so this commit allows
        // state loss instead of throwing.
        if (chatInitialized) getSupportFragmentManager().beginTransaction().remove(chatView).commitAllowingStateLoss();
        if (showMapTimeout != null) {
            showMapTimeout.removeCallbacks(showMapTimeoutRunnable);
            showMapTimeout = null;
        }
        // Kill listeners
        binding.content.pttmic.setOnTouchListener(null);
        if (rewardedBalloon != null) {
            rewardedBalloon = null;
        }
        binding.content.switchSearch.setOnClickListener(null);
        binding.content.userSearchTerm.setOnFocusChangeListener(null);
        if (tileServer != null) {
            // The tile server is left running when supressTsStop is set.
            // UnsupportedOperationException from stop or destroy is ignored.
            if (tileServer.isServerRunning && !supressTsStop) {
                try {
                    tileServer.stop();
                    tileServer.destroy();
                } catch (UnsupportedOperationException nsme){

                }
            }
        }
        if (bottomNavView != null) {
            bottomNavView.setOnNavigationItemSelectedListener(null);
            bottomNavView = null;
        }
        if (bottomNavListener != null) {
            bottomNavListener = null;
        }
        binding.header.setOnClickListener(null);

        if (bundleGetter != null) {
            bundleGetter.setOnReturnableHTTPSimpleTaskListener(null);
            bundleGetter.cancel(true);
            bundleGetter = null;
        }
        if (adView!=null) {
            adView.setAdListener(null);
            int childCount = -1;
            // WebView children inside the ad container are destroyed one by one before the
            // container is emptied and the AdView is destroyed.
            if ((childCount = binding.content.adContainer.getChildCount()) > 0) {
                Log.d("DSMainAct", "Child count: " + childCount);
                for (int i = 0; i < childCount; i++) {
                    View v = binding.content.adContainer.getChildAt(i);
                    if (v instanceof WebView) {
                        Log.d("DSMainAct", "Destroying: " + i);
                        ((WebView) v).destroy();
                    }
                }
            }
            binding.content.adContainer.removeAllViews();
            adView.destroy();
            adView = null;
        }
        mapcfg = null;
        // Detach the fragment attach listener
        if(fragmentManager!=null) {
            // The attach listener is removed before the field is nulled, so the fragment manager
            // does not keep a reference to this activity.
            fragmentManager.removeFragmentOnAttachListener(fragmentOnAttachListener);
            fragmentManager = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        fragmentOnAttachListener = null;
        cfg = null;
        lookingUp = null;
        kebabMenu = null;
        mediaManager = null;
        gtask = null;
        chatStoreDb = null;
        if (updateLatLng!=null) {
            updateLatLng.cancel();
            updateLatLng = null;
        }
        vibrate = null;
        sm = null;
        assetManager = null;
        myloc = null;
        gmdb = null;
        cfgMgr = null;
        intent = null;
        partnerItems = null;
        errorBcast = null;
        followBcast = null;
        interstitialReloadReceiver = null;
        mapReadyBcast = null;
        memberClicked = null;
        newMessageReceived = null;
        partnersUpdate = null;
        adListener = null;
        interstitialAdLoadCallback = null;
        getProfileTask = null;
    }

    /* Returns the local user's role in the given group ("owner", "admin" or "user"),
       or null when no group id is given. */
    public String myPrivilege(String gid){
        if (gid != null) {
            if (gmdb.isGroupOwner(gid)) {
                return "owner";
            } else if (gmdb.isGroupAdmin(gid)) {
                return "admin";
            } else if (!gmdb.isGroupAdmin(gid) && !gmdb.isGroupOwner(gid)) {
                return "user";
            }
        }
        return null;
    }

    public void openGroupMemberInfo(String gid, String uid) {
        Intent intent = new Intent(this, DSGroupMemberProfileAct.class);
        intent.putExtra("gid", gid);
        intent.putExtra("uid", uid);
        startActivityForResult(intent, 11);
    }

    private int partnerListScrollState = 0;
    private LinkedHashMap pendingUsrList;
    private int currentPartnerListPosition = 0;
    /**
     * The list is rebuilt only while partnerListScrollState is 0; otherwise, or when usrList is
     * null, the map is kept in pendingUsrList instead. A null usrList also overwrites whatever was
     * pending.
     */
    private void renderPartnersList(LinkedHashMap usrList, boolean allowScroll) {
        if ((partnerListScrollState == 0) && (usrList != null)) {
            if (allowScroll) TransitionManager.beginDelayedTransition((ViewGroup) binding.content.usersList.getParent());
            @SuppressWarnings("unchecked")
            ArrayList<String> keySet = (ArrayList<String>) (new ArrayList<>(usrList.keySet())).clone();
            DSPartnerExpandableListAdapter adapter = new DSPartnerExpandableListAdapter(this, keySet, usrList);
            binding.content.listLoading.setVisibility(View.INVISIBLE);
            // The old adapter is detached before the new one is set, so the list is fully rebound.
            // The saved position and expanded group are then reapplied.
            binding.content.usersList.setAdapter((ExpandableListAdapter)null);
            adapter.notifyDataSetChanged();
            binding.content.usersList.setAdapter(adapter);
            binding.content.usersList.setSelection(currentPartnerListPosition);
            try {
                binding.content.usersList.expandGroup(currentExpandedGroup);
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

            binding.content.usersList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                    // Each child row carries the member uid as its view tag.
                    String uid = String.valueOf(view.getTag());
                    openGroupMemberInfo(getSelectedGroup().getGid(), uid);
                    return true;
                }
            });
        } else {
            pendingUsrList = usrList;
        }
    }

    public void getGroupPartners() {
        binding.content.listLoading.setVisibility(View.VISIBLE);
        LinkedHashMap<String, String> namings = CynoLin.getGroupNamings();
        getGroupPartnersTask task = new getGroupPartnersTask(getSelectedGroup().getGid(), namings);
        if (gmdb==null) gmdb = DSGroupManagerDb.getInstance();
        // Show locally stored members first
        LinkedHashMap usrList = gmdb.getUsersLocally(getSelectedGroup().getGid());
        if (usrList != null) {
            renderPartnersList(usrList, true);
        }
        //Then get a remote update
        task.setOnGetGroupPartnersTaskListener(new OnGetGroupPartnersTaskListener() {
            @Override
            public void onGetGroupPartners(LinkedHashMap usrList) {
                if (gmdb==null) gmdb = DSGroupManagerDb.getInstance();
                usrList = gmdb.getUsersLocally(getSelectedGroup().getGid());
                if (usrList != null) {
                    renderPartnersList(usrList, false);
                }
            }
        });
        try{
            // The task runs on the shared thread pool instead of the serial executor, so it does
            // not wait behind other AsyncTasks. If the pool rejects it, a toast is shown and only
            // the locally stored list remains on screen.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch(RejectedExecutionException rejectedExc) {
            DSToast toast = new DSToast(this);
            toast.showToast(getString(R.string.main_partner_list_error), "short");
        }

    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        intent = newIntent;
        if (newIntent.getStringExtra("setCurrentGid") != null) {
            gmdb.setSelectedGroup(newIntent.getStringExtra("setCurrentGid"));
        }
        reloadActivity(newIntent);
    }

    private void reloadActivity(final Intent newIntent) {
        Log.d("DSMainAct", "Reloading activity...");
        if (newIntent.getStringExtra("setCurrentGid")!=null) {
            gmdb.setSelectedGroup(newIntent.getStringExtra("setCurrentGid"));
        }
        // The map tab is clicked before the bottom bar is hidden, so the reload always starts from
        // the map tab.
        if (bottomNavView!=null) bottomNavView.findViewById(R.id.bottomNavMap).performClick();
        intent = newIntent;
        hideGroupControls();
        binding.content.fabAdd.setVisibility(View.GONE);
        binding.content.mapViewContainer.setVisibility(View.GONE);
        binding.content.mapLoadingScreen.setVisibility(View.VISIBLE);
        binding.content.mapLoadingScreen.bringToFront();
        // The bottom bar is chosen once, by theme, the first time it is needed. It is reset to
        // null only in onDestroy.
        if (bottomNavView==null) {
            if (CynoLin.isNightTheme) bottomNavView = binding.content.bottomNavViewNight;
            else bottomNavView = binding.content.bottomNavViewDay;
        }
        bottomNavView.setVisibility(View.GONE);
        Log.d("DSMainAct","reloadActivity() hide bottom nav");
        binding.content.pttmic.setVisibility(View.GONE);
        pickdownUser();
        intent = getIntent();
        if (intent.getBooleanExtra("killPendingSOSWindow", false)) {
            sendBroadcast(new Intent("killSOSWindow"));
        }

        // Receivers are registered and privileges fetched only when a group is selected. Without a
        // group, the not-selected refresh runs instead.
        if (getSelectedGroup() != null) {
            registerReceivers();
            new getGroupPrivTask(getSelectedGroup().getGid()).execute();
            intent = getIntent();
            if (intent.getBooleanExtra("killPendingSOSWindow", false)) {
                sendBroadcast(new Intent("killSOSWindow"));
            }
        } else {
            binding.content.fabAdd.setVisibility(View.INVISIBLE);
            binding.content.centerMap.setVisibility(View.INVISIBLE);
            refreshNotSelected();
        }
        if (getSelectedGroup() != null) {
            binding.content.toolbar.setTitle(getSelectedGroup().getGroupName());
        } else {
            binding.content.toolbar.setTitle(getString(R.string.app_name));
        }
        binding.content.fabAdd.setVisibility(View.VISIBLE);

        Bundle mapBundle = new Bundle();
        // Build the map bundle from the current config
        try {
            if (cfgMgr == null) {
                cfgMgr = DSConfigManager.getInstance(this);
            }
            cfg = cfgMgr.getConfig();
            mapBundle.putString("mapConfig", cfg.toString());
            mapBundle.putInt("mapType", mapcfg.DSMAP_CONFIG_TYPE);
            // A non-numeric uid throws NumberFormatException, which is caught together with
            // JSONException. In that case mapStart is skipped but resumeBundle still runs.
            mapBundle.putInt("uid", Integer.parseInt(CynoLin.uid));
            if (getSelectedGroup() != null) {
                mapBundle.putString("gid", getSelectedGroup().getGid());
                mapBundle.putBoolean("solitaryMap", false);
            } else {
                mapBundle.putBoolean("solitaryMap", true);
            }
            mapStart(mapBundle);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        resumeBundle(true);

        // The chat fragment is removed on every reload, so it is created again for the newly
        // selected group.
        if (chatInitialized) { // chatView is already attached
            getSupportFragmentManager().beginTransaction().remove(chatView).commitAllowingStateLoss();
            chatInitialized = false;
            chatView = null;
        }
    }

}
