package io.cynolin.android.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The legacy map view. Its renderer (a web map driven through a script bridge) is not part of the
 * program, so this plain stand-in keeps what the screens set (layers, style, centre, group, user,
 * follow, markers) and reports the map ready once it is attached to a window; it draws nothing.
 */
public class DSMap extends FrameLayout {

    private OnDSMapCallback callback;
    private OnDSMapPickup pickupCallback;
    private OnDSMapCoordsCallback centerListener;
    private DSMapsExtrasListener extrasListener;
    private String sessionKey, userId, gid, following, layer = "vector";
    private boolean nightStyle, solitary, poiEnabled, heatMap;
    private String criticalZones = "false";
    private float heatMapRadius = 1;
    private double latitude, longitude, zoom;

    public DSMap(Context context) {
        super(context);
    }

    public DSMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (callback != null) callback.onDSMapReady();
        });
    }

    public void setDSMapCallback(OnDSMapCallback callback) { this.callback = callback; }
    public void setPickupCallback(OnDSMapPickup pickupCallback) { this.pickupCallback = pickupCallback; }
    public void setMapCenterListenner(OnDSMapCoordsCallback centerListener) { this.centerListener = centerListener; }
    public void setExtraReceiverListener(DSMapsExtrasListener extrasListener) { this.extrasListener = extrasListener; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setGroup(String gid) { this.gid = gid; solitary = false; }
    public void setSolitaryMode() { solitary = true; gid = null; }
    public void useVectorLayer() { layer = "vector"; }
    public void useLocalVectorLayer() { layer = "localVector"; }
    public void useRasterLayer() { layer = "raster"; }
    public void setNightStyle() { nightStyle = true; }
    public void setDayStyle() { nightStyle = false; }
    public void enablePOI(boolean enabled) { poiEnabled = enabled; }
    public void enableCriticalZones(String enabled) { criticalZones = enabled; }
    public void enableHeatMap() { heatMap = true; }
    public void setHeatMapRadius(float radius) { heatMapRadius = radius; }

    public void setMapCenterZoom(double latitude, double longitude, double zoom, boolean animated) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        if (centerListener != null) centerListener.onDSMapNewCenter(String.valueOf(latitude), String.valueOf(longitude));
        if (callback != null) callback.onMapZoomChange(String.valueOf(zoom));
    }

    public void flyTo(double latitude, double longitude, double zoom, int millis) {
        setMapCenterZoom(latitude, longitude, zoom, true);
    }

    /** The own position; the view centres on it unless a member is followed. */
    public void setLatLng(String latitude, String longitude) {
        if (following == null) {
            this.latitude = Double.parseDouble(latitude);
            this.longitude = Double.parseDouble(longitude);
        }
    }

    public void setCenter() {
        following = null;
        if (callback != null) callback.onMapNeedsToCenter();
    }

    public void startFollow(String markerId) { following = markerId; }
    public void stopFollow() { following = null; }
    public void addDefaultMarker(double latitude, double longitude) { }
    public void reloadMapObjects() { if (callback != null) callback.onDSMapMarkersDeployed(); }
    public void reload() { if (callback != null) callback.onDSMapReady(); }
    /** Script calls go to the renderer, which this stand-in has not. */
    public void callMapFunction(String script) { }
    public void clear() { }
    public void clearPOI() { }
    public void clearZones() { }
    public void flushPOI() { }
    public void flushCZ() { }
    public void OnMapResume() { }
    public void OnMapStop() { }

    public void destroy() {
        callback = null;
        pickupCallback = null;
        extrasListener = null;
    }
}
