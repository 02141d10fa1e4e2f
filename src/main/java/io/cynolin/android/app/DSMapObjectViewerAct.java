/*
 * Shows one map item (a clickable object, a zone alert or a POI) on a DSMap above a detail panel,
 * choosing the branch from the intent's objectType extra. onCreate binds the views and fixed
 * buttons and registers a map callback. Only when the map reports ready does initDSMap run on the
 * UI thread, pick a tile layer and fill the matching panel from the intent extras data, pid,
 * latitude, longitude and demo. The object branch builds text, banner, icon and call-to-action
 * rows from a JSON data extra. The alert branch adds like and dislike buttons and may fetch and
 * cache the list of alert types. The POI branch loads details by id, then looks up an address, and
 * most user actions end the screen with finish().
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound once in onCreate and kept in fields. The anonymous listeners and response
 * callbacks created later read those fields and viewerIntents when they fire, so these must stay
 * bound for the activity's lifetime.
 */
public class DSMapObjectViewerAct extends AppCompatActivity {

    /**
     * Its ready callback is what starts initDSMap. Every marker, centre, style and flyTo call in
     * the three branches goes through this view.
     */
    private DSMap mapViewer;
    private Button ObjClose;
    /**
     * The object and alert branches hide this at once. The POI branch hides it only when the
     * geoQuery response arrives, so it stays showing for a POI without a pid or an objectType that
     * matches no branch.
     */
    private SmoothProgressBar loadingBar;
    /**
     * Site and phone rows are appended here. The container and its divider are made visible only
     * when at least one such row is added.
     */
    private LinearLayout objOptions;
    private View objOptionsDivider;
    /**
     * Made visible only in the object branch, and only when data marks the object as navegable.
     */
    private LinearLayout navigationCtrls;
    private Button ObjNavigate;
    private Button ObjNavigateClose;
    /**
     * Receives the POI type icon and is made visible once the POI details response parses with
     * result true.
     */
    private FloatingActionButton fab;
    /**
     * Both POI actions are hidden in onCreate and shown only after the POI details load
     * successfully.
     */
    private Button POIRemove;
    private Button POINavigate;
    /**
     * Fetched in initDSMap only when the config type is 1. Its two flags decide between the local
     * vector layer and the other vector layer.
     */
    private DSTileServer tileServer;

