/*
 * Shows a heat map screen centered on the device's stored location. onCreate binds the layout,
 * radius slider, map view and toolbar, and registers this activity as the map's callback and
 * extras listener. When the map reports ready, onDSMapReady sets credentials, picks a tile layer,
 * turns on heat map mode and attaches the slider handler. When the map sends extras with a nearby
 * count, onExtrasReceived shows the count, posts the location to a geo query and shows a place
 * name from the reply. The radius field and the bottom sheet flag are shared across these
 * callbacks.
 */
package io.cynolin.android.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.Slider;

import org.json.JSONException;
import org.json.JSONObject;

public class DSHeatMapAct extends AppCompatActivity implements OnDSMapCallback, DSMapsExtrasListener {

    // Local Instances
    private DSMapConfig mapcfg=DSMapConfig.getInstance();
    private DSMap dsheatmap;
    /**
     * Latitude and longitude come back as strings and are parsed with Double.parseDouble wherever
     * the map is centered, so a non-numeric value makes that call throw NumberFormatException.
     */
    private DSLocationSingleton myloc=DSLocationSingleton.getInstance();

    // Internal Instances
    private TextView cityName, cityNearbyCount;

    // Tile Server
    private DSTileServer tileServer;

    // Session Manager
    private DSsessionManager sm=DSsessionManager.getInstance();

    // Is Bottom Sheet hidden?
    private boolean isBottomSheetHidden=true;

