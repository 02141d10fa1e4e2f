/*
 * Builds a DSLatLng from the location singleton's latitude and longitude strings, each parsed with
 * Double.parseDouble.
 */
package io.cynolin.android.app;

public class DSMyLocation {
    DSLocationSingleton singleton = DSLocationSingleton.getInstance();

    public DSLatLng location() {
        return new DSLatLng(Double.parseDouble(singleton.getLatitude()), Double.parseDouble(singleton.getLongitude()));
    }
}
