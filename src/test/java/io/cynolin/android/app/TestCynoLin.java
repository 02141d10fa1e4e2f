package io.cynolin.android.app;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;

import io.cynolin.android.app.testing.AndroidKeyStoreStandIn;

/**
 * Robolectric's test twin of the manifest's Application (it picks "Test" + the class name): what a
 * device does before CynoLin.onCreate and Robolectric does not. It starts the default FirebaseApp
 * as FirebaseInitProvider would, gives the device an ANDROID_ID and the Android key store, then
 * runs CynoLin.onCreate whole. Like the device's runtime it has a default handler for uncaught
 * exceptions (here it prints them), which Crashlytics hands each crash on to instead of exiting.
 */
public class TestCynoLin extends CynoLin {
    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