    /**
     * Nothing item-specific is drawn here. The layer, markers and panels can only be set after
     * DSMap reports ready through the callback registered at the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsmap_object_viewer);
        // Lets AppCompat load vector drawable resources on platform versions without native
        // support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar keeps only the up arrow; each branch shows its own title text in the panel
        // below.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stored once so that initDSMap, every listener and onCreateOptionsMenu read the same
        // extras. The menu can rely on it because the platform builds the options menu after
        // onCreate has run.
        viewerIntents = getIntent();
        navigationCtrls = (LinearLayout)findViewById(R.id.navigationCtrls);
        fab = (FloatingActionButton) findViewById(R.id.DSLoginBtnNext);
        objOptions = (LinearLayout) findViewById(R.id.objOptions);
        objOptionsDivider = (View) findViewById(R.id.objOptionsDivider);
        loadingBar = (SmoothProgressBar) findViewById(R.id.loadingBar);
        // Visible from the start. Object and alert setup hide it; for POIs the address query's callback does.
        loadingBar.setVisibility(View.VISIBLE);
        // Hidden until the object branch renders an icon into it.
        ImageView IvObjIcon = (ImageView) findViewById(R.id.IvObjIcon);
        IvObjIcon.setVisibility(View.GONE);
        ObjClose = (Button) findViewById(R.id.ObjClose);
        // Shown again only by the object branch. Alerts and POIs close through their own buttons
        // or the up arrow.
        ObjClose.setVisibility(View.GONE);

        ObjNavigateClose = (Button) findViewById(R.id.ObjNavigateClose);
        // Part of navigationCtrls; it only ends the screen. The object branch hides it when the
        // item is not navegable.
        ObjNavigateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        POIRemove = (Button) findViewById(R.id.POIRemove);
        POIRemove.setVisibility(View.GONE);
        POIRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pid is split on underscores and only the second piece is sent: "poi_42" sends
                // "42" and "a_b_c" sends "b". A pid with no underscore makes index 1 throw.
                removePOItask removePOItask = new removePOItask(DSMapObjectViewerAct.this, viewerIntents.getStringExtra("pid").split("_")[1]);
                removePOItask.setOnRemovePOIListener(new OnRemovePOIListener() {
                    @Override
                    public void onRemovePOI() {
                        finish();
                    }
                });
                removePOItask.execute();
            }
        });
        ObjNavigate = (Button) findViewById(R.id.ObjNavigate);
        POINavigate = (Button) findViewById(R.id.POINavigate);
        POINavigate.setVisibility(View.GONE);
        POINavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw latitude and longitude strings from the intent, then closes this
                // screen at once without waiting for the launched app.
                DSNavigationLauncher dsNavigationLauncher = new DSNavigationLauncher(DSMapObjectViewerAct.this);
                dsNavigationLauncher.launch(viewerIntents.getStringExtra("latitude"), viewerIntents.getStringExtra("longitude"));
                finish();
            }
        });
        mapViewer = (DSMap) findViewById(R.id.dsmapviewer);
        mapViewer.setDSMapCallback(new OnDSMapCallback() {
            @Override
            public void onDSMapReady() {
                // The ready notice may come from another thread, and initDSMap changes views, so
                // it is posted with runOnUiThread. On the UI thread the runnable runs immediately.
                DSMapObjectViewerAct.this.runOnUiThread(new Runnable() {
                    public void run(){
                        initDSMap();
                    }
                });
            }

            // The remaining callbacks are left empty, so taps, zoom changes and movement on the
            // map cause nothing in this screen.
            @Override
            public void onDSMapClick() {

            }

            @Override
            public void onGetPOILatLng(String latitude, String longitude) {

            }

            @Override
            public void onDSMapObjectClick(String OID) {

            }

            @Override
            public void onGroupDenied() {

            }

            @Override
            public void onDSMapAlertClick(String id) {

            }

            @Override
            public void onDSMapPOIMarkerClick(String ID, String latitude, String longitude) {

            }

            @Override
            public void onDSMapUserMarkerClick(String label, String fullName, String avatarHash, String latitude, String longitude) {

            }

            @Override
            public void onDSMapMovementDetected() {

            }

            @Override
            public void onDSMapMarkersDeployed() {

            }

            @Override
            public void onMapZoomChange(String zoom) {

            }

            @Override
            public void onMapNeedsToCenter() {

            }


        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // objectType must be present, because a missing extra makes equals throw. Only POIs get
        // the menu holding removePOI. Returning false for every other type means no options menu
        // is shown.
        String objectType = viewerIntents.getStringExtra("objectType");
        if(objectType.equals("poi")){
            getMenuInflater().inflate(R.menu.mapobject_menu, menu);
            return true;
        }
        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Up simply finishes this activity.
        if (id == android.R.id.home) {
            finish();
        }
        if(id == R.id.removePOI) {
            // Same removal flow as the POIRemove button: the second underscore piece of pid is
            // sent, and the screen closes when the task calls back.
            removePOItask removePOItask = new removePOItask(DSMapObjectViewerAct.this, viewerIntents.getStringExtra("pid").split("_")[1]);
            removePOItask.setOnRemovePOIListener(new OnRemovePOIListener() {
                @Override
                public void onRemovePOI() {
                    finish();
                }
            });
            removePOItask.execute();
        }
        // Returns true for every item, including ids it does not handle, so no selection is passed
        // on to the superclass.
        return true;
    }

    /**
     * Opens a bundled asset as a stream. On IOException it prints the trace and returns null. The
     * stream is returned open, and closing it is left to the caller.
     */
    private InputStream inputStreamFromAsset(String name){
        AssetManager am = getAssets();
        InputStream is = null;
        try {
            is = am.open(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }
    /**
     * Decodes a bundled image into a Bitmap. It returns null when the asset cannot be opened, in
     * which case the IOException is printed, or when BitmapFactory cannot decode the bytes.
     */
    private Bitmap loadFromAsset(String name){
        AssetManager am = getAssets();
        InputStream is = null;
        Bitmap icon = null;
        try {
            is = am.open(name);
            icon = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * True only when Integer.parseInt accepts the whole string. "12" and "-3" pass. " 12" with a
     * leading space, "12a" and "3000000000", which is above int range, all return false.
     */
    public boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Runs once the map is ready. It first picks the tile layer, then branches on objectType. A
     * type that matches no case does nothing more and leaves the loading bar showing. A missing
     * objectType makes the string switch throw.
     */
    private void initDSMap(){
        DSMapConfig dsMapConfig = DSMapConfig.getInstance();
        // Config type 1 means vector tiles. The local vector layer is used only when the local
        // tile server is both available and running; otherwise the other vector layer is used. Any
        // other config type uses raster tiles.
        if(DSMapConfig.DSMAP_CONFIG_TYPE == 1){
            //Testing if we have local available Tile Server
            tileServer = DSTileServer.getInstance();
            if(tileServer.isServerAvailable && tileServer.isServerRunning){
                mapViewer.useLocalVectorLayer();
            }else{
                mapViewer.useVectorLayer();
            }
        }else {
            mapViewer.useRasterLayer();
        }


        String objectType = viewerIntents.getStringExtra("objectType");
        switch(objectType){
            case "object":
                // The object panel is filled from the intent's data extra, so the bar is hidden
                // before any remote banner or icon arrives.
                loadingBar.setVisibility(View.GONE);
                mapViewer.enableCriticalZones("false");
                // The session key and the disabled critical zones are given to the map before any
                // marker is added.
                mapViewer.setSessionKey(DSsessionManager.getInstance().getSessionKey());
                final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
                // The offset's size is compared with the total scroll range, and equal means fully
                // collapsed. For example, a range of 300 and an offset of -300 give 0.
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                            // Collapsed

                        } else {
                            // Expanded

                        }
                    }
                });
                // ObjClose is the default exit. The navegable case below swaps it for the
                // navigation controls.
                ObjClose.setVisibility(View.VISIBLE);
                ObjClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                LinearLayout ObjectInfoRoot = (LinearLayout) findViewById(R.id.ObjectInfoRoot);
                ObjectInfoRoot.setVisibility(View.VISIBLE);
                ImageView IvObjIcon = (ImageView) findViewById(R.id.IvObjIcon);
                IvObjIcon.setVisibility(View.GONE);
                // Each text field and the navigate button start blank and hidden. Each is revealed
                // below only if its key exists in data, so absent keys leave no empty rows.
                TextView TvObjTitle = ((TextView) findViewById(R.id.TvObjTitle));
                TvObjTitle.setText("");
                TvObjTitle.setVisibility(View.GONE);
                TextView TvObjDescription = ((TextView) findViewById(R.id.TvObjDescription));
                TvObjDescription.setText("");
                TvObjDescription.setVisibility(View.GONE);
                TextView TvObjAddress = ((TextView) findViewById(R.id.TvObjAddress));
                TvObjAddress.setText("");
                TvObjAddress.setVisibility(View.GONE);
                ObjNavigate.setVisibility(View.GONE);
                // Without a data extra the object branch has nothing to show and closes the screen
                // in the else branch below.
                if(viewerIntents.hasExtra("data")){
                    try {
                        // The Handler is created on the UI thread, where initDSMap runs. This
                        // collapse and the flyTo below are posted with the same one-second delay,
                        // so they run in the order they were posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appBarLayout.setExpanded(false, true);
                            }
                        }, 1000);
                        // data must be JSON object text. A parse failure or a missing latLng jumps
                        // to the catch at the end of this branch, which finishes the activity.
                        final JSONObject data = new JSONObject(viewerIntents.getStringExtra("data"));
                        // latLng holds two coordinates as strings or numbers. getString renders
                        // either form as text and Double.valueOf parses it. The marker is placed
                        // first, then the map centres on it at zoom 10 with the flag false.
                        final JSONArray latLng = data.getJSONArray("latLng");
                        mapViewer.addDefaultMarker(Double.valueOf(latLng.getString(0)), Double.valueOf(latLng.getString(1)));
                        mapViewer.setMapCenterZoom(Double.valueOf(latLng.getString(0)), Double.valueOf(latLng.getString(1)), 10, false);
                        // One second later the night style is applied if the app theme is night.
                        // The map then flies from zoom 10 to 15 with a duration argument of 1000.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (CynoLin.isNightTheme) {
                                        mapViewer.setNightStyle();
                                    }
                                    mapViewer.flyTo(Double.valueOf(String.valueOf(latLng.getString(0))), Double.valueOf(String.valueOf(latLng.getString(1))), 15.0, 1000);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                        // A local with the same name and value as the field below. A site key adds
                        // a row that shows the site text.
                        String OPTION_TYPE_SITE = "site";
                        if (data.has(OPTION_TYPE_SITE)){
                            View siteView = createOptionsView(OPTION_TYPE_SITE, data.getString(OPTION_TYPE_SITE));
                            objOptions.setVisibility(View.VISIBLE);
                            objOptionsDivider.setVisibility(View.VISIBLE);
                            siteView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Shows a wait dialog, then opens the site in a viewer app.
                                    // With a non-empty ctaSiteCallback that happens only from its
                                    // response; otherwise it happens at once. The response stream
                                    // cbis is never read, so only its arrival matters.
                                    try {
                                        final DSLoading dsLoading = new DSLoading(DSMapObjectViewerAct.this);
                                        dsLoading.ShowLoading("", getString(R.string.map_object_viewer_cta_site_wait));
                                        if (data.has("ctaSiteCallback") && !data.getString("ctaSiteCallback").equals("")) {
                                            DSRemoteContent dsRemoteContent = new DSRemoteContent(data.getString("ctaSiteCallback"), new DSRemoteContentCallback() {
                                                @Override
                                                public void DSRemoteContentResponse(InputStream cbis) {
                                                    dsLoading.HideLoading();
                                                    try {
                                                        String siteURL = data.getString("site");
                                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                                        browserIntent.setData(Uri.parse(siteURL));
                                                        startActivity(browserIntent);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            dsLoading.HideLoading();
                                            try {
                                                String siteURL = data.getString("site");
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                                browserIntent.setData(Uri.parse(siteURL));
                                                startActivity(browserIntent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // finish() runs when the click handler ends in both branches.
                                    // With a callback URL, the browser is started later, from the
                                    // response.
                                    finish();
                                }
                            });
                            objOptions.addView(siteView);
                        }
                        // navegable is compared as text. Because getString renders a JSON boolean
                        // as "true", both true and "true" enable navigation. Enabling shows
                        // navigationCtrls with ObjNavigate and hides ObjClose.
                        if (data.has("navegable") && data.getString("navegable").equals("true")) {
                            navigationCtrls.setVisibility(View.VISIBLE);
                            ObjClose.setVisibility(View.GONE);
                            ObjNavigate.setVisibility(View.VISIBLE);
                            //Action to run when Navigate Object
                            ObjNavigate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        final DSLoading dsLoading = new DSLoading(DSMapObjectViewerAct.this);
                                        dsLoading.ShowLoading("", getString(R.string.map_object_viewer_cta_phone_wait));
                                        // Same pattern as the site row: an optional
                                        // ctaNavigateCallback is requested first and navigation
                                        // starts from its response, otherwise at once. The wait
                                        // text reuses the phone-wait string.
                                        if (data.has("ctaNavigateCallback") && !data.getString("ctaNavigateCallback").equals("")) {
                                            DSRemoteContent dsRemoteContent = new DSRemoteContent(data.getString("ctaNavigateCallback"), new DSRemoteContentCallback() {
                                                @Override
                                                public void DSRemoteContentResponse(InputStream cbis) {
                                                    dsLoading.HideLoading();
                                                    DSNavigationLauncher dsNavigationLauncher = new DSNavigationLauncher(DSMapObjectViewerAct.this);
                                                    try {
                                                        // latLng's first and second entries are passed as
                                                        // text, in the same order used for addDefaultMarker.
                                                        dsNavigationLauncher.launch(latLng.getString(0), latLng.getString(1));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            dsLoading.HideLoading();
                                            DSNavigationLauncher dsNavigationLauncher = new DSNavigationLauncher(DSMapObjectViewerAct.this);
                                            try {
                                                dsNavigationLauncher.launch(latLng.getString(0), latLng.getString(1));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                }
                            });
                        } else {
                            // A non-navegable object keeps ObjClose and loses this second close
                            // button.
                            ObjNavigateClose.setVisibility(View.GONE);
                        }
                        // A non-empty clickUrlCallback is requested once when the object opens.
                        // Its response handler is empty, so nothing on screen depends on the
                        // reply.
                        if (data.has("clickUrlCallback")) {
                            if (!data.getString("clickUrlCallback").equals("")) {
                                DSRemoteContent dsRemoteContent = new DSRemoteContent(data.getString("clickUrlCallback"), new DSRemoteContentCallback() {
                                    @Override
                                    public void DSRemoteContentResponse(InputStream cbis) {
                                    }
                                });
                            }
                        }

                        if (data.has("title")) {
                            // title arrives URL-encoded and is decoded with the one-argument
                            // URLDecoder.decode, which uses the platform default charset.
                            // "Main%20Square+Park" becomes "Main Square Park".
                            TvObjTitle.setText(URLDecoder.decode(data.getString("title")));
                            TvObjTitle.setVisibility(View.VISIBLE);
                        }

                        String OPTION_TYPE_PHONE = "phone";
                        // Phone rows are added after the site row, so the vertical order shows
                        // site above phone.
                        if (data.has(OPTION_TYPE_PHONE)){
                            View phoneView = createOptionsView(OPTION_TYPE_PHONE, data.getString(OPTION_TYPE_PHONE));
                            objOptions.setVisibility(View.VISIBLE);
                            objOptionsDivider.setVisibility(View.VISIBLE);
                            phoneView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call. The value is prefixed unchanged, so
                                    // "5551234" becomes tel:5551234. Unlike the site and navigate
                                    // rows, tapping here does not finish the screen.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    try {
                                        intent.setData(Uri.parse("tel:" + data.getString(OPTION_TYPE_PHONE)));
                                        final DSLoading dsLoading = new DSLoading(DSMapObjectViewerAct.this);
                                        dsLoading.ShowLoading("", getString(R.string.map_object_viewer_cta_phone_wait));
                                        // With a non-empty ctaPhoneCallback the dialer opens only
                                        // once its response arrives; otherwise it opens at once.
                                        // The wait dialog is hidden first in both cases.
                                        if (data.has("ctaPhoneCallback") && !data.getString("ctaPhoneCallback").equals("")) {
                                            DSRemoteContent dsRemoteContent = new DSRemoteContent(data.getString("ctaPhoneCallback"), new DSRemoteContentCallback() {
                                                @Override
                                                public void DSRemoteContentResponse(InputStream cbis) {
                                                    dsLoading.HideLoading();
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            dsLoading.HideLoading();
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            objOptions.addView(phoneView);
                        }

                        if (data.has("address")) {
                            // address and description are shown as plain text without URL
                            // decoding, unlike title.
                            TvObjAddress.setText(data.getString("address"));
                            TvObjAddress.setVisibility(View.VISIBLE);
                        }

                        if (data.has("description")) {
                            TvObjDescription.setText(data.getString("description"));
                            TvObjDescription.setVisibility(View.VISIBLE);
                        }
                        // A banner needs both bannerUrl and bannerSize. With the demo extra a
                        // bundled image is shown and bannerUrl is not fetched. The sizing rules
                        // are the same in both paths.
                        if (data.has("bannerUrl") && data.has("bannerSize")) {
                            if (viewerIntents.hasExtra("demo")) {
                                int bHeight = 0;
                                int bWidth = 0;
                                // bannerSize is re-parsed from text, so it works whether data
                                // stores it as a nested object or as a JSON string. Type "dp"
                                // scales width and height by screen density and truncates to int:
                                // 33 dp at density 1.5 is 49.5, giving 49 px. Any other type takes
                                // the numbers as pixels.
                                JSONObject bSize = new JSONObject(data.getString("bannerSize"));
                                final ImageView IvObjBanner = (ImageView) findViewById(R.id.IvObjBanner);
                                if (bSize.has("type") && bSize.getString("type").equals("dp")) {
                                    bWidth = (int) convertDpToPixel(bSize.getInt("width"));
                                    bHeight = (int) convertDpToPixel(bSize.getInt("height"));
                                } else {
                                    bWidth = bSize.getInt("width");
                                    bHeight = bSize.getInt("height");
                                }
                                IvObjBanner.getLayoutParams().height = bHeight;
                                IvObjBanner.getLayoutParams().width = bWidth;
                                Bitmap icon = loadFromAsset("DSMap/banner_exemplo.png");
                                IvObjBanner.setImageBitmap(icon);
                                IvObjBanner.setVisibility(View.VISIBLE);
                            } else {
                                // Non-demo banners are fetched from bannerUrl. The sizing is done
                                // inside the response, so it happens only when an image arrives.
                                DSRemoteContent dsRemoteContent = new DSRemoteContent(data.getString("bannerUrl"), new DSRemoteContentCallback() {
                                    @Override
                                    public void DSRemoteContentResponse(final InputStream cbis) {
                                        try {
                                            int bHeight = 0;
                                            int bWidth = 0;
                                            JSONObject bSize = new JSONObject(data.getString("bannerSize"));
                                            final ImageView IvObjBanner = (ImageView) findViewById(R.id.IvObjBanner);
                                            if (bSize.has("type") && bSize.getString("type").equals("dp")) {
                                                bWidth = (int) convertDpToPixel(bSize.getInt("width"));
                                                bHeight = (int) convertDpToPixel(bSize.getInt("height"));
                                            } else {
                                                bWidth = bSize.getInt("width");
                                                bHeight = bSize.getInt("height");
                                            }
                                            IvObjBanner.getLayoutParams().height = bHeight;
                                            IvObjBanner.getLayoutParams().width = bWidth;
                                            //AND NOW LETS PUT THE IMAGE
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    final Bitmap bm = BitmapFactory.decodeStream(cbis);
                                                    DSMapObjectViewerAct.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            IvObjBanner.setImageBitmap(bm);
                                                            IvObjBanner.setVisibility(View.VISIBLE);
                                                        }
                                                    });
                                                }
                                            }).start();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                        // An icon needs iconUrl and iconSize. iconSize holds a sizes array read as
                        // width then height, with the same dp rule as the banner.
                        if (data.has("iconUrl") && data.has("iconSize")) {
                            if (viewerIntents.hasExtra("demo")) {
                                int bHeight = 0;
                                int bWidth = 0;
                                JSONObject bSize = new JSONObject(data.getString("iconSize"));
                                JSONArray size = bSize.getJSONArray("sizes");
                                if (bSize.has("type") && bSize.getString("type").equals("dp")) {
                                    bWidth = (int) convertDpToPixel(size.getInt(0));
                                    bHeight = (int) convertDpToPixel(size.getInt(1));
                                } else {
                                    bWidth = size.getInt(0);
                                    bHeight = size.getInt(1);
                                }
                                // Bitmap.createBitmap needs both sizes above zero. The bundled
                                // SVG's document size is set to the target size before rendering,
                                // so it fills the new transparent ARGB_8888 bitmap.
                                final Bitmap iconBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(iconBitmap);
                                try {
                                    SVG svg = SVG.getFromInputStream(inputStreamFromAsset("DSMap/poi_exemplo.svg"));
                                    svg.setDocumentHeight(bHeight);
                                    svg.setDocumentWidth(bWidth);
                                    svg.renderToCanvas(canvas);
                                    IvObjIcon.getLayoutParams().width = bWidth;
                                    IvObjIcon.getLayoutParams().height = bHeight;
                                    IvObjIcon.setImageBitmap(iconBitmap);
                                    IvObjIcon.setVisibility(View.VISIBLE);
                                    // bringToFront raises the icon above the sibling views it
                                    // overlaps in its parent.
                                    IvObjIcon.bringToFront();
                                } catch (SVGParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Remote icons are fetched from iconUrl. Their size is computed in
                                // the response, before the stream is handed to a worker thread.
                                DSRemoteContent dsRemoteContent = new DSRemoteContent(data.getString("iconUrl"), new DSRemoteContentCallback() {
                                    @Override
                                    public void DSRemoteContentResponse(final InputStream cbis) {
                                        try {
                                            int bHeight = 0;
                                            int bWidth = 0;
                                            JSONObject bSize = new JSONObject(data.getString("iconSize"));
                                            JSONArray size = bSize.getJSONArray("sizes");
                                            if (bSize.has("type") && bSize.getString("type").equals("dp")) {
                                                bWidth = (int) convertDpToPixel(size.getInt(0));
                                                bHeight = (int) convertDpToPixel(size.getInt(1));
                                            } else {
                                                bWidth = size.getInt(0);
                                                bHeight = size.getInt(1);
                                            }
                                            //AND NOW LETS PUT THE IMAGE
                                            final int finalBWidth = bWidth;
                                            final int finalBHeight = bHeight;
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    // The extension is the text after the last dot,
                                                    // counted only when that dot comes after the last
                                                    // slash or backslash. "/icons/pin.svg" gives "svg"
                                                    // and "/v1.2/pin" gives none. A query string stays
                                                    // attached, so "pin.svg?x=1" gives "svg?x=1".
                                                    String extension = null;
                                                    try {
                                                        String url = data.getString("iconUrl");
                                                        int i = url.lastIndexOf('.');
                                                        if (i > Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\'))) {
                                                            extension = url.substring(i + 1);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    Bitmap iconBitmap = null;
                                                    // Anything not exactly "svg", including no
                                                    // extension, is decoded as a raster image. SVG is
                                                    // rendered into a bitmap of the configured size, and
                                                    // a parse failure leaves that bitmap transparent.
                                                    if (!"svg".equals(extension)) {
                                                        iconBitmap = BitmapFactory.decodeStream(cbis);
                                                    } else if ("svg".equals(extension)) {
                                                        iconBitmap = Bitmap.createBitmap(finalBWidth, finalBHeight, Bitmap.Config.ARGB_8888);
                                                        Canvas canvas = new Canvas(iconBitmap);
                                                        try {
                                                            SVG svg = SVG.getFromInputStream(cbis);
                                                            svg.setDocumentHeight(finalBHeight);
                                                            svg.setDocumentWidth(finalBWidth);
                                                            svg.renderToCanvas(canvas);
                                                        } catch (SVGParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    final Bitmap finalIconBitmap = iconBitmap;
                                                    // A raster icon keeps its own pixels, but the view
                                                    // is still sized to the configured width and height.
                                                    DSMapObjectViewerAct.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            IvObjIcon.getLayoutParams().width = finalBWidth;
                                                            IvObjIcon.getLayoutParams().height = finalBHeight;
                                                            IvObjIcon.setImageBitmap(finalIconBitmap);
                                                            IvObjIcon.setVisibility(View.VISIBLE);
                                                            IvObjIcon.bringToFront();
                                                        }
                                                    });
                                                }
                                            }).start();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException jExcept) {
                        finish();
                        jExcept.printStackTrace();
                    }
                } else {
                    finish();
                }
            break;
            case "alert":
                loadingBar.setVisibility(View.GONE);
                final AppBarLayout abl = (AppBarLayout) findViewById(R.id.app_bar);
                // Alerts collapse the app bar at once, not after a delay as objects do.
                abl.setExpanded(false, true);
                LinearLayout AlertInfoRoot = (LinearLayout) findViewById(R.id.AlertInfoRoot);
                AlertInfoRoot.setVisibility(View.VISIBLE);
                Button btnClose = (Button) findViewById(R.id.btnClose);
                final LinearLayout AlertBtnPanel = (LinearLayout) findViewById(R.id.AlertBtnPanel);
                final TextView tvAlreadyEvaluated = (TextView) findViewById(R.id.tvAlreadyEvaluated);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // data must be JSON with a coordinates array. Any failure in this block is printed
                // by the catches at the end, and the screen stays open with whatever was set so
                // far.
                try {
                    final Button btnLike = (Button) findViewById(R.id.btnLike);
                    final Button btnDislike = (Button) findViewById(R.id.btnDislike);
                    final JSONObject obj = new JSONObject(viewerIntents.getStringExtra("data"));
                    final JSONArray coord = obj.getJSONArray("coordinates");

                    // Unlike objects, the map is centred before the marker is added and with the
                    // flag true. flyTo happens only later, in the alert-type response.
                    mapViewer.setMapCenterZoom(Double.valueOf(coord.getString(0)), Double.valueOf(coord.getString(1)), 10, true);
                    mapViewer.addDefaultMarker(Double.valueOf(coord.getString(0)), Double.valueOf(coord.getString(1)));
                    if (CynoLin.isNightTheme) {
                        mapViewer.setNightStyle();
                    }
                    btnLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons are disabled and the panel is swapped for the
                            // already-evaluated text before the request, so a second tap cannot
                            // send a second vote.
                            btnLike.setEnabled(false);
                            btnDislike.setEnabled(false);
                            AlertBtnPanel.setVisibility(View.GONE);
                            tvAlreadyEvaluated.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = new JSONObject();
                            final DSLoading loader = new DSLoading(DSMapObjectViewerAct.this);
                            loader.ShowLoading(null, getString(R.string.za_wait));
                            try {
                                // The body sent as evaluateAlert is the alert id with action
                                // "like". The screen closes whenever the response arrives,
                                // whatever it contains.
                                jsonObject.put("id", obj.getString("id"));
                                jsonObject.put("action", "like");
                                executeReturnableSimpleHTTPTask executeReturnableSimpleHTTPTask = new executeReturnableSimpleHTTPTask("evaluateAlert", jsonObject.toString());
                                executeReturnableSimpleHTTPTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                    @Override
                                    public void onReturnableSimpleHTTPTask(String result) {
                                        loader.HideLoading();
                                        finish();
                                    }
                                });
                                executeReturnableSimpleHTTPTask.execute();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    });
                    // Same flow as like, with action "dislike".
                    btnDislike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnLike.setEnabled(false);
                            btnDislike.setEnabled(false);
                            AlertBtnPanel.setVisibility(View.GONE);
                            tvAlreadyEvaluated.setVisibility(View.VISIBLE);
                            final DSLoading loader = new DSLoading(DSMapObjectViewerAct.this);
                            loader.ShowLoading(null, getString(R.string.za_wait));
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("id", obj.getString("id"));
                                jsonObject.put("action", "dislike");
                                Log.d("DSZANotificationAct", jsonObject.toString());
                                executeReturnableSimpleHTTPTask executeReturnableSimpleHTTPTask = new executeReturnableSimpleHTTPTask("evaluateAlert", jsonObject.toString());
                                executeReturnableSimpleHTTPTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                    @Override
                                    public void onReturnableSimpleHTTPTask(String result) {
                                        loader.HideLoading();
                                        finish();
                                    }
                                });
                                executeReturnableSimpleHTTPTask.execute();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    });
                    Log.d("DSMapObjectViewer", obj.toString());
                    //DISPLAY TYPE
                    DSCriticalZones criticalZones = DSCriticalZones.getInstance();
                    final JSONObject alertType = DSCriticalZones.getType(obj.getString("type"));
                    final TextView tvAlertTitle = (TextView) findViewById(R.id.tvAlertTitle);
                    final ImageView IvAlerticon = (ImageView) findViewById(R.id.IvAlertIcon);
                    // INVISIBLE rather than GONE keeps their space, so the layout does not shift
                    // when they appear.
                    tvAlertTitle.setVisibility(View.INVISIBLE);
                    IvAlerticon.setVisibility(View.INVISIBLE);
                    if (alertType != null) {
                        // alert_icon is treated as a data URI. Everything after the first comma is
                        // the Base64 payload, so the value must contain a comma. decodeByteArray
                        // returns null for bytes it cannot read.
                        String base64Image = alertType.getString("alert_icon").split(",")[1];
                        byte[] imageAsBytes = Base64.decode(base64Image, Base64.DEFAULT);
                        Bitmap alertiType = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        IvAlerticon.setImageBitmap(alertiType);
                        // The display name is picked from display_names by the device's language
                        // code, such as "en".
                        tvAlertTitle.setText(DSZATypeView.getDisplayName(alertType.getJSONArray("display_names"), Locale.getDefault().getLanguage()));
                        IvAlerticon.setVisibility(View.VISIBLE);
                        tvAlertTitle.setVisibility(View.VISIBLE);
                    } else {
                        final DSLoading dsLoading = new DSLoading(DSMapObjectViewerAct.this);
                        dsLoading.ShowLoading(null, getString(R.string.za_wait));
                        // getZoneAlertsTypes is sent with the literal body "none". It runs on
                        // THREAD_POOL_EXECUTOR, so it does not wait behind other AsyncTasks on the
                        // default serial executor.
                        final executeReturnableSimpleHTTPTask executeReturnableSimpleHTTPTask = new executeReturnableSimpleHTTPTask("getZoneAlertsTypes", "none");
                        //We need to query Server for all Zone Alerts Types
                        executeReturnableSimpleHTTPTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                            @Override
                            public void onReturnableSimpleHTTPTask(String result) {
                                dsLoading.HideLoading();
                                // The wait dialog is hidden before parsing, so it clears even on
                                // bad input. Any JSONException below labels the alert "Unnamed
                                // Alert" and leaves the icon invisible.
                                try {
                                    // The map flies to the alert only on this path, when the type
                                    // was not already cached.
                                    mapViewer.flyTo(Double.valueOf(String.valueOf(coord.getString(0))), Double.valueOf(String.valueOf(coord.getString(1))), 15.0, 1000);
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The response nests twice: its data value is JSON text, and
                                    // that text's own data key holds the array of types. Each
                                    // entry is cached under its type_name before the lookup is
                                    // retried.
                                    if (jsonObject.has("data")) {
                                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                                        if (data.has("data")) {
                                            JSONArray dataType = data.getJSONArray("data");
                                            for (int i = 0; i < dataType.length(); i++) {
                                                JSONObject jsonObjectType = dataType.getJSONObject(i);
                                                criticalZones.addType(jsonObjectType.getString("type_name"), jsonObjectType);
                                                Log.d("DSCriticalZones-ADD", jsonObjectType.toString());
                                            }
                                            final JSONObject alertType = DSCriticalZones.getType(obj.getString("type"));
                                            if (alertType != null) {
                                                String base64Image = alertType.getString("alert_icon").split(",")[1];
                                                byte[] imageAsBytes = Base64.decode(base64Image, Base64.DEFAULT);
                                                Bitmap alertiType = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                                IvAlerticon.setImageBitmap(alertiType);
                                                tvAlertTitle.setText(DSZATypeView.getDisplayName(alertType.getJSONArray("display_names"), Locale.getDefault().getLanguage()));
                                                IvAlerticon.setVisibility(View.VISIBLE);
                                                tvAlertTitle.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    ((TextView)DSMapObjectViewerAct.this.findViewById(R.id.tvAlertTitle)).setText("Unnamed Alert");
                                    tvAlertTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        executeReturnableSimpleHTTPTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    final TextView tvAlertNear = (TextView) findViewById(R.id.tvAlertNear);
                    final TextView tvAlertUser = (TextView) findViewById(R.id.tvAlertUser);
                    final TextView tvAlertGroup= (TextView) findViewById(R.id.tvAlertGroup);
                    final TextView tvAlertAdded = (TextView) findViewById(R.id.tvAlertAdded);
                    final TextView tvAlertGroupAdded = (TextView) findViewById(R.id.tvAlertGroupAdded);
                    // A true anonym_report hides the user and group names and their labels. False
                    // or absent shows uid_name and gid_name, which must then exist, or the catch
                    // below skips the rest of the setup.
                    if(obj.has("anonym_report")){
                        if(obj.getBoolean("anonym_report")){
                            tvAlertGroup.setVisibility(View.GONE);
                            tvAlertUser.setVisibility(View.GONE);
                            tvAlertAdded.setVisibility(View.GONE);
                            tvAlertGroupAdded.setVisibility(View.GONE);
                        }else{
                            tvAlertUser.setText(obj.getString("uid_name"));
                            tvAlertGroup.setText(obj.getString("gid_name"));
                        }
                    }else{
                        tvAlertUser.setText(obj.getString("uid_name"));
                        tvAlertGroup.setText(obj.getString("gid_name"));
                    }
                    // evaluated true replaces the vote buttons with the already-evaluated text.
                    // owner true only hides the buttons, so an owner sees neither.
                    if(obj.has("evaluated")){
                        if (obj.getBoolean("evaluated")){
                            AlertBtnPanel.setVisibility(View.GONE);
                            tvAlreadyEvaluated.setVisibility(View.VISIBLE);
                        }
                    }
                    if(obj.has("owner")){
                        if(obj.getBoolean("owner")){
                            AlertBtnPanel.setVisibility(View.GONE);
                        }
                    }else{
                        Log.d("DSMapObjectViewerAct", "NO OWNER DETECTED");
                    }
                    //DISPLAY NEARBY
                    final JSONObject geoData = new JSONObject(obj.getString("geodata"));
                    if(geoData.has("display_name")){
                        // display_name is split on bare commas, so parts keep their leading
                        // spaces. When the first part is a whole number it is moved after the
                        // second part, e.g. "12, Main Street, Town" → " Main Street, 12". A lone
                        // number is shown as it is.
                        String [] name = (geoData.getString("display_name").split(","));
                        if (isInteger(name[0]) && name.length > 1){
                            tvAlertNear.setText(name[1] + ", " + name[0]);
                        }else{
                            tvAlertNear.setText(name[0]);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "poi":
                // POIs take their coordinates from the latitude and longitude extras rather than
                // from a data object. Both must parse as doubles.
                mapViewer.setMapCenterZoom(Double.valueOf(viewerIntents.getStringExtra("latitude")), Double.valueOf(viewerIntents.getStringExtra("longitude")), 10, false);
                mapViewer.addDefaultMarker(Double.valueOf(viewerIntents.getStringExtra("latitude")), Double.valueOf(viewerIntents.getStringExtra("longitude")));
                LinearLayout POIInfoRoot = (LinearLayout) findViewById(R.id.POIInfoRoot);
                POIInfoRoot.setVisibility(View.VISIBLE);
                //Now Lets get POI Information Form CynoLin API
                if(viewerIntents.hasExtra("pid")){
                    getPOIInfoTask getPOIInfoTask = new getPOIInfoTask(viewerIntents.getStringExtra("pid").split("_")[1]);
                    getPOIInfoTask.setOnGetPOIInfoTaskListener(new OnGetPOIInfoTaskListener() {
                        @Override
                        public void onGetPOIInfoTask(JSONObject taskResult) {
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            float tan = (float) dm.heightPixels / dm.widthPixels;
                            Float BGRatio = Float.valueOf(Float.parseFloat(new DecimalFormat("#.#", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(tan).replace(",",".")));
                            final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
                            // The app bar collapses as soon as the details response arrives,
                            // whatever its result.
                            appBarLayout.setExpanded(false, true);
                            final TextView TvPOIMoreInfo = (TextView) findViewById(R.id.TvPOIMoreInfo);
                            TvPOIMoreInfo.setVisibility(View.VISIBLE);
                            final TextView TvPOITitle = (TextView) findViewById(R.id.TvPOITitle);
                            TvPOITitle.setVisibility(View.VISIBLE);
                            final TextView TvPOIAddress = (TextView) findViewById(R.id.TvPOIAddress);
                            final TextView TvPOIOwner = (TextView) findViewById(R.id.TvPOIOwner);
                            final TextView TVPOIWhen = (TextView) findViewById(R.id.TVPOIWhen);
                            TVPOIWhen.setVisibility(View.VISIBLE);
                            final TextView TvPOICreated = (TextView) findViewById(R.id.TvPOICreated);
                            TvPOICreated.setVisibility(View.VISIBLE);
                            try {
                                // Details count only when the outer result is "true" and the JSON
                                // text in data also has result "true". Otherwise the labels stay
                                // empty and the remove and navigate buttons stay hidden.
                                if (taskResult.getString("result").equals("true") && taskResult.getString("data") != null) {
                                    JSONObject jsonObject = new JSONObject(taskResult.getString("data"));
                                    if (jsonObject.getString("result").equals("true")){
                                        int Type = -1;
                                        // POIType is mapped to an index first, and the index is
                                        // mapped to an asset and a title second. An unlisted type
                                        // stays at -1, which gives no icon and the title
                                        // "UNKNOWN_POI".
                                        switch (jsonObject.getString("POIType")){
                                            case "caution":
                                                Type = 0;
                                                break;
                                            case "flood":
                                                Type = 1;
                                                break;
                                            case "gasoline":
                                                Type = 2;
                                                break;
                                            case "hq":
                                                Type = 3;
                                                break;
                                            case "police":
                                                Type = 4;
                                                break;
                                            case "restaurant":
                                                Type = 5;
                                                break;
                                            case "tire":
                                                Type = 6;
                                        }
                                        Bitmap POIIcon = null;
                                        String POITitle = "UNKNOWN_POI";
                                        switch (Type) {
                                        case 0:
                                            POIIcon = loadFromAsset("poi/cautionBig.png");
                                            POITitle = getString(R.string.poi_dangerous_area);
                                            break;
                                        case 2:
                                            POIIcon = loadFromAsset("poi/gasolineBig.png");
                                            POITitle = getString(R.string.poi_gas_station);
                                            break;
                                        case 3:
                                            POIIcon = loadFromAsset("poi/hqBig.png");
                                            POITitle = getString(R.string.poi_headsquarter);
                                            break;
                                        case 4:
                                            POIIcon = loadFromAsset("poi/policeBig.png");
                                            POITitle = getString(R.string.poi_visible_police);
                                            break;
                                        case 5:
                                            POIIcon = loadFromAsset("poi/restaurantBig.png");
                                            POITitle = getString(R.string.poi_restaurant);
                                            break;
                                        case 6:
                                            POIIcon = loadFromAsset("poi/tireBig.png");
                                            POITitle = getString(R.string.poi_mechanic);
                                            break;
                                        case 1:
                                            POIIcon = loadFromAsset("poi/floodBig.png");
                                            POITitle = getString(R.string.poi_flooded_area);
                                            break;
                                        }
                                        TvPOITitle.setText(POITitle);
                                        // AddedOn and addedByUserName are shown as sent. A missing
                                        // one throws into the empty catch below, which skips
                                        // showing the fab and the POI buttons.
                                        TVPOIWhen.setText(jsonObject.getString("AddedOn"));
                                        TvPOIOwner.setText(jsonObject.getString("addedByUserName"));
                                        TvPOIOwner.setVisibility(View.VISIBLE);
                                        DSMapObjectViewerAct.this.fab.setImageBitmap(POIIcon);
                                        DSMapObjectViewerAct.this.fab.setVisibility(View.VISIBLE);
                                        DSMapObjectViewerAct.this.POINavigate.setVisibility(View.VISIBLE);
                                        DSMapObjectViewerAct.this.POIRemove.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (JSONException jsonException) {

                            }
                            // The address lookup runs after the POI details, whether or not they
                            // parsed. Its callback hides the loading bar on POI screens.
                            JSONObject sendGeoQuery = new JSONObject();
                            try {
                                // The coordinates are sent as the original extra strings, not as
                                // parsed numbers.
                                sendGeoQuery.put("lat", viewerIntents.getStringExtra("latitude"));
                                sendGeoQuery.put("lng", viewerIntents.getStringExtra("longitude"));
                                executeReturnableSimpleHTTPTask executeReturnableSimpleHTTPTask = new executeReturnableSimpleHTTPTask("geoQuery", sendGeoQuery.toString());
                                executeReturnableSimpleHTTPTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                    @Override
                                    public void onReturnableSimpleHTTPTask(String result) {
                                        // The bar is hidden, and the map is styled and flown to
                                        // zoom 15, before the response is parsed, so these steps
                                        // happen even when no address can be read.
                                        loadingBar.setVisibility(View.GONE);
                                        if (CynoLin.isNightTheme) {
                                            mapViewer.setNightStyle();
                                        }
                                        mapViewer.flyTo(Double.valueOf(viewerIntents.getStringExtra("latitude")), Double.valueOf(viewerIntents.getStringExtra("longitude")), 15.0, 1000);
                                        TvPOIAddress.setVisibility(View.VISIBLE);
                                        try {
                                            JSONObject resultJson = new JSONObject(result);
                                            if (resultJson.has("data")){
                                                JSONObject geoData = new JSONObject(resultJson.getString("data"));
                                                if (geoData.has("geodata")){
                                                    geoData = new JSONObject(geoData.getString("geodata"));
                                                    // With no road and no suburb, the city is shown if
                                                    // it is not empty. Otherwise road and suburb are
                                                    // joined with ", ", skipping an empty one: "Main
                                                    // Street" and "Downtown" give "Main Street,
                                                    // Downtown", and an empty road gives "Downtown".
                                                    // Each key must exist, because getString throws for
                                                    // a missing one.
                                                    if (geoData.getString("address_road").equals("") && geoData.getString("address_suburb").equals("")){
                                                        if (!geoData.getString("address_city").equals("")){
                                                            TvPOIAddress.setText(geoData.getString("address_city"));
                                                        }
                                                    }else{
                                                        String address = "";
                                                        if (!geoData.getString("address_road").equals("")){
                                                            address = geoData.getString("address_road");
                                                        }
                                                        if (!geoData.getString("address_suburb").equals("")){
                                                            if (address.equals("")){
                                                                address = geoData.getString("address_suburb");
                                                            }else{
                                                                address = address + ", " + geoData.getString("address_suburb");
                                                            }
                                                        }
                                                        TvPOIAddress.setText(address);
                                                    }
                                                }
                                            }
                                        } catch (JSONException jsonException) {
                                            jsonException.printStackTrace();
                                        }
                                    }
                                });
                                executeReturnableSimpleHTTPTask.execute();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                    });
                    getPOIInfoTask.execute();
                }
                break;
        }
    }

    /**
     * Divides by densityDpi/160, the display scale: at 480 dpi that is 3, so 300 px become 100 dp.
     * It reads system-wide metrics, not this activity's resources.
     */
    public float convertPixelToDp(int pixel){
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float dpi = metrics.densityDpi;
        return ((float)pixel) / (dpi / 160f);
    }

    /**
     * Multiplies by the system display density: 24 dp at density 2.75 is 66 px. Callers truncate
     * the result with an int cast.
     */
    private static float convertDpToPixel(float dp){
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * metrics.density;
        return px;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Inflates one option row with no parent, so the root's layout attributes in the XML are not
     * applied; addView on objOptions supplies default params. Phone rows get the phone icon and
     * blue underlined text, site rows get the launch icon, and any other type gets no icon. The
     * caller attaches the click listener.
     */
    private View createOptionsView(String type, String data){
        final LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE );
        Drawable icon = null;
        View optionsView = inflater.inflate(R.layout.object_options_layout, null);
        ImageView objTypeIcon = (ImageView) optionsView.findViewById(R.id.objTypeIcon);
        TextView objTypeData = (TextView) optionsView.findViewById(R.id.objTypeData);
        switch (type){
            case "phone":
                icon = getDrawable(R.drawable.ic_phone);
                objTypeData.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                objTypeData.setTextColor(Color.BLUE);
                break;
            case "site":
                icon = getDrawable(R.drawable.ic_launch);
                break;
        }
        objTypeIcon.setImageDrawable(icon);
        objTypeData.setText(data);
        return optionsView;
    }

    /**
     * Option type keys matched by createOptionsView's switch. initDSMap declares locals with the
     * same names and values.
     */
    private final String OPTION_TYPE_PHONE = "phone";
    private final String OPTION_TYPE_SITE = "site";
    /**
     * Set from getIntent in onCreate. It carries objectType plus, depending on the branch, data,
     * pid, latitude, longitude and the demo flag.
     */
    private Intent viewerIntents;
}
