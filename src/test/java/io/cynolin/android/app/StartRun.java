package io.cynolin.android.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import io.cynolin.android.app.testing.AppHarness;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/**
 * The start (README): the app boots as from the launcher, CynoLin from the manifest and then the
 * manifest's launcher activity, with the stand-in server on loopback. Each screen the app opens is
 * followed and drawn to target/screens/NN-Activity.png. Run with: mvn -B test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void start() {
        StandInServer server = new StandInServer();
        server.start();
        try {
            AppHarness.pointAt(server);
            int screen = 1;
            Intent intent = AppHarness.launcherIntent();
            while (intent != null && screen <= 5) {
                Activity activity = AppHarness.launch(intent);
                // Screens that reveal their content after a delay (the login form) get their time.
                AppHarness.settle(Duration.ofSeconds(2));
                String name = String.format("%02d-%s", screen++, activity.getClass().getSimpleName());
                if (!activity.isFinishing()) {
                    File png = AppHarness.screenshot(activity, name);
                    Log.i("StartRun", "screen " + name + " -> " + png.getAbsolutePath());
                    System.out.println("StartRun: " + name + " -> " + png.getPath());
                } else {
                    System.out.println("StartRun: " + name + " finished at once (routes on)");
                }
                intent = AppHarness.nextStarted(activity);
            }
        } finally {
            server.stop();
        }
    }
}
