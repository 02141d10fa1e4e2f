/*
 * A Runnable that passes its SurfaceHolder to one of two static SurfaceHolderFrameWriter members
 * chosen by kind: kind 0 selects o0, and any other kind selects m0.
 */
package unnamed;

import android.view.SurfaceHolder;

import androidx.media3.common.video.SurfaceHolderFrameWriter;

public final class SurfaceFrameWriterTask implements Runnable {

    public final int kind;
    public final SurfaceHolder holder;

    public SurfaceFrameWriterTask(SurfaceHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SurfaceHolderFrameWriter.o0(holder);
                return;
            default:
                SurfaceHolderFrameWriter.m0(holder);
                return;
        }
    }
}
