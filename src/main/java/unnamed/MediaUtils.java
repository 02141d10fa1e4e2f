/*
 * Static wrappers around newer Android platform calls. They add headers to a UrlRequest builder
 * and allow direct executors on it. They also create a named SurfaceSyncGroup, remove an
 * activity's transition animation and bind a SurfaceView's surface to attachment.
 */
package unnamed;

import android.net.http.UrlRequest;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import io.cynolin.android.app.presentation.alert.IncomingAlertActivity;

public abstract class MediaUtils {
    /**
     * The range text is sent as the Range header value exactly as given.
     */
    public static void addHeader(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void addHeaderValue(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void disableActivityTransition(IncomingAlertActivity activity) {
        // Zero animation resource ids mean no enter and no exit animation for the transition type
        // given first.
        activity.overrideActivityTransition(0, 0, 0);
    }

    public static void setSurfaceLifecycle(SurfaceView surfaceView) {
        // The surface lives while the view is attached, not only while it is visible.
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }

    public static UrlRequest.Builder withDirectExecutor(UrlRequest.Builder builder) {
        // Permits a direct executor, which runs request callbacks on the network thread, so those
        // callbacks must not block.
        return builder.setDirectExecutorAllowed(true);
    }
}
