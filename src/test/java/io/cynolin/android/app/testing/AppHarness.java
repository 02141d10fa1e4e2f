package io.cynolin.android.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * What the start (StartRun) and the job tests share: the app pointed at the stand-in server through
 * its own setting (Remote Config key new_api_url_prod), activities launched from the intents the
 * app starts, the main looper run while the app's background work (real threads) goes on, and
 * screens drawn to PNG files.
 */
public final class AppHarness {
    public static final File SCREENS = new File("target/screens");

    private AppHarness() {
    }

    /** Points the app at the server; call after CynoLin.onCreate set its own defaults. */
    public static void pointAt(StandInServer server) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        String url = server.getBaseUrl();
        // CynoLin.onCreate sets the app's own defaults (res/xml/remote_config_defaults) without
        // waiting; landing after ours they would put the literal URL back, so ours go in after them.
        waitUntil(() -> {
            String current = config.getString("new_api_url_prod");
            return !current.isEmpty() && !current.equals(url);
        }, Duration.ofSeconds(20));
        waitUntil(() -> {
            Task<Void> task = config.setDefaultsAsync(Map.of("new_api_url_prod", url, "legacy_api_url_prod", url + "DSAPI/api19.php"));
            waitUntil(task::isComplete, Duration.ofSeconds(10));
            return url.equals(config.getString("new_api_url_prod"));
        }, Duration.ofSeconds(20));
    }

    /**
     * Forgets what one run of the app leaves in statics, so the next test's CynoLin starts afresh:
     * Koin, Firebase, the SessionManager singleton, the default EventBus, the legacy group and profile databases and
     * other legacy (DS*) singletons, and the foreground service's running flag.
     */
    public static void reset() {
        DefaultContextExtKt.stopKoin();
        FirebaseApp.clearInstancesForTest();
        clearStatic("io.cynolin.android.app.data.session.SessionManager", "instance");
        clearStatic("org.greenrobot.eventbus.EventBus", "defaultInstance");
        clearStatic("io.cynolin.android.app.DSGroupManagerDb", "mInstance");
        clearStatic("io.cynolin.android.app.DSGroupManagerDb", "db");
        clearStatic("io.cynolin.android.app.DSProfileDbCreate", "db");
        clearStatic("io.cynolin.android.app.DSConfigManager", "db");
        io.cynolin.android.app.CynoLin.setIsForegroundServiceRunning(false);
        for (String legacy : new String[] {"DSAPIClient", "DSChatStoreDb", "DSConfigManager", "DSDeviceDb", "DSLocationSingleton",
                "DSMailboxManager", "DSMediaManager", "DSProfileDbCreate", "DSSvcTable", "DSsessionManager"}) {
            clearStatic("io.cynolin.android.app." + legacy, "mInstance");
        }
        clearStatic("io.cynolin.android.app.DSMessaging", "mPushNotification");
    }

    private static void clearStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(Duration.ofMillis(200));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked for, from an activity or from the application context. */
    public static Intent nextStarted(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper (and its clock) while background threads work. */
    public static void settle(Duration duration) {
        long steps = Math.max(1, duration.toMillis() / 50);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    /** Runs the main looper until the condition holds; fails after the timeout (real time). */
    public static void waitUntil(BooleanSupplier condition, Duration timeout) {
        long end = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out after " + timeout);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    /** Draws the activity's window (decor view) to target/screens/name.png. */
    public static File screenshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
