package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. It switches between the map, chat and partner views, keeps the own position on the
 * map, and loads banner and interstitial ads.
 */
public class DSMainAct extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {

    private ActivityDsmainBinding binding;

    private BroadcastReceiver pendingSdkInitializationReceiver;

    /**
     * Non-null while another user is followed; position updates then stop moving the map.
     */
    private String beingFollowed = null;
    private boolean retryOnNextResume = false;

    private boolean interstitialReady = false;
    private boolean isActivityActive = false;
    private boolean interstititalEnabled = false;
    private boolean bannerAdsEnabled = false;

    private boolean isInUserSearch = false;
    private boolean chatInitialized = false;
    /**
     * 0 in either coordinate means no position has been stored yet.
     */
    private double lat = 0, lng = 0;
    private AdView adView;
    private AdListener adListener;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdLoadCallback interstitialAdLoadCallback;
    private FragmentManager fragmentManager;
    private DSChatView chatView;
    private DSMapView mapView;
    private DSLocationSingleton myloc;
    private Timer updateLatLng;
    private DSConfigManager cfgMgr;

    /**
     * Writes "disabled" under the key "gidAudioCfg_<gid>" and saves only when the state actually
     * changes. The selected group must not be null.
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
     * Writes "enabled" under the same per-group key, again only on a change.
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
     * Only one timer should run at a time. Call stopUpdateMyLoc first, because each call creates a
     * new Timer and the old one keeps firing until cancelled.
     */
    private void startUpdateMyLoc() {
        myloc = DSLocationSingleton.getInstance();
        // While a follow is pending or another user is being followed, the map is not moved to the
        // own position.
        if (getSelectedGroup() != null
                && mapView != null
                && !CynoLin.hasPendingFollow(getSelectedGroup().getGid())
                && beingFollowed == null) {
            mapView.setLatLng(String.valueOf(myloc.getLatitude()), String.valueOf(myloc.getLongitude()));
            // A stored coordinate of exactly 0 means no fix has been taken yet. The map is then
            // centred at zoom 14 instead of just updating the marker.
            if (lat == 0 || lng == 0) {
                mapView.setMapCenterZoom(myloc.getLatitude(), myloc.getLongitude(), 14, true);
                mapView.setMapCenterZoom(myloc.getLatitude(), myloc.getLongitude(), 14, false);
            } else {
                mapView.setLatLng(String.valueOf(myloc.getLatitude()), String.valueOf(myloc.getLongitude()));
            }
        }
        lat = myloc.getLatitude();
        lng = myloc.getLongitude();
        // A cancelled Timer cannot be rescheduled, hence a fresh one. It first fires after 2 s and
        // then every 2 s.
        updateLatLng = new Timer();
        updateLatLng.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (mapView != null && beingFollowed == null) {
                            // TimerTask runs on the timer's own thread, so every map call is moved
                            // onto the UI thread.
                            runOnUiThread(
                                    new Runnable() {
                                        public void run() {
                                            try {
                                                if (myloc == null) {
                                                    myloc = DSLocationSingleton.getInstance();
                                                }
                                                if (myloc != null) {
                                                    if (lat == 0 || lng == 0) {
                                                        mapView.setMapCenterZoom(myloc.getLatitude(), myloc.getLongitude(), 14, true);
                                                        mapView.setMapCenterZoom(myloc.getLatitude(), myloc.getLongitude(), 14, false);
                                                    } else if(mapView != null){
                                                        mapView.setLatLng(String.valueOf(myloc.getLatitude()), String.valueOf(myloc.getLongitude()));
                                                    }
                                                    // Storing the last fix here means the zoom-14
                                                    // centring only happens until a non-zero position
                                                    // has been seen.
                                                    lat = myloc.getLatitude();
                                                    lng = myloc.getLongitude();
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
     * The timer thread stops after cancel(); a later start creates a new timer.
     */
    private void stopUpdateMyLoc() {
        if (updateLatLng != null) {
            updateLatLng.cancel();
        }
    }


    private void setNightTheme() {
        // Switches to night mode only when the current configuration is explicitly day. AppCompat
        // then recreates started activities to apply it.
        if ((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

    }

    private void setAssetsNight() {
        binding.content.partnerName.setTextColor(ContextCompat.getColor(DSMainAct.this, R.color.white));
        binding.content.partnerCarPlate.setTextColor(ContextCompat.getColor(DSMainAct.this, R.color.white));
        binding.content.partnerProfile.setBackgroundColor(ContextCompat.getColor(DSMainAct.this, R.color.colorDarkBg));
        // setImageTintList and setBackgroundTintList on plain views need API 21, so older devices
        // keep their default colours.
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


    private void setDayTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        if ((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            Log.d("DSMainAct", "Setting day theme");
        }

    }


    private void showInterstitialIfPossible() {
        boolean sosTooClose = false;
        // SOS times are in epoch seconds, so 5*100 is a 500-second window: an SOS received 499 s
        // ago blocks the interstitial, one received 501 s ago does not. A value of 0 means no SOS
        // was received and skips the check.
        if (CynoLin.sosLastRecvTime > 0 && System.currentTimeMillis() / 1000 - CynoLin.sosLastRecvTime <= (5*100)) {
            Log.d("DSMainAct", "Not showing interstitial: SOS recently issued by an user");
            sosTooClose = true;
        }
       if (interstititalEnabled && !sosTooClose) {
            // The play count resets once 86400 seconds (24 hours) have passed since the last
            // interstitial. For example, a last play 90000 s ago clears the count, so
            // interstitialMax applies per day.
            if (CynoLin.interstitialLastPlayed != null
                    && ((int) (new Date().getTime() / 1000)) - Integer.valueOf(CynoLin.interstitialLastPlayed) >= 86400) {
                    CynoLin.interstitialAdPlayCount = 0;
            }
            DSLocationSingleton singleton = DSLocationSingleton.getInstance();
            // Seconds since the last location update. The "< 3" test below treats a fix newer than
            // 3 s as still moving. With no update yet (lastUpdate null) the value is 0, but the
            // null check lets the ad through.
            int nowCompare = (singleton.lastUpdate != null ? ((int) (new Date().getTime() / 1000)) - singleton.lastUpdate : 0);
            if (nowCompare < 3
                    && singleton.lastUpdate != null) {
                Log.d("DSMainAct", "Not showing interstitial: not stationary");
            } else {
                // Seconds since the app-open ad played. It defaults to 180 when that ad never
                // played, so the 180-second gap check below passes.
                int lastInterstitialOpened = (CynoLin.appOpenAdLastPlayed != null ? ((int) (new Date().getTime() / 1000)) - Integer.valueOf(CynoLin.appOpenAdLastPlayed) : 180);
                // Seconds since the last interstitial played. It also defaults to 180 when none
                // has played yet.
                int lastAppOpenPlayed = (CynoLin.interstitialLastPlayed != null ? ((int) (new Date().getTime() / 1000)) - Integer.valueOf(CynoLin.interstitialLastPlayed) : 180);
                if (CynoLin.interstitialAdPlayCount < CynoLin.interstitialMax) {
                    if (lastAppOpenPlayed >= 180
                            && lastInterstitialOpened >= 180) {
                        if (mInterstitialAd != null) {
                            if (isActivityActive) {
                                if (interstitialReady) {
                                    // Cleared before show() so a repeated call cannot show the
                                    // same loaded ad a second time.
                                    interstitialReady = false;
                                    mInterstitialAd.show(DSMainAct.this);
                                    CynoLin.interstitialAdPlayCount = CynoLin.interstitialAdPlayCount + 1;
                                    Date date = new Date();
                                    CynoLin.interstitialLastPlayed = String.valueOf(date.getTime() / 1000L);
                                    // Posted to the message queue, so the flag is set only after
                                    // show() and the current UI work have returned.
                                    new DSWeakReferencedHandler(this).post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    CynoLin.pendingPostInterstitial = true;
                                                }
                                            }
                                    );
                                } else {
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
    private void interstitiaAdLoad(boolean force_load) {
        // Does nothing until MobileAds has finished initializing, or while an ad is already held
        // in mInterstitialAd. Debuggable builds always request the test unit instead of the
        // production unit.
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
                                mInterstitialAd = interstitialAd;
                                Log.d("DSMainAct", "Interstitial ready to show");
                                interstitialAd.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                super.onAdFailedToShowFullScreenContent(adError);
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                super.onAdShowedFullScreenContent();
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                // Tells other parts of the app that the interstitial
                                                // was closed.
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
                                // Load failures are not retried here; the flag asks for a new
                                // attempt on the next resume.
                                retryOnNextResume = true;

                            }
                        }
                );
            }
        }
    }
    private void initializeAdsSdks() {
        // The two static flags stop MobileAds.initialize from running again, both while a start-up
        // is in progress and after it has finished.
        if (!CynoLin.adSdkLoaded && !CynoLin.isAdSdkInitializing) {
            final OnInitializationCompleteListener networkCompleteListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    CynoLin.adSdkLoaded = true;
                    CynoLin.isAdSdkInitializing = false;
                    if (initializationStatus != null) {
                        CynoLin.setAdInitializationStatus(initializationStatus);
                    }
                    // initializeSdks reads remoteBundle without a null check, so the bundle is
                    // fetched first when absent. It is skipped entirely if the fetch returns null
                    // or the status is null.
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
    private void initializeSdks(InitializationStatus initializationStatus) {
        // Runs once the SDK has loaded or no initialization is in progress. A null status falls
        // back to the one stored on CynoLin.
        if (CynoLin.adSdkLoaded || !CynoLin.isAdSdkInitializing) {
            if (initializationStatus == null) {
                initializationStatus = CynoLin.getAdInitializationStatus();
            }
            if (bannerAdsEnabled) {
                adLoad();
            }
            if (interstititalEnabled) {
                interstitiaAdLoad();
            }

            // The mediation section only triggers logging of each adapter's description and
            // latency; a malformed section is printed and ignored.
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
     * Any NullPointerException while the binding or ad view is not ready reschedules the whole
     * load 500 ms later. This repeats until it succeeds.
     */
    private void adLoad() {
        try {
            if (CynoLin.adSdkLoaded) {
                if (adView == null) {
                    // Create a new ad view.
                    setupAdView();
                }
                // The divider and container are shown before the request, so the banner area takes
                // space even if the load later fails.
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
                                // A successful banner load cancels any retry requested by an
                                // earlier failure.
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
     * Returns the digest as lowercase hex, always 32 characters for 16 bytes. The input is encoded
     * with the platform default charset, and a null input throws.
     */
    public static final String md5(final String input) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 gives
                // "ff" instead of "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits so every byte takes two characters, e.g. 0x0A becomes "0a".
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
    private FragmentOnAttachListener fragmentOnAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
            // Every fragment attached through this manager must carry a tag, since getTag() is
            // dereferenced here.
            if (fragment.getTag().equals("mapView")) {
                mapView.setMapListener(DSMainAct.this);
            }

        }
    };
    private void showChat() {
        binding.content.usersList.setAdapter((ExpandableListAdapter) null);
        binding.content.usersList.setVisibility(View.GONE);
        // The chat fragment is created only once. Later visits resume the existing instance
        // instead.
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
            // Allows committing after the state is saved, accepting that this add can be lost if
            // the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
            Log.d("DSMainAct", "committed");
            // commit() runs the transaction later on the main thread, so the listener registered
            // here still sees this attach.
            fragmentManager.addFragmentOnAttachListener(fragmentOnAttachListener);
            chatInitialized = true;
        }
    }

    private void showPartners(){
        binding.content.usersList.setAdapter((ExpandableListAdapter) null);
        binding.content.usersList.setVisibility(View.VISIBLE);
        if (chatInitialized) {
            // The chat fragment stays attached while hidden; calling onStop directly pauses it
            // without removing it.
            chatView.onStop();
        }
        binding.content.appBarLayout.setVisibility(View.GONE);
        binding.content.chatContainerView.setVisibility(View.GONE);
        binding.content.mapItemsView.setVisibility(View.GONE);
        binding.content.partnersView.setVisibility(View.VISIBLE);
        binding.content.partnersView.bringToFront();
        getGroupPartners();
    }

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
        // Closes any keyboard left open by the chat or user search when returning to the map.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void setupAdView() {
        // Built with the application context, so the banner does not hold a reference to this
        // activity.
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

        // Adaptive banners take a width in dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    private void adUnload() {
        // The container is removed from layout, while the divider keeps its space.
        binding.content.adContainer.setVisibility(View.GONE);
        binding.content.adsDivider.setVisibility(View.INVISIBLE);
    }

}
