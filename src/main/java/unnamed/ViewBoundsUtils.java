/*
 * Sets all four edges of a view in one call through View.setLeftTopRightBottom, using coordinates
 * relative to its parent.
 */
package unnamed;

import android.view.View;

public abstract class ViewBoundsUtils {
    public static void setBounds(final View view, final int left, final int top, final int right, final int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
