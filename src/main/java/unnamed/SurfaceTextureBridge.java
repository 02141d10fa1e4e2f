/*
 * SurfaceTextureCallback subclass that stores a TextureView and an opacity flag on inherited
 * fields and runs a Runnable each time a surface is created.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

public final class SurfaceTextureBridge extends SurfaceTextureCallback {
    public final Runnable callback;

    public SurfaceTextureBridge(Context context, TextureView textureView, String name, boolean opaque, Runnable runnable) {
        super(context, name);
        this.callback = runnable;
        this.view = textureView;
        this.opaque = opaque;
    }

    @Override
    public final void onSurfaceCreated(Surface surface) {
        // The runnable runs before the parent class's own onSurfaceCreated handling.
        this.callback.run();
        super.onSurfaceCreated(surface);
    }
}
