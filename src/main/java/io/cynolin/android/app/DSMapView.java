/*
 * Fragment that builds a DSMap view inside its layout, configures it from the arguments bundle
 * once the map reports ready, and forwards every map and pickup event to an optional
 * MapViewListener. Configuration comes from a JSON string under "mapConfig", plus uid, mapType,
 * gid and solitaryMap entries. The API key travels separately and survives recreation through the
 * saved state. Public helpers pass calls to the map only while it exists, and the center and
 * fly-to calls are delayed and retried until it does. onDestroy detaches callbacks, destroys the
 * map and stops the tile server singleton if one was fetched.
 */
package io.cynolin.android.app;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMapView extends Fragment implements OnDSMapCallback, OnDSMapPickup {

    private MapViewListener listener;
    private Bundle mapBundle;
    private DSMap map;
    private FrameLayout mapContainer;
    private DSTileServer tileServer;
    private JSONObject mapConfig;
    /**
     * Set from the solitaryMap argument in onDSMapReady; false until then.
     */
    private Boolean isInSolitaryWolf = false;
    private String API_KEY;

    /**
     * The key is kept in a field rather than in the arguments bundle. onSaveInstanceState and
     * onCreate carry it across recreation.
     */
    public static DSMapView newInstance(String key, Bundle bundle) {
        DSMapView mapView = new DSMapView();
        mapView.setArguments(bundle);
        mapView.API_KEY = key;
        return mapView;
    }

    public void setMapListener(MapViewListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments are read on every creation. API_KEY is overwritten from saved state only when the
     * fragment is restored; otherwise the value from newInstance stays.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapBundle = getArguments();
        if (savedInstanceState != null) {
            API_KEY = savedInstanceState.getString("API_KEY");
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("API_KEY", API_KEY);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A map left from an earlier view is detached and destroyed before the new one is built,
        // so the old map no longer reports to this fragment.
        mapContainer = (FrameLayout) view.findViewById(R.id.fragmentMapContainer);
        if (map != null) {
            map.setPickupCallback(null);
            map.setDSMapCallback(null);
            map.destroy();
        }
        map = new DSMap(view.getContext());
        mapContainer.addView(map);

        // The fragment acts as both map and pickup callback. Configuration waits until
        // onDSMapReady.
        map.setDSMapCallback(this);
        map.setPickupCallback(this);

        Log.d("DSMapView", "Initializing DS Map Fragment...");
    }

    public Boolean isInSolitaryWolf() {
        return isInSolitaryWolf;
    }

    public void enablePOI(boolean enabled) {
        if(map != null) {
            map.enablePOI(enabled);
        }
    }

    public void reloadMapObjects() {
        if(map != null) {
            map.reloadMapObjects();
        }
    }

    public void setCenter(){
        if(map != null) {
            map.setCenter();
        }
    }

    /**
     * The map identifies followed users by the uid prefixed with "id_"; for example, uid 42
     * becomes "id_42".
     */
    public void followUser(final String uid) {
        if(map != null) {
            map.startFollow("id_" + uid);
        }
    }

    public void unfollowUser() {
        if(map != null) {
            map.stopFollow();
        }
    }

    public void setDarkTheme(final boolean isNight){
        if(map != null) {

            if (isNight){
                map.setNightStyle();
            } else {
                map.setDayStyle();
            }

        }
    }

    /**
     * The map's stop and resume calls follow the fragment lifecycle. They do nothing before
     * onViewCreated has built the map.
     */
    @Override public void onStop() {
        super.onStop();

        if(map != null) {
            map.OnMapStop();
        }

    }

    @Override public void onResume() {
        super.onResume();

        if(map != null) {
            map.OnMapResume();
        }

    }

    /**
     * Views are removed from the container first. Callbacks are then nulled before destroy(), and
     * the map and tile server references are dropped last.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        if (mapContainer != null) {
            Log.d("DSMapView", "Removing DS Map views..");
            mapContainer.removeAllViews();
        }

        if (map != null) {
            Log.d("DSMapView", "Destroying DS Map references..");
            map.setPickupCallback(null);
            map.setDSMapCallback(null);
            map.destroy();
            map = null;
        }

        mapContainer = null;

        if (tileServer != null) {
            tileServer.stop();
            tileServer.destroy();
            Log.d("DSMapView", "TileServer stopped");
            tileServer = null;
        }

        mapBundle = null;
        mapConfig = null;

    }

    public void setLatLng(String lat, String lng) {
        if(map != null) {
            map.setLatLng(lat, lng);
        }
    }

    /**
     * Always deferred by 500 ms. While the map does not exist yet and the fragment is not
     * destroyed, it re-posts itself every 500 ms.
     */
    public void setMapCenterZoom(final double latitude, final double longitude, final int zoom, final boolean animated) {

        if(map != null){

            new DSWeakReferencedHandler(getActivity()).postDelayed(new Runnable() {
                @Override public void run() {
                    // The map is checked again because onDestroy may have nulled it during the 500
                    // ms wait.
                    if(map != null){
                        map.setMapCenterZoom(latitude, longitude, zoom, animated);
                    }
                }
            }, 500);

        } else if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {

            // The retry calls setMapCenterZoom again, adding another 500 ms each round. It stops
            // once the lifecycle reaches DESTROYED.
            new DSWeakReferencedHandler(getActivity()).postDelayed(new Runnable() {
                @Override public void run() {
                    setMapCenterZoom(latitude, longitude, zoom, animated);
                }
            }, 500);

        }

    }

    /**
     * Same deferral and retry as setMapCenterZoom.
     */
    public void flyTo(final double lat, final double lng, final double zoom, final int seconds) {

        if(map != null){

            new DSWeakReferencedHandler(getActivity()).postDelayed(new Runnable() {
                @Override public void run() {
                    if(map != null){
                        map.flyTo(lat, lng, zoom, seconds);
                    }
                }
            }, 500);

        } else if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {

            // Same retry as for setMapCenterZoom: it repeats every 500 ms until the map exists or
            // the fragment is destroyed.
            new DSWeakReferencedHandler(getActivity()).postDelayed(new Runnable() {
                @Override public void run() {
                    flyTo(lat, lng, zoom, seconds);
                }
            }, 500);

        }

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dsmap_view, container, false);
    }

    /**
     * A malformed mapConfig, or a missing CZEnable or showPOI key, throws JSONException at the
     * first failing read. The rest of the block is then skipped (session key, user id, layer and
     * initial center), but the group or solitary step below still runs.
     */
    @Override public void onDSMapReady() {

        try {

            Log.d("DSMapView", "The map is ready...");

            mapConfig = new JSONObject(mapBundle.getString("mapConfig"));

            // Any value other than the string "false" enables critical zones; showPOI below
            // follows the same rule.
            if(mapConfig.getString("CZEnable").equals("false")){
                map.enableCriticalZones("false");
            } else {
                map.enableCriticalZones("true");
            }

            if(mapConfig.getString("showPOI").equals("false")){
                map.enablePOI(false);
            } else {
                map.enablePOI(true);
            }

            Log.d("DSMapView", "--- MAPVIEW -- CriticalZones ENABLED? -- " + mapConfig.getString("CZEnable"));
            Log.d("DSMapView", "--- MAPVIEW -- POI ENABLED? -- " + mapConfig.getString("showPOI"));

            map.setSessionKey(API_KEY);
            // Bundle.getInt returns 0 when uid is absent, so the user id then becomes "0".
            map.setUserId(String.valueOf(mapBundle.getInt("uid")));
            map.clear();

            // if vector Layer
            if(mapBundle.getInt("mapType") == 1) {

                // The tile server singleton is fetched once per fragment and started if it is not
                // yet available.
                if (tileServer == null) {
                    tileServer = DSTileServer.getInstance();
                }

                if (!tileServer.isServerAvailable) {
                    tileServer.start();
                }

                // The 100 ms sleep blocks the calling thread between start() and the second
                // availability check. That check picks the local vector layer or falls back to the
                // remote one.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (tileServer.isServerAvailable){
                    map.useLocalVectorLayer();
                } else {
                    // Fallback to the non-local vector layer
                    map.useVectorLayer();
                }

            } else { // Change to Raster
                map.useRasterLayer();
            }

            // The map starts at a world view, zoom 3 on 0,0; hosts move it later through
            // setMapCenterZoom or flyTo.
            map.setMapCenterZoom(0, 0, 3, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInSolitaryWolf = false;

        // Solitary mode and a group exclude each other. getBoolean returns false when solitaryMap
        // is absent, so the group from gid is then used.
        if(mapBundle.getBoolean("solitaryMap")) {
            map.setSolitaryMode();
            isInSolitaryWolf = true;
        } else {
            map.setGroup(mapBundle.getString("gid"));
        }

        // The listener is told about readiness only after all configuration steps above have run.
        if (listener != null) {
            listener.onDSMapReady();
        }
    }

    @Override public void onDSMapClick() {
        if (listener != null) {
            listener.onDSMapClick();
        }
    }

    @Override public void onDSMapUserMarkerClick(String uid, String profileUrl, String lat, String lng, String userMarkerData) {
        if (listener != null) {
            listener.onDSMapUserMarkerClick(uid, profileUrl, lat, lng, userMarkerData);
        }
    }

    @Override public void onDSMapPOIMarkerClick(String userMarkerData, String lat, String lng) {
        if (listener != null) {
            listener.onDSMapPOIMarkerClick(userMarkerData, lat, lng);
        }
    }

    @Override public void onGetPOILatLng(String lat, String lng) {
        if (listener != null) {
            listener.onGetPOILatLng(lat, lng);
        }
    }

    @Override public void onDSMapMovementDetected() {
        if (listener != null) {
            listener.onDSMapMovementDetected();
        }
    }

    @Override public void onMapNeedsToCenter() {
        if (listener != null) {
            listener.onMapNeedsToCenter();
        }
    }

    @Override public void onMapZoomChange(String zoomLevel) {
        if (listener != null) {
            listener.onMapZoomChange(zoomLevel);
        }

        // At zoom 10 or below, POIs and critical zones are disabled and cleared. Above 10 they are
        // re-enabled and refreshed, but only where mapConfig holds the literal "true". Example:
        // "10" hides both, while "12" with showPOI "true" and CZEnable "false" shows POIs and
        // leaves zones off.
        if (Float.valueOf(zoomLevel) <= 10.0f) {

            map.enablePOI(false);
            map.clearPOI();

            map.enableCriticalZones("false");
            map.clearZones();

        } else {

            try {

                // Unlike onDSMapReady, any value other than "true" keeps the layer off here.
                if(mapConfig.getString("showPOI").equals("true")){
                    map.enablePOI(true);
                    map.flushPOI();
                }

                if(mapConfig.getString("CZEnable").equals("true")){
                    map.enableCriticalZones("true");
                    map.flushCZ();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    public void setNightTheme() {
    }

    @Override public void onGroupDenied() {
        if (listener != null) {
            listener.onGroupDenied();
        }
    }

    @Override public void onDSMapObjectClick(String popupInfo) {
        if (listener != null) {
            listener.onDSMapObjectClick(popupInfo);
        }
    }

    @Override public void onDSMapAlertClick(String aid) {
        if (listener != null) {
            listener.onDSMapAlertClick(aid);
        }
    }

    @Override public void onDSMapMarkersDeployed() {
        if (listener != null) {
            listener.onDSMapMarkersDeployed();
        }
    }

    /**
     * Pickup events from the map are forwarded unchanged, like the map events above.
     */
    @Override public void onPickupStart() {
        if (listener != null) {
            listener.onPickupStart();
        }
    }

    @Override public void onPickupSucceeded() {
        if (listener != null) {
            listener.onPickupSucceeded();
        }
    }

    @Override public void onPickupNotSucceeded() {
        if(listener != null) {
            listener.onPickupNotSucceeded();
        }
    }

    /**
     * Callbacks the host receives. Every DSMap and pickup event is relayed to it, and onDSMapReady
     * arrives only after the fragment's configuration steps.
     */
    interface MapViewListener {
        void onDSMapReady();

        void onDSMapClick();

        void onDSMapUserMarkerClick(String uid, String profileUrl, String lat, String lng, String userMarkerData);

        void onDSMapPOIMarkerClick(String userMarkerData, String lat, String lng);

        void onGetPOILatLng(String lat, String lng);

        void onDSMapMovementDetected();

        void onMapNeedsToCenter();

        void onMapZoomChange(String zoomLevel);

        void onGroupDenied();

        void onDSMapObjectClick(String popupInfo);

        void onDSMapAlertClick(String aid);

        void onDSMapMarkersDeployed();

        void onPickupStart();

        void onPickupSucceeded();

        void onPickupNotSucceeded();
    }
}
