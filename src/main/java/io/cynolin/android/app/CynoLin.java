/*
 * Sets up the process when it starts and holds process-wide static state that many screens and
 * services read and write. onCreate stores the application context that the static helpers use,
 * starts Koin, starts a background thread from ServerConfig, and registers this object for both
 * process lifecycle events and per-activity callbacks. It also configures Firebase Remote Config
 * and starts the billing manager. The activity callbacks count live activities and track which one
 * is resumed. Process start and stop post EventBus events and trim the avatar cache. The static
 * helpers for preferences, battery, telephony, group titles and app-open ads all dereference the
 * static context, so they only work once onCreate has run.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigKt;

import io.cynolin.android.app.bus.events.AdsSdkInitializedEvent;
import io.cynolin.android.app.bus.events.AppOnForegroundEvent;
import io.cynolin.android.app.bus.events.HideFloatingHeadEvent;
import io.cynolin.android.app.bus.events.ShowFloatingHeadEvent;
import io.cynolin.android.app.helper.KoinHelper;
import io.cynolin.android.app.usecases.AvatarUseCase;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import unnamed.BillingManager;
import unnamed.ComponentInitializer;
import unnamed.ServerConfig;
import unnamed.TaskRunner;

/**
 * Registered as a ProcessLifecycleOwner observer, which sees the whole app start and stop, and as
 * activity callbacks, which see each activity; both registrations happen in onCreate.
 */
