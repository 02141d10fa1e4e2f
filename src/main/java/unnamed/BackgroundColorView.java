/*
 * A view that, on each configuration change, reads the parent group's background color and, when
 * it differs from the color cached on the shared ColorHost, stores it there and pushes it to every
 * ColorView in every group of that host.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackgroundColorView extends View {

    public final ColorHost colorHost;
    public final ViewGroup parentGroup;

    public BackgroundColorView(ColorHost colorHost, Context context, ViewGroup parentGroup) {
        super(context);
        this.colorHost = colorHost;
        this.parentGroup = parentGroup;
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration newConfig) {
        ColorHost colorHost = this.colorHost;
        ArrayList list = colorHost.groups;
        ViewGroup viewGroup = this.parentGroup;
        Drawable background = viewGroup.getBackground();

        // A null background or one that is not a ColorDrawable counts as color 0, so changing to
        // such a background pushes 0 to the children once.
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;

        // Comparing with the cached color first means repeated configuration changes with an
        // unchanged background do no work.
        if (colorHost.currentColor != color) {
            colorHost.currentColor = color;
            for (int i = list.size() - 1; i >= 0; i--) {
                ArrayList views = ((ColorGroup) list.get(i)).views;
                for (int j = views.size() - 1; j >= 0; j--) {
                    ((ColorView) views.get(j)).setColor(color);
                }
            }
        }
    }
}
