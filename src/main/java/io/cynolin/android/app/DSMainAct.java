package io.cynolin.android.app;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.skydoves.balloon.Balloon;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import io.cynolin.android.app.databinding.NavHeaderDsmainBinding;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. It hosts the map, the partner list with its search, chat and ad handling. It also
 * receives the map view's callbacks through DSMapView.MapViewListener.
 */
public class DSMainAct extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private Bitmap POI_CAUTION;
    private Bitmap POI_FLOOD;
    private Bitmap POI_GASOLINE;
    private Bitmap POI_HQ;
    private Bitmap POI_POLICE;
    private Bitmap POI_RESTAURANT;
    private Bitmap POI_TIRE;
    private AdListener adListener;
    private AdView adView;
    private executeReturnableSimpleHTTPTask bundleGetter;
    private JSONArray businessPartners;
    private JSONObject cfg;
    private DSConfigManager cfgMgr;
    private DSChatStoreDb chatStoreDb;
    private FragmentManager fragmentManager;
    private getProfileTask getProfileTask;
    private getGroupPrivTask gtask;
    private InterstitialAd mInterstitialAd;
    private BroadcastReceiver pendingSdkInitializationReceiver;
    private LinkedHashMap pendingUsrList;
    private DSUpdateGroupsListTask refreshGetGroupTask;
    private Balloon rewardedBalloon;
    private DSWeakReferencedHandler showMapTimeout;
    private DSTileServer tileServer;
    private Vibrator vibrate;
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    private boolean pttAvailable = false;
    private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
    private boolean supressTsStop = false;
    private String followWhenReady = null;
    private boolean isPOIWindowOpen = false;
    private boolean alreadyAskedOverlay = false;
    private boolean retryOnNextResume = false;
    private boolean needsRefreshNotSelected = true;
    private int currentPartnerListPosition = 0;

    private Timer updateLatLng;
    private DSsessionManager sm;
    private Intent intent;
    private DSLoading lookingUp;
    private DSLocationSingleton myloc;

    private String beingFollowed = null;

    boolean mapIsReady = false;

    private boolean isMapCentered = true;
    private boolean isUserInfoDisplaying = false;

    private boolean isStarting = true;

    private boolean premium = false;
    private boolean isRecent = true;

    private boolean interstitialReady = false;
    private boolean isActivityActive = false;
    private boolean interstititalEnabled = false;
    private boolean bannerAdsEnabled = false;

    private LinkedHashMap<Integer, TextView> partnerItems = new LinkedHashMap<>();

    private boolean isInUserSearch = false;
    private boolean isMapReady = false;
    private boolean chatInitialized = false;
    private boolean mapInitialized = false;
    private double lat = 0, lng = 0;
    private int currentExpandedGroup = 0;
    private boolean rewardInfoHasShown = false;
    private DSMapConfig mapcfg;
    private DSChatView chatView;
    private DSMapView mapView;
    private DSMediaManager mediaManager = DSMediaManager.getInstance();
    private boolean supressOverlay = false;

    private ActivityDsmainBinding binding;
    private NavHeaderDsmainBinding navBinding;
    private BottomNavigationView bottomNavView;

    private int partnerListScrollState;

    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            int menuId = menuItem.getItemId();
            // Runs on every tab tap, including a tap on the tab that is already selected.
            showInterstitialIfPossible();
            checkChatMessages();

            // The listener runs before the new item becomes selected, so getSelectedItemId() still
            // holds the previous tab. Tapping the current tab therefore does not reopen its view.
            if (bottomNavView.getSelectedItemId() != menuId && menuId == R.id.bottomNavMap) {
                showMapView();
            }

            if (bottomNavView.getSelectedItemId() != menuId && menuId == R.id.bottomNavPartner) {
                showPartners();
                hideUserInfo();
            }
            // Returning true lets the tapped item become the selected one.
            return true;
        }
    };

    private FragmentOnAttachListener fragmentOnAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
            // The map listener is re-attached whenever the fragment tagged "mapView" attaches, so
            // callbacks keep reaching this activity.
            if (fragment.getTag().equals("mapView")) {
                mapView.setMapListener((DSMapView.MapViewListener) DSMainAct.this);
            }
        }
    };

    private void setFabQAPVisible(Boolean fabVisible) {
        if (fabVisible) {
            //FAB is about to show
            binding.content.fabQAP.setVisibility(View.VISIBLE);
            // The size is only changed when it differs. The button is shrunk to mini while hidden
            // and restored to normal when it is shown again.
            if (binding.content.fabQAP.getSize() != FloatingActionButton.SIZE_NORMAL) {
                binding.content.fabQAP.setSize(FloatingActionButton.SIZE_NORMAL);
            }
        } else {
            //FAB is about to hide
            binding.content.fabQAP.setVisibility(View.GONE);
            if (binding.content.fabQAP.getSize() != FloatingActionButton.SIZE_MINI) {
                binding.content.fabQAP.setSize(FloatingActionButton.SIZE_MINI);
            }
        }
    }

    private InterstitialAdLoadCallback interstitialAdLoadCallback;


    private BroadcastReceiver interstitialReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            interstitiaAdLoad();
            // The flag is cleared after starting the screen, so each pending post-interstitial
            // screen opens only once.
            if (CynoLin.pendingPostInterstitial) {
                //show the post interstitial activity that is pending
                startActivity(new Intent(DSMainAct.this, DSPostInterstitialAct.class));
                CynoLin.pendingPostInterstitial = false;
            }
        }
    };
    private BroadcastReceiver newMessageReceived = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkChatMessages();
        }
    };
    private BroadcastReceiver errorBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pickdownUser();
            DSToast error = new DSToast(DSMainAct.this);
            // After an error the add button and the map container are hidden, and the not-selected
            // state is refreshed.
            binding.content.fabAdd.setVisibility(View.INVISIBLE);
            binding.content.mapViewContainer.setVisibility(View.INVISIBLE);
            Log.d("DSMainAct", "error broadcast");
            refreshNotSelected();
        }
    };
    private BroadcastReceiver followBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pickupUser(intent.getStringExtra("followUid"));
        }
    };
    private BroadcastReceiver mapReadyBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mapIsReady = true;
            mapInitialized = true;
            // The dark theme is applied at once, while the light theme is applied after 300 ms.
            // Both paths check mapView, because it can be gone by the time this runs.
            if (CynoLin.isNightTheme) {
                if (mapView != null) {
                    mapView.setDarkTheme(true);
                }
            } else {
                new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mapView != null) mapView.setDarkTheme(false);
                    }
                }, 300);
            }
        }
    };
    private BroadcastReceiver memberClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openGroupMemberInfo(getSelectedGroup().getGid(), intent.getStringExtra("uid"));
            // Set after the member screen is opened for the currently selected group.
            supressDsHead = true;
        }
    };
    private BroadcastReceiver partnersUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getGroupPartners();
        }
    };
    private BroadcastReceiver configChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final DSToast cfgApplying = new DSToast(DSMainAct.this);
            cfgApplying.showToast(getString(R.string.main_toast_cfg_applying), "short");
            cfgMgr = DSConfigManager.getInstance(getApplicationContext());
            try {
                cfg = cfgMgr.getConfig();
                Bundle mapBundle = new Bundle();
                mapBundle.putString("mapConfig", cfg.toString());
                mapBundle.putInt("mapType", DSMapConfig.DSMAP_CONFIG_TYPE);
                // A non-numeric uid throws NumberFormatException and a config read can throw
                // JSONException. Either way the map is not restarted, even though the "applying"
                // toast has already been shown.
                mapBundle.putInt("uid", Integer.parseInt(CynoLin.uid));
                // With no selected group the map starts as a solitary map without a gid.
                if (getSelectedGroup() != null) {
                    mapBundle.putString("gid", getSelectedGroup().getGid());
                    mapBundle.putBoolean("solitaryMap", false);
                } else {
                    mapBundle.putBoolean("solitaryMap", true);
                }
                mapStart(mapBundle);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Menu kebabMenu;
    private String lastTerm = null;
    private TextWatcher textWatcher = new TextWatcher() {
        List<DSPartnerSearchListModel> partnerList = new ArrayList<>();
        DSWeakReferencedHandler changeHandler;
        DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
        // The database handle is taken once, when the activity creates this watcher, and is reused
        // for every search.
        SQLiteDatabase db = gmdb.getDb();
        Cursor cursor;
        String searchTerm;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable user) {
            // Each keystroke cancels the search still waiting from the previous one, so the 200 ms
            // wait starts over.
            if (changeHandler != null) {
                changeHandler.removeCallbacksAndMessages(null);
                changeHandler = null;
            }
            // debounce: search only after typing has paused
            changeHandler = new DSWeakReferencedHandler(DSMainAct.this);
            changeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TransitionManager.beginDelayedTransition((ViewGroup) binding.content.userSearchIncl.userSearchResult.getParent());
                    LinkedHashMap partners = new LinkedHashMap();
                    if (!binding.content.userSearchTerm.getText().toString().equals("")) {
                        if (!isInUserSearch) {
                            switchToUserSearchScreen();
                        }
                        // Spaces become SQL wildcards. For example, "ab cd" becomes "%ab%cd%",
                        // which matches "ab" followed anywhere later by "cd" in the name, plate or
                        // tag.
                        searchTerm = "%" + binding.content.userSearchTerm.getText().toString().replace(" ", "%") + "%";
                        partnerList.clear();
                        partners.clear();
                        // lastTerm is an activity field, so the query is skipped when the term is
                        // unchanged since the last search.
                        if (!searchTerm.equals(lastTerm)) {
                            lastTerm = searchTerm;
                            if (db != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //search on db
                                        try {
                                            // Results are limited to the selected group, and the
                                            // term is passed as bound arguments rather than pasted
                                            // into the SQL.
                                            cursor = db.rawQuery("SELECT * FROM groupUsers WHERE gid = ? AND (fullName LIKE ? OR plate LIKE ? OR userTag LIKE ?)",
                                                    new String[]{String.valueOf(getSelectedGroup().getGid()), searchTerm, searchTerm, searchTerm});
                                            if (cursor.getCount() > 0) {
                                                cursor.moveToFirst();
                                                do {
                                                    // partners is keyed by uid, so a user returned by
                                                    // several rows is listed only once, in first-seen
                                                    // order.
                                                    if (partners.size() == 0) {
                                                        partners.put(Integer.valueOf(cursor.getString(cursor.getColumnIndex("uid"))), true);
                                                        partnerList.add(new DSPartnerSearchListModel(
                                                                Integer.valueOf(cursor.getString(cursor.getColumnIndex("uid"))),
                                                                Integer.valueOf(getSelectedGroup().getGid()),
                                                                cursor.getString(cursor.getColumnIndex("avatarHash")),
                                                                cursor.getString(cursor.getColumnIndex("fullName")),
                                                                cursor.getInt(cursor.getColumnIndex("sponsor")),
                                                                cursor.getString(cursor.getColumnIndex("status")),
                                                                cursor.getString(cursor.getColumnIndex("userTag"))
                                                        ));
                                                    }
                                                    else if (partners.size() > 0 && partners.get(Integer.valueOf(cursor.getString(cursor.getColumnIndex("uid")))) == null) {
                                                        partners.put(Integer.valueOf(cursor.getString(cursor.getColumnIndex("uid"))), true);
                                                        partnerList.add(new DSPartnerSearchListModel(
                                                                Integer.valueOf(cursor.getString(cursor.getColumnIndex("uid"))),
                                                                Integer.valueOf(getSelectedGroup().getGid()),
                                                                cursor.getString(cursor.getColumnIndex("avatarHash")),
                                                                cursor.getString(cursor.getColumnIndex("fullName")),
                                                                cursor.getInt(cursor.getColumnIndex("sponsor")),
                                                                cursor.getString(cursor.getColumnIndex("status")),
                                                                cursor.getString(cursor.getColumnIndex("userTag"))
                                                        ));
                                                    }
                                                } while (cursor.moveToNext());
                                            }
                                            cursor.close();
                                            DSPartnerSearchAdapter searchAdapter = new DSPartnerSearchAdapter(partnerList, DSMainAct.this);
                                            // The old adapter is detached before the new result
                                            // set is attached.
                                            binding.content.userSearchIncl.userSearchResult.setAdapter(null);
                                            binding.content.userSearchIncl.userSearchResult.setAdapter(searchAdapter);
                                        } catch (SQLiteException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // An empty term clears the results and leaves search mode.
                        binding.content.userSearchIncl.userSearchResult.setAdapter(null);
                        if (isInUserSearch) {
                            switchToUserListScreen();
                        }
                    }
                    partners.clear();
                }
            }, 200);
        }
    };

    /**
     * The group manager is fetched again if it is missing. The result can be null when no group is
     * selected.
     */
    private DSGroup getSelectedGroup() {
        if (gmdb == null) gmdb = DSGroupManagerDb.getInstance();
        return gmdb.getSelectedGroup();
    }

    private boolean supressDsHead = false;

    private AssetManager assetManager;
    private boolean kebabMenuMustShow = false;

    /**
     * Acts only while showMapTimeout is still set. Clearing it makes the map reveal happen once.
     * The map is centered at zoom 13 and then flown to the same point at zoom 14.0.
     */
    public Runnable showMapTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (showMapTimeout != null && mapView != null) {
                showMap();
                showMapTimeout = null;
                if (myloc == null) {
                    myloc = DSLocationSingleton.getInstance();
                }
                mapView.setMapCenterZoom(myloc.getLatitude(),
                        myloc.getLongitude(),
                        13,
                        false);
                mapView.flyTo(myloc.getLatitude(),
                        myloc.getLongitude(),
                        14.0,
                        1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("DSMainAct", "Main Activity is building...");
        // The binding is created before any view below is touched. Every view access in this
        // method goes through it.
        super.onCreate(savedInstanceState);

        //disable transition
        overridePendingTransition(0, 0);
        sm = DSsessionManager.getInstance();

        binding = ActivityDsmainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navBinding = NavHeaderDsmainBinding.inflate(getLayoutInflater());
        binding.header.addHeaderView(navBinding.getRoot());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setupAdView();

        setSupportActionBar(binding.content.toolbar);

        binding.content.pickupUserWaiting.setVisibility(View.GONE);
        binding.content.mapLoadingScreen.setVisibility(View.VISIBLE);
        binding.content.mapLoadingScreen.bringToFront();
        binding.content.mapViewContainer.setVisibility(View.GONE);
        binding.content.groupLoadingScreen.setVisibility(View.GONE);

        mapcfg = DSMapConfig.getInstance();

        lookingUp = new DSLoading(this);

        // Marks the main screen as active for code that reads CynoLin.
        CynoLin.isDSMainActive = true;


        //detect scroll on listview
        binding.content.usersList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // List updates held back as pendingUsrList are rendered once scrolling stops, then
                // dropped so they are rendered only once.
                partnerListScrollState = scrollState;
                if (partnerListScrollState == SCROLL_STATE_IDLE) {
                    if (pendingUsrList != null) {
                        renderPartnersList(pendingUsrList, false);
                        pendingUsrList = null;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // Position 0 is never stored. After scrolling back to the top,
                // currentPartnerListPosition keeps the last non-zero first item, for example 12.
                if (firstVisibleItem != 0) {
                    currentPartnerListPosition = firstVisibleItem;
                }
            }
        });

        binding.content.usersList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                currentExpandedGroup = i;
            }
        });

        binding.content.switchSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInUserSearch) {
                    switchToUserListScreen();
                } else {
                    switchToUserSearchScreen();
                }
            }
        });

        binding.content.userSearchTerm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d("DSMainAct", "focus: " + b);
                if (isInUserSearch) {
                    switchToUserListScreen();
                } else {
                    switchToUserSearchScreen();
                }
            }
        });


        // The day and night layouts each have their own bottom bar. Receivers are only registered
        // later, so on a new instance mapInitialized is still false here and the bar starts
        // hidden.
        if (CynoLin.isNightTheme) {
            bottomNavView = binding.content.bottomNavViewNight;
            bottomNavView.setVisibility(View.GONE);
            if (!mapInitialized) {
                bottomNavView.setVisibility(View.GONE);
            } else {
                bottomNavView.setVisibility(View.VISIBLE);
            }
        } else {
            bottomNavView = binding.content.bottomNavViewDay;
            if (!mapInitialized) {
                bottomNavView.setVisibility(View.GONE);
            } else {
                bottomNavView.setVisibility(View.VISIBLE);
            }
        }

        // The same listener serves whichever bar was chosen above.
        bottomNavView.setOnNavigationItemSelectedListener(bottomNavListener);

        binding.content.simpleChronometer.bringToFront();

        // Context.getColor(int) exists from API 23, so older devices get plain red instead of the
        // theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.content.simpleChronometer.setTextColor(getColor(R.color.colorPrimaryDark));
        } else {
            binding.content.simpleChronometer.setTextColor(Color.RED);
        }

        binding.content.simpleChronometer.setVisibility(View.GONE);
        // Registered after bottomNavView and the other views are set up, since the receivers use
        // them.
        registerReceivers();

        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        intent = getIntent();

        CynoLin.isMainVisible = true;

        cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());

        this.gmdb = DSGroupManagerDb.getInstance();
        enablePTT();

        myloc = DSLocationSingleton.getInstance();

        // Ads are loaded only when the starting intent carries showAds set to true.
        if (intent.hasExtra("showAds") && intent.getBooleanExtra("showAds", false)) {
            adLoad();
        }

        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DSLoading startLoading = new DSLoading(this);

        // Either fine or coarse location is enough to continue. Without both, the activity shows a
        // toast and finishes. finish() returns normally, so the lines below still run for this
        // instance.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DSToast permissionNotGranted = new DSToast(this);
            permissionNotGranted.showToast(getString(R.string.notification_location_not_enabled), "short");
            finish();
        } else {
            resumeStart();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        binding.content.openChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openChat = new Intent(DSMainAct.this, DSChatAct.class);
                openChat.putExtra("gid", getSelectedGroup().getGid());
                openChat.putExtra("groupName", getSelectedGroup().getGroupName());
                startActivity(openChat);
            }
        });

        binding.content.fabPanikey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openPanikey = new Intent(DSMainAct.this, DSPaniKeyAct.class);
                startActivity(openPanikey);
            }
        });
    }

    /**
     * Background location is a separate permission from Android Q on. When it is missing an
     * explanatory screen is opened, and below Q nothing is checked.
     */
    private void checkBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //background check
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, DSBackgroundLocationErrorAct.class));
            }
        }
    }
}
