package io.cynolin.android.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;

/**
 * The start-up checks of the legacy screens. executeTests records each failed check under its
 * name: GPSAccess (no location permission), GPSEnabled (location off), GPSCalibration (no position
 * known yet) and ProfileEmpty (no stored profile); getResult is true when none failed.
 */
public class DSSelfTest {

    private final Context context;
    private final LinkedHashMap<String, String> errors = new LinkedHashMap<>();

    public DSSelfTest(Context context) {
        this.context = context;
    }

    public void executeTests() {
        errors.clear();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            errors.put("GPSAccess", "Location permission not granted");
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            errors.put("GPSEnabled", "Location is off");
        }
        if (DSLocationSingleton.getInstance().getLatitude() == null) {
            errors.put("GPSCalibration", "No position known yet");
        }
        if ("0".equals(DSProfileDbCreate.getInstance().getMyUid())) {
            errors.put("ProfileEmpty", "No stored profile");
        }
    }

    public boolean getResult() {
        return errors.isEmpty();
    }

    public LinkedHashMap<String, String> getErrors() {
        return errors;
    }

    public boolean checkOverlayPermission() {
        return Settings.canDrawOverlays(context);
    }

    /** True when battery optimisation (doze) leaves the app alone. */
    public boolean checkDozeEnabled() {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
