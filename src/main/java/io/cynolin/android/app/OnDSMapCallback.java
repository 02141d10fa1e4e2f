/*
 * Callback contract for map events: map readiness, clicks on the map, objects, user markers, POI
 * markers and alerts, recentering, zoom changes, movement, POI coordinates, marker deployment and
 * group denial. Coordinates, speed and zoom arrive as strings.
 */
package io.cynolin.android.app;

public interface OnDSMapCallback {
    void onDSMapReady();
    void onDSMapClick();
    void onDSMapObjectClick(String poiId);
    void onDSMapUserMarkerClick(String uid, String username, String latitude, String longitude, String speed);
    void onDSMapPOIMarkerClick(String poitype, String poiId, String poiName);
    void onDSMapAlertClick(String alertId);
    void onMapNeedsToCenter();
    void onMapZoomChange(String currentZoom);
    void onDSMapMovementDetected();
    void onGetPOILatLng(String latitude, String longitude);
    void onDSMapMarkersDeployed();
    void onGroupDenied();
}
