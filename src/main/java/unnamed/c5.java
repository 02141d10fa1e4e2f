/*
 * Drawable that paints an ActionBarContainer by delegating to drawables on the container, choosing
 * by its s flag at each draw. With s false it draws g and then, when t is true, h; with s true it
 * draws only r. The outline follows the same choice, and alpha and colour filter calls are
 * ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class c5 extends Drawable {
    public final ActionBarContainer a;

    public c5(ActionBarContainer actionBarContainer) {
        this.a = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.a;
        // Null drawables are skipped, so a container with none set draws nothing.
        if (!actionBarContainer.s) {
            Drawable background = actionBarContainer.g;
            if (background != null) {
                background.draw(canvas);
            }
            Drawable overlay = actionBarContainer.h;
            if (overlay != null && actionBarContainer.t) {
                overlay.draw(canvas);
                return;
            }
            return;
        }
        Drawable alternate = actionBarContainer.r;
        if (alternate != null) {
            alternate.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is promised to the framework.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.a;
        // Only g supplies the outline in this state; h is never consulted for it.
        if (!actionBarContainer.s) {
            Drawable background = actionBarContainer.g;
            if (background != null) {
                background.getOutline(outline);
                return;
            }
            return;
        }
        Drawable alternate = actionBarContainer.r;
        if (alternate != null) {
            alternate.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorfilter) {
    }
}
