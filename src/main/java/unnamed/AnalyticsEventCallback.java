/*
 * Holds two ints and an object so that one instance can serve either as an insets listener or as a
 * listener-set event. The role it plays decides how data and the two ints are read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.material.search.SearchView;

public final class AnalyticsEventCallback implements ListenerSet.Event, InsetsListener {
    public final int arg1;
    public final int arg2;
    public final Object data;

    public AnalyticsEventCallback(int arg1, int arg2, Object data) {
        this.data = data;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // As an insets listener, data must be the target view's MarginLayoutParams, and arg1 and
        // arg2 are the base left and right margins. For example, arg1 of 16 with a left inset of
        // 24 gives a leftMargin of 40.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.data;
        int i = SearchView.R;
        Insets insets = windowInsetsCompat.getInsets(647);
        marginLayoutParams.leftMargin = this.arg1 + insets.left;
        marginLayoutParams.rightMargin = this.arg2 + insets.right;
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsetsCompat;
    }

    @Override
    public void invoke(Object obj) {
        // As an event, data must be the EventTime and obj the listener that the set is notifying.
        DefaultAnalyticsCollector.P(
                (AnalyticsListener.EventTime) this.data,
                this.arg1,
                this.arg2,
                (AnalyticsListener) obj);
    }
}
