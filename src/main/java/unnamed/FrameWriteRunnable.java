/*
 * Defers one of two Media3 calls that take a frame and a timestamp: type 0 passes a
 * DefaultHardwareBufferFrame to SurfaceHolderFrameWriter's static q0, and any other type passes
 * the frame to the video renderer event dispatcher's static j. The receiver and frame must have
 * the types the chosen branch casts to, or run throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.video.DefaultHardwareBufferFrame;
import androidx.media3.common.video.SurfaceHolderFrameWriter;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class FrameWriteRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object frame;
    public final long timestamp;

    public FrameWriteRunnable(Object receiver, Object frame, long timestamp, int type) {
        this.type = type;
        this.receiver = receiver;
        this.frame = frame;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SurfaceHolderFrameWriter.q0((SurfaceHolderFrameWriter) this.receiver, (DefaultHardwareBufferFrame) this.frame, this.timestamp);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.receiver, this.frame, this.timestamp);
                return;
        }
    }
}
