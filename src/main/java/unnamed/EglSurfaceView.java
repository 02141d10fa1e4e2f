/*
 * A surface view set up for on-demand GL rendering: the constructor installs EGL context,
 * window-surface and config factories, registers this object as the renderer, renders only when
 * dirty, and keeps the EGL context across pause.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

public final class EglSurfaceView extends SurfaceViewBase {
    public final Runnable surfaceCreatedCallback;

    public EglSurfaceView(Context context, GlView glView, String str, Runnable runnable) {
        super(context, glView, str);
        this.surfaceCreatedCallback = runnable;
        glView.setEGLContextFactory(new EglContextFactory());
        glView.setEGLWindowSurfaceFactory(new EglWindowSurfaceFactory());
        glView.setEGLConfigChooser(new EglConfigChooser(false));
        glView.setRenderer(this);
        glView.setRenderingRefreshMode(InvalidationMode.WHEN_DIRTY);
        glView.setPreserveEGLContextOnPause(true);
    }

    @Override
    public final void onSurfaceCreated(Surface surface) {
        // The callback runs before the base class handles the new surface.
        this.surfaceCreatedCallback.run();
        super.onSurfaceCreated(surface);
    }
}
