/*
 * Runs the app's main screen: a map fragment for the selected group, a partner list with a
 * debounced search, a chat fragment, push-to-talk, banner and interstitial ads, promotions and the
 * navigation drawer. onCreate builds the view binding and receivers, then resumeStart wires the
 * controls and builds a map bundle for mapStart. The map reports back through the
 * DSMapView.MapViewListener callbacks, and initDSMap and showMap reveal it once markers are placed
 * or a 10-second fallback fires. Each onResume runs resumeBundle, whose server reply drives
 * premium state, ads, PTT, rewards and drawer links. Group selection lives in DSGroupManagerDb,
 * flags shared with other screens live as static fields on CynoLin, and a change of group goes
 * through reloadActivity.
 */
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
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Map;
import java.util.TimerTask;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;
import java.util.Calendar;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.snackbar.Snackbar;
import io.cynolin.android.app.databinding.AddpoidialogLayoutBinding;
import java.io.IOException;
import java.io.InputStream;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import io.cynolin.android.app.databinding.HotpromoLayoutBinding;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.TypedValue;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.RejectedExecutionException;
import android.webkit.WebView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import android.content.res.Resources;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

public class DSMainAct extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {
    /**
     * Request code for the microphone permission. initPTT passes the literal 200 to
     * requestPermissions, and onRequestPermissionsResult matches the same value, so all three must
     * stay in step if one changes.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * Icons for the add-POI popup. They are decoded from assets/poi each time the popup opens and
     * stay null until the first open, so nothing else should read them before that.
     */
    private Bitmap POI_CAUTION;
    private Bitmap POI_FLOOD;
    private Bitmap POI_GASOLINE;
    private Bitmap POI_HQ;
    private Bitmap POI_POLICE;
    private Bitmap POI_RESTAURANT;
    private Bitmap POI_TIRE;
    private AdListener adListener;
    private AdView adView;
    /**
     * The resume-bundle request in flight. Both resumeBundle and onDestroy detach its listener and
     * cancel it before dropping it, so a reply that arrives late can't apply an outdated bundle.
     */
    private executeReturnableSimpleHTTPTask bundleGetter;
    /**
     * The business_partners array from the last bundle reply. updateUIAssets turns each entry into
     * a drawer link keyed by its id.
     */
    private JSONArray businessPartners;
    private JSONObject cfg;
    private DSConfigManager cfgMgr;
    private DSChatStoreDb chatStoreDb;
    private FragmentManager fragmentManager;
    private getProfileTask getProfileTask;
    private getGroupPrivTask gtask;
    private InterstitialAd mInterstitialAd;
    private BroadcastReceiver pendingSdkInitializationReceiver;
    /**
     * A member map that arrived while the partner list was scrolling. The scroll listener renders
     * it once the list goes idle and then clears it, so only the newest deferred map is ever
     * shown.
     */
    private LinkedHashMap pendingUsrList;
    private DSUpdateGroupsListTask refreshGetGroupTask;
    private Balloon rewardedBalloon;
    /**
     * Handler holding the 10-second fallback that reveals the map. Non-null means a fallback is
     * pending: showMap removes its callback, and initDSMap replaces it with a new one.
     */
    private DSWeakReferencedHandler showMapTimeout;
    private DSTileServer tileServer;
    private Vibrator vibrate;
    /**
     * Permissions requested on a push-to-talk press when recording is not yet allowed.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * True while the selected group allows push-to-talk. hideUserInfo reads it to bring the mic
     * back, and checkChatMessages reads it to choose the mute menu items.
     */
    private boolean pttAvailable = false;
    private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
    /**
     * Set when a map object or POI viewer opens, so onDestroy leaves the tile server running;
     * onResume clears it on the way back.
     */
    private boolean supressTsStop = false;
    /**
     * Uid queued by pickupUser while the map isn't ready. initDSMap follows it, and the delayed
     * follow in pickupUser clears it once it has run.
     */
    private String followWhenReady = null;
    private boolean isPOIWindowOpen = false;
    private boolean alreadyAskedOverlay = false;
    /**
     * Set when a banner or interstitial fails to load. resumeBundle then loads the banner again
     * even without isRecent, and a banner that loads clears it.
     */
    private boolean retryOnNextResume = false;
    private boolean needsRefreshNotSelected = true;
    /**
     * Index of the first visible partner row, restored by renderPartnersList after each adapter
     * swap. A scroll back to row 0 is not recorded, so the list returns to the last non-zero
     * position.
     */
    private int currentPartnerListPosition = 0;

    /**
     * Two-second position timer from startUpdateMyLoc. stopUpdateMyLoc cancels it but keeps the
     * reference, and showMap starts updates only while this is still null.
     */
    private Timer updateLatLng;
    private DSsessionManager sm;
    private Intent intent;
    private DSLoading lookingUp;
    private DSLocationSingleton myloc;

    /**
     * Uid the map is following, or null. While it is set, the position timer leaves the map alone.
     */
    private String beingFollowed = null;

    /**
     * Set by the mapReady broadcast. pickupUser follows at once only when this is true; before
     * that it queues the uid and retries.
     */
    boolean mapIsReady = false;

    /**
     * True until the map is panned. The first movement then shows the re-centre button once, and
     * pressing that button sets it back to true.
     */
    private boolean isMapCentered = true;
    private boolean isUserInfoDisplaying = false;

    private boolean isStarting = true;

    /**
     * Premium state from the last bundle reply, where any sponsor value other than "0" counts as
     * premium. updateUIAssets uses it for the drawer badge.
     */
    private boolean premium = false;
    private boolean isRecent = true;

    /**
     * True from an interstitial's onAdLoaded until it is shown; showInterstitialIfPossible only
     * shows an ad while this is set.
     */
    private boolean interstitialReady = false;
    private boolean isActivityActive = false;
    private boolean interstititalEnabled = false;
    private boolean bannerAdsEnabled = false;

    /**
     * Drawer partner links keyed by partner id, so each id gets exactly one TextView however often
     * updateUIAssets runs.
     */
    private LinkedHashMap<Integer, TextView> partnerItems = new LinkedHashMap<>();

    /**
     * True while the search screen replaces the partner list. The text watcher, the switch button
     * and the focus listener read it to pick the other screen.
     */
    private boolean isInUserSearch = false;
    private boolean isMapReady = false;
    private boolean chatInitialized = false;
    private boolean mapInitialized = false;
    /**
     * Last position applied to the map. A 0 in either value means no fix has been applied yet,
     * which makes the next update centre and zoom the map instead of only moving the marker.
     */
    private double lat = 0, lng = 0;
    /**
     * Partner list group to expand again after each render. onResume resets it to 0, the first
     * group.
     */
    private int currentExpandedGroup = 0;
    /**
     * Limits the automatic reward screen to the first bundle with a reward during this activity's
     * lifetime; later rewards only show the button.
     */
    private boolean rewardInfoHasShown = false;
    private DSMapConfig mapcfg;
    private DSChatView chatView;
    private DSMapView mapView;
    private DSMediaManager mediaManager = DSMediaManager.getInstance();
    private boolean supressOverlay = false;

    private ActivityDsmainBinding binding;
    private NavHeaderDsmainBinding navBinding;
    private BottomNavigationView bottomNavView;

    /**
     * Last scroll state the list reported. renderPartnersList renders only while it is 0 (idle)
     * and defers otherwise.
     */
    private int partnerListScrollState;

