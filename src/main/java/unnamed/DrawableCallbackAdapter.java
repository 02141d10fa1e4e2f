/*
 * Callback that relays invalidation and scheduling requests from a child drawable to the drawable
 * it was built with, ignoring which drawable sent them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final androidx.vectordrawable.graphics.drawable.b drawable;

    public DrawableCallbackAdapter(androidx.vectordrawable.graphics.drawable.b drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable runnable, long when) {
        // The runnable and its uptime timestamp pass through unchanged, so a later unschedule must
        // use the same runnable.
        this.drawable.scheduleSelf(runnable, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable runnable) {
        this.drawable.unscheduleSelf(runnable);
    }
}
