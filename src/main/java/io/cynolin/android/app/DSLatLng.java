package io.cynolin.android.app;

/**
 * A position in degrees, as DSMyLocation gives it.
 */
public class DSLatLng {
    public final double latitude;
    public final double longitude;

    public DSLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