public class CynoLin extends Application
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static final String PREMIUM_SOURCE_INTERNAL = "Internal";
    public static final String PREMIUM_SOURCE_GOOGLEPLAY = "GooglePlay";
    /**
     * Set to the system-created application in onCreate; clearInstance resets it to null.
     */
    private static CynoLin mInstance;
    /**
     * The default EventBus, the same bus that markAdsInitialized posts to, so subscribers on the
     * default bus get every event from this class.
     */
    private final EventBus eventBus = EventBus.getDefault();
    /**
     * followGid and followUid form one pair: they are set together by setPendingFollow and nulled
     * together by clearPendingFollow.
     */
    private static String followGid;
    private static String followUid;
    private static Boolean isForegroundServiceRunning = false;
    public static boolean clearTasksNeeded = false;
    /**
     * Only isNetworkViewerOnForeground has an explicit initializer; the other two still start
     * false as Java defaults.
     */
    public static boolean isDSMainActive, isNetworkViewerOnForeground = false, isDSHeadVisible;
    /**
     * Overwritten by onActivityCreated with the density of each newly created activity, and 0
     * until the first activity is created.
     */
    public static float scrDensity;
    public static int headYPos = 100;
    public static int headXPos;
    public static boolean isRestrictionEnabled = false;
    public static long bundleUpdate;
    public static JSONObject remoteBundle;
    public static long sosLastRecvTime;
    public static boolean spyCamDoNotResume, spyCamLive;
    /////////////////////// Ads
    public static Activity appOpenCurrentDisplayActivity;
    //////////////////// UNIT ID Production  //////////
    public static String AD_APP_OPEN_UNIT_PRODUCTION_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String AD_BANNER_AIO_UNIT_PRODUCTION_ID = "YOUR_BANNER_AIO_AD_UNIT_ID";
    public static String AD_BANNER_UNIT_PRODUCTION_ID = "YOUR_BANNER_AD_UNIT_ID";

    public static String AD_REWARDED_UNIT_PRODUCTION_ID = "YOUR_REWARDED_AD_UNIT_ID";
    public static String AD_INTERSTITIAL_UNIT_PRODUCTION_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    // Ads helper test
    public static String AD_APP_OPEN_UNIT_TEST_ID = "ca-app-pub-3940256099942544/9257395921";
    public static String AD_BANNER_UNIT_TEST_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String AD_REWARDED_UNIT_TEST_ID = "ca-app-pub-3940256099942544/5224354917";
    public static String AD_INTERSTITIAL_UNIT_TEST_ID = "ca-app-pub-3940256099942544/8691691433";
    /**
     * Wall-clock milliseconds taken when this class is initialized, not when onCreate runs.
     */
    public static Long appLoadTime = System.currentTimeMillis();
    public static long lastTimeInterstitialShown = 0l;
    public static long lastTimeOpenAppShown = 0l;
    public static long generalLastLaunched = 0l;
    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed; onActivityDestroyed
     * clamps it back to 0 if it goes negative.
     */
    private static int activeActivitiesCount = 0;


    public BillingManager billingUseCase;
    /**
     * Becomes true only inside the SDK's completion callback, so initializeAds calls made before
     * that callback arrives each call MobileAds.initialize again.
     */
    private static boolean adsInitialized = false;
    /**
     * The application context, null until onCreate assigns it; every static helper below
     * dereferences it.
     */
    private static Context context;

    public static Context getAppContext() {
        return CynoLin.context;
    }

    public static void setPendingFollow(String gid, String follow_uid) {
        followGid = gid;
        followUid = follow_uid;
    }

    public static void clearPendingFollow() {
        followGid = followUid = null;
    }

    /**
     * True only when the stored gid equals the argument and a uid is stored. For example, after
     * setPendingFollow("g1", "u1"), hasPendingFollow("g1") is true and hasPendingFollow("g2") is
     * false.
     */
    public static boolean hasPendingFollow(String gid) {
        return followGid != null
                && followGid.equals(gid)
                && followUid != null;
    }

    /**
     * Calls equals on the stored gid, so a pending follow must be set first; after
     * clearPendingFollow this throws NullPointerException. Check hasPendingFollow before calling
     * it.
     */
    public static String getFollowUid(String gid) {
        if (followGid.equals(gid)) {
            return followUid;
        } else {
            return null;
        }
    }

    /**
     * Normally returns the instance stored by onCreate. If mInstance is null (before onCreate or
     * after clearInstance), it builds a plain CynoLin that has not run onCreate, so that object's
     * billingUseCase is null.
     */
    public static CynoLin getInstance() {
            if (mInstance == null) mInstance = new CynoLin();
            return mInstance;
    }

    /**
     * Passes onAdsSdkInitialized as the completion listener, so the flag and the
     * AdsSdkInitializedEvent both come later, asynchronously.
     */
    public static void initializeAds() {
        if (!adsInitialized) {
            MobileAds.initialize(getAppContext(), CynoLin::onAdsSdkInitialized);
        }
    }

    /**
     * Only sets the flag and posts the event; it does not store the status, so
     * getAdInitializationStatus stays unchanged unless setAdInitializationStatus is called.
     */
    private static void markAdsInitialized(InitializationStatus initializationStatus) {
        adsInitialized = true;
        EventBus.getDefault().post(new AdsSdkInitializedEvent());
    }

    public static void onAdsSdkInitialized(InitializationStatus initializationStatus) {
        markAdsInitialized(initializationStatus);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because getAppContext, the wait loop below and every static helper depend
        // on it.
        context = getApplicationContext();

        // Lets getInstance return this system-created object instead of constructing a fresh one.
        mInstance = this;

        // Start Koin
        KoinHelper.INSTANCE.start(this);

        // Start the tile server thread once the application context is available
        if (ServerConfig.instance == null) {
            // ServerConfig.instance is a shared static object, created here only when absent so an
            // existing one is reused.
            ServerConfig.instance = new ServerConfig();
        }
        ServerConfig serverConfig = ServerConfig.instance;
        while (getAppContext() == null) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Context appContext = getAppContext();
        // The thread is created and started at most once per ServerConfig object; if one already
        // exists, only a debug log is written.
        if (serverConfig.tileServerThread == null) {
            serverConfig.tileServerThread = new Thread(new TaskRunner(serverConfig, appContext, 8, false));
            serverConfig.tileServerThread.start();
        } else {
            Log.d("DSTileServer", "Failed to start");
        }
        // Register OnLifecycleEvent
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The activity callbacks feed activeActivitiesCount, scrDensity and
        // appOpenCurrentDisplayActivity.
        registerActivityLifecycleCallbacks(this);

        FirebaseRemoteConfig rc= RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        // Settings come from ComponentInitializer; both this call and the defaults call return
        // tasks that are not awaited.
        rc.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(new ComponentInitializer(20)));
        // The defaults come from an XML resource whose id is written here as a literal int.
        rc.setDefaultsAsync(2132213770);
        // The returned task is not observed, so fetched values become active in the background
        // with no callback here.
        rc.fetchAndActivate();
        // On a real-time update the listener activates the new values so reads return them. Errors
        // are only logged.
        rc.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                rc.activate();
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                Log.w("CynoLin", "Remote Config update failed", error);
            }
        });

        // Initialize BillingUseCase via DI
        billingUseCase = KoinJavaComponent.get(BillingManager.class);
        // start runs before getBillingClient, and the client is copied into the static
        // billingClient so static code can reach it without an instance.
        billingUseCase.start();
        billingClient = billingUseCase.getBillingClient();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When the count reaches 0 or below, the cache is cleared with true. This is the full
        // clear, unlike the false used when the app goes to the background.
        activeActivitiesCount--;
        if (activeActivitiesCount <= 0) {
            // Reset in case of inconsistencies
            activeActivitiesCount = 0;
            Log.d("CynoLin-Lifecycle", "All activities destroyed, freeing avatar cache fully");
            // Any exception, including a failed Koin lookup, is caught and logged, so destroying
            // an activity never crashes here; the cache may simply stay uncleared.
            try {
                AvatarUseCase avatarUseCase = KoinJavaComponent.get(AvatarUseCase.class);
                if (avatarUseCase != null) {
                    avatarUseCase.clearMemoryCache(true);
                }
                System.gc();
                System.runFinalization();
            } catch (Exception e) {
                Log.e("CynoLin-Lifecycle", "Error clearing avatar cache on destroy: " + e.getMessage());
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        scrDensity = activity.getResources().getDisplayMetrics().density;
        activeActivitiesCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    public static Boolean getIsForegroundServiceRunning() {
        return isForegroundServiceRunning;
    }

    public static void setIsForegroundServiceRunning(Boolean isForegroundServiceRunning) {
        CynoLin.isForegroundServiceRunning = isForegroundServiceRunning;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing sets this to null, so it is non-null only while some activity is resumed.
        appOpenCurrentDisplayActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appOpenCurrentDisplayActivity = activity;
    }


    /**
     * Fires when the process as a whole stops, that is, after the last started activity stops, not
     * on each activity stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("CynoLin-Lifecycle", "App in background");
        // Shows the floating head first, then clears the avatar cache with false (the partial
        // clear) and requests a GC. Failures are logged, not thrown.
        eventBus.post(new ShowFloatingHeadEvent());
        
        // Clear avatar cache when app goes to background to free memory
        try {
            AvatarUseCase avatarUseCase = KoinJavaComponent.get(AvatarUseCase.class);
            if (avatarUseCase != null) {
                avatarUseCase.clearMemoryCache(false);
            }
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
            Log.e("CynoLin-Lifecycle", "Error clearing avatar cache on background: " + e.getMessage());
        }
    }

    /**
     * Fires when the first activity starts after the process was stopped. The foreground event is
     * posted before the hide-head event, so subscribers see them in that order.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("CynoLin-Lifecycle", "App in foreground");

        eventBus.post(new AppOnForegroundEvent());
        eventBus.post(new HideFloatingHeadEvent());
    }

    // ----- Members the legacy DS* screens and services read (DSMainAct, DSInitAct, DSLoginManager, ...) -----

    /** The signed-in user's uid, as the profile and the session give it. */
    public static String uid;
    /** Mirrors the server's sponsor flag; set through setPremium. */
    public static boolean isPremium = false;
    public static boolean premiumSystemEnabled = false;
    public static boolean isNightTheme = false;
    public static boolean isMainVisible = false, wasMainAlreadyBuilt = false, isChatActive = false;
    public static boolean messagingDestroyed = false;
    public static boolean licNotAccepted = false;
    public static boolean isAvailabeUpdateAlreadyWarned = false;
    public static boolean sosPendingWarn = false, sosJustWarned = false;
    public static long sosWarnStoreTime = 0;
    public static String sosFeedbackUrl;
    public static boolean adSdkLoaded = false, isAdSdkInitializing = false;
    public static boolean pendingPostInterstitial = false;
    /** Unix seconds as text, null until an ad was shown. */
    public static String interstitialLastPlayed, appOpenAdLastPlayed;
    /**
     * With both max values at 0, appOpenAdLoad returns at once because 0 >= 0; a positive
     * appOpenAdPlayMax is needed before any app-open ad loads.
     */
    public static int interstitialAdPlayCount = 0, interstitialMax = 0;
    public static int appOpenAdPlayCount = 0, appOpenAdPlayMax = 0;
    public static boolean appOpenAdEnabled = false, appOpenAdReady = false;
    /**
     * Holds the last loaded ad and is not cleared after showing; appOpenAdReady is what stops the
     * same ad being shown twice.
     */
    private static AppOpenAd appOpenAd;
    /** Promotions already offered in this run, by promoId. */
    public static HashMap<String, Boolean> hotPromos = new HashMap<>();
    /** Filled from the session's vehicle_types / vehicle_colors (DSLoginManager). */
    public static HashMap<String, DSVehicleType> vehicleTypes = new HashMap<>();
    public static HashMap<String, DSVehicleColor> vehicleColors = new HashMap<>();
    /** The billing client of billingUseCase (BillingManager). */
    public static BillingClient billingClient;
    /**
     * Written only through setAdInitializationStatus, which also derives adSdkLoaded from it.
     */
    private static InitializationStatus adInitializationStatus;

    public static void setPremium(String premium) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" and "yes"
        // all give false.
        isPremium = Boolean.parseBoolean(premium);
    }

    public static InitializationStatus getAdInitializationStatus() {
        return adInitializationStatus;
    }

    public static void setAdInitializationStatus(InitializationStatus status) {
        adInitializationStatus = status;
        // adSdkLoaded tracks whether a status is present: a non-null status sets it true and null
        // sets it false.
        adSdkLoaded = status != null;
    }

    /** Group members by state (the member status of the legacy API) with the title of each list, in display order. */
    public static LinkedHashMap<String, String> getGroupNamings() {
        // LinkedHashMap keeps insertion order, so callers iterate "1", "0", "-1" in that order.
        // The titles are resolved through the static context.
        LinkedHashMap<String, String> namings = new LinkedHashMap<>();
        namings.put("1", context.getString(R.string.online));
        namings.put("0", context.getString(R.string.main_partners_list_offline));
        namings.put("-1", context.getString(R.string.main_partners_list_unauth));
        return namings;
    }

    /** Unix seconds of the last call that reached the server with a real session key. */
    public static void setLastActivity(long time) {
        // apply writes the preference in the background, so a read right after may still see the
        // old value in another process.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("lastActivity", time).apply();
    }

    public static long getActivityGap() {
        // Converts milliseconds to Unix seconds before subtracting. For example, a stored 1000 and
        // a clock of 1,005,000 ms give 1005 - 1000 = 5. If nothing was stored, the default 0 makes
        // the gap equal the current Unix seconds.
        return System.currentTimeMillis() / 1000 - PreferenceManager.getDefaultSharedPreferences(context).getLong("lastActivity", 0);
    }

    /** Unix seconds of the last session initialization (DSInitAct). */
    public static void setLastInitActivity(long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("lastInitActivity", time).apply();
    }

    public static long getInitActivityGap() {
        // Computed the same way as getActivityGap but under the "lastInitActivity" key; with
        // nothing stored, the gap is the full current Unix seconds.
        return System.currentTimeMillis() / 1000 - PreferenceManager.getDefaultSharedPreferences(context).getLong("lastInitActivity", 0);
    }

    public static void clearInstance() {
        // The next getInstance call constructs a new CynoLin instead of returning the application
        // object.
        mInstance = null;
    }

    /** Hands the store's purchases to the billing manager, which reports them to the server. */
    public static void processSKUList(List<Purchase> purchases) {
        // Goes through getInstance, so it depends on mInstance being the application object whose
        // onCreate has set billingUseCase.
        getInstance().billingUseCase.processSkuList(purchases, false);
    }

    public static int getBatteryLevel() {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage.
        return battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isBatteryCharging() {
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).isCharging();
    }

    public static String getTelephonyCarrier() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** Signal level 0..4, 0 when unknown. */
    public static int getTelephonySignalStrength() {
        SignalStrength strength = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSignalStrength();
        return strength == null ? 0 : strength.getLevel();
    }

    /** Loads an app-open ad for non-premium users while the bundle enables them and the day's limit is not reached. */
    public static void appOpenAdLoad() {
        // Returns without loading for premium users, when app-open ads are disabled, or when
        // appOpenAdPlayCount has reached appOpenAdPlayMax. For example, a count of 2 with a max of
        // 2 loads nothing.
        if (isPremium || !appOpenAdEnabled || appOpenAdPlayCount >= appOpenAdPlayMax) return;
        // Loading is asynchronous: success stores the ad and marks it ready, and failure only
        // clears the ready flag, keeping any earlier ad object.
        AppOpenAd.load(context, AD_APP_OPEN_UNIT_PRODUCTION_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                appOpenAdReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                appOpenAdReady = false;
            }
        });
    }

    public void showOpenAppIfPossible(Activity activity) {
        if (appOpenAd == null || !appOpenAdReady || isPremium) return;
        // The ready flag is cleared and the count raised before show, so a second call cannot
        // replay this ad, and appOpenAdLoad's limit check sees the new count.
        appOpenAdReady = false;
        appOpenAdPlayCount++;
        // Stored as whole Unix seconds in text; for example, 5,250 ms becomes "5".
        appOpenAdLastPlayed = String.valueOf(System.currentTimeMillis() / 1000);
        appOpenAd.show(activity);
    }
}
