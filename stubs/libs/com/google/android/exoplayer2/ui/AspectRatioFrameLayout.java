// Stand-in for ExoPlayer 2's AspectRatioFrameLayout (not served at this API level): the resize modes,
// with media3's values (media3's layout, which does the resizing, is final).
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_ZOOM = androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM;

    private AspectRatioFrameLayout() {
    }
}
