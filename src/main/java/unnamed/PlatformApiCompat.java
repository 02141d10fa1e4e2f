/*
 * Static entry points to newer platform APIs, each a direct call or a cast. Callers must check the
 * device's SDK level before calling any API the device lacks.
 */
package unnamed;

import android.app.ActivityManager;
import android.media.MediaRouter2;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;

import java.util.List;

public abstract class PlatformApiCompat {
    public static int adServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int sExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static MediaRouter2.ControllerCallback asControllerCallback(Object callback) {
        // The cast is unchecked, so a callback of another type throws ClassCastException.
        return (MediaRouter2.ControllerCallback) callback;
    }

    public static MediaRouter2.RouteCallback asRouteCallback(Object callback) {
        return (MediaRouter2.RouteCallback) callback;
    }

    public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(RouteFeatureList features) {
        // Passing false for activeScan makes route discovery passive.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }

    public static List getHistoricalProcessExitReasons(ActivityManager manager) {
        // A null package, pid 0 and a maximum of 0 ask for exit records of the calling package,
        // for all of its processes, with no limit on count.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void noOp() {
    }
}