    // Slider Values
    private Slider viewRadius;
    /**
     * Starts at 1, the only radius a non-premium user keeps; premium users start at 5 in
     * onDSMapReady.
     */
    private float radius = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsheat_map);

        viewRadius=findViewById(R.id.viewRadius);
        // Matches the default radius of 1; onDSMapReady moves the slider to 5 for premium users.
        viewRadius.setValue(1);

        dsheatmap = (DSMap) findViewById(R.id.dsheatmap);
        // Registered in onCreate so the ready and extras callbacks below reach this activity.
        dsheatmap.setDSMapCallback(this);
        dsheatmap.setExtraReceiverListener(this);

        cityName=findViewById(R.id.cityName);
        cityNearbyCount=findViewById(R.id.cityNearbyCount);

        // Default toolbar
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so this must stay after that call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.main_menu_heatmap));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item is still passed on to the superclass,
        // whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Divides by densityDpi/160 using system-wide metrics; at 480 dpi the factor is 3, so 300 px
     * gives 100 dp.
     */
    public float convertPixelToDp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Inverse of the conversion above, rounded to whole pixels: 10 dp at 480 dpi gives 30 px.
     */
    private static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int px = Math.round(dp * (metrics.densityDpi / 160f));
        return px;
    }

    /**
     * Empty overrides here and below exist only to satisfy the two listener interfaces.
     */
    @Override
    public void onMapZoomChange(String zoom) {

    }

    @Override
    public void onDSMapMovementDetected() {

    }

    @Override
    public void onMapNeedsToCenter() {

    }

    @Override
    public void onDSMapReady() {
        // Session key and user id are set before the map is cleared and layers are chosen.
        dsheatmap.setSessionKey(sm.getSessionKey());
        dsheatmap.setUserId(DSProfileDbCreate.getInstance().getMyUid());
        dsheatmap.clear();
        // Config type 1 selects vector tiles, from the local tile server if it is up and from the
        // remote vector layer if not; any other type uses raster tiles.
        if (DSMapConfig.DSMAP_CONFIG_TYPE==1) {
            // The server instance is kept in a field, and start is called only when it is not
            // already available.
            if (tileServer==null) {
                tileServer = DSTileServer.getInstance();
                if (!tileServer.isServerAvailable) {
                    tileServer.start();
                }
            }
            // Wait a while until server starts
            try {
                // Blocks the calling thread for a fixed 100 ms; if the server is still not
                // available after that, the remote vector layer is used.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (tileServer.isServerAvailable) {
                dsheatmap.useLocalVectorLayer();
            } else {
                dsheatmap.useVectorLayer();
            }
        } else {
            dsheatmap.useRasterLayer();
        }
        // Zoom 10 gives a wide first view; the reveal of the bottom sheet later zooms to 13.
        dsheatmap.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()),Double.parseDouble(myloc.getLongitude()),10,true);
        dsheatmap.enableHeatMap();
        dsheatmap.setSolitaryMode();
        dsheatmap.enableCriticalZones("false");

        if (CynoLin.isNightTheme) {
            dsheatmap.setNightStyle();
        }

        // Premium users get radius 5, and the slider is set to match so the shown value equals the
        // applied one.
        if (CynoLin.isPremium) {
            radius=5;
            viewRadius.setValue(5);
            dsheatmap.setHeatMapRadius(radius);
        }

        // Change radius
        viewRadius.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The radius is read when the finger lifts, so the map is updated once per drag
                // rather than on every step.
                Log.d("DSHeatMapAct", "Setting new radius to: " + slider.getValue());
                if (CynoLin.isPremium) {
                    radius = slider.getValue();
                    dsheatmap.setHeatMapRadius(radius);
                } else {
                    // For non-premium users any move away from 1 snaps back to 1 and opens the
                    // premium prompt; radius itself never changes.
                    if (slider.getValue()!=1.0f) {
                        slider.setValue(1);
                        askPremium();
                    }
                }
            }
        });
    }

    /**
     * The confirm button closes this screen and opens the premium list with
     * FLAG_ACTIVITY_REORDER_TO_FRONT, bringing an existing instance forward if there is one; the
     * cancel button does nothing.
     */
    private void askPremium() {
        DSAlert.doAsk(DSHeatMapAct.this, getString(R.string.myprofile_get_premium), getString(R.string.heatmap_premium_needed),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        startActivity(new Intent(DSHeatMapAct.this,DSPremiumSkuListAct.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    @Override
    public void onExtrasReceived(String extra) {
        // Null extras are ignored; other extras are parsed on the UI thread because they update
        // views.
        if (extra!=null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Extract nearby count
                    try {
                        JSONObject extras = new JSONObject(extra);
                        // Only extras that carry nearbyCount start a geo lookup, so each such
                        // message sends a new request.
                        if (extras.has("nearbyCount")) {
                            cityNearbyCount.setText(extras.getString("nearbyCount") + " " + getString(R.string.heat_map_nearby_count));

                            // Get city data
                            JSONObject jsonpostgeo = new JSONObject();
                            jsonpostgeo.put("lat", myloc.getLatitude());
                            jsonpostgeo.put("lng", myloc.getLongitude());

                            // Run http post
                            executeReturnableSimpleHTTPTask postgeo = new executeReturnableSimpleHTTPTask("geoQuery", jsonpostgeo.toString());
                            postgeo.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                @Override
                                public void onReturnableSimpleHTTPTask(String result) {
                                    try {
                                        JSONObject response = new JSONObject(result);
                                        // The reply is nested: the outer object's data field and
                                        // the inner geodata field are JSON strings parsed again; a
                                        // missing result key throws JSONException, which is caught
                                        // below and leaves the labels unchanged.
                                        if (response.getString("result").equals("true") && response.has("data")) {
                                            // We have a valid response, let's extract geoData
                                            JSONObject data = new JSONObject(response.getString("data"));
                                            if (data.getString("result").equals("true") && data.has("geodata")) {
                                                JSONObject geodata = new JSONObject(data.getString("geodata"));
                                                // Extract best location
                                                if (geodata.has("address_city") && !geodata.getString("address_city").equals("")) {
                                                    cityName.setText(getString(R.string.heat_map_near_of) + " " + geodata.getString("address_city"));
                                                } else if (geodata.has("address_country") && !geodata.getString("address_country").equals("")) {
                                                    cityName.setText(getString(R.string.heat_map_near_of) + " " + geodata.getString("address_country"));
                                                } else {
                                                    cityName.setText("Received Location");
                                                }
                                                // The flag makes the reveal and the zoom to 13
                                                // happen only on the first valid reply; later
                                                // replies only update the text.
                                                if (isBottomSheetHidden) {
                                                    LinearLayout layout=findViewById(R.id.heatmapBottomSheet);
                                                    // Animates the visibility change within the sheet's
                                                    // parent layout.
                                                    TransitionManager.beginDelayedTransition((ViewGroup) layout.getParent());
                                                    layout.setVisibility(View.VISIBLE);
                                                    isBottomSheetHidden=false;
                                                    dsheatmap.setMapCenterZoom(Double.parseDouble(myloc.getLatitude()), Double.parseDouble(myloc.getLongitude()), 13, true);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // JSON Error
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Starts the request; the reply arrives through the listener set
                            // above.
                            postgeo.execute();

                        }
                    } catch (JSONException e) {
                        // JSON Error
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDSMapMarkersDeployed() {

    }

    @Override
    public void onDSMapPOIMarkerClick(String pid, String latitude, String longitude) {

    }

    @Override
    public void onDSMapUserMarkerClick(String label, String fullName, String avatarHash, String latitude, String longitude) {

    }

    @Override
    public void onDSMapObjectClick(String data) {

    }

    @Override
    public void onDSMapAlertClick(String data) {

    }

    @Override
    public void onGroupDenied() {

    }

    @Override
    public void onDSMapClick() {

    }

    @Override
    public void onGetPOILatLng(String latitude, String longitude) {

    }
}
