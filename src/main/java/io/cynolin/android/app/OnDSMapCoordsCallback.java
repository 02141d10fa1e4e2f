/*
 * Callback with one method that receives a new map center as a latitude and a longitude, both
 * given as strings.
 */
package io.cynolin.android.app;

public interface OnDSMapCoordsCallback {
    void onDSMapNewCenter(String latitude, String longitude);
}
