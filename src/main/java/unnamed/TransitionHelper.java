package unnamed;

import android.app.Activity;

/**
 * Calls of API 34 (UPSIDE_DOWN_CAKE) activity methods; callers check the SDK level first.
 */
public abstract class TransitionHelper {
    public static void disableTransition(Activity activity) {
        // Zero animation resources mean the open transition plays no enter or exit animation.
        activity.overrideActivityTransition(0, 0, 0);
    }
}
