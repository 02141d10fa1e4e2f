/*
 * Deferred call to a video sink listener that chooses the callback by eventType: 0 for a dropped
 * frame, 1 for the first rendered frame, and any other value for a frame ready to render.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkEventRunnable implements Runnable {
    public final VideoSink.Listener listener;
    public final int eventType;

    public VideoSinkEventRunnable(VideoSink.Listener listener, int eventType) {
        this.eventType = eventType;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                this.listener.onFrameDropped();
                return;
            case 1:
                this.listener.onFirstFrameRendered();
                return;
            default:
                this.listener.onFrameAvailableForRendering();
                return;
        }
    }
}
