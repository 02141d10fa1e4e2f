/*
 * Lets the user pick a location by moving a map, looks up the address of each new map center and
 * returns the chosen point to the calling activity. Center changes arrive in coordsCallback, which
 * debounces them with a 500 ms timer and then runs a "geoQuery" HTTP task. That task's result
 * fills the address label, stores lat and lng and re-enables the pickup button. Once the map
 * reports ready, initMap picks the tile layer, centers on the stored device location and starts
 * the first lookup itself. Pressing the button packs lat, lng, gid, type, anonym_report and the
 * last geodata into an OK result and finishes.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMapPickupAct extends AppCompatActivity {

    /**
     * Group id and type from the starting intent, passed into the result unchanged.
     */
    private String gid;
    private String type;
    /**
     * Last looked-up center, as strings. These are set only when a lookup result arrives, so they
     * stay null until the first reply and can trail the map while a newer lookup is pending.
     */
    private String lat;
    private String lng;

    private SmoothProgressBar progressBar;
    /**
     * Geodata from the most recent parsed lookup. It is null until one arrives, and in that case
     * the result carries no geodata extra.
     */
    private JSONObject geodata;
    private DSMap dsmap;
    private TextView tvSelectedAddr;
    private Button pickupBtn;
    /**
     * Lookup task for the latest center. It is replaced on every center change, and the old one is
     * cancelled and its listener detached first.
     */
    private executeReturnableSimpleHTTPTask rhttp;

    /**
     * True only when the whole string parses as a 32-bit int. "12" passes, while " 12", "12a" and
     * "3000000000" fail. Null also fails, because parseInt throws NumberFormatException for it.
     */
    public boolean isInteger(String dt) {
        try {
            Integer.parseInt(dt);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dsmap_pickup);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final Intent intent = getIntent();
        this.gid = intent.getStringExtra("gid");
        this.type = intent.getStringExtra("type");


        // This is only logged. The value that goes into the result is read again in the click
        // handler, with true as the default when the extra is absent.
        if(intent.hasExtra("anonym_report")){
            Log.d("DSMapPickupAct", "Extra: " + intent.getBooleanExtra("anonym_report", Boolean.valueOf(true)));
        } else {
            Log.d("DSMapPickup", "Extra: anonym_report not found");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvSelectedAddr = (TextView)findViewById(R.id.tvSelectedAddr);
        getSupportActionBar().setTitle(intent.getStringExtra("display_name"));

        pickupBtn = (Button)findViewById(R.id.pickupBtn);

        dsmap = (DSMap)findViewById(R.id.dsmap);

        progressBar = (SmoothProgressBar)findViewById(R.id.DSProgressBar);
        // Both views start hidden. The progress bar appears only when a delayed lookup starts, and
        // the address label only when a result or an error arrives.
        progressBar.setVisibility(View.INVISIBLE);

        tvSelectedAddr.setVisibility(View.INVISIBLE);

        pickupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is enabled only after a lookup succeeds, and each center change
                // disables it again. So lat and lng here come from the lookup that last enabled
                // it.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("latitude", lat);
                resultIntent.putExtra("longitude", lng);
                resultIntent.putExtra("gid", gid);
                resultIntent.putExtra("type", type);
                // Defaults to true when the starting intent carries no anonym_report extra.
                resultIntent.putExtra("anonym_report", intent.getBooleanExtra("anonym_report", Boolean.valueOf(true)));

                if(geodata != null){
                    resultIntent.putExtra("geodata", geodata.toString());
                }

                setResult(Activity.RESULT_OK, resultIntent);
                finish();

            }
        });

        // Every center change of the map goes to coordsCallback, which turns a burst of changes
        // into one lookup.
        dsmap.setMapCenterListenner(coordsCallback);

        dsmap.setDSMapCallback(new OnDSMapCallback() {
            @Override
            public void onDSMapReady() {
                // Map setup waits for this callback; the map's other events are ignored by this
                // screen.
                initMap();
            }

            @Override
            public void onDSMapClick() {
            }

            @Override
            public void onDSMapMovementDetected() {
            }

            @Override
            public void onDSMapUserMarkerClick(String uid, String profileUrl, String lat, String lng, String userMarkerData) {
            }

            @Override
            public void onDSMapPOIMarkerClick(String userMarkerData, String lat, String lng) {
            }

            @Override
            public void onGetPOILatLng(String lat, String lng) {
            }

            @Override
            public void onMapZoomChange(String zoomLevel) {
            }

            @Override
            public void onGroupDenied() {
            }

            @Override
            public void onDSMapObjectClick(String popupInfo) {
            }

            @Override
            public void onDSMapAlertClick(String aid) {
            }

            @Override
            public void onDSMapMarkersDeployed() {
            }

            @Override
            public void onMapNeedsToCenter() {

            }

        });

    }

    /**
     * Debounces center changes. Each call cancels the pending timer and task, so only a center
     * held for 500 ms triggers an HTTP lookup. Example: moves at 0, 200 and 400 ms give one
     * request, fired at 900 ms for the last center.
     */
    OnDSMapCoordsCallback coordsCallback = new OnDSMapCoordsCallback() {

        // These three fields belong to the anonymous callback and are shared between successive
        // calls, the timer task and the result listener.
        boolean isDelayTaskRunning = false;
        Timer requestDelay;
        TimerTask requestDelayTask;

        @Override
        public void onDSMapNewCenter(final String latitude, final String longitude) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The button is disabled at once, before the 500 ms delay, so the previous
                    // address cannot be picked for a center that has already moved.
                    pickupBtn.setEnabled(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        pickupBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DSMapPickupAct.this, R.color.colorDarkTint)));
                    }

                }
            });

            try {

                JSONObject query = new JSONObject();
                query.put("lat", latitude);
                query.put("lng", longitude);

                // The old task is cancelled and its listener removed, so a late reply for a stale
                // center does not overwrite lat, lng or the label.
                if(rhttp != null) {
                    rhttp.cancel(true);
                    rhttp.setOnReturnableHTTPSimpleTaskListener(null);
                    rhttp = null;
                }

                // Cancelling both the Timer and its TimerTask stops the pending start of the
                // previous request. A timer whose request already returned has been cleared by the
                // result listener, which also resets the flag.
                if(isDelayTaskRunning) {
                    isDelayTaskRunning = false;
                    if(requestDelay != null) {
                        requestDelay.cancel();
                        requestDelay = null;
                    }
                    if (requestDelayTask != null) {
                        requestDelayTask.cancel();
                        requestDelayTask = null;
                    }
                }

                rhttp = new executeReturnableSimpleHTTPTask("geoQuery", query.toString());
                rhttp.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                    @Override
                    public void onReturnableSimpleHTTPTask(final String result) {
                        // The finished timer is cancelled here, and the flag is cleared so the next
                        // center change skips the timer teardown.
                        isDelayTaskRunning = false;
                        if(requestDelay != null) {
                            requestDelay.cancel();
                            requestDelay = null;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // lat and lng take this request's captured center, even if the
                                // reply turns out to carry no address.
                                lat = latitude;
                                lng = longitude;

                                try {

                                    JSONObject obj = new JSONObject(result);

                                    if(obj.has("data")) {

                                        // data and geodata are read as strings and parsed again as
                                        // JSON objects.
                                        JSONObject data = new JSONObject(obj.getString("data"));

                                        if(data.has("geodata")){

                                            geodata = new JSONObject(data.getString("geodata"));

                                            // Example: display_name "12, Main Street, Springfield"
                                            // splits into "12", " Main Street" and " Springfield".
                                            // The first part parses as a number, so the label
                                            // becomes " Main Street, 12". Without a leading
                                            // number, only the first part is shown.
                                            String selected = "";
                                            if(geodata.has("display_name")){
                                                String dnArray[] = geodata.getString("display_name").split(",");
                                                if(isInteger(dnArray[0]) && dnArray.length > 1){
                                                    selected = dnArray[1]+", "+dnArray[0];
                                                    tvSelectedAddr.setText(selected);
                                                } else {
                                                    selected = dnArray[0];
                                                    tvSelectedAddr.setText(selected);
                                                }

                                                tvSelectedAddr.setVisibility(View.VISIBLE);

                                                // Only this branch re-enables the button and hides
                                                // the progress bar. If the reply lacks data, geodata
                                                // or display_name, both keep the state set when the
                                                // timer fired.
                                                pickupBtn.setEnabled(true);
                                                progressBar.setVisibility(View.GONE);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    pickupBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DSMapPickupAct.this, R.color.colorAccent)));
                                                }

                                            }

                                        }

                                    }

                                } catch (JSONException e) {
                                    // A malformed reply hides the progress bar and shows the error
                                    // text, but leaves the button disabled.
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                    tvSelectedAddr.setText(getString(R.string.map_pickup_selection_error));
                                    tvSelectedAddr.setVisibility(View.VISIBLE);
                                }

                            }
                        });

                    }
                });

                // Held in a final local so the timer starts the task made for this center, even if
                // the rhttp field has changed by then.
                final executeReturnableSimpleHTTPTask delayedHttp = rhttp;
                requestDelayTask = new TimerTask() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Runs 500 ms after the last center change. The old address is
                                // hidden, and the progress bar and disabled button show that a
                                // lookup is in flight.
                                progressBar.setVisibility(View.VISIBLE);
                                tvSelectedAddr.setVisibility(View.GONE);

                                pickupBtn.setEnabled(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    pickupBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DSMapPickupAct.this, R.color.colorDarkTint)));
                                }
                            }
                        });

                        // Started from the timer thread on the shared pool; the result listener
                        // then switches back to the UI thread.
                        delayedHttp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                };

                // The flag tells the next center change that a timer may still be pending and must
                // be cancelled.
                isDelayTaskRunning = true;
                requestDelay = new Timer();
                // A new Timer is made per request. It is cancelled either by the next center
                // change or by the result listener.
                requestDelay.schedule(requestDelayTask, 500);

            } catch (RejectedExecutionException | JSONException e) {
                // A failure while building the query shows the error text; the button stays
                // disabled from the first step.
                e.printStackTrace();
                tvSelectedAddr.setText(getString(R.string.map_pickup_selection_error));
                tvSelectedAddr.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Runs once the map is ready. It chooses the tiles, sets the session key, centers on the last
     * known device location and starts the address lookup for it.
     */
    private void initMap() {

        DSMapConfig.getInstance();
        // Type 1 means vector tiles, served locally only when the tile server singleton reports
        // being both available and running. Any other type uses raster tiles.
        if(DSMapConfig.DSMAP_CONFIG_TYPE == 1){
            DSTileServer tileServer  = DSTileServer.getInstance();
            if(tileServer.isServerAvailable && tileServer.isServerRunning){
                dsmap.useLocalVectorLayer();
            } else {
                // Fallback to the non-local vector layer
                dsmap.useVectorLayer();
            }
        } else {
            dsmap.useRasterLayer();
        }

        DSLocationSingleton DSLocation = DSLocationSingleton.getInstance();

        // Set the session key and center the map
        dsmap.setSessionKey(DSsessionManager.getInstance().getSessionKey());
        // Centers animated at zoom 14, using the stored location strings parsed as doubles.
        dsmap.setMapCenterZoom(Double.valueOf(DSLocation.getLatitude()), Double.valueOf(DSLocation.getLongitude()), 14, true);

        // Calling the callback directly starts the debounced lookup for the starting position.
        // This lets the button become usable without the user moving the map.
        coordsCallback.onDSMapNewCenter(DSLocation.getLatitude(), DSLocation.getLongitude());

        if(CynoLin.isNightTheme){
            // The night style is applied 400 ms after setup, through a handler built on this
            // activity.
            new DSWeakReferencedHandler(this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dsmap.setNightStyle();
                }
            }, 400);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back. No result is set, so the caller receives
        // RESULT_CANCELED.
        onBackPressed();
        return true;
    }

}
