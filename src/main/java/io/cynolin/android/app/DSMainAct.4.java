package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import io.cynolin.android.app.databinding.AddpoidialogLayoutBinding;
import io.cynolin.android.app.databinding.NavHeaderDsmainBinding;
import java.io.IOException;
import java.io.InputStream;
import org.json.JSONException;
import org.json.JSONObject;

public class DSMainAct extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {

    // Dependencies
    private ActivityDsmainBinding binding;
    private NavHeaderDsmainBinding navBinding;
    private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
    private DSConfigManager cfgMgr;
    private FragmentManager fragmentManager;
    private Intent intent;
    private DSsessionManager sm;
    private getProfileTask getProfileTask;
    private getGroupPrivTask gtask;

    // Presentation
    private AssetManager assetManager;
    private Bitmap POI_HQ, POI_TIRE, POI_POLICE, POI_GASOLINE, POI_CAUTION, POI_RESTAURANT, POI_FLOOD;
    private DSMapView mapView;
    private DSMapConfig mapcfg;
    private boolean isMapCentered = true, kebabMenuMustShow = false;
    private Menu kebabMenu;
    private boolean supressDsHead = false;
    private boolean isPOIWindowOpen = false;
    private boolean supressOverlay = false;

    private JSONObject cfg;

    /**
     * supressDsHead is set before leaving, as for every other screen launched from here.
     */
    private class mboxActionListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            supressDsHead = true;
            startActivity(new Intent(DSMainAct.this, DSMailboxAct.class));
        }
    }

    /**
     * Builds the main screen: config and doze check, button handlers, drawer, group title and
     * privileges, then the map. Group controls are hidden first and shown again at the end only
     * when a group is selected.
     */
    private void resumeStart() {
        hideGroupControls();
        try {
            cfg = cfgMgr.getConfig();

            Log.d("DSMainDebug", "Doing self test");
            DSSelfTest selfTest = new DSSelfTest(this);
            boolean ukSitch = selfTest.checkDozeEnabled();

            // The doze dialog appears only when all four hold: the self test returns false, the
            // config string "dozeModeAttemptError" is "false", the app is not already exempt from
            // battery optimizations, and overlays are not suppressed.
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

            // The isPOIWindowOpen guard keeps a second popup from stacking on the first. Every
            // button in the popup clears the flag before dismissing.
            private void openPOIDialog(View view) {
                if (!isPOIWindowOpen) {
                    final AddpoidialogLayoutBinding binding = AddpoidialogLayoutBinding.inflate(getLayoutInflater());

                    LinearLayout linearLayout = binding.getRoot();
                    int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;

                    // Icons are reloaded each time the popup opens. loadFromAsset returns null on
                    // failure, which leaves that image empty.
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

            // Expects a selected group, since getGid() is called on it directly. The map reload is
            // skipped if the map has been torn down by the time the task reports back.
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
                    // With showPOI not "true" the button goes straight to alert pickup (request
                    // code 203). Without a selected group it does nothing.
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
        // Starts hidden. A click hides it again and recenters; isMapCentered is set only if the
        // map exists.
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

        // Hidden after its listener is attached, so the handler stays in place while the button is
        // invisible.
        binding.content.fabAdd.setVisibility(android.view.View.GONE); // Hidden

        // Long press raises an SOS. Returning true consumes the event so the short-click handler
        // does not also open safety options.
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
                // gid is sent only when a group is selected; fromMainScreen is always sent.
                if (getSelectedGroup() != null)
                    intent.putExtra("gid", getSelectedGroup().getGid());
                intent.putExtra("fromMainScreen", true);
                supressDsHead = true;
                startActivity(intent);
            }
        });

        // bringToFront moves each view to the end of its parent's child list, so both buttons draw
        // above the map, with fabAdd topmost.
        binding.content.fabQAP.bringToFront();
        binding.content.fabAdd.bringToFront();

        DrawerLayout drawer = binding.drawerLayout;

        // The badge is refreshed every time the drawer opens.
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

        // A "setCurrentGid" extra overrides the stored selection. The title comes from the
        // "groupName" extra, and the privilege task starts before the new gid is stored as
        // selected.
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

        // Keys read by DSMapView: mapConfig, mapType, uid (as int), and gid only when a group is
        // selected. solitaryMap is true exactly when there is no group.
        final Bundle mapBundle = new Bundle();

        // With no cached uid the map cannot start yet. The profile is fetched first and mapStart
        // runs from its callback. Otherwise the map starts at once from the cached uid.
        if (CynoLin.uid == null) {
            getProfileTask = new getProfileTask();
            getProfileTask.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                @Override
                public void onGetProfileTask(JSONObject result) {

                    try {
                        // cfg stays null if getConfig threw earlier, so the callback loads the
                        // config itself, creating the manager if needed.
                        if (cfg == null) {
                            if (cfgMgr == null) {
                                cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
                            }
                            cfg = cfgMgr.getConfig();
                        }
                        // The map starts only when "result" is the string "true", "data" is
                        // present, and the JSON text inside "data" holds a "uid". On any other
                        // reply the map is never started.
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

        // Tells any open SOS window to close when the launching intent asks for it.
        if (intent.getBooleanExtra("killPendingSOSWindow", false)) {
            sendBroadcast(new Intent("killSOSWindow"));
        }
        // Set even when the map is still waiting on the profile callback.
        CynoLin.wasMainAlreadyBuilt = true;
        Log.d("DSMainDebug", "resumeStart() done");

        if (hasSelectedGroup()) {
            showKebabItems();
        } else {
            refreshNotSelected();
            Log.d("DSMainAct", "resumeStart() hide bottom nav");
        }

    }

    /**
     * Always replaces the map fragment. The old fragment's listener is cleared before removal so
     * it cannot call back into this activity, and a new DSMapView is built from the current
     * session key and the given bundle.
     */
    private void mapStart(Bundle mapBundle) {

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

            fragmentTransaction.commitAllowingStateLoss();
            Log.d("DSMainAct", "committed");
            // Registered after the commit because commitAllowingStateLoss only schedules the
            // transaction; the new fragment attaches later, and only then does it get this
            // activity as its listener.
            fragmentManager.addFragmentOnAttachListener(fragmentOnAttachListener);
        }
    }

    /**
     * Matches the "mapView" tag used in mapStart and wires the field mapView, not the fragment
     * argument, so it relies on mapStart having assigned the field before the attach happens.
     */
    private FragmentOnAttachListener fragmentOnAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
            if ("mapView".equals(fragment.getTag())) {
                mapView.setMapListener((DSMapView.MapViewListener) DSMainAct.this);
            }
        }
    };

    private void mapDestroy() {

        if (mapView != null) {
            Log.d("DSMainAct", "Destroying MapView...");
            mapView.setMapListener(null);
            mapView = null;
        }
    }

    /**
     * Both header views are hidden first, then exactly one is shown: the unread count (with a
     * snackbar anchored above fabQAP) when unread > 0, otherwise the mailbox link. Because this
     * runs on each drawer open, the snackbar repeats while mail stays unread.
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
     * Returns null if the asset cannot be opened or decoded. The AssetManager is taken from the
     * first context passed and reused afterwards.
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
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * kebabMenuMustShow decides the item visibility because the menu can be created after
     * resumeStart has already chosen to show or hide them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main_menu, menu);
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

        // Does nothing while the toolbar shows the "Drive Social" title. Owners open group
        // settings and everyone else opens the join screen, both with request code 100. The second
        // path also expects a selected group.
        if (id == R.id.propGroup) {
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

        // A plain ACTION_SEND with text/plain and no target package, so the system lets the user
        // choose an app. The text is either generic or the group name plus gid.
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

        // Runs for every selected item, including ones not handled above.
        checkChatMessages();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Opening groups also broadcasts "stopFollowOrderReceiver" and waits for a result (request
        // code 12).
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
            Intent intent2 = new Intent(this, DSAboutAct.class);
            startActivity(intent2);
            showInterstitialIfPossible();
        } else if (id == R.id.nav_business) {
            supressDsHead = true;
            startActivity(new Intent(this, DSYourBusinessAct.class));
        }

        // The drawer closes for every item, including shutdown.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Order matters: the session ends and services stop before local data is wiped, then login is
     * shown and messaging listeners are torn down last.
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

    /**
     * finish() only schedules the close, so starting the landing screen afterwards still works.
     */
    public void goToLogin() {
        this.finish();
        Intent intent = new Intent(this, DSLandingAct.class);
        this.startActivity(intent);
    }

    /**
     * Empties the group tables, chat, profile and device stores, replaces the session key with
     * "NO_KEY" and stops the devices service. The group and profile databases are destroyed after
     * their rows are deleted.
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
    }
}
