// Stand-in for ExoPlayer 2's C (extension-rtmp's ExoPlayer 2 is not served): the constants the app
// uses, with media3's values.
package com.google.android.exoplayer2;

public final class C {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING =
            androidx.media3.common.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;

    private C() {
    }
}