    /**
     * Bottom bar handler. Every tap may show an interstitial and refreshes chat and mute state,
     * but only a change of tab switches panels, so tapping the tab already shown reloads nothing.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            int menuId = menuItem.getItemId();
            showInterstitialIfPossible();
            checkChatMessages();

            // getSelectedItemId still holds the previous tab here, because the listener runs
            // before the bar changes its selection.
            if (bottomNavView.getSelectedItemId() != menuId && menuId == R.id.bottomNavMap) {
                showMapView();
            }

            if (bottomNavView.getSelectedItemId() != menuId && menuId == R.id.bottomNavPartner) {
                showPartners();
                hideUserInfo();
            }
            return true;
        }
    };

    /**
     * Gives this activity to the map fragment as its listener when the fragment tagged "mapView"
     * attaches. mapStart registers this listener each time it adds a map fragment, so the new
     * fragment always gets it.
     */
    private FragmentOnAttachListener fragmentOnAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
            if (fragment.getTag().equals("mapView")) {
                mapView.setMapListener(DSMainAct.this);
            }
        }
    };

    /**
     * Shows or hides the quick-access button, keeping it at normal size while visible and at mini
     * size while hidden so it always comes back at full size.
     */
    private void setFabQAPVisible(Boolean fabVisible) {
        if (fabVisible) {
            //FAB is about to show
            binding.content.fabQAP.setVisibility(View.VISIBLE);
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


    /**
     * Runs on the broadcast sent when an interstitial is dismissed. It loads the next ad, then
     * opens the post-interstitial screen when showInterstitialIfPossible flagged one, clearing the
     * flag so it opens once.
     */
    private BroadcastReceiver interstitialReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            interstitiaAdLoad();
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
    /**
     * Handles groupError, sent by onGroupDenied. It stops following, hides the add button and the
     * map, and refreshes the group list, which ends either in a default group or in the lobby.
     */
    private BroadcastReceiver errorBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pickdownUser();
            DSToast error = new DSToast(DSMainAct.this);
            binding.content.fabAdd.setVisibility(View.INVISIBLE);
            binding.content.mapViewContainer.setVisibility(View.INVISIBLE);
            Log.d("DSMainAct", "error broadcast");
            refreshNotSelected();
        }
    };
    /**
     * Starts following the uid carried in the startFollow broadcast's followUid extra.
     */
    private BroadcastReceiver followBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pickupUser(intent.getStringExtra("followUid"));
        }
    };
    /**
     * mapReady is broadcast by initDSMap. The flags let pickupUser follow at once and let onResume
     * restart position updates; the night theme is applied at once, the day theme 300 ms later.
     */
    private BroadcastReceiver mapReadyBcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mapIsReady = true;
            mapInitialized = true;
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
    /**
     * A member tap elsewhere sends memberClicked with the uid, and that member's profile opens for
     * the selected group.
     */
    private BroadcastReceiver memberClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openGroupMemberInfo(getSelectedGroup().getGid(), intent.getStringExtra("uid"));
            supressDsHead = true;
        }
    };
    /**
     * Reloads the partner list, first from the local store and then from the server.
     */
    private BroadcastReceiver partnersUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getGroupPartners();
        }
    };
    /**
     * On a config change the map fragment is rebuilt from the new config. A config that can't be
     * read or a uid that isn't numeric leaves the current map in place.
     */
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
                mapBundle.putInt("uid", Integer.parseInt(CynoLin.uid));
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
    /**
     * Debounced partner search. Each edit cancels the pending search and schedules a new one 200
     * ms later, so typing three letters in quick succession runs a single query.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // State kept across searches. db is taken once, when the watcher is created, and
        // partnerList is reused and cleared before each query.
        List<DSPartnerSearchListModel> partnerList = new ArrayList<>();
        DSWeakReferencedHandler changeHandler;
        DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
        SQLiteDatabase db = gmdb.getDb();
        Cursor cursor;
        String searchTerm;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable user) {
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
                    // Empty text clears the results and returns to the list; any other text enters
                    // the search screen first if needed.
                    if (!binding.content.userSearchTerm.getText().toString().equals("")) {
                        if (!isInUserSearch) {
                            switchToUserSearchScreen();
                        }
                        // Spaces become SQL wildcards and the term is wrapped in them, so "ab cd"
                        // becomes "%ab%cd%", which matches "ab" followed anywhere later by "cd".
                        searchTerm = "%" + binding.content.userSearchTerm.getText().toString().replace(" ", "%") + "%";
                        partnerList.clear();
                        partners.clear();
                        // The same term as last time skips the query. switchToUserSearchScreen
                        // resets lastTerm to null, so re-entering the screen runs the query again.
                        if (!searchTerm.equals(lastTerm)) {
                            lastTerm = searchTerm;
                            if (db != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //search on db
                                        try {
                                            // Matches full name, plate or user tag within the
                                            // selected group. The term is bound as a parameter
                                            // rather than concatenated into the SQL.
                                            cursor = db.rawQuery("SELECT * FROM groupUsers WHERE gid = ? AND (fullName LIKE ? OR plate LIKE ? OR userTag LIKE ?)",
                                                    new String[]{String.valueOf(getSelectedGroup().getGid()), searchTerm, searchTerm, searchTerm});
                                            if (cursor.getCount() > 0) {
                                                cursor.moveToFirst();
                                                do {
                                                    // partners holds uids already listed, so a member
                                                    // matched by several rows appears once: rows for
                                                    // uids 5, 5 and 7 give a list of 5 then 7, in cursor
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
                                            // partnerList is the same list object each time; after
                                            // it is refilled, the old adapter is dropped and a new
                                            // one is built over it.
                                            DSPartnerSearchAdapter searchAdapter = new DSPartnerSearchAdapter(partnerList, DSMainAct.this);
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
                        // Clearing the adapter empties the result view before leaving search mode.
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
     * gmdb is nulled in onDestroy, so it is fetched again before reading the selection. Returns
     * null when no group is selected, which most callers must check first.
     */
    private DSGroup getSelectedGroup() {
        if (gmdb == null) gmdb = DSGroupManagerDb.getInstance();
        return gmdb.getSelectedGroup();
    }

    private boolean supressDsHead = false;

    private AssetManager assetManager;
    /**
     * Remembers whether the menu items should show, because showKebabItems and hideKebabItems may
     * run before onCreateOptionsMenu has built the menu.
     */
    private boolean kebabMenuMustShow = false;

    /**
     * Fallback run 10 s after initDSMap when marker placement hasn't been reported. It reveals the
     * map, centres on the device at zoom 13 and then flies to zoom 14; clearing showMapTimeout
     * marks it as done.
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
                mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()),
                        Double.parseDouble(myloc.getLongitude()),
                        13,
                        false);
                mapView.flyTo(Double.parseDouble(myloc.getLatitude()),
                        Double.parseDouble(myloc.getLongitude()),
                        14.0,
                        1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("DSMainAct", "Main Activity is building...");
        super.onCreate(savedInstanceState);

        //disable transition
        overridePendingTransition(0, 0);
        // The binding is inflated before setupAdView, which adds the banner view to one of its
        // containers.
        sm = DSsessionManager.getInstance();

        binding = ActivityDsmainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navBinding = NavHeaderDsmainBinding.inflate(getLayoutInflater());
        binding.header.addHeaderView(navBinding.getRoot());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setupAdView();

        setSupportActionBar(binding.content.toolbar);

        // The screen starts in its loading state. initDSMap and showMap later swap the loading
        // screens for the map container.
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
                // When scrolling stops, a member map that was held back during the scroll is
                // rendered now and released.
                partnerListScrollState = scrollState;
                if (partnerListScrollState == SCROLL_STATE_IDLE) {
                    if (pendingUsrList != null) {
                        renderPartnersList(pendingUsrList, false);
                        pendingUsrList = null;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is not stored, so a scroll back to the top keeps the last non-zero
                // index for the next render.
                if (firstVisibleItem != 0) {
                    currentPartnerListPosition = firstVisibleItem;
                }
            }
        });

        // Remembers the group last expanded so renderPartnersList can open it again after
        // rebuilding the adapter.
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

        // Any focus change, gained or lost, toggles between the search screen and the list.
        binding.content.userSearchTerm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.d("DSMainAct", "focus: " + hasFocus);
                if (isInUserSearch) {
                    switchToUserListScreen();
                } else {
                    switchToUserSearchScreen();
                }
            }
        });


        // The day and night layouts each carry their own bottom bar, and the one for the current
        // theme is used. mapInitialized is still false in a new instance, so the bar starts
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

        bottomNavView.setOnNavigationItemSelectedListener(bottomNavListener);

        binding.content.simpleChronometer.bringToFront();

        // getColor(int) on a Context needs API 23; older devices get plain red for the recording
        // timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.content.simpleChronometer.setTextColor(getColor(R.color.colorPrimaryDark));
        } else {
            binding.content.simpleChronometer.setTextColor(Color.RED);
        }

        binding.content.simpleChronometer.setVisibility(View.GONE);
        registerReceivers();

        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        intent = getIntent();

        CynoLin.isMainVisible = true;

        cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());

        this.gmdb = DSGroupManagerDb.getInstance();
        // The mic is shown and marked available here, but resumeStart begins with
        // hideGroupControls, which hides it again until a group's controls come up.
        enablePTT();

        myloc = DSLocationSingleton.getInstance();

        // Loading a banner at start is opt-in through the showAds extra; otherwise resumeBundle
        // decides.
        if (intent.hasExtra("showAds") && intent.getBooleanExtra("showAds", false)) {
            adLoad();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DSLoading startLoading = new DSLoading(this);

        // With neither fine nor coarse location granted the screen closes with a notice; otherwise
        // the rest of the setup runs in resumeStart.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DSToast permissionNotGranted = new DSToast(this);
            permissionNotGranted.showToast(getString(R.string.notification_location_not_enabled), "short");
            finish();
        } else {
            resumeStart();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Opens chat as its own activity for the selected group. It needs a selected group; the
        // button is only made visible by showGroupControls.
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
     * From API 29 background location is a separate permission. Without it, an explanation screen
     * opens on each resume.
     */
    private void checkBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //background check
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, DSBackgroundLocationErrorAct.class));
            }
        }
    }

    /**
     * Mutes the selected group by storing "disabled" under gidAudioCfg_<gid>, so gid 42 uses the
     * key gidAudioCfg_42. Does nothing when the group is already muted, and isGroupSilenced may
     * write a default entry first.
     */
    private void silenceGroup() {
        if (!isGroupSilenced(getSelectedGroup().getGid())) {
            try {
                JSONObject cfg =  cfgMgr.getConfig();
                cfg.remove("gidAudioCfg_" + getSelectedGroup().getGid());
                cfg.put("gidAudioCfg_" + getSelectedGroup().getGid(), "disabled");
                cfgMgr.saveConfig(cfg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverse of silenceGroup: stores "enabled" when the group is currently muted and leaves the
     * config alone otherwise.
     */
    private void desilenceGroup() {
        if (isGroupSilenced(getSelectedGroup().getGid())) {
            try {
                JSONObject cfg =  cfgMgr.getConfig();
                cfg.remove("gidAudioCfg_" + getSelectedGroup().getGid());
                cfg.put("gidAudioCfg_" + getSelectedGroup().getGid(), "enabled");
                cfgMgr.saveConfig(cfg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Applies the current fix to the map, then starts a timer that repeats this every 2 s after an
     * initial 2 s delay. The first placement is skipped while a follow is pending or active, and
     * the timer leaves the map alone while beingFollowed is set.
     */
    private void startUpdateMyLoc() {
        myloc = DSLocationSingleton.getInstance();
        if (getSelectedGroup() != null
                && mapView != null
                && !CynoLin.hasPendingFollow(getSelectedGroup().getGid())
                && beingFollowed == null) {
            mapView.setLatLng(String.valueOf(myloc.getLatitude()), String.valueOf(myloc.getLongitude()));
            // With no previous fix the map is centred and zoomed to 14, called once with each flag
            // value; otherwise only the position is updated.
            if (lat == 0 || lng == 0) {
                mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 14, true);
                mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 14, false);
            } else {
                mapView.setLatLng(String.valueOf(myloc.getLatitude()), String.valueOf(myloc.getLongitude()));
            }
        }
        lat = Double.parseDouble(myloc.getLatitude());
        lng = Double.parseDouble(myloc.getLongitude());
        // A new Timer on each call. onPause cancels it through stopUpdateMyLoc, and onResume
        // starts a fresh one once the map has initialized.
        updateLatLng = new Timer();
        updateLatLng.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (mapView != null && beingFollowed == null) {
                            // The TimerTask runs on the timer's own thread, so each map call is
                            // posted to the UI thread; lat and lng are written there as well.
                            runOnUiThread(
                                    new Runnable() {
                                        public void run() {
                                            try {
                                                if (myloc == null) {
                                                    myloc = DSLocationSingleton.getInstance();
                                                }
                                                if (myloc != null) {
                                                    if (lat == 0 || lng == 0) {
                                                        mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 14, true);
                                                        mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 14, false);
                                                    } else if(mapView != null){
                                                        mapView.setLatLng(String.valueOf(myloc.getLatitude()), String.valueOf(myloc.getLongitude()));
                                                    }
                                                    lat = Double.parseDouble(myloc.getLatitude());
                                                    lng = Double.parseDouble(myloc.getLongitude());
                                                }
                                            } catch (NullPointerException npe) {
                                                npe.printStackTrace();
                                            }
                                        }
                                    }
                            );
                        }
                    }
                },
                2000,
                2000);

    }
    /**
     * Cancels the timer. updateLatLng keeps the cancelled Timer, which showMap reads as updates
     * already being handled by onResume.
     */
    private void stopUpdateMyLoc() {
        if (updateLatLng != null) {
            updateLatLng.cancel();
        }
    }


    /**
     * Switches the app to night mode only when the current configuration isn't already night.
     */
    private void setNightTheme() {
        if ((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

    }

    /**
     * Recolours the member card, map buttons and lists for the dark theme. The floating button
     * tints and the no-group bar background are set only on API 21 and above.
     */
    private void setAssetsNight() {
        binding.content.partnerName.setTextColor(ContextCompat.getColor(DSMainAct.this, R.color.white));
        binding.content.partnerCarPlate.setTextColor(ContextCompat.getColor(DSMainAct.this, R.color.white));
        binding.content.partnerProfile.setBackgroundColor(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.content.partnerProfile.setImageTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.white)));
        }
        binding.content.partnerLayout.setBackgroundColor(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.content.centerMap.setBackgroundTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg)));
            binding.content.centerMap.setImageTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.white)));
            binding.content.openChat.setBackgroundTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg)));
            binding.content.openChat.setImageTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.white)));
            binding.content.fabPanikey.setBackgroundTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg)));
            binding.content.fabPanikey.setImageTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.white)));
            binding.content.notSelected.setBackground(ContextCompat.getDrawable(DSMainAct.this,
                    R.drawable.bottom_floating_bar_night));
        }
        binding.content.userList.setBackgroundTintList(ColorStateList
                .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg)));
        binding.content.userSearchIncl.userSearchResult.setBackgroundTintList(ColorStateList
                .valueOf(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg)));
    }


    /**
     * Forces day mode. The second call, taken when the configuration still reports night, sets the
     * same mode again and adds a log entry.
     */
    private void setDayTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        if ((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            Log.d("DSMainAct", "Setting day theme");
        }

    }


    /**
     * Shows a loaded interstitial only when every gate passes, in this order: interstitials
     * enabled and no SOS in the last 500 s; the device not moving; fewer than interstitialMax
     * plays in the current day; at least 180 s since both the last interstitial and the last
     * app-open ad; an ad held, this screen in the foreground, and the ad ready.
     */
    private void showInterstitialIfPossible() {
        boolean sosTooClose = false;
        // sosLastRecvTime is in seconds, and 5*100 gives a 500-second quiet period: an SOS
        // received 400 s ago blocks the ad, one from 600 s ago does not.
        if (CynoLin.sosLastRecvTime > 0 && System.currentTimeMillis() / 1000 - CynoLin.sosLastRecvTime <= (5*100)) {
            Log.d("DSMainAct", "Not showing interstitial: SOS recently issued by an user");
            sosTooClose = true;
        }
       if (interstititalEnabled && !sosTooClose) {
            // The daily count resets once 86400 s, one day, have passed since the last
            // interstitial played.
            if (CynoLin.interstitialLastPlayed != null
                    && ((int) (new Date().getTime() / 1000)) - Integer.valueOf(CynoLin.interstitialLastPlayed) >= 86400) {
                    CynoLin.interstitialAdPlayCount = 0;
            }
            DSLocationSingleton singleton = DSLocationSingleton.getInstance();
            // Seconds since the last location update; under 3 is treated as moving and blocks the
            // ad. With no update recorded, the check passes.
            int nowCompare = (singleton.lastUpdate != null ? ((int) (new Date().getTime() / 1000)) - singleton.lastUpdate : 0);
            if (nowCompare < 3
                    && singleton.lastUpdate != null) {
                Log.d("DSMainAct", "Not showing interstitial: not stationary");
            } else {
                // One gap is measured from appOpenAdLastPlayed and the other from
                // interstitialLastPlayed. Both default to 180 when nothing has played, so a first
                // show passes the 180 s checks; both must reach 180.
                int lastInterstitialOpened = (CynoLin.appOpenAdLastPlayed != null ? ((int) (new Date().getTime() / 1000)) - Integer.valueOf(CynoLin.appOpenAdLastPlayed) : 180);
                int lastAppOpenPlayed = (CynoLin.interstitialLastPlayed != null ? ((int) (new Date().getTime() / 1000)) - Integer.valueOf(CynoLin.interstitialLastPlayed) : 180);
                if (CynoLin.interstitialAdPlayCount < CynoLin.interstitialMax) {
                    if (lastAppOpenPlayed >= 180
                            && lastInterstitialOpened >= 180) {
                        if (mInterstitialAd != null) {
                            if (isActivityActive) {
                                if (interstitialReady) {
                                    // Cleared before show so a second call can't show the same ad
                                    // again before it is dismissed.
                                    interstitialReady = false;
                                    mInterstitialAd.show(DSMainAct.this);
                                    CynoLin.interstitialAdPlayCount = CynoLin.interstitialAdPlayCount + 1;
                                    Date date = new Date();
                                    CynoLin.interstitialLastPlayed = String.valueOf(date.getTime() / 1000L);
                                    // The post-interstitial flag is set in a later message. When
                                    // the ad is dismissed, the INTERSTITIAL_DONE broadcast reaches
                                    // interstitialReloadReceiver, which then opens that screen.
                                    new DSWeakReferencedHandler(this).post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    CynoLin.pendingPostInterstitial = true;
                                                }
                                            }
                                    );
                                } else {
                                    // A held ad that isn't ready leads to a load call, which does
                                    // nothing while mInterstitialAd is still set.
                                    interstitiaAdLoad(false);
                                }
                            } else {
                                Log.d("DSMainAct", "Not showing interstitial: activity not on foreground");
                            }
                        } else {
                            Log.d("DSMainAct", "Not showing interstitial: interstitial ads not ready");
                            interstitiaAdLoad(false);
                        }
                    } else {
                        Log.d("DSMainAct", "Not showing interstitial: last than 180 seconds from the last Interstitial or AppOpenAd play");
                    }
                } else {
                    Log.d("DSMainAct", "Not showing interstitial: max interstitial plays exceeded");

                }

            }
        } else {
            Log.d("DSMainAct", "Not showing interstitial: interstitials disabled");
        }

    }
    /**
     * Loads one interstitial when the ads SDK is up and no ad is held. Debuggable builds use the
     * test unit id and other builds the production id.
     */
    private void interstitiaAdLoad(boolean force_load) {
        if (CynoLin.adSdkLoaded) {
            if (mInterstitialAd == null) {
                Log.d("DSMainAct", "Loading interstitial Ad...");
                InterstitialAd.load(DSMainAct.this,
                        ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) ? CynoLin.AD_INTERSTITIAL_UNIT_TEST_ID : CynoLin.AD_INTERSTITIAL_UNIT_PRODUCTION_ID,
                        new AdRequest.Builder().build(),
                        interstitialAdLoadCallback = new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                interstitialReady = true;
                                // The held ad stays until it is dismissed or fails to show; either
                                // clears it so the next call can load a new one.
                                mInterstitialAd = interstitialAd;
                                Log.d("DSMainAct", "Interstitial ready to show");
                                interstitialAd.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                super.onAdFailedToShowFullScreenContent(adError);
                                                mInterstitialAd = null;
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                super.onAdShowedFullScreenContent();
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                // A shown ad can't be shown again; clearing it lets
                                                // the next one load.
                                                mInterstitialAd = null;
                                                sendBroadcast(new Intent("io.cynolin.INTERSTITIAL_DONE"));
                                            }

                                            @Override
                                            public void onAdImpression() {
                                                super.onAdImpression();
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                Log.d("DSMainAct", "INTERSTITIAL NOT LOADED DUE AN ERROR: " + loadAdError.getCode());
                                // A failed load sets retryOnNextResume, which resumeBundle reads
                                // on a later resume.
                                retryOnNextResume = true;

                            }
                        }
                );
            }
        }
    }
    /**
     * Starts the mobile ads SDK once per process, guarded by CynoLin's flags. On completion it
     * needs the remote bundle: an existing one goes straight to initializeSdks, otherwise the
     * bundle is fetched and initializeSdks runs only if it arrives.
     */
    private void initializeAdsSdks() {
        if (!CynoLin.adSdkLoaded && !CynoLin.isAdSdkInitializing) {
            final OnInitializationCompleteListener networkCompleteListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    CynoLin.adSdkLoaded = true;
                    CynoLin.isAdSdkInitializing = false;
                    if (initializationStatus != null) {
                        CynoLin.setAdInitializationStatus(initializationStatus);
                    }
                    if (CynoLin.remoteBundle != null) {
                        initializeSdks(initializationStatus);
                    } else {
                        final RemoteDSBundleReceiver bundleReceiver = new RemoteDSBundleReceiver() {
                            @Override
                            public void onBundleReceived(JSONObject bundle) throws JSONException {
                                if (bundle != null) {
                                    CynoLin.remoteBundle = bundle;
                                    if (initializationStatus != null) {
                                        CynoLin.setAdInitializationStatus(initializationStatus);
                                        initializeSdks(initializationStatus);
                                    }
                                }
                            }
                        };
                        RemoteDSBundle remoteDSBundle = new RemoteDSBundle(bundleReceiver);
                        remoteDSBundle.execute();
                    }
                }
            };
            MobileAds.initialize(CynoLin.getAppContext(),
                    networkCompleteListener);
        }
    }
    /**
     * Loads the ad types the last bundle enabled and logs each mediation adapter's description and
     * latency. It reads CynoLin.remoteBundle, which callers set before calling it.
     */
    private void initializeSdks(InitializationStatus initializationStatus) {
        // Runs once the SDK has loaded or no initialization is in progress. A null status falls
        // back to the one stored on CynoLin.
        if (CynoLin.adSdkLoaded || !CynoLin.isAdSdkInitializing) {
            if (initializationStatus == null) {
                initializationStatus = CynoLin.getAdInitializationStatus();
            }
            // bannerAdsEnabled and interstititalEnabled are set by resumeBundle, so nothing loads
            // here until a bundle reply has enabled them.
            if (bannerAdsEnabled) {
                adLoad();
            }
            if (interstititalEnabled) {
                interstitiaAdLoad();
            }

            if (CynoLin.remoteBundle.has("mediatedNetworks")) {
                try {
                    JSONObject mnets = CynoLin.remoteBundle.getJSONObject("mediatedNetworks");
                    if (initializationStatus != null) {
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus s = statusMap.get(adapterClass);
                            Log.d("DSMainAct", "Adapter name: " + adapterClass + ", Description: " + s.getDescription() + ", Latency: " + s.getLatency());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d("DSMainAct", "Delaying intializeSdks(): MobileAdsSdk is initializing...");
            // While SDK initialization is still under way, a receiver that calls back in with the
            // stored status is built and kept in pendingSdkInitializationReceiver.
            pendingSdkInitializationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (CynoLin.getAdInitializationStatus() != null) {
                        initializeSdks(CynoLin.getAdInitializationStatus());
                    }
                }
            };
        }
    }
    private void interstitiaAdLoad() {
        interstitiaAdLoad(false);
    }

    /**
     * Shows the ad area and requests a banner, creating the AdView first if onDestroy dropped it.
     * Does nothing until the ads SDK has loaded.
     */
    private void adLoad() {
        try {
            if (CynoLin.adSdkLoaded) {
                if (adView == null) {
                    // Create a new ad view.
                    setupAdView();
                }
                // The divider and container are made visible before the request, so the space
                // appears while the banner is still loading.
                binding.content.adsDivider.setVisibility(View.VISIBLE);
                binding.content.adContainer.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
                        adListener = new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                Log.d("DSMainAct","AD LOAD FAILED WITH ERROR: " + loadAdError.getCode());
                                retryOnNextResume = true;
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                retryOnNextResume = false;
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        };
                        adView.setAdListener(adListener);
                }

        } catch(NullPointerException npe) {
            // A NullPointerException anywhere above reschedules the whole call 500 ms later, and
            // again after each failure.
            new DSWeakReferencedHandler(this).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            adLoad();
                        }
                    },
                    500);
        }
    }

    /**
     * Returns the MD5 digest of the input's bytes, in the platform default charset, as 32
     * lowercase hex digits, or an empty string when MD5 is unavailable. Each byte is masked to
     * 0..255 and padded, so 0x0A gives "0a", not "a".
     */
    public static final String md5(final String input) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            md5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // No MD5 available: fall back to an empty string
        }
        return md5;
    }
    /**
     * Shows the chat panel and hides the map and partner panels. The chat fragment is added once
     * per group; reloadActivity removes it, so the next call builds one for the new group, while
     * later calls only resume the existing one.
     */
    private void showChat() {
        binding.content.usersList.setAdapter((ExpandableListAdapter) null);
        binding.content.usersList.setVisibility(View.GONE);
        if (chatInitialized) {
            chatView.onResume();
        }
        binding.content.appBarLayout.setVisibility(View.VISIBLE);
        binding.content.chatContainerView.setVisibility(View.VISIBLE);
        binding.content.mapItemsView.setVisibility(View.GONE);
        binding.content.partnersView.setVisibility(View.GONE);
        binding.content.chatContainerView.bringToFront();
        if (!chatInitialized) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            chatView = DSChatView.newInstance(getSelectedGroup().getGid());
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Log.d("DSMainAct", "Transaction begun");
            fragmentTransaction.add(R.id.chatContainerView, chatView, "chatView");
            Log.d("DSMainAct", "Fragment added");
            fragmentTransaction.commitAllowingStateLoss();
            Log.d("DSMainAct", "committed");
            fragmentManager.addFragmentOnAttachListener(fragmentOnAttachListener);
            chatInitialized = true;
        }
    }

    /**
     * Shows the partner panel, stops the chat fragment if one exists, and reloads the member list.
     */
    private void showPartners(){
        binding.content.usersList.setAdapter((ExpandableListAdapter) null);
        binding.content.usersList.setVisibility(View.VISIBLE);
        if (chatInitialized) {
            chatView.onStop();
        }
        binding.content.appBarLayout.setVisibility(View.GONE);
        binding.content.chatContainerView.setVisibility(View.GONE);
        binding.content.mapItemsView.setVisibility(View.GONE);
        binding.content.partnersView.setVisibility(View.VISIBLE);
        binding.content.partnersView.bringToFront();
        getGroupPartners();
    }

    /**
     * Returns to the map panel, leaving search mode if it is on and closing the keyboard.
     */
    public void showMapView() {
        binding.content.usersList.setAdapter((ExpandableListAdapter) null);
        binding.content.usersList.setVisibility(View.GONE);
        if (chatInitialized) {
            chatView.onStop();
        }
        binding.content.appBarLayout.setVisibility(View.VISIBLE);
        binding.content.chatContainerView.setVisibility(View.GONE);
        binding.content.mapItemsView.setVisibility(View.VISIBLE);
        binding.content.partnersView.setVisibility(View.GONE);
        binding.content.mapItemsView.bringToFront();
        if (isInUserSearch) {
            switchToUserListScreen();
        }
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Builds a banner AdView sized to the screen width and adds it to the ad container; debuggable
     * builds use the test unit id. Each call adds another view to the container.
     */
    private void setupAdView() {
        adView = new AdView(CynoLin.getAppContext());
        adView.setAdSize(getAdSize());
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            adView.setAdUnitId(CynoLin.AD_BANNER_UNIT_TEST_ID);
        } else {
            adView.setAdUnitId(CynoLin.AD_BANNER_UNIT_PRODUCTION_ID);
        }
        binding.content.adContainer.addView(adView);
        binding.content.adContainer.setVisibility(View.VISIBLE);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Ad width in dp is the screen width in pixels divided by density: 1080 px at density 2.75
        // gives 392 dp, cast down from 392.7.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Hides the banner area without destroying the AdView, so adLoad can show it again.
     */
    private void adUnload() {
        binding.content.adContainer.setVisibility(View.GONE);
        binding.content.adsDivider.setVisibility(View.INVISIBLE);
    }

  /**
   * Day counterpart of setAssetsNight. On API 21 and above it sets white backgrounds and black
   * icon tints on the buttons; on every version it sets the main and loading screens to the day
   * map background.
   */
  private void setAssetsDay() {

    binding.content.partnerName.setTextColor(ContextCompat.getColor(this, R.color.black));
    binding.content.partnerCarPlate.setTextColor(ContextCompat.getColor(this, R.color.black));
    binding.content.partnerProfile.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    if (Build.VERSION.SDK_INT >= 21) {
      binding.content.partnerProfile.setImageTintList(
              ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
    }

    binding.content.partnerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

    if (Build.VERSION.SDK_INT >= 21) {
      binding.content.centerMap.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      binding.content.centerMap.setImageTintList(
              ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));

      binding.content.openChat.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      binding.content.openChat.setImageTintList(
              ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));

      binding.content.fabPanikey.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      binding.content.fabPanikey.setImageTintList(
              ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));

      binding.content.notSelected.setBackground(
              ContextCompat.getDrawable(this, R.drawable.bottom_floating_bar));
    }

    binding.content.mainContentView.setBackgroundColor(
            ContextCompat.getColor(this, R.color.mapBackgroundDay));
    binding.content.mapLoadingScreen.setBackgroundColor(
            ContextCompat.getColor(this, R.color.mapBackgroundDay));
    binding.content.groupLoadingScreen.setBackgroundColor(
            ContextCompat.getColor(this, R.color.mapBackgroundDay));
  }

  /**
   * Sets CynoLin.isNightTheme from the "nightMode" config value; map config types other than 1
   * always get the day theme.
   */
  private void checkTheme() {
    cfgMgr = DSConfigManager.getInstance(this);

    // Only config type 1 reads the nightMode setting; "automatic" follows the system mode, and a
    // system in day mode then falls back to the hour of day.
    if (DSMapConfig.DSMAP_CONFIG_TYPE == 1) {
      try {
        String nightMode = cfgMgr.getConfig().getString("nightMode");
        // An unknown nightMode value leaves isNightTheme as it was, and a missing key throws
        // JSONException, which is logged with the same result.
        switch (nightMode) {
          case "automatic":
            int nightModeFlags =
                    getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
              case Configuration.UI_MODE_NIGHT_YES:
                CynoLin.isNightTheme = true;
                break;

              case Configuration.UI_MODE_NIGHT_NO:
                CynoLin.isNightTheme = false;

                Date currentDate = new Date();

                Calendar calendarCurrent = Calendar.getInstance();
                calendarCurrent.setTime(currentDate);

                // && binds tighter than ||, so this is true for hours 18 to 23 and 0 to 5. Hours 6
                // to 16 take the next branch, and hour 17 keeps the false set just above.
                if (calendarCurrent.get(Calendar.HOUR_OF_DAY) > 17
                        || calendarCurrent.get(Calendar.HOUR_OF_DAY) >= 0
                        && calendarCurrent.get(Calendar.HOUR_OF_DAY) <= 5) {
                  CynoLin.isNightTheme = true;
                } else if (calendarCurrent.get(Calendar.HOUR_OF_DAY) > 5
                        && calendarCurrent.get(Calendar.HOUR_OF_DAY) < 17) {
                  CynoLin.isNightTheme = false;
                }
                break;

              // An undefined system mode leaves the flag unchanged.
              case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
            }
            break;
          case "disabled":
            CynoLin.isNightTheme = false;
            break;
          case "always":
            CynoLin.isNightTheme = true;
            break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      CynoLin.isNightTheme = false;
    }
  }

  /**
   * Registers every app-internal receiver. It runs in onCreate and again in reloadActivity when a
   * group is selected.
   */
  public void registerReceivers() {
    IntentFilter backgroundReceiverFilter =
            new IntentFilter("io.cynolin.INTERSTITIAL_DONE");
    registerAppReceiver(interstitialReloadReceiver, backgroundReceiverFilter);

    IntentFilter cfgFilter = new IntentFilter();
    cfgFilter.addAction("configChanged");
    registerAppReceiver(configChangedReceiver, cfgFilter);

    IntentFilter memberFilter = new IntentFilter();
    memberFilter.addAction("memberClicked");
    registerAppReceiver(memberClicked, memberFilter);

    IntentFilter errFilter = new IntentFilter();
    errFilter.addAction("groupError");
    registerAppReceiver(errorBcast, errFilter);

    IntentFilter mrFilter = new IntentFilter();
    mrFilter.addAction("mapReady");
    registerAppReceiver(mapReadyBcast, mrFilter);

    IntentFilter updpartFilter = new IntentFilter();
    updpartFilter.addAction("updatePartners");
    registerAppReceiver(partnersUpdate, updpartFilter);

    // register for follow notifications
    IntentFilter follow = new IntentFilter();
    follow.addAction("startFollow");
    registerAppReceiver(followBcast, follow);

    // register new message receiver
    IntentFilter newMsg = new IntentFilter();
    newMsg.addAction("io.cynolin.CHAT_NEW_MESSAGE");
    registerAppReceiver(newMessageReceived, newMsg);
  }

  /**
   * Registered as not exported, so only broadcasts from this app reach these receivers.
   */
  private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  /**
   * Unregisters each receiver still held and nulls most of them, so a second call skips those. All
   * calls share one try, so an IllegalArgumentException from one skips the calls after it.
   */
  public void unregisterReceivers() {
    try {
      if (interstitialReloadReceiver != null) {
        unregisterReceiver(interstitialReloadReceiver);
        interstitialReloadReceiver = null;
      }

      if (configChangedReceiver != null) {
        unregisterReceiver(configChangedReceiver);
        configChangedReceiver = null;
      }

      if (memberClicked != null) {
        unregisterReceiver(memberClicked);
        memberClicked = null;
      }

      if (errorBcast != null) {
        unregisterReceiver(errorBcast);
        errorBcast = null;
      }

      if (mapReadyBcast != null) {
        unregisterReceiver(mapReadyBcast);
        mapReadyBcast = null;
      }

      if (partnersUpdate != null) {
        unregisterReceiver(partnersUpdate);
        partnersUpdate = null;
      }

      if (followBcast != null) {
        unregisterReceiver(followBcast);
      }

      if (newMessageReceived != null) {
        unregisterReceiver(newMessageReceived);
      }

    } catch (IllegalArgumentException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * After 100 ms, enters search mode only if the partner tab is selected: hides the list and
   * bottom bar, shows the back icon and attaches the text watcher. Removing the watcher before
   * adding it keeps a single copy attached.
   */
  private void switchToUserSearchScreen() {
    DSWeakReferencedHandler handler = new DSWeakReferencedHandler(this);
    // Forces the next search to run even when the term matches the previous one.
    lastTerm = null;
    handler.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                if (bottomNavView == null) {
                  if (CynoLin.isNightTheme) {
                    bottomNavView = binding.content.bottomNavViewNight;
                  } else {
                    bottomNavView = binding.content.bottomNavViewDay;
                  }
                }

                if (bottomNavView.getSelectedItemId() == R.id.bottomNavPartner) {
                  isInUserSearch = true;
                  binding.content.userSearch.setVisibility(View.VISIBLE);
                  binding.content.userSearch.bringToFront();

                  binding.content.userList.setVisibility(View.INVISIBLE);
                  binding.content.userSearchTerm.bringToFront();
                  bottomNavView.setVisibility(View.GONE);
                  Log.d("DSMainAct", "switchToUserSearchScreen() hide bottom nav");

                  binding.content.switchSearch.setImageDrawable(getDrawable(R.drawable.back));

                  binding.content.userSearchTerm.removeTextChangedListener(textWatcher);
                  binding.content.userSearchTerm.addTextChangedListener(textWatcher);

                }
              }
            },
            100);
  }

  /**
   * Leaves search mode. isInUserSearch is cleared before the text is emptied, so the debounced
   * watcher later sees empty text, clears the results and does not switch screens again.
   */
  private void switchToUserListScreen() {
    TransitionManager.beginDelayedTransition((ViewGroup) binding.content.partnersView.getParent());
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    isInUserSearch = false;
    binding.content.userSearch.setVisibility(View.INVISIBLE);
    binding.content.userList.setVisibility(View.VISIBLE);
    binding.content.userList.bringToFront();

    binding.content.userSearchIncl.userSearchResult.setAdapter(null);
    binding.content.userSearchTerm.setText("");
    binding.content.switchSearch.setImageDrawable(getDrawable(R.drawable.search));
    // The bottom bar comes back only when a group is selected.
    if (hasSelectedGroup())
     bottomNavView.setVisibility(View.VISIBLE);
    else {
      bottomNavView.setVisibility(View.GONE);
      Log.d("DSMainAct", "switchToUserListScreen() hide bottom nav");

    }
  }

  public boolean checkCameraPermissions(Activity act) {
    if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {

      return false;
    }
    return true;
  }

  /**
   * Asks the user to exempt the app from battery optimization, with request code 999. If the
   * settings screen can't be opened, dozeModeAttemptError is stored as "true", which stops
   * resumeStart from asking again.
   */
  private void askDoveConfig() {
    AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
    mBuilder.setMessage(getString(R.string.init_disable_doze));
    mBuilder.setPositiveButton(
            "OK",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent();

                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                try {
                  startActivityForResult(intent, 999);
                } catch (ActivityNotFoundException anfe) {
                  try {
                    cfg.remove("dozeModeAttemptError");
                    cfg.put("dozeModeAttemptError", "true");
                    cfgMgr.saveConfig(cfg);
                  } catch (JSONException jse) {
                  }
                }
              }
            });

    AlertDialog alertDialog = mBuilder.create();
    alertDialog.show();
  }

  /**
   * Opens the SOS confirmation window for the selected group; it is reached by a long press on the
   * quick-access button.
   */
  private void requestSOS() {
    Intent intent = new Intent();
    intent.putExtra("gid", getSelectedGroup().getGid());
    DSSOSConfirmationWindow confirmWindow = new DSSOSConfirmationWindow(DSMainAct.this, intent);
    confirmWindow.startWindow();

    supressDsHead = true;
  }

    /**
     * Snackbar action that opens the mailbox.
     */
    private class mboxActionListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            supressDsHead = true;
            startActivity(new Intent(DSMainAct.this, DSMailboxAct.class));
        }
    }

    /**
     * Second half of setup, run from onCreate once location permission is granted: the battery
     * check, button handlers, drawer, selected group and map bundle. Without a known uid the
     * profile is fetched first and the map starts from its reply. It ends by showing the group's
     * menu items or by refreshing toward a default group or the lobby.
     */
    private void resumeStart() {
        hideGroupControls();
        try {
            cfg = cfgMgr.getConfig();

            Log.d("DSMainDebug", "Doing self test");
            DSSelfTest selfTest = new DSSelfTest(this);
            // The battery prompt appears only when all of these hold: the self test returns false,
            // no earlier failure opening settings, the app not already exempt, and overlays not
            // suppressed. A config without dozeModeAttemptError throws and skips the prompt.
            boolean ukSitch = selfTest.checkDozeEnabled();

            if (!ukSitch)
                if (cfg.getString("dozeModeAttemptError").equals("false"))
                    if (!((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(this.getPackageName()))
                        if (!supressOverlay) {
                            askDoveConfig();
                        }
            Log.d("DSMainDebug", "Self test done");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Main UI - part 2
        binding.content.fabAdd.setOnClickListener(new View.OnClickListener() {

            // Opens the POI type picker once. isPOIWindowOpen blocks a second popup until a choice
            // or the close button resets it.
            private void openPOIDialog(View view) {
                if (!isPOIWindowOpen) {
                    // This local binding shadows the activity's binding field inside the popup
                    // code.
                    final AddpoidialogLayoutBinding binding = AddpoidialogLayoutBinding.inflate(getLayoutInflater());

                    LinearLayout linearLayout = binding.getRoot();
                    int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;

                    POI_CAUTION = loadFromAsset("poi/caution.png", DSMainAct.this);
                    POI_FLOOD = loadFromAsset("poi/flood.png", DSMainAct.this);
                    POI_GASOLINE = loadFromAsset("poi/gasoline.png", DSMainAct.this);
                    POI_HQ = loadFromAsset("poi/hq.png", DSMainAct.this);
                    POI_POLICE = loadFromAsset("poi/police.png", DSMainAct.this);
                    POI_RESTAURANT = loadFromAsset("poi/restaurant.png", DSMainAct.this);
                    POI_TIRE = loadFromAsset("poi/tire.png", DSMainAct.this);

                    binding.poiCaution.setImageBitmap(POI_CAUTION);
                    binding.poiFlood.setImageBitmap(POI_FLOOD);
                    binding.poiGasoline.setImageBitmap(POI_GASOLINE);
                    binding.poiHq.setImageBitmap(POI_HQ);
                    binding.poiPolice.setImageBitmap(POI_POLICE);
                    binding.poiRestaurant.setImageBitmap(POI_RESTAURANT);
                    binding.poiTire.setImageBitmap(POI_TIRE);

                    final PopupWindow popupWindow = new PopupWindow(linearLayout, width, height);

                    binding.closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvCaution.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("caution");
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvFlood.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("flood");
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvGasoline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("gasoline");
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvHq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("hq");
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvPolice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("police");
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvRestaurant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("restaurant");
                            popupWindow.dismiss();
                        }
                    });

                    binding.lvTire.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPOIWindowOpen = false;
                            addNewPOI("tire");
                            popupWindow.dismiss();
                        }
                    });

                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    isPOIWindowOpen = true;
                }
            }

            // Sends a POI of the given type for the selected group, then shows a notice and
            // reloads the map objects when the task reports back.
            private void addNewPOI(String POI_Type) {
                newPOITask t = new newPOITask(POI_Type, getSelectedGroup().getGid());
                t.setOnNewPOITaskListener(new OnNewPOITaskListener() {
                    @Override
                    public void onNewPOITask(String result) {
                        new DSToast(DSMainAct.this).showToast(getString(R.string.main_toast_poi_added), "short");
                        if (mapView != null) {
                            mapView.reloadMapObjects();
                        }
                    }
                });
                t.execute();
            }

            @Override
            public void onClick(final View view) {
                try {
                    // With POIs off, the button opens the alert picker directly as request 203;
                    // with them on, a menu offers alert or POI. Both paths need a selected group
                    // to open the picker.
                    if (!cfg.getString("showPOI").equals("true")) {
                        Intent intent = new Intent(DSMainAct.this, DSZAPickupAct.class);
                        if (getSelectedGroup() != null) {
                            intent.putExtra("gid", getSelectedGroup().getGid());
                            startActivityForResult(intent, 203);
                        }
                    } else {
                        FloatingActionButton fab = binding.content.fabAdd;
                        PopupMenu popup = new PopupMenu(DSMainAct.this, fab);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.ds_add_menu, popup.getMenu());

                        //Enabling and disabling menuitems based on config (showPOI)
                        if (!cfg.getString("showPOI").equals("true")) {
                            popup.getMenu().findItem(R.id.menu_add_poi).setVisible(false);
                        }

                        popup.show();
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.menu_add_alert) {
                                    Intent intent = new Intent(DSMainAct.this, DSZAPickupAct.class);
                                    if (getSelectedGroup() != null) {
                                        intent.putExtra("gid", getSelectedGroup().getGid());
                                        startActivityForResult(intent, 203);
                                    }
                                }
                                if (item.getItemId() == R.id.menu_add_poi) {
                                    openPOIDialog(view);
                                }

                                return false;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Log.d("DSMainDebug", "Declaring assets from layout (part 2)");
        // Hidden until the map reports movement. Pressing it re-centres the map and sets
        // isMapCentered, so the next movement shows it again.
        binding.content.centerMap.setVisibility(View.INVISIBLE);
        binding.content.centerMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                binding.content.centerMap.setVisibility(View.INVISIBLE);
                if (mapView != null) {
                    mapView.setCenter();
                    isMapCentered = true;
                }
            }
        });

        // Hidden here; showGroupControls shows it again once a group's map is up.
        binding.content.fabAdd.setVisibility(android.view.View.GONE); // Hidden

        binding.content.fabQAP.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                requestSOS();
                return true;
            }
        });

        binding.content.fabQAP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSMainAct.this, DSSafetyOptionsAct.class);
                if (getSelectedGroup() != null)
                    intent.putExtra("gid", getSelectedGroup().getGid());
                intent.putExtra("fromMainScreen", true);
                supressDsHead = true;
                startActivity(intent);
            }
        });

        binding.content.fabQAP.bringToFront();
        binding.content.fabAdd.bringToFront();

        DrawerLayout drawer = binding.drawerLayout;

        // Passing the toolbar makes its navigation button open and close the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                // Opens the slider from the left using the hamburguer menu
                this, drawer, binding.content.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                updateMboxBadge();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        };

        toggle.syncState();

        binding.header.setNavigationItemSelectedListener(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A setCurrentGid extra selects that group and uses its groupName as the title; otherwise
        // the stored selection is used. The privilege task runs in both cases when there is a
        // group.
        if (intent.getStringExtra("setCurrentGid") == null) {
            if (getSelectedGroup() != null) {
                binding.content.toolbar.setTitle(getSelectedGroup().getGroupName());
                // Group privilege check
                gtask = new getGroupPrivTask(getSelectedGroup().getGid());
                gtask.execute();
            }
        } else {
            binding.content.toolbar.setTitle(intent.getStringExtra("groupName"));
            gtask = new getGroupPrivTask(String.valueOf(intent.getStringExtra("setCurrentGid")));
            gtask.execute();
            gmdb.setSelectedGroup(intent.getStringExtra("setCurrentGid"));
        }

        // Shared by both branches. It carries mapConfig, mapType, uid, gid (only with a group) and
        // solitaryMap, which is true when no group is selected.
        final Bundle mapBundle = new Bundle();

        // A null uid means the profile hasn't been read yet, so it is fetched and the map starts
        // from its reply. A reply without a uid starts no map.
        if (CynoLin.uid == null) {
            getProfileTask = new getProfileTask();
            getProfileTask.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                @Override
                public void onGetProfileTask(JSONObject result) {

                    try {
                        if (cfg == null) {
                            if (cfgMgr == null) {
                                cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
                            }
                            cfg = cfgMgr.getConfig();
                        }
                        // Each nested check must pass: a reply, result "true", a data field and a
                        // uid inside the parsed data.
                        if (result != null)
                            if (result.getString("result").equals("true"))
                                if (result.has("data"))
                                    if (mapBundle != null) {
                                        JSONObject originalData = new JSONObject(result.getString("data"));

                                        if (originalData.has("uid")) {
                                            CynoLin.uid = originalData.getString("uid");

                                            mapBundle.putString("mapConfig", cfg.toString());
                                            mapBundle.putInt("mapType", mapcfg.DSMAP_CONFIG_TYPE);
                                            mapBundle.putInt("uid", Integer.parseInt(CynoLin.uid));

                                            if (getSelectedGroup() != null) {
                                                mapBundle.putString("gid", getSelectedGroup().getGid());
                                                mapBundle.putBoolean("solitaryMap", false);
                                            } else {
                                                mapBundle.putBoolean("solitaryMap", true);
                                            }

                                            mapStart(mapBundle);
                                        }
                                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            getProfileTask.execute();
        } else {
            // A known uid starts the map now; a uid that isn't numeric is logged and no map
            // starts.
            try {
                mapBundle.putString("mapConfig", cfg.toString());
                mapBundle.putInt("mapType", mapcfg.DSMAP_CONFIG_TYPE);
                mapBundle.putInt("uid", Integer.parseInt(CynoLin.uid));

                if (getSelectedGroup() != null) {
                    mapBundle.putString("gid", getSelectedGroup().getGid());
                    mapBundle.putBoolean("solitaryMap", false);
                } else {
                    mapBundle.putBoolean("solitaryMap", true);
                }

                mapStart(mapBundle);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.d("DSMainAct", "UID var: " + CynoLin.uid);
            }
        }

        // killPendingSOSWindow asks any open SOS window to close.
        if (intent.getBooleanExtra("killPendingSOSWindow", false)) {
            sendBroadcast(new Intent("killSOSWindow"));
        }
        CynoLin.wasMainAlreadyBuilt = true;
        Log.d("DSMainDebug", "resumeStart() done");

        // With a group, the menu items show; otherwise the group list is refreshed, which ends in
        // a default group or the lobby.
        if (hasSelectedGroup()) {
            showKebabItems();
        } else {
            refreshNotSelected();
            Log.d("DSMainAct", "resumeStart() hide bottom nav");
        }

    }

    /**
     * Replaces the map fragment. Any existing one, found through the field or the "mapView" tag,
     * loses its listener and is removed, then a new one is added with the session key and bundle.
     * The listener returns through fragmentOnAttachListener when the new fragment attaches.
     */
    private void mapStart(Bundle mapBundle) {
        if (mapView == null) mapView = (DSMapView) getSupportFragmentManager().findFragmentByTag("mapView");

        if (mapView != null) {
            mapView.setMapListener(null);
            getSupportFragmentManager().beginTransaction().remove(mapView).commitAllowingStateLoss();

            mapView = null;
        }

        if (mapView == null) {

            if (sm == null) {
                sm = DSsessionManager.getInstance();
            }

            mapView = DSMapView.newInstance(sm.getSessionKey(), mapBundle);

            Log.d("DSMainAct", "Begin fragment transaction...");

            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Log.d("DSMainAct", "Transaction begun");
            fragmentTransaction.add(R.id.mapViewContainer, mapView, "mapView");
            Log.d("DSMainAct", "Fragment added");

            // commitAllowingStateLoss lets the transaction run after state has been saved, such as
            // from a broadcast while paused; the transaction may then be lost if state is
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
            Log.d("DSMainAct", "committed");
            fragmentManager.addFragmentOnAttachListener(fragmentOnAttachListener);
        }
    }

    /**
     * Drops the map reference and detaches its listener; the fragment itself stays with the
     * fragment manager.
     */
    private void mapDestroy() {

        if (mapView != null) {
            Log.d("DSMainAct", "Destroying MapView...");
            mapView.setMapListener(null);
            mapView = null;
        }
    }

    /**
     * Hides both badge views, then shows the unread count with a snackbar offering to open the
     * mailbox, or shows the mailbox link when nothing is unread.
     */
    public void updateMboxBadge() {
        DSMailboxManager mgr = DSMailboxManager.getInstance();
        navBinding.unreadMessages.setVisibility(android.view.View.GONE);
        navBinding.goMailbox.setVisibility(android.view.View.GONE);
        if (mgr.getUnreadCount() > 0) {
            navBinding.unreadMessages.setGravity(Gravity.CENTER_VERTICAL);
            navBinding.unreadMessages.setTypeface(null, Typeface.BOLD);
            navBinding.unreadMessages.setText(String.valueOf(mgr.getUnreadCount()));
            navBinding.unreadMessages.setTextColor(getResources().getColor(R.color.colorPrimary));
            navBinding.unreadMessages.setVisibility(android.view.View.VISIBLE);
            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.inbox_has_unread), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.notification_action_open, new mboxActionListener());
            snackbar.setAnchorView(binding.content.fabQAP);
            snackbar.show();
        } else {
            navBinding.goMailbox.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Decodes an asset into a Bitmap, caching the AssetManager on first use. Returns null when the
     * file can't be opened or doesn't decode as an image.
     */
    private Bitmap loadFromAsset(String path, Context ctx) {

        InputStream asres;
        Bitmap ret = null;

        if (assetManager == null) {
            assetManager = ctx.getAssets();
        }

        try {
            asres = assetManager.open(path);
            ret = BitmapFactory.decodeStream(asres);
            asres.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The menu is kept for later toggling, and the visibility requested before it existed is
        // applied now.
        kebabMenu = menu;

        if (kebabMenuMustShow == false) {
            hideKebabItems();
        } else {
            showKebabItems();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("DSMainAct", "Selected: " + item.getItemId());

        int id = item.getItemId();

        // Group properties open the settings screen for owners and the join screen for everyone
        // else, both as request 100. Every item selection also refreshes chat and mute state
        // below.
        if (id == R.id.propGroup) {
            // Nothing opens while the toolbar shows the lobby title that requestLobbyView sets.
            if (!binding.content.toolbar.getTitle().equals("Drive Social")) {
                if (getSelectedGroup() != null && myPrivilege(getSelectedGroup().getGid()).equals("owner")) {
                    Intent intent = new Intent(this, DSGroupSettingsAct.class);
                    intent.putExtra("gid", getSelectedGroup().getGid());
                    startActivityForResult(intent, 100);
                    supressDsHead = true;
                } else {
                    Intent intent = new Intent(this, DSJoinGroupAct.class);
                    intent.putExtra("gid", getSelectedGroup().getGid());
                    startActivityForResult(intent, 100);
                    supressDsHead = true;
                }
            }
        }

        if (id == R.id.mutedGroup) {
            desilenceGroup();
        }

        if (id == R.id.muteGroup) {
            silenceGroup();
        }

        // Shares a plain-text invite: a generic message when no group is selected, or the group
        // name followed by its gid.
        if (id == R.id.shareGroup) {
            DSLoading waitBox = new DSLoading(this);

            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            String shareMessage = null;

            if (getSelectedGroup() == null) {
                shareMessage = getString(R.string.main_share_message);
            } else if (getSelectedGroup() != null) {
                shareMessage = getString(R.string.main_share_group_message_part_1)
                        + getSelectedGroup().getGroupName()
                        + getString(R.string.main_share_group_message_part_2)
                        + getSelectedGroup().getGid();
            }

            if (shareMessage != null) {
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                whatsappIntent.setType("text/plain");
                startActivity(whatsappIntent);
            }
        }

        checkChatMessages();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The groups screen is opened as request 12, whose result reloads this screen; any follow
        // receiver is told to stop first.
        if (id == R.id.nav_groups) {
            Intent intentGrp = new Intent(this, DSGroupsAct.class);
            startActivityForResult(intentGrp, 12);
            sendBroadcast(new Intent("stopFollowOrderReceiver"));
            supressDsHead = true;
            showInterstitialIfPossible();
        } else if (id == R.id.nav_car) {
            Intent intentVeh = new Intent(this, DSMyVehiclesAct.class);
            startActivity(intentVeh);
            supressDsHead = true;
            showInterstitialIfPossible();
        } else if (id == R.id.nav_config) {
            Intent intentCfg = new Intent(this, DSConfigAct.class);
            startActivity(intentCfg);
            supressDsHead = true;
            showInterstitialIfPossible();
        } else if (id == R.id.nav_off) {
            shutdown();
        } else if (id == R.id.nav_about) {
            supressDsHead = true;
            Intent intentAbout = new Intent(this, DSAboutAct.class);
            startActivity(intentAbout);
            showInterstitialIfPossible();
        } else if (id == R.id.nav_business) {
            supressDsHead = true;
            startActivity(new Intent(this, DSYourBusinessAct.class));
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Signs out: ends the session on the server, stops the services, wipes local data, opens the
     * landing screen and then tears down messaging.
     */
    public void changeAccount() {
        finishSession();
        stopServices();
        clearData();
        goToLogin();
        DSMessaging msg = new DSMessaging();
        msg.destroyListeners();
        msg.destroy();
    }

    public void goToLogin() {
        this.finish();
        Intent intent = new Intent(this, DSLandingAct.class);
        this.startActivity(intent);
    }

    /**
     * Empties the group, member, POI, SOS and uid cache tables, then the chat, profile and device
     * stores, releases those databases and stops the devices service. gmdb is destroyed partway,
     * so no later step here uses it.
     */
    public void clearData() {
        SQLiteDatabase sql = gmdb.getDb();
        // Clear data
        sql.execSQL("DELETE FROM groups");
        sql.execSQL("DELETE FROM groupUsers");
        sql.execSQL("DELETE FROM groupPOI");
        sql.execSQL("DELETE FROM sos");
        sql.execSQL("DELETE FROM uid_cache");

        DSChatStoreDb chtDb = DSChatStoreDb.getInstance();
        if (chtDb != null) {
            chtDb.clearData();
        }

        DSProfileDbCreate profDb = DSProfileDbCreate.getInstance();
        SQLiteDatabase profDbc = profDb.getDb();

        DSsessionManager sm = new DSsessionManager();
        sm.setSessionKey("NO_KEY");

        profDbc.execSQL("DELETE FROM profile");
        profDb.destroy();

        gmdb.destroy();

        DSDeviceDb devDb = DSDeviceDb.getInstance();
        devDb.clearDevices();
        devDb.clearData();
        devDb.destroy();

        DSChatStoreDb chatDb = DSChatStoreDb.getInstance();
        chatDb.clearData();

        stopService(new Intent(this, DSDevicesService.class));
    } // save activity status

    /**
     * Ends the session, stops the services, releases the databases and exits the process; nothing
     * after System.exit runs.
     */
    public void shutdown(){
        finishSession();
        stopServices();
        destroyInstances();
        System.exit(0);
    }

    public void destroyInstances(){
        DSProfileDbCreate.getInstance().destroy();
        gmdb.destroy();
    }

    /**
     * Sends finishSession to the server in the background, closes the activity and releases the
     * session and messaging singletons.
     */
    public void finishSession(){
        supressDsHead = true;
        new executeSimpleHTTPTask("finishSession", "none").execute();
        finish();
        sm.destroy();
        DSMessaging.getInstance().destroy();
    }

    /**
     * Stops the location, critical zones, watcher, media and mailbox services, moves the task to
     * the background, cancels notification 1 and stops the tile server when it is available.
     */
    public void stopServices(){
        stopService(new Intent(CynoLin.getAppContext(), DSLocationService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSCriticalZonesService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSWatcherService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSMediaService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSMailboxService.class));
        moveTaskToBack(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        if(tileServer != null && tileServer.isServerAvailable){
            tileServer.stop();
            tileServer.destroy();
        }
    }

    /**
     * Marks the screen hidden, sends mode order 1, detaches the mic handler and stops position
     * updates. onResume reverses these, and resumeBundle attaches the mic handler again when the
     * group reports PTT.
     */
    @Override
    public void onPause(){
        CynoLin.isMainVisible = false;
        CynoLin.clearTasksNeeded = true;
        isActivityActive = false;
        sendModeOrder(1);
        binding.content.pttmic.setOnTouchListener(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopUpdateMyLoc();
        super.onPause();
    }

    //region MEDIA / PTT

    public boolean checkRecordPermissions(Activity act){
        if ( ContextCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }

    public boolean startRecording(){
        // Media states 2 and 3 refuse to record. In state 1 playback is stopped and its queue
        // cleared before recording starts.
        if(DSMediaManager.mediaState == 3 || DSMediaManager.mediaState == 2) return false;
        if(DSMediaManager.mediaState == 1){
            mediaManager.stop();
            mediaManager.clearQueue();
        }
        binding.content.simpleChronometer.setVisibility(View.VISIBLE);
        binding.content.simpleChronometer.setBase(SystemClock.elapsedRealtime());
        binding.content.simpleChronometer.setTextSize(18);
        binding.content.simpleChronometer.start();
        // Returns true only when the recorder started; on failure the timer is stopped and hidden
        // again and false is returned.
        boolean success = mediaManager.startRecord();
        if(!success){
            binding.content.simpleChronometer.stop();
            binding.content.simpleChronometer.setVisibility(View.GONE);
        }else{

            return true;

        }
        return false;
    }

    /**
     * Stops the timer and recorder and wraps the encoded audio as priority, type and base64
     * fields. Returns null when stopping fails, and also when no encoded file exists.
     */
    public JSONObject stopRecording(){
        binding.content.simpleChronometer.stop();
        binding.content.simpleChronometer.setVisibility(View.GONE);
        boolean success = mediaManager.stopRecord();
        JSONObject j = null;
        if(success){
            j = new JSONObject();
            try {
                if(mediaManager.getEncodedFile() == null) return null;
                j.put("priority","high");
                j.put("type","3gp");
                j.put("base64",mediaManager.getEncodedFile());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return j;
    }

    /**
     * Plays the error sound with a 100 ms vibration; the player releases itself when playback
     * completes.
     */
    private void PTTERRORBEEP(){
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("ptterrorbeep.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                vibrate.vibrate(100);

            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    /**
     * Same as PTTERRORBEEP with the denied sound.
     */
    private void PTTDENIEDBEEP(){
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("pttdeniedbeep.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                vibrate.vibrate(100);

            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    /**
     * Plays the OK sound with a 200 ms vibration; a failed data source or prepare is only logged.
     */
    private void PTTOKBEEP(){
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("pttbeep.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            mp.prepare();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }


        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                vibrate.vibrate(200);

            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });


    }

    /**
     * Resets the mic button and attaches the push-to-talk handler: a press asks the server whether
     * the group allows talking and records if it does, and a release stops and sends the clip.
     * resumeBundle calls this when the group reports PTTEnabled.
     */
    public void initPTT(){
        binding.content.pttmic.setOnTouchListener(null);
        binding.content.pttmic.setVisibility(View.INVISIBLE);
        if (binding.content.pttmic.getBackgroundTintList() != ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))){
            binding.content.pttmic.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
            binding.content.pttmic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.usrpttmic));
        }
        binding.content.pttmic.setOnTouchListener(new View.OnTouchListener() {
            // fingerOn stays true only while the button is pressed, so a server reply that arrives
            // after release doesn't start recording.
            boolean fingerOn = false;
            private executeReturnableSimpleHTTPTask getXmpp;
            private long[] vibErrorPtn = {100, 200, 300};

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        if (!checkRecordPermissions(DSMainAct.this)) {
                            ActivityCompat.requestPermissions(DSMainAct.this, permissions, 200);
                        } else {
                            binding.content.pttLoading.setVisibility(View.VISIBLE);
                            binding.content.pttLoading.bringToFront();
                            fingerOn = true;
                            // ask the server whether this group allows talking now
                            if (getXmpp != null) getXmpp.cancel(true);
                            // Any earlier request is cancelled before a new one is made, so only
                            // the latest press is answered.
                            getXmpp = new executeReturnableSimpleHTTPTask("getPTT", getSelectedGroup().getGid());
                            getXmpp.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                @Override
                                public void onReturnableSimpleHTTPTask(String response) {
                                    binding.content.pttLoading.setVisibility(View.GONE);
                                    if (fingerOn && response != null) {

                                        try {
                                            JSONObject respo = new JSONObject(response);
                                            if (respo.has("data")) {
                                                JSONObject data = new JSONObject(respo.getString("data"));
                                                if (data.has("allowed")) {
                                                    // Only "true" and "false" are handled; any other
                                                    // value does nothing, while a missing allowed or
                                                    // data field plays the error beep.
                                                    switch (data.getString("allowed")) {
                                                        case "true":
                                                            PTTOKBEEP();
                                                            startRecording();
                                                            break;
                                                        case "false":
                                                            PTTDENIEDBEEP();
                                                            new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_denied_voice), "short");
                                                            break;
                                                    }
                                                } else PTTERRORBEEP();
                                            } else PTTERRORBEEP();
                                        } catch (JSONException e) {
                                            PTTERRORBEEP();
                                            new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_error_voice), "short");
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                            getXmpp.execute();
                        }
                        break;
                    // Release stops any recording; when a clip exists it is sent to the group as
                    // an audio message.
                    case MotionEvent.ACTION_UP:
                        fingerOn = false;
                        binding.content.pttLoading.setVisibility(View.GONE);
                        JSONObject j = stopRecording();
                        if(j != null){
                            DSChatSender.Builder builder = new DSChatSender.Builder();
                            builder.setMessageType("audio");
                            builder.setMessage(j.toString());
                            builder.setDestType("group");
                            builder.setDest(getSelectedGroup().getGid());

                            DSChatSender sender = builder.build();

                            sender.send();

                            sender.setListener(new DSChatSender.DSChatSenderListener() {
                                @Override
                                public void onChatMessageSent() {

                                }

                                @Override
                                public void onChatMessageNotSent() {

                                    PTTERRORBEEP();
                                    new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_error_voice), "short");

                                }

                                @Override
                                public void onChatMessageEncodingError() {
                                    PTTERRORBEEP();
                                    new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_error_voice), "short");
                                }
                            });


                        }
                        break;
                }

                // Returning false leaves the event to the view's own handlers.
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            // Request 200 is the microphone request from initPTT. An empty results array, as when
            // the request is cancelled, is caught.
            case 200:
                try{
                    boolean dg = grantResults[0] == PackageManager.PERMISSION_GRANTED ? true : false;
                }catch (ArrayIndexOutOfBoundsException e){

                }
                break;
        }
    }

    public void enablePTT(){
        binding.content.pttmic.setVisibility(View.VISIBLE); binding.content.pttmic.bringToFront();
        // pttAvailable is what hideUserInfo and checkChatMessages read.
        this.pttAvailable = true;
    }

    public void disablePTT(){
        binding.content.pttmic.setVisibility(View.GONE);
        this.pttAvailable = false;
    }

    //endregion

    public void checkDSDevices(){
        // With more than one connected device, all are disconnected, the devices service is
        // restarted and the user is offered the devices screen. resumeBundle calls this for
        // non-premium accounts.
        DSDeviceDb cp = new DSDeviceDb();
        ArrayList<DSDevice> devices = cp.getConnectedDevices();
        if(devices != null && devices.size() > 1){
            cp.disconnectDevices();
            stopService(new Intent(this, DSDevicesService.class));
            startService(new Intent(this,DSDevicesService.class));
            DSAlert.doAsk(this, "CynoLin Device", getString(R.string.dsdev_premium_expired), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(DSMainAct.this, DSDevicesAct.class));
                }
            },null);
        }
    }

    //region PROMOTION

    public String leadingZeros(int integer){
        // Pads a single character with a zero: 7 gives "07", 12 stays "12".
        String string = String.valueOf(integer);
        if(string.length() > 1){
            return string;
        }else{
            return ("0".concat(string));
        }
    }

    /**
     * Shows a promotion popup that closes itself after 5 s. It is denied when an SOS arrived in
     * the last 500 s, when the last location update is under 3 s old, or when this promoId was
     * already seen in this process. The id is recorded even when another rule denies it, so it
     * won't show later.
     */
    public void showPromotion(JSONObject promotion){

        try {

            boolean denied = false;

            if(CynoLin.sosLastRecvTime > 0){
                long now = System.currentTimeMillis() / 1000;
                if(now - CynoLin.sosLastRecvTime <= 500){
                    Log.d("DSMainAct", "Halted by SOS");
                    denied = true;
                }
            }

            DSLocationSingleton dsl = DSLocationSingleton.getInstance();
            int diff;
            if(dsl.lastUpdate != null){
                diff = (int)((new Date()).getTime() / 1000) - dsl.lastUpdate;
            }else{
                // With no location update recorded, the motion rule can't apply.
                denied = false;
                diff = 0;
            }

            if(diff < 3 && dsl.lastUpdate != null) denied = true;

            if(CynoLin.hotPromos.get(promotion.getString("promoId")) != null){
                denied = true;
            }else{
                CynoLin.hotPromos.put(promotion.getString("promoId"), true);
            }

            if(!denied){
                View.OnClickListener action = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Store purchases query the subscription SKU and launch the billing flow
                        // tagged with the user's uid; other payment methods fetch a purchase URL
                        // from the server and open it in a custom tab.
                        try {
                            // get sku details
                            if(promotion.getString("paymentMethod").equals("GooglePlay")){
                                List<String> skuList = new ArrayList<> ();
                                skuList.add(promotion.getString("sku"));
                                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                                params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                                CynoLin.billingClient.querySkuDetailsAsync(params.build(),
                                        new SkuDetailsResponseListener() {
                                            @Override
                                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                                             List<SkuDetails> skuDetails) {
                                                SkuDetails selectedSKU;
                                                // Process the result.
                                                if(skuDetails != null && skuDetails.size() > 0){
                                                    // Only one sku is requested, so the first entry is
                                                    // the one to buy; the purchase is tagged with
                                                    // CynoLin.uid as account id.
                                                    selectedSKU = skuDetails.get(0);
                                                    BillingFlowParams m =
                                                            BillingFlowParams.newBuilder().setSkuDetails(selectedSKU)
                                                                    .setObfuscatedAccountId(CynoLin.uid).build();
                                                    BillingResult resp = CynoLin.billingClient.launchBillingFlow(
                                                            DSMainAct.this, m);
                                                    if(resp.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                                        // Waits for one BILLING_PROCESSING broadcast, then
                                                        // unregisters itself and shows the wait notice.
                                                        registerReceiver(new BroadcastReceiver() {
                                                            @Override
                                                            public void onReceive(Context context,
                                                                                  Intent intent) {
                                                                unregisterReceiver(this);
                                                                DSAlert.alert(DSMainAct.this, null,
                                                                        getString(
                                                                                R.string.premium_sku_list_ok_wait));
                                                            }
                                                        }, new IntentFilter("io.cynolin.BILLING_PROCESSING"));
                                                    }

                                                }else{
                                                    DSAlert.alert(DSMainAct.this, null, getString(R.string
                                                            .premium_sku_list_error_toast));
                                                }


                                            }
                                        });
                            }else{
                                executeReturnableSimpleHTTPTask getPurchaseLink = new executeReturnableSimpleHTTPTask("getNonGooglePlaySKUDetails", promotion.getString("sku"));
                                getPurchaseLink.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                    @Override
                                    public void onReturnableSimpleHTTPTask(String response) {
                                        if(response != null){

                                            try {
                                                JSONObject jsonResponse = new JSONObject(response);
                                                if(jsonResponse.getString("result").equals("true")){
                                                    if(jsonResponse.has("data")){
                                                        JSONObject data = new JSONObject(jsonResponse.getString("data"));
                                                        if(data.has("url")){

                                                            // start custom tab
                                                            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                                            intentBuilder.setToolbarColor(getColor(R.color.colorPrimary));
                                                            intentBuilder.enableUrlBarHiding();
                                                            intentBuilder.setShowTitle(true);
                                                            CustomTabsIntent tabsIntent = intentBuilder.build();
                                                            tabsIntent.launchUrl(DSMainAct.this, Uri.parse(data.getString("url")));

                                                            // The activity finishes after handing off to the
                                                            // browser tab.
                                                            DSMainAct.this.finish();

                                                        }
                                                        if(data.has("error")){
                                                            try{
                                                                new DSToast(DSMainAct.this).showToast(getString(R.string.premium_sku_list_error_toast) + " ("+ data.get("error") + ")", "fast");
                                                            }catch (WindowManager.BadTokenException bm){
                                                                bm.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                getPurchaseLink.execute();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                HotpromoLayoutBinding hotPromo = HotpromoLayoutBinding.inflate(getLayoutInflater());
                hotPromo.getRoot().bringToFront();
                hotPromo.getRoot().setOnClickListener(action);

                hotPromo.viewMoreBtn.setOnClickListener(action);

                hotPromo.skuName.setText(promotion.getString("title"));
                hotPromo.skuPrice.setText(promotion.getString("price"));
                hotPromo.skuPromoDesc.setText(promotion.getString("promo_desc"));
                Calendar finishes = Calendar.getInstance();
                // finishesIn is epoch seconds. Multiplying the int by the long literal 1000l
                // widens it first, so the product is computed in long milliseconds without int
                // overflow.
                finishes.setTimeInMillis((long)(Integer.valueOf(promotion.getString("finishesIn"))*1000l));

                // Formats HH:mm dd/MM/yyyy with zero padding. Calendar months start at 0, hence
                // the +1: month index 0 prints "01".
                String validUntil = leadingZeros(finishes.get(Calendar.HOUR_OF_DAY)) + ":" +
                        leadingZeros(finishes.get(Calendar.MINUTE)) + " " +
                        leadingZeros(finishes.get(Calendar.DAY_OF_MONTH)) + "/" +
                        leadingZeros(finishes.get(Calendar.MONTH)+1) + "/" +
                        finishes.get(Calendar.YEAR);
                hotPromo.skuValidUntil.setText(validUntil);

                final PopupWindow popupWindow = new PopupWindow(
                        hotPromo.getRoot(),
                        LinearLayout.LayoutParams.WRAP_CONTENT,  // Width of popup window
                        LinearLayout.LayoutParams.WRAP_CONTENT // Height of popup window
                );

                try{
                    popupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                    // The progress bar counts down from its maximum to 0 over 5000 ms, and the
                    // popup closes when the animation ends.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(hotPromo.skuProgress.getMax(), 0);
                    valueAnimator.setDuration(5000);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            hotPromo.skuProgress.setProgress((int) animation.getAnimatedValue());
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            popupWindow.dismiss();
                        }
                    });
                    valueAnimator.start();
                }catch (WindowManager.BadTokenException e){
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {

        }
    }

    /**
     * Renders the SVG at url onto a 60x60 bitmap and sets it as the menu item's icon. If parsing
     * fails, the blank bitmap is still set.
     */
    public void setPartnerIcon(String url, final MenuItem item){
        String cachedir = CynoLin.getAppContext().getCacheDir().getAbsolutePath();
        DSRemoteContent cm = new DSRemoteContent(url, new DSRemoteContentCallback() {
            @Override
            public void DSRemoteContentResponse(InputStream is) {
                Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                SVG svg = null;
                try {
                    svg = SVG.getFromInputStream(is);
                    svg.setDocumentWidth(60);
                    svg.setDocumentHeight(60);
                    svg.renderToCanvas(canvas);
                } catch (SVGParseException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e){
                    e.printStackTrace();
                }
                BitmapDrawable image = new BitmapDrawable(getResources(), bitmap);
                item.setIcon(image);
            }
        });

    }
//endregion


   public void resumeBundle(final boolean isChanging) {
      // Asks the server for the resume bundle and applies it: partners, reward, promotion, premium
      // state and ads, profile, group info and member cache, then the drawer and chat state. Any
      // earlier request is cancelled first, so only the latest reply is applied.
      if (bundleGetter != null) {
         bundleGetter.setOnReturnableHTTPSimpleTaskListener(null);
         bundleGetter.cancel(true);
         bundleGetter = null;
      }


      // A gid stored as the text "null" counts as no group, and "none" is sent instead.
      if (getSelectedGroup() != null && !getSelectedGroup().getGid().equals("null")) {
         bundleGetter = new executeReturnableSimpleHTTPTask("resumeBundle", getSelectedGroup().getGid());
      } else {
         bundleGetter = new executeReturnableSimpleHTTPTask("resumeBundle", "none");
      }
      bundleGetter.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
         @Override public void onReturnableSimpleHTTPTask(String lastResponse) {
            JSONObject jsonO = null;
            try {
               jsonO = new JSONObject(lastResponse);


               if (jsonO.has("data")) {
                  // data arrives as a JSON string inside the reply. locShare is parsed next, so a
                  // missing or invalid locShare throws and aborts the rest of the reply, including
                  // updateUIAssets and checkChatMessages.
                  final JSONObject data = new JSONObject(jsonO.getString("data"));
                  // parsed only to validate the payload
                  new JSONObject(data.getString("locShare"));

                  if (data.has("business_partners")) {
                     businessPartners = data.getJSONArray("business_partners");
                  }
                  if (data.has("reward")) {
                     final JSONObject reward = new JSONObject(data.getString("reward"));

                     binding.content.fabReward.setOnClickListener(
                        new View.OnClickListener() {
                           @Override public void onClick(View view) {
                              binding.content.fabReward.setVisibility(View.GONE);
                              Intent intent = new Intent(DSMainAct.this, DSRewardedAct.class);
                              try {
                                 intent.putExtra("idHash", reward.getString("idHash"));
                              } catch (JSONException e) {
                                 e.printStackTrace();
                              }
                              startActivity(intent);
                           }
                        });

                     // The reward screen opens by itself only once per activity instance; later
                     // rewards only show the button, which opens the same screen.
                     if (!rewardInfoHasShown) {
                        rewardInfoHasShown = true;
                        binding.content.fabReward.setVisibility(View.GONE);
                        Intent intent = new Intent(DSMainAct.this, DSRewardedAct.class);
                        try {
                           intent.putExtra("idHash", reward.getString("idHash"));
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }
                        startActivity(intent);
                     }

                     binding.content.fabReward.setVisibility(View.VISIBLE);
                  } else {
                     binding.content.fabReward.setVisibility(View.GONE);
                  }

                  if (data.has("promotion")) {
                     // The promotion appears 3 s after the reply.
                     new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                        @Override public void run() {
                           try {
                              showPromotion(new JSONObject(data.getString("promotion")));
                           } catch (JSONException e) {
                              e.printStackTrace();
                           }
                        }
                     }, 3000);
                  }


                  final JSONObject profile = new JSONObject(data.getString("profile"));
                  // sponsor "0" marks a non-premium account; any other value takes the premium
                  // branch below.
                  if (profile.getString("sponsor").equals("0")) {

                     // A change of premium state in either direction restarts the location
                     // service.
                     if (CynoLin.isPremium) {
                        CynoLin.setPremium("false");
                        stopService(new Intent(DSMainAct.this, DSLocationService.class));
                        startService(new Intent(DSMainAct.this, DSLocationService.class));
                     }

                     if (CynoLin.remoteBundle != null && CynoLin.remoteBundle.has("globalAppAds")) {
                        bannerAdsEnabled = true;
                        // The banner loads when isRecent holds or a retry is pending; otherwise it
                        // is hidden.
                        if (isRecent || retryOnNextResume) {
                           adLoad();
                        } else {
                           adUnload();
                        }
                     }

                     if (CynoLin.remoteBundle != null &&
                         CynoLin.remoteBundle.has("globalAppInterstitialAds")) {
                        if (CynoLin.remoteBundle.getString("globalAppInterstitialAds")
                                                    .equals("enabled")) {
                           // interstitialMax caps the daily plays counted by
                           // showInterstitialIfPossible.
                           CynoLin.interstitialMax =
                           CynoLin.remoteBundle.getInt("interstitialMax");
                           interstititalEnabled = true;
                           interstitiaAdLoad();
                        } else {
                           interstitialReady = false;
                        }
                     }



                     if (CynoLin.remoteBundle != null && CynoLin.remoteBundle.has("globalOpenAppAds")
                         && CynoLin.remoteBundle.getString("globalOpenAppAds").equals("enabled")) {

                        CynoLin.appOpenAdPlayMax = CynoLin.remoteBundle.getInt("appOpenAdMax");
                        CynoLin.appOpenAdEnabled = true;
                        // The app-open ad load is deferred by 500 ms.
                        new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                           @Override public void run() {
                              CynoLin.appOpenAdLoad();
                           }
                        }, 500);


                     }

                     // With no remote bundle yet, one is fetched. When it arrives the ads SDK is
                     // started, or initializeSdks is called if a start is already under way.
                     if (CynoLin.remoteBundle == null) {
                        final RemoteDSBundleReceiver rbl = new RemoteDSBundleReceiver() {
                           @Override
                           public void onBundleReceived(JSONObject remoteBundle) throws JSONException {
                              if (remoteBundle != null) {
                                 CynoLin.remoteBundle = remoteBundle;

                                 if (!CynoLin.adSdkLoaded && !CynoLin.isAdSdkInitializing) {
                                    initializeAdsSdks();
                                 } else if (!CynoLin.adSdkLoaded && CynoLin.isAdSdkInitializing){
                                    initializeSdks(null);
                                 }

                              }
                           }
                        };

                        new RemoteDSBundle(rbl).execute();

                        if (isRecent || retryOnNextResume) {
                           adLoad();
                        }

                     }

                     premium = false;

                     checkDSDevices();
                     if (!CynoLin.adSdkLoaded && !CynoLin.isAdSdkInitializing){
                        initializeAdsSdks();
                     }
                  } else {
                     adUnload();
                     premium = true;
                     interstititalEnabled = false;

                     if (!CynoLin.isPremium) {
                        CynoLin.setPremium("true");
                        stopService(new Intent(DSMainAct.this, DSLocationService.class));
                        startService(new Intent(DSMainAct.this, DSLocationService.class));
                     }
                     CynoLin.setPremium("true");
                  }


                  // premiumEnabled "1" turns the premium system on; any other value, or a missing
                  // field, turns it off. updateUIAssets reads this for the drawer.
                  if (profile.has("premiumEnabled")) {
                     if (profile.getString("premiumEnabled").equals("1")) {
                        CynoLin.premiumSystemEnabled = true;
                     } else {
                        CynoLin.premiumSystemEnabled = false;
                     }
                  } else {
                     CynoLin.premiumSystemEnabled = false;
                  }



                  // The profile is stored through DSProfileManager, wrapped as an object under
                  // "data".
                  JSONObject in = new JSONObject();
                  in.put("data", profile);
                  new DSProfileManager().doUpdate(in);

                  JSONObject group = new JSONObject(data.getString("group"));
                  if (!group.getString("info").equals("none")) {
                     JSONObject groupInfo = new JSONObject(group.getString("info"));

                     if (groupInfo.has("groupInfo")) {
                        JSONObject groupInfof = new JSONObject(groupInfo.getString("groupInfo"));

                        // The presence of PTTEnabled attaches the mic handler again; "1" shows the
                        // mic and any other value hides it.
                        if (groupInfof.has("PTTEnabled")) {
                           initPTT();
                           if (groupInfof.getString("PTTEnabled").equals("1")) {
                              enablePTT();
                           } else {
                              disablePTT();
                           }
                        }

                        if (groupInfof.has("groupName")) {
                           binding.content.toolbar.setTitle(groupInfof.getString("groupName"));
                           // Keeps the local group row in step with the server. Each value passes
                           // through sqlEscapeString, which quotes it; a missing groupDesc or gid
                           // throws and aborts the rest of the reply.
                           gmdb.getDb().execSQL("UPDATE groups SET groupName = " +
                                                DatabaseUtils.sqlEscapeString(groupInfof.getString("groupName")) +
                                                               ", groupDesc = " +
                                                DatabaseUtils.sqlEscapeString(groupInfof.getString("groupDesc")) +
                                                " WHERE gid = " +
                                                DatabaseUtils.sqlEscapeString(groupInfof.getString("gid")));
                        }

                     }



                  }



                  if (!group.getString("partners").equals("none")) {
                     // Builds uid to fullName and avatarHash from every category. A uid listed in
                     // two categories keeps whichever entry is read last.
                     final HashMap<String, JSONObject> delayedUidCache = new HashMap<>();
                     final JSONObject partners = new JSONObject(group.getString("partners"));

                     if (partners.has("category")) {
                        JSONObject categories = new JSONObject(partners.getString("category"));
                        final Iterator<String> keys = categories.keys();

                        while (keys.hasNext()) {
                           String key = keys.next();
                           final JSONArray categoryMembers =
                           new JSONArray(categories.getString(key));
                           for (int i = 0; i < categoryMembers.length(); i++) {
                              JSONObject categoryMember = new JSONObject(categoryMembers.getString(i));
                              JSONObject payload = new JSONObject();
                              payload.put("fullName", categoryMember.getString("fullName"));
                              payload.put("avatarHash", categoryMember.getString("avatarHash"));
                              delayedUidCache.put(categoryMember.getString("uid"), payload);
                           }
                        }
                     }

                     // The cache writes run on their own thread, so the rest of the reply's UI
                     // work doesn't wait for them.
                     new Thread(new Runnable() {
                        @Override public void run() {
                           for (Map.Entry<String, JSONObject> entry : delayedUidCache.entrySet()) {
                              JSONObject value = entry.getValue();
                              try {
                                 gmdb.updateUidCache(entry.getKey(), value.getString("fullName"), value.getString("avatarHash"));
                              } catch (NullPointerException | JSONException e) {
                                 e.printStackTrace();
                              }
                           }
                        }
                     }).start();
                  }


               }

               updateUIAssets();


               checkChatMessages();
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      });
      try {
         // Runs on the thread pool rather than AsyncTask's serial executor. A rejected task is
         // dropped, leaving the bundle unapplied until the next resume.
         bundleGetter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } catch (RejectedExecutionException rejected) {
      }
   }

   /**
    * Refreshes the drawer: hides every partner link, then shows or creates one for each entry in
    * businessPartners, so links whose ids left the bundle stay hidden. Then it binds the header
    * buttons and sets the premium items.
    */
   public void updateUIAssets() {


      android.util.Log.d("DSMainAct", "Updating UI assets");

      if (partnerItems != null && partnerItems.size() > 0) {
         for (Integer in : partnerItems.keySet()) {
            TextView t = partnerItems.get(in);
            if (t != null) {
               t.setVisibility(View.GONE);
            }
         }
      }

      try {
         if (businessPartners != null) {
            for (int i = 0; i < businessPartners.length(); i++) {
               final JSONObject object = businessPartners.getJSONObject(i);

               // A new id gets a yellow TextView with the ripple foreground, 3 dp top and bottom
               // margins, and a click that opens partner_url in a custom tab.
               if (partnerItems != null && partnerItems.get(object.getInt("id")) == null) {
                  TextView textView = new TextView(DSMainAct.this);
                  textView.setText(object.getString("partner_menu_name"));
                  textView.setTextColor(Color.YELLOW);

                  TypedValue outValue = new TypedValue();
                  getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                  textView.setForeground(getDrawable(outValue.resourceId));

                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                     LinearLayout.LayoutParams.WRAP_CONTENT);
                  params.setMargins(0, convertDpToPixel(3), 0, convertDpToPixel(3));
                  textView.setLayoutParams(params);

                  navBinding.headerMenu.addView(textView);

                  textView.setOnClickListener(new View.OnClickListener() {
                     @Override public void onClick(View view) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(getColor(R.color.colorPrimary));
                        builder.enableUrlBarHiding();
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        try {
                           customTabsIntent.launchUrl(DSMainAct.this, Uri.parse(object.getString("partner_url")));
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }
                     }
                  });
                  partnerItems.put(object.getInt("id"), textView);
               } else if (partnerItems != null) {
                  TextView t = partnerItems.get(object.getInt("id"));
                  if (t != null) {
                     t.setVisibility(View.VISIBLE);
                  }
               }

            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // Header listeners are set again on each call, replacing the previous ones.
      navBinding.navMbox.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            startActivity(new Intent(DSMainAct.this, DSMailboxAct.class));
         }
      });

      navBinding.navHeatmap.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            Intent intent = new Intent(DSMainAct.this, DSHeatMapAct.class);
            startActivity(intent);
            supressDsHead = true;
         }
      });

      navBinding.getRoot().setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            Intent intent = new Intent(DSMainAct.this, DSProfileAct.class);
            startActivityForResult(intent, 955);
            supressDsHead = true;
         }
      });

      navBinding.navPremium.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            Intent intent = new Intent(DSMainAct.this, DSPremiumSkuListAct.class);
            intent.putExtra("uid", CynoLin.uid);
            startActivity(intent);

         }
      });

      navBinding.navPanikey.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            Intent intent = new Intent(DSMainAct.this, DSPaniKeyAct.class);
            startActivity(intent);
         }
      });

      navBinding.headerImg.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            Intent intent = new Intent(DSMainAct.this, DSProfileAct.class);
            startActivityForResult(intent, 955);
            supressDsHead = true;
         }
      });


      // navPremium follows the stored CynoLin.isPremium flag. The badge follows this
      // activity's premium field, which is set by the last bundle.
      if (CynoLin.premiumSystemEnabled) {
         if (CynoLin.isPremium) {
            navBinding.navPremium.setVisibility(View.GONE);
         } else {
            navBinding.navPremium.setVisibility(View.VISIBLE);
         }

         if (premium) {
            navBinding.premiumBadge.setVisibility(View.VISIBLE);
            navBinding.tvDrawNotPremium.setVisibility(View.GONE);
         } else {
            navBinding.premiumBadge.setVisibility(View.GONE);
            navBinding.tvDrawNotPremium.setVisibility(View.VISIBLE);
         }
      } else {
         navBinding.navPremium.setVisibility(View.GONE);
         navBinding.premiumBadge.setVisibility(View.GONE);
         navBinding.tvDrawNotPremium.setVisibility(View.VISIBLE);
      }


   }

   /**
    * Sends the mode order as a broadcast with action io.cynolin.android.app.DSUsageStats.
    * onResume sends 0.
    */
   public void sendModeOrder(int order) {
      Intent intentThatSends = new Intent("io.cynolin.android.app.DSUsageStats");
      intentThatSends.putExtra("modeOrder", order);
      sendBroadcast(intentThatSends);
   }

   /**
    * Opens the overlay permission screen after 1 s, as request 300.
    */
   public void askOverlay() {
      new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
         @Override public void run() {
            Intent intent = new Intent(DSMainAct.this, DSOverlayNotEnabledAct.class);
            startActivityForResult(intent, 300);
         }
      }, 1000);
   }


   /**
    * Refreshes what may have changed while away: ads, permissions, theme, mode order, position
    * updates, drawer header, bundle, SOS feedback, update check and group selection. Losing
    * location permission closes the screen.
    */
   @Override public void onResume() {
      if (CynoLin.isPremium) {
         adUnload();
      }

      // Reset so the next partner render opens the first group.
      currentExpandedGroup = 0;

      checkBackgroundLocationPermission();

       CynoLin.clearTasksNeeded = false;
       isActivityActive = true;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         if (!Settings.canDrawOverlays(DSMainAct.this)) {
            askOverlay();
         }
      }

      // 300 ms later the theme is checked again, and the activity is recreated only when that run
      // changes isNightTheme.
      new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
         @Override public void run() {
            boolean placeholderNight = CynoLin.isNightTheme;
            checkTheme();
            if (placeholderNight != CynoLin.isNightTheme) {
               recreate();
            }
         }
      }, 300);


      sendModeOrder(0);

      // Position updates resume only after the map has initialized.
      if (mapInitialized) {
         startUpdateMyLoc();
      }

      new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
         @Override public void run() {
            loadNavigatorHeader();
         }
      }, 500);

      // supressTsStop covers one trip away; from here on, onDestroy stops the tile server again.
      if (supressTsStop) {
         supressTsStop = false;
      }

      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      IntentFilter filter = new IntentFilter();
      filter.addAction("mapReady");
      registerReceiver(mapReadyBcast, filter);

      if ((ActivityCompat.checkSelfPermission(DSMainAct.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && ActivityCompat.checkSelfPermission(DSMainAct.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         finish();
         new DSToast(DSMainAct.this).showToast(getString(R.string.notification_location_not_enabled),
                                               "short");
      }


      // With no group selected and the lobby title showing, the group list is refreshed.
      if (!hasSelectedGroup() && binding.content.toolbar.getTitle() != null && binding.content.toolbar.getTitle().equals("Drive Social")) {
         refreshNotSelected();
      }

      super.onResume();

      resumeBundle(false);

      // The SOS feedback screen opens once per pending warning, 500 ms after resume; sosJustWarned
      // blocks repeats.
      if (CynoLin.sosPendingWarn && !CynoLin.sosJustWarned && CynoLin.sosFeedbackUrl != null) {
         CynoLin.sosPendingWarn = false;
         CynoLin.sosJustWarned = true;

         final Intent intent = new Intent(DSMainAct.this, DSSOSFeedAct.class);
         new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
            @Override public void run() {
               startActivity(intent);
            }
         }, 500);
      }

      executeReturnableSimpleHTTPTask getUpToDate =
      new executeReturnableSimpleHTTPTask("checkUpToDate", "none");
      getUpToDate.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
         @Override public void onReturnableSimpleHTTPTask(String lastResponse) {
            if (lastResponse != null) {
               try {
                  navBinding.updateAvailable.setVisibility(View.GONE);

                  JSONObject jsonO = new JSONObject(lastResponse);
                  if (jsonO.getString("result").equals("true")) {
                     if (jsonO.has("data")) {
                        JSONObject data = new JSONObject(jsonO.getString("data"));
                        // Versions compare as integers with the dots removed, so "2.1.5" becomes
                        // 215. A newer current release shows the drawer badge; the update screen
                        // opens only when that release equals the store release, hasn't been
                        // announced in this process, and no recent SOS or movement is found.
                        int version = Integer.parseInt("2.0.200021".replace(".", ""));
                        int currentVersion = Integer.parseInt(data.getString("currentRelease").replace(".", ""));
                        int googlePlayVersion = Integer.parseInt(data.getString("googlePlayRelease").replace(".", ""));

                        if (currentVersion > version) {
                           navBinding.updateAvailable.setVisibility(View.VISIBLE);

                           if (currentVersion == googlePlayVersion && !CynoLin.isAvailabeUpdateAlreadyWarned) {
                              boolean isSosLastUpdateRecent = CynoLin.sosLastRecvTime > 0 && System.currentTimeMillis() / 1000 - CynoLin.sosLastRecvTime <= 500;

                              boolean rejoinResultRecently = false;
                              DSLocationSingleton singleton =
                              DSLocationSingleton.getInstance();
                              long diff = 0;
                              if (singleton.lastUpdate != null) {
                                 diff = (int)(new Date().getTime()) / 1000 - singleton.lastUpdate;

                              }

                              rejoinResultRecently = diff <= 3 && singleton.lastUpdate != null;

                              if (!isSosLastUpdateRecent && !rejoinResultRecently) {


                                 final Intent intent = new Intent(DSMainAct.this, DSUpdateAvailableAct.class);
                                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                 intent.putExtra("currentVersion", data.getString("googlePlayRelease"));

                                 startActivity(intent);
                              }
                           }
                        }

                     }
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }
      });
      getUpToDate.execute();

      // The old bottom bar is hidden and replaced by the theme's bar, which takes the listener; it
      // becomes visible only once the map has initialized.
      checkTheme();
      if (CynoLin.isNightTheme) {
         setAssetsNight();
         setNightTheme();
         bottomNavView.setVisibility(View.GONE);
         bottomNavView = binding.content.bottomNavViewNight;
         bottomNavView.setOnNavigationItemSelectedListener(bottomNavListener);
      } else {
         setAssetsDay();
         setDayTheme();
         bottomNavView.setVisibility(View.GONE);
         bottomNavView = binding.content.bottomNavViewDay;
         bottomNavView.setOnNavigationItemSelectedListener(bottomNavListener);
      }

      if (mapInitialized) {
         bottomNavView.setVisibility(View.VISIBLE);
      }


      // No group selected, but online groups exist: the first online group is selected and the
      // screen reloads with it.
      if (!hasSelectedGroup() && gmdb.getGroupCount() > 0 &&
          gmdb.getOnlineGroupList() != null &&
          gmdb.getOnlineGroupList().size() > 0) {
         DSGroup group = gmdb.setSelectedGroup(gmdb.getFirstOnlineGroupIfPossible().getGid());

         final Intent outIntent = new Intent();
         outIntent.putExtra("setCurrentGid", group.getGid());
         outIntent.putExtra("groupName", group.getGroupName());
         reloadActivity(outIntent);

      }


   }
    /**
     * Shows a placeholder photo, fetches the profile and fills name and email, then loads the
     * avatar from the files directory by its hash, downloading it first if missing. Ends by
     * refreshing the mailbox badge.
     */
    private void loadNavigatorHeader() {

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
                    // moveToFirst on an empty cursor only returns false; the count check below
                    // guards the read.
                    c.moveToFirst();
                    if (c.getCount() > 0) {
                        final String avatarHash = c.getString(c.getColumnIndex("avatarHash"));
                        File file = new File(getFilesDir(), avatarHash);
                        // An avatar hash stored as the text "null" means no avatar, so the
                        // placeholder stays.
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
                                        // Only a result of "OK" applies the file; a
                                        // FileNotFoundException deletes it.
                                        if (result.equals("OK")) {
                                            File file = new File(outfile, avatarHash);
                                            FileInputStream in = null;
                                            try {
                                                in = new FileInputStream(file);
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                if (in!= null) in.close();
                                                // Downloaded avatars are scaled to the photo view's
                                                // current size.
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

    /**
     * Shows the controls of a selected group and hides the no-group bar. hideGroupControls is its
     * inverse except that it leaves the no-group bar alone.
     */
    private void showGroupControls() {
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

    /**
     * Switches to the no-group state: hides the group controls, sets the lobby title, shows the
     * no-group bar, whose button opens the groups screen as request 12, and rebuilds the map 500
     * ms later.
     */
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
                startActivityForResult(new Intent(DSMainAct.this, DSGroupsAct.class), 12);
            }
        });

        final DSWeakReferencedHandler handoffDelay = new DSWeakReferencedHandler(this); // introduce a delay to load
        if (cfgMgr == null) {
            cfgMgr = DSConfigManager.getInstance(this);
        }
        // The group is read before the delay, so the bundle uses the selection as it stood when
        // the lobby was requested.
        final DSGroup lobbyGroup = getSelectedGroup(); // may be null
        // Map start is delayed by 500 ms. A uid not yet known (null) or non-numeric skips the map
        // start here, as a config that can't be read does.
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
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Reads gmdb directly, unlike getSelectedGroup, so it needs gmdb not yet nulled by onDestroy.
     */
    private boolean hasSelectedGroup() {
        return gmdb.getSelectedGroup() != null;
    }
    /**
     * Refetches the group list behind a progress bar, cancelling any earlier fetch. With no group
     * selected and groups available, the first online group is selected and the screen reloads
     * with it; every other outcome ends in the lobby view.
     */
    private void refreshNotSelected() {
        Log.d("DSMainAct","Not selected is refreshing...");
        binding.content.fabAdd.setVisibility(View.INVISIBLE);
        binding.content.centerMap.setVisibility(View.INVISIBLE);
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
                if ((gmdb.getSelectedGroup() == null)  &&
                        gmdb.getGroupsCount() > 0) {
                    Log.d("DSMainAct", "No selected group. Opening a default group");
                    DSGroup candidate = gmdb.getFirstOnlineGroupIfPossible();
                    if (candidate != null) {
                        gmdb.setSelectedGroup(candidate.getGid());
                        Intent intent = new Intent();
                        intent.putExtra("setCurrentGid", candidate.getGid());
                        intent.putExtra("groupName", candidate.getGroupName());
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
     * Releases what the activity holds: timers, map, receivers, chat fragment, fallback handler,
     * listeners, the tile server unless supressTsStop is set, the bundle request and ads, then
     * nulls the fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CynoLin.isDSMainActive = false;
        stopUpdateMyLoc();
        mapDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Receivers are unregistered here before their fields are nulled below; nulling first
        // would skip the unregister calls.
        unregisterReceivers();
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
            // A viewer opened from the map sets supressTsStop, which keeps the tile server
            // running.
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
            // WebViews inside the ad container are destroyed one by one before the container is
            // cleared and the AdView destroyed.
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

    /**
     * Opens a member's profile as request 11; an OK result that carries a uid makes the map follow
     * that member.
     */
    public void openGroupMemberInfo(String gid, String uid) {
        Intent intent = new Intent(this, DSGroupMemberProfileAct.class);
        intent.putExtra("gid", gid);
        intent.putExtra("uid", uid);
        startActivityForResult(intent, 11);
    }
    /**
     * Replaces the list adapter and restores the scroll position and expanded group. While the
     * list scrolls, the map is kept in pendingUsrList and rendered when scrolling stops.
     * allowScroll only decides whether the change is animated.
     */
    private void renderPartnersList(LinkedHashMap usrList, boolean allowScroll) {
        if ((partnerListScrollState == 0) && (usrList != null)) {
            if (allowScroll) TransitionManager.beginDelayedTransition((ViewGroup) binding.content.usersList.getParent());
            @SuppressWarnings("unchecked")
            ArrayList<String> keySet = (ArrayList<String>) (new ArrayList<>(usrList.keySet())).clone();
            DSPartnerExpandableListAdapter adapter = new DSPartnerExpandableListAdapter(this, keySet, usrList);
            binding.content.listLoading.setVisibility(View.INVISIBLE);
            binding.content.usersList.setAdapter((ExpandableListAdapter)null);
            adapter.notifyDataSetChanged();
            binding.content.usersList.setAdapter(adapter);
            // Restores the position. Expanding a group index that no longer exists throws
            // IndexOutOfBoundsException, which is caught: group 3 after the list shrank to two
            // groups.
            binding.content.usersList.setSelection(currentPartnerListPosition);
            try {
                binding.content.usersList.expandGroup(currentExpandedGroup);
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

            binding.content.usersList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                    // Each child row carries its member's uid as its view tag.
                    String uid = String.valueOf(view.getTag());
                    openGroupMemberInfo(getSelectedGroup().getGid(), uid);
                    return true;
                }
            });
        } else {
            pendingUsrList = usrList;
        }
    }

    /**
     * Renders the locally stored members at once, then starts a server refresh. The refresh
     * callback ignores the map it is given and reads the local store again. A selected group is
     * required.
     */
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
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch(RejectedExecutionException rejectedExc) {
            DSToast toast = new DSToast(this);
            toast.showToast(getString(R.string.main_partner_list_error), "short");
        }

    }

    /**
     * A new launch with setCurrentGid selects that group, and the screen then reloads in place.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        intent = newIntent;
        if (newIntent.getStringExtra("setCurrentGid") != null) {
            gmdb.setSelectedGroup(newIntent.getStringExtra("setCurrentGid"));
        }
        reloadActivity(newIntent);
    }

    /**
     * Reloads the screen for the current selection: back to the map tab and loading state and
     * follow stopped; then privilege and receivers refreshed for a group, or the lobby flow
     * without one; then a new map fragment and bundle. The chat fragment is removed so the next
     * chat open builds one for the new group.
     */
    private void reloadActivity(final Intent newIntent) {
        Log.d("DSMainAct", "Reloading activity...");
        if (newIntent.getStringExtra("setCurrentGid")!=null) {
            gmdb.setSelectedGroup(newIntent.getStringExtra("setCurrentGid"));
        }
        // Clicking the map tab item runs the bottom bar listener, which returns to the map panel.
        if (bottomNavView!=null) bottomNavView.findViewById(R.id.bottomNavMap).performClick();
        intent = newIntent;
        hideGroupControls();
        binding.content.fabAdd.setVisibility(View.GONE);
        binding.content.mapViewContainer.setVisibility(View.GONE);
        binding.content.mapLoadingScreen.setVisibility(View.VISIBLE);
        binding.content.mapLoadingScreen.bringToFront();
        if (bottomNavView==null) {
            if (CynoLin.isNightTheme) bottomNavView = binding.content.bottomNavViewNight;
            else bottomNavView = binding.content.bottomNavViewDay;
        }
        bottomNavView.setVisibility(View.GONE);
        Log.d("DSMainAct","reloadActivity() hide bottom nav");
        binding.content.pttmic.setVisibility(View.GONE);
        pickdownUser();
        // intent is then taken from getIntent(), which onNewIntent doesn't replace, so
        // killPendingSOSWindow is read from that launch intent.
        intent = getIntent();
        if (intent.getBooleanExtra("killPendingSOSWindow", false)) {
            sendBroadcast(new Intent("killSOSWindow"));
        }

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

        if (chatInitialized) { // chatView is already attached
            getSupportFragmentManager().beginTransaction().remove(chatView).commitAllowingStateLoss();
            chatInitialized = false;
            chatView = null;
        }
    }

    private static final String TAG = "DSMainAct";


    /**
     * Hides every menu item and records the choice, so a menu created later also starts hidden.
     */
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
     * Reads gidAudioCfg_<gid>: any value other than "enabled" counts as muted. A missing key is
     * written as "enabled" and saved, so the first read creates the entry; a config that can't be
     * read returns false.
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


    /**
     * With a group selected and the menu built, animates the chat button when the group has unread
     * messages and shows one of menu items 0 and 1 by mute state, hiding both when PTT is off.
     * Then shows a snackbar when other groups have unread messages.
     */
    private void checkChatMessages(){

        if (getSelectedGroup() != null) {


            if(kebabMenu != null) {


                chatStoreDb = DSChatStoreDb.getInstance();
                try{
                    // A row too large to read is handled by deleting that group's unread messages.
                    if (chatStoreDb.getUnreadMessagesFromGroup(getSelectedGroup().getGid()).getCount() > 0) {
                        binding.content.openChat.setBackgroundResource(R.drawable.ic_chat_anim);
                        AnimationDrawable frameAnimation = (AnimationDrawable) binding.content.openChat.getDrawable();
                        frameAnimation.stop();
                        frameAnimation.start();
                    }else{
                        AnimationDrawable frameAnimation = (AnimationDrawable) binding.content.openChat.getDrawable();
                        frameAnimation.selectDrawable(0);
                        frameAnimation.stop();

                    }
                }catch(SQLiteBlobTooBigException e){
                    e.printStackTrace();
                    chatStoreDb.deleteUnreadMessagesFromGroup(getSelectedGroup().getGid());
                }



                if (pttAvailable) {

                    if (isGroupSilenced(getSelectedGroup().getGid())) {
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

            // chatStoreDb is first set above once the menu exists; until then this part is
            // skipped.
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

    /**
     * 1234 asks again for the battery exemption and overlay permission when still missing. With
     * RESULT_OK: 11 follows the returned uid after 1 s, 12 reloads with the chosen group, and 955
     * shuts down when the profile screen asks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "ReqCode: " + requestCode + ", ResCode: " + resultCode);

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
     * Runs when the map fragment is ready. With a group, controls show over a group loading screen
     * and the map stays hidden until showMap runs or the 10 s fallback fires. Without one, POIs
     * are off and the lobby shows unless the map is solitary. Then it broadcasts mapReady, follows
     * any queued uid and returns to the list.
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

                    // A fallback still pending from an earlier call: centre and fly now, then
                    // cancel it, so only one 10 s fallback is ever pending.
                    if (showMapTimeout != null) {

                        mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 13, false);
                        mapView.flyTo(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 14, 1);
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
                // mapReadyBcast receives this, setting mapIsReady and mapInitialized and applying
                // the map theme.
                sendBroadcast(new Intent("mapReady"));

                if (isStarting) {

                    isStarting = false;
                }
                if(followWhenReady != null){
                    pickupUser(followWhenReady);
                }
                binding.content.mapItemsView.setVisibility(View.VISIBLE);
                switchToUserListScreen();
            }
        });

    }

    /**
     * Stops following: hides the member card and clears beingFollowed, so position updates move
     * the map again.
     */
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
     * Follows a member. beingFollowed is set at once, which pauses position updates. With no map,
     * or a map not yet ready, the uid is queued and retried every 500 ms; once ready, the map tab
     * is selected and the follow starts 2 s later.
     */
    public void pickupUser(final String uid) {

        beingFollowed = uid;
        if (mapView != null) {
            binding.content.pickupUserWaiting.setVisibility(View.GONE);
            bottomNavView.findViewById(R.id.bottomNavMap).performClick();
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

    /**
     * Hides the member card, restores the centre button, brings back the mic when PTT is
     * available, and shows group controls when a group is selected.
     */
    public void hideUserInfo() {
        binding.content.partnerLayout.setVisibility(View.INVISIBLE);
        binding.content.centerMap.setVisibility(View.VISIBLE);
        if (pttAvailable) {
            binding.content.pttmic.setVisibility(View.VISIBLE);
        }

        if (getSelectedGroup() != null) {
            setFabQAPVisible(true);
            showGroupControls();
        }
    }

    /**
     * Scales by densityDpi / 160 and rounds: 3 dp at 480 dpi gives 9 px.
     */
    private static int convertDpToPixel(float dp) {
        float px = dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);

        return Math.round(px);
    }

    /**
     * Fills and shows the member card: name, tag, avatar (the cached file, or the placeholder
     * while a download is requested) and the car details from getCarTask. Group controls stay
     * hidden while the card is up.
     */
    public void showUserInfo(final String tag, final String uid, final String fname, final String photoHash) {
        try {
            binding.content.pickupUserWaiting.setVisibility(View.GONE);
            isUserInfoDisplaying = true;
            isMapCentered = true;
            binding.content.centerMap.setVisibility(View.INVISIBLE);
            binding.content.partnerLayout.bringToFront();
            // Made invisible here and visible after beginDelayedTransition, so the card animates
            // in.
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
                            // An outer result other than "true" leaves the placeholder text; an
                            // inner result other than "true" shows the not-registered text.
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

            binding.content.partnerCarPlate.setText("...");


            try {
                if (tag != null && !tag.equals("") && !tag.equals("null")) {
                    binding.content.partnerUserTag.setText(tag);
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

    /**
     * True when the package manager knows the package name.
     */
    public boolean isAppInstalled(String packageName) {
        try {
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

    /**
     * A tap on the map background closes the member card.
     */
    @Override
    public void onDSMapClick() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideUserInfo();
            }
        });

        isUserInfoDisplaying = false;
    }

    /**
     * Opens the viewer for a map object; supressTsStop keeps the tile server running if this
     * activity is destroyed meanwhile.
     */
    @Override
    public void onDSMapObjectClick(String dataFromParser) {


        Intent i = new Intent(this, DSMapObjectViewerAct.class);

        i.putExtra("objectType", "object");
        i.putExtra("data", dataFromParser);
        supressTsStop = true;


        startActivity(i);


    }

    /**
     * Fetches the zone alert for the tapped marker behind a loading box, then opens its nested
     * data.data object in the viewer.
     */
    @Override
    public void onDSMapAlertClick(String dataFromParser) {
        final DSLoading loading = new DSLoading(this);
        loading.ShowLoading(null, getString(R.string.za_wait));
        executeReturnableSimpleHTTPTask ersHttpTask = new executeReturnableSimpleHTTPTask("getZoneAlert", dataFromParser);
        ersHttpTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                loading.HideLoading();

                try {
                    JSONObject mainObject = new JSONObject(result);
                    if (mainObject.has("data")) {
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

        ersHttpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    }

    /**
     * Reveals the map on the UI thread, cancels the 10 s fallback, starts or re-centres position
     * updates, runs any follow stored for the group, and shows the bottom bar only with a group
     * selected.
     */
    public void showMap() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showMapTimeout != null) {
                    showMapTimeout.removeCallbacks(showMapTimeoutRunnable);
                }

                binding.content.groupLoadingScreen.setVisibility(View.GONE);

                binding.content.mapViewContainer.setVisibility(View.VISIBLE);

                if (mapView != null) {
                    // Location updates are started on the first call made while the screen is
                    // shown, unless onResume started them already; a call while paused leaves
                    // them to onResume. Other calls just recentre on the current position at
                    // zoom 14.
                    if (updateLatLng == null && isActivityActive) {
                        mapInitialized = true;
                        startUpdateMyLoc();
                    } else {
                        mapView.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 14, false);
                    }
                }
                // A follow stored on CynoLin for this group runs now, and the stored follow is
                // cleared.
                if(getSelectedGroup()!=null){
                if (CynoLin.hasPendingFollow(getSelectedGroup().getGid())) {

                    pickupUser(CynoLin.getFollowUid(getSelectedGroup().getGid()));
                    CynoLin.clearPendingFollow();

                }
            }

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

    /**
     * Marker placement finishing is the normal trigger for showMap; the 10 s fallback covers the
     * case where it isn't reported.
     */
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
                // The second underscore-separated part of the marker data is the uid: "x_17" gives
                // "17".
                showUserInfo(gmdb.getUserTag(dataFromParser.split("_")[1], getSelectedGroup().getGid()), dataFromParser.split("_")[1], fname, avatar);


            }
        });


    }

    @Override
    public void onDSMapPOIMarkerClick(String pid, String lat, String lng) {


        Intent i = new Intent(this, DSMapObjectViewerAct.class);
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

    /**
     * Shows the centre button once per departure from centre; the button's click resets
     * isMapCentered.
     */
    @Override
    public void onMapNeedsToCenter() {
        if (isMapCentered && !isUserInfoDisplaying) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.content.centerMap.setVisibility(View.VISIBLE);
                }
            });
            isMapCentered = false;
        }
    }

    /**
     * Sent as a broadcast so errorBcast resets the screen.
     */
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

    /**
     * Snackbar action: tells any follow receiver to stop, then opens the groups screen as request
     * 12.
     */
    private class openGroupList implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent("stopFollowOrderReceiver");


            sendBroadcast(intent);

             intent = new Intent(DSMainAct.this, DSGroupsAct.class);


            startActivityForResult(intent, 12);
        }
    }
}
