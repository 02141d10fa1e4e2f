package unnamed;

import android.app.Activity;

/**
 * Calls of API 27 (O_MR1) activity window methods; callers check the SDK level first.
 */
public abstract class WindowHelper {
    public static void showOnLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(Activity activity) {
        activity.setTurnScreenOn(true);
    }
}
