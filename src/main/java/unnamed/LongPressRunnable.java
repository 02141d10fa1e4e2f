/*
 * Delayed task that fires a long-press gesture at the centre of the map viewport and then clears
 * the host's pending long-press reference.
 */
package unnamed;

import android.graphics.PointF;

public final class LongPressRunnable implements Runnable {

    public final ChannelHolder host;
    public boolean posted;

    public LongPressRunnable(ChannelHolder channelHolder) {
        this.host = channelHolder;
        this.posted = false;
    }

    @Override
    public final void run() {
        // Setting posted to true before this runs makes it a no-op.
        if (!this.posted) {
            // Gesture point is the centre of the map viewport
            PointF pointF = new PointF(((MapView) this.host.map).viewport.width() / 2.0f, ((MapView) this.host.map).viewport.height() / 2.0f);
            ChannelHolder channelHolder = this.host;
            ((GestureHandler) channelHolder.gestures).handleLongPress(false, pointF, true);
            this.host.longPress = null;
        }
    }
}
