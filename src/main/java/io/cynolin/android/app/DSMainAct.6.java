package io.cynolin.android.app;
import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import io.cynolin.android.app.databinding.NavHeaderDsmainBinding;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSMainAct extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
DSMapView.MapViewListener{

   private ActivityDsmainBinding binding;
   private NavHeaderDsmainBinding navBinding;

   private JSONArray businessPartners;
   private boolean supressDsHead = false;
   private executeReturnableSimpleHTTPTask bundleGetter;
   private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
   private boolean supressTsStop = false;
   private boolean premium = false;
   private boolean isRecent = true;

   private boolean retryOnNextResume = false;
   private boolean interstitialReady = false;
   private boolean isActivityActive = false;
   private boolean interstititalEnabled = false;
   private boolean bannerAdsEnabled = false;

   private LinkedHashMap<Integer, TextView> partnerItems = new LinkedHashMap<>();

   private Intent intent;
   private boolean mapInitialized = false;
   private int currentExpandedGroup = 0;

   private boolean rewardInfoHasShown = false;


   private BottomNavigationView bottomNavView;

   /**
    * Cancels any bundle request still in flight before starting a new one. The listener is
    * detached first, so a late reply from the cancelled task cannot run the callback below.
    */
   public void resumeBundle(final boolean isChanging) {
      if (bundleGetter != null) {
         bundleGetter.setOnReturnableHTTPSimpleTaskListener(null);
         bundleGetter.cancel(true);
         bundleGetter = null;
      }


      // A gid stored as the literal text "null" counts as no group, and the server is sent "none"
      // instead.
      if (getSelectedGroup() != null && !getSelectedGroup().getGid().equals("null")) {
         bundleGetter = new executeReturnableSimpleHTTPTask("resumeBundle", getSelectedGroup().getGid());
      } else {
         bundleGetter = new executeReturnableSimpleHTTPTask("resumeBundle", "none");
      }
      bundleGetter.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
         @Override public void onReturnableSimpleHTTPTask(String lastResponse) {
            JSONObject jsonO = null;
            // Every getString/getJSONObject below throws JSONException when a key is missing or
            // malformed. That skips the rest of this callback, including updateUIAssets and
            // checkChatMessages.
            try {
               jsonO = new JSONObject(lastResponse);


               if (jsonO.has("data")) {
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

                     // The reward screen opens by itself only once per activity instance. Later
                     // bundles with a reward only set up the button.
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

                     // The button ends up visible whenever a reward is present, even right after
                     // the screen was opened by itself.
                     binding.content.fabReward.setVisibility(View.VISIBLE);
                  } else {
                     binding.content.fabReward.setVisibility(View.GONE);
                  }

                  if (data.has("promotion")) {
                     // Shows the promotion 3000 ms later through the weak-referenced handler. The
                     // captured data object is read only when the runnable fires.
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
                  // A sponsor of "0" takes the non-premium path; any other value takes the premium
                  // path.
                  if (profile.getString("sponsor").equals("0")) {

                     // The location service is stopped and started again only when the stored
                     // premium flag actually changes value.
                     if (CynoLin.isPremium) {
                        CynoLin.setPremium("false");
                        stopService(new Intent(DSMainAct.this, DSLocationService.class));
                        startService(new Intent(DSMainAct.this, DSLocationService.class));
                     }

                     if (CynoLin.remoteBundle != null && CynoLin.remoteBundle.has("globalAppAds")) {
                        bannerAdsEnabled = true;
                        // Banner ads load on a recent start or a pending retry; otherwise they are
                        // unloaded.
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
                           // interstitialMax is required only when interstitials are "enabled". If
                           // it is missing, the callback aborts from here on.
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
                        // The app-open ad loads 500 ms later, after the limit and enabled flag
                        // above are set.
                        new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
                           @Override public void run() {
                              CynoLin.appOpenAdLoad();
                           }
                        }, 500);


                     }

                     // No remote bundle yet: it is fetched here. The receiver starts the ad SDKs
                     // if nothing has started them, or continues a setup already in progress
                     // through initializeSdks(null).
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

                        // This runs right after the fetch is started, before the fetched bundle is
                        // stored.
                        if (isRecent || retryOnNextResume) {
                           adLoad();
                        }

                     }

                     premium = false;

                     checkDSDevices();
                     // Both flags are checked so the ad SDKs are never initialized twice at once.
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


                  // premiumSystemEnabled is true only for the exact string "1". A missing key or
                  // any other value turns it off.
                  if (profile.has("premiumEnabled")) {
                     if (profile.getString("premiumEnabled").equals("1")) {
                        CynoLin.premiumSystemEnabled = true;
                     } else {
                        CynoLin.premiumSystemEnabled = false;
                     }
                  } else {
                     CynoLin.premiumSystemEnabled = false;
                  }



                  // doUpdate is given the profile wrapped under a "data" key.
                  JSONObject in = new JSONObject();
                  in.put("data", profile);
                  new DSProfileManager().doUpdate(in);

                  JSONObject group = new JSONObject(data.getString("group"));
                  // "none" is the server's marker for no group info; the same marker is used for
                  // partners below.
                  if (!group.getString("info").equals("none")) {
                     JSONObject groupInfo = new JSONObject(group.getString("info"));

                     if (groupInfo.has("groupInfo")) {
                        JSONObject groupInfof = new JSONObject(groupInfo.getString("groupInfo"));

                        // initPTT always runs before enablePTT or disablePTT.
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
                           // sqlEscapeString quotes each value. Only groupName is checked with
                           // has(), so a missing groupDesc or gid throws here and aborts the rest
                           // of the callback.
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
                     // Keyed by uid, so a member listed under several categories keeps the values
                     // from the last one read.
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

                     // Cache writes run on a separate thread. A failing entry is logged and the
                     // loop moves on to the next one.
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
      // If the pool rejects the task, this resume gets no bundle refresh. bundleGetter still
      // points to the unexecuted task, and the next call cancels it.
      try {
         bundleGetter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } catch (RejectedExecutionException rejected) {
      }
   }

   /**
    * Partner entries are hidden first. Then only those in the current list are created or shown
    * again, so partners dropped from the list stay hidden.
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

               // One TextView is created per partner id and reused later. A repeated id in the
               // list only makes the existing view visible.
               if (partnerItems != null && partnerItems.get(object.getInt("id")) == null) {
                  TextView textView = new TextView(DSMainAct.this);
                  textView.setText(object.getString("partner_menu_name"));
                  textView.setTextColor(Color.YELLOW);

                  TypedValue outValue = new TypedValue();
                  getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                  textView.setForeground(getDrawable(outValue.resourceId));

                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                     LinearLayout.LayoutParams.WRAP_CONTENT);
                  // Vertical margin of 3 dp above and below each entry.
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
                           // The URL is read from the captured partner object when the entry is
                           // clicked.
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
            // Request code 955 marks the profile screen's result.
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
    * Opens the overlay prompt 1000 ms later. Request code 300 marks its result.
    */
   public void askOverlay() {
      new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
         @Override public void run() {
            Intent intent = new Intent(DSMainAct.this, DSOverlayNotEnabledAct.class);
            startActivityForResult(intent, 300);
         }
      }, 1000);
   }


   @Override public void onResume() {
      if (CynoLin.isPremium) {
         adUnload();
      }

      currentExpandedGroup = 0;

      checkBackgroundLocationPermission();

       CynoLin.clearTasksNeeded = false;
       isActivityActive = true;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         if (!Settings.canDrawOverlays(DSMainAct.this)) {
            askOverlay();
         }
      }

      // The theme is checked again after 300 ms. The activity is recreated only if the night flag
      // flipped in that check.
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

      if (mapInitialized) {
         startUpdateMyLoc();
      }

      new DSWeakReferencedHandler(DSMainAct.this).postDelayed(new Runnable() {
         @Override public void run() {
            loadNavigatorHeader();
         }
      }, 500);

      if (supressTsStop) {
         supressTsStop = false;
      }

      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      IntentFilter filter = new IntentFilter();
      filter.addAction("mapReady");
      // A new registration is made on every resume, so each one needs a matching unregister before
      // the next resume.
      registerReceiver(mapReadyBcast, filter);

      // The activity closes only when both fine and coarse location are missing. finish() does not
      // return, so the rest of onResume still runs.
      if ((ActivityCompat.checkSelfPermission(DSMainAct.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && ActivityCompat.checkSelfPermission(DSMainAct.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         finish();
         new DSToast(DSMainAct.this).showToast(getString(R.string.notification_location_not_enabled),
                                               "short");
      }


      // A toolbar title of "Drive Social" with no selected group is the state that
      // refreshNotSelected handles.
      if (!hasSelectedGroup() && binding.content.toolbar.getTitle() != null && binding.content.toolbar.getTitle().equals("Drive Social")) {
         refreshNotSelected();
      }

      // super.onResume runs after the setup above and before the bundle request.
      super.onResume();

      resumeBundle(false);

      // Both flags change before the delayed launch, so the SOS feedback screen is queued at most
      // once until sosPendingWarn is set again.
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
                        // Versions are compared as integers with the dots removed, e.g.
                        // "2.0.200021" becomes 20200021. The server strings must contain only
                        // digits and dots, or parseInt throws NumberFormatException.
                        int version = Integer.parseInt("2.0.200021".replace(".", ""));
                        int currentVersion = Integer.parseInt(data.getString("currentRelease").replace(".", ""));
                        int googlePlayVersion = Integer.parseInt(data.getString("googlePlayRelease").replace(".", ""));

                        if (currentVersion > version) {
                           navBinding.updateAvailable.setVisibility(View.VISIBLE);

                           // The update screen is offered only when the newest release equals the
                           // Play release and no warning was given yet.
                           if (currentVersion == googlePlayVersion && !CynoLin.isAvailabeUpdateAlreadyWarned) {
                              // Counts as recent only if an SOS was ever received (time above 0)
                              // and at most 500 seconds ago.
                              boolean isSosLastUpdateRecent = CynoLin.sosLastRecvTime > 0 && System.currentTimeMillis() / 1000 - CynoLin.sosLastRecvTime <= 500;

                              boolean rejoinResultRecently = false;
                              DSLocationSingleton singleton =
                              DSLocationSingleton.getInstance();
                              long diff = 0;
                              if (singleton.lastUpdate != null) {
                                 diff = (int)(new Date().getTime()) / 1000 - singleton.lastUpdate;

                              }

                              // Without a lastUpdate, diff stays 0 and this stays false. Otherwise
                              // a gap of 3 or less counts as a recent location update.
                              rejoinResultRecently = diff <= 3 && singleton.lastUpdate != null;

                              if (!isSosLastUpdateRecent && !rejoinResultRecently) {


                                 final Intent intent = new Intent(DSMainAct.this, DSUpdateAvailableAct.class);
                                 // Started with FLAG_ACTIVITY_NEW_TASK.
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

      checkTheme();
      if (CynoLin.isNightTheme) {
         setAssetsNight();
         setNightTheme();
         // The current bottom bar is hidden, the reference is switched to the theme's own bar, and
         // the listener is attached to it again. bottomNavView must already be set before the
         // first resume.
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

      // The bottom bar is shown only once the map has been initialized.
      if (mapInitialized) {
         bottomNavView.setVisibility(View.VISIBLE);
      }


      if (!hasSelectedGroup() && gmdb.getGroupCount() > 0 &&
          gmdb.getOnlineGroupList() != null &&
          gmdb.getOnlineGroupList().size() > 0) {
         // With no selected group, the first online group is selected and the activity reloads
         // with its gid and name.
         DSGroup group = gmdb.setSelectedGroup(gmdb.getFirstOnlineGroupIfPossible().getGid());

         final Intent outIntent = new Intent();
         outIntent.putExtra("setCurrentGid", group.getGid());
         outIntent.putExtra("groupName", group.getGroupName());
         reloadActivity(outIntent);

      }


   }

}
