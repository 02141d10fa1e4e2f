package io.cynolin.android.app;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: it hosts the map, handles drawer navigation and is notified by the map view through
 * MapViewListener.
 */
public class DSMainAct extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {

  private Intent intent;
  private JSONObject cfg;
  private DSConfigManager cfgMgr;

  private boolean supressDsHead = false;
  private BottomNavigationView bottomNavView;
  private ActivityDsmainBinding binding;
  private boolean isInUserSearch = false;

  /**
   * The broadcast receivers below are registered in registerReceivers() and released in
   * unregisterReceivers().
   */
  private BroadcastReceiver newMessageReceived =
          new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg) {
              checkChatMessages();
            }
          };

  private BroadcastReceiver followBcast =
          new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg) {
              // The user to follow comes from the "followUid" extra of the "startFollow"
              // broadcast.
              pickupUser(arg.getStringExtra("followUid"));
            }
          };

  private BroadcastReceiver memberClicked =
          new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg) {
              // This expects a group to be selected when a member click arrives.
              openGroupMemberInfo(getSelectedGroup().getGid(), arg.getStringExtra("uid"));
              supressDsHead = true;
            }
          };

  private BroadcastReceiver partnersUpdate =
          new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg) {
              getGroupPartners();
            }
          };

  /**
   * Applies the day palette to the partner panel, the floating buttons and the loading screens.
   */
  private void setAssetsDay() {

    binding.content.partnerName.setTextColor(ContextCompat.getColor(this, R.color.black));
    binding.content.partnerCarPlate.setTextColor(ContextCompat.getColor(this, R.color.black));
    binding.content.partnerProfile.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    // ImageView tint lists need API 21, so tinting is skipped on older devices.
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

    if (DSMapConfig.DSMAP_CONFIG_TYPE == 1) {
      try {
        String nightMode = cfgMgr.getConfig().getString("nightMode");
        // An unknown mode value leaves isNightTheme as it was.
        switch (nightMode) {
          case "automatic":
            int nightModeFlags =
                    getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
              case Configuration.UI_MODE_NIGHT_YES:
                CynoLin.isNightTheme = true;
                break;

              // The system reports day, so the hour decides instead.
              case Configuration.UI_MODE_NIGHT_NO:
                CynoLin.isNightTheme = false;

                Date currentDate = new Date();

                Calendar calendarCurrent = Calendar.getInstance();
                calendarCurrent.setTime(currentDate);

                // Night covers hours 18 to 23 and 0 to 5: 20:00 and 03:00 are night, 10:00 is day.
                // Hour 17 matches neither branch and stays day from the assignment above.
                if (calendarCurrent.get(Calendar.HOUR_OF_DAY) > 17
                        || calendarCurrent.get(Calendar.HOUR_OF_DAY) >= 0
                        && calendarCurrent.get(Calendar.HOUR_OF_DAY) <= 5) {
                  CynoLin.isNightTheme = true;
                } else if (calendarCurrent.get(Calendar.HOUR_OF_DAY) > 5
                        && calendarCurrent.get(Calendar.HOUR_OF_DAY) < 17) {
                  CynoLin.isNightTheme = false;
                }
                break;

              // An undefined system mode leaves the previous theme in place.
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
        // A missing "nightMode" key lands here and leaves the theme unchanged.
        e.printStackTrace();
      }
    } else {
      CynoLin.isNightTheme = false;
    }
  }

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

  private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    // RECEIVER_NOT_EXPORTED limits every receiver to broadcasts sent from inside this app.
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  public void unregisterReceivers() {
    // Receivers are released in order inside one try, so an IllegalArgumentException from one ends
    // the pass for those after it.
    try {
      if (interstitialReloadReceiver != null) {
        unregisterReceiver(interstitialReloadReceiver);
        // Nulling the field makes a second call skip this receiver.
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

  private String lastTerm = null;

  private void switchToUserSearchScreen() {
    // The switch runs 100 ms later and only when the partner tab is still selected.
    DSWeakReferencedHandler handler = new DSWeakReferencedHandler(this);
    lastTerm = null;
    handler.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                // On first use the bottom bar is chosen to match the current theme.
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

                  // Removing before adding keeps repeated switches from attaching the watcher
                  // twice.
                  binding.content.userSearchTerm.removeTextChangedListener(textWatcher);
                  binding.content.userSearchTerm.addTextChangedListener(textWatcher);

                }
              }
            },
            100);
  }

  private void switchToUserListScreen() {
    // The transition animates only the view changes made after this call, so it has to come first.
    TransitionManager.beginDelayedTransition((ViewGroup) binding.content.partnersView.getParent());
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    // The keyboard is closed because the search field is about to be hidden.
    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    isInUserSearch = false;
    binding.content.userSearch.setVisibility(View.INVISIBLE);
    binding.content.userList.setVisibility(View.VISIBLE);
    binding.content.userList.bringToFront();

    // Dropping the adapter clears old search results before the next search.
    binding.content.userSearchIncl.userSearchResult.setAdapter(null);
    binding.content.userSearchTerm.setText("");
    binding.content.switchSearch.setImageDrawable(getDrawable(R.drawable.search));
    // The bottom bar is shown only while a group is selected.
    if (hasSelectedGroup())
     bottomNavView.setVisibility(View.VISIBLE);
    else {
      bottomNavView.setVisibility(View.GONE);
      Log.d("DSMainAct", "switchToUserListScreen() hide bottom nav");

    }
  }

  /**
   * Only checks the camera permission; it never asks the user for it.
   */
  public boolean checkCameraPermissions(Activity act) {
    if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {

      return false;
    }
    return true;
  }

  private void askDoveConfig() {
    AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
    mBuilder.setMessage(getString(R.string.init_disable_doze));
    mBuilder.setPositiveButton(
            "OK",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent();

                // Opens the system prompt that exempts this package from battery optimisation.
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                try {
                  // Any result comes back with request code 999.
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
   * Opens the SOS confirmation for the selected group and passes its id as the "gid" extra; a
   * group must be selected.
   */
  private void requestSOS() {
    Intent intent = new Intent();
    intent.putExtra("gid", getSelectedGroup().getGid());
    DSSOSConfirmationWindow confirmWindow = new DSSOSConfirmationWindow(DSMainAct.this, intent);
    confirmWindow.startWindow();

    supressDsHead = true;
  }

}
