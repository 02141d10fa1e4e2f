/*
 * Shows a demo map screen. When the map view reports it is ready, the activity picks a tile layer,
 * centers on the stored location and enables the demo button. The demo button hides the folder
 * overlay, asks the map's script to add a demo object at the user's coordinates and flies there;
 * the back button shows the overlay again and reloads the map. Tapping a map object opens the
 * object viewer with a demo flag, and a third button opens a page in a Custom Tab. The tile server
 * taken in initDSMap is stopped when the activity is destroyed.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class DSYourBusinessAct extends AppCompatActivity implements OnDSMapCallback {

    private Button backButton, seeDemo, openEmail;
    /**
     * Assigned last in onCreate; the click handlers read it only when clicked, which is after
     * onCreate has returned.
     */
    private ConstraintLayout folder;
    /**
     * Coordinates are kept as strings and parsed with Double.parseDouble wherever the map needs
     * numbers, so a non-numeric value throws.
     */
    private DSLocationSingleton locationSingleton = DSLocationSingleton.getInstance();
    private DSMap dsMap;
    /**
     * Set only for vector config in initDSMap; onDestroy uses it to stop the server.
     */
    private DSTileServer tileServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsyourbusiness);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.dsMap = findViewById(R.id.dsmap);
        // Registering this callback is what leads to onDSMapReady and, from there, to initDSMap.
        this.dsMap.setDSMapCallback(DSYourBusinessAct.this);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                folder.setVisibility(View.VISIBLE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dsMap.reload();
                    }
                });
            }
        });

        seeDemo = findViewById(R.id.seeDemo);
        final DSMap _dsmap = this.dsMap;
        // Stays disabled until initDSMap has configured the map, so the demo cannot run before the
        // map is set up.
        seeDemo.setEnabled(false);
        seeDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                folder.setVisibility(View.GONE);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Coordinates go into the JavaScript call as raw text: latitude 40.1 and
                        // longitude -3.7 give addDemoObject(40.1,-3.7).
                        _dsmap.callMapFunction("javascript:addDemoObject("+locationSingleton.getLatitude()+","+locationSingleton.getLongitude()+")");
                        // Moves the view to the same point at zoom 15, closer than the initial
                        // zoom of 12.
                        _dsmap.flyTo(Double.parseDouble(locationSingleton.getLatitude()),
                                Double.parseDouble(locationSingleton.getLongitude()),
                                15.00, 3000);
                    }
                });
            }
        });

        openEmail = findViewById(R.id.openEmail);
        openEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tab uses the app's primary color, shows the page title and hides the URL bar
                // while scrolling.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getColor(R.color.colorPrimary));
                builder.enableUrlBarHiding();
                builder.setShowTitle(true);

                CustomTabsIntent tabsIntent = builder.build();
                tabsIntent.launchUrl(DSYourBusinessAct.this, Uri.parse("https://advertiser.example/advertise/"));
            }
        });

        folder = findViewById(R.id.folder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running server is stopped, and the reference is then dropped.
        if(this.tileServer != null && this.tileServer.isServerRunning){
            this.tileServer.stop();
            this.tileServer = null;
        }
    }

    @Override
    public void onDSMapReady() {
        initDSMap();
    }

    private void initDSMap() {

        DSMapConfig dsMapConfig = DSMapConfig.getInstance();

        // Config type 1 uses vector layers
        if(dsMapConfig.DSMAP_CONFIG_TYPE == 1) {
            // The local vector layer is used only when the tile server is both available and
            // running; otherwise the remote vector layer is used.
            this.tileServer = DSTileServer.getInstance();
            if(this.tileServer.isServerAvailable && this.tileServer.isServerRunning) {
                this.dsMap.useLocalVectorLayer();
            } else {
                this.dsMap.useVectorLayer();
            }
        } else {
            this.dsMap.useRasterLayer();
        }

        // The button is enabled on the UI thread, whichever thread delivers the ready callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seeDemo.setEnabled(true);
            }
        });

        this.dsMap.enableCriticalZones("false");
        this.dsMap.setSessionKey(DSsessionManager.getInstance().getSessionKey());
        // The initial view is the stored location at zoom 12.
        this.dsMap.setMapCenterZoom(
                Double.parseDouble(this.locationSingleton.getLatitude()),
                Double.parseDouble(this.locationSingleton.getLongitude()),
                12.00, true
        );
    }

    /**
     * This and the other empty callbacks are required by OnDSMapCallback but need no action on
     * this screen.
     */
    @Override
    public void onMapNeedsToCenter() {

    }

    @Override
    public void onMapZoomChange(String payload) {

    }

    @Override
    public void onGetPOILatLng(String latitude, String longitude) {

    }

    @Override
    public void onDSMapClick() {

    }

    @Override
    public void onDSMapObjectClick(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent dsMapObjectViewerActIntent = new Intent(DSYourBusinessAct.this, DSMapObjectViewerAct.class);
                dsMapObjectViewerActIntent.putExtra("objectType", "object");
                // The UTF-8 round trip leaves well-formed text unchanged.
                ByteBuffer payloadByteBuffer = StandardCharsets.UTF_8.encode(data);
                dsMapObjectViewerActIntent.putExtra("data", StandardCharsets.UTF_8.decode(payloadByteBuffer).toString() );
                Log.d("YourBusiness", data);
                dsMapObjectViewerActIntent.putExtra("demo", true);
                startActivity(dsMapObjectViewerActIntent);
            }
        });
    }

    @Override
    public void onDSMapUserMarkerClick(String action, String userName, String userAvatar, String latitude, String longitude) {

    }

    @Override
    public void onDSMapAlertClick(String payload) {

    }

    @Override
    public void onDSMapPOIMarkerClick(String action, String latitude, String longitude) {

    }

    @Override
    public void onGroupDenied() {

    }

    @Override
    public void onDSMapMarkersDeployed() {

    }

    @Override
    public void onDSMapMovementDetected() {

    }
}
