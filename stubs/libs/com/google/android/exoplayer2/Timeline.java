// Stand-in for ExoPlayer 2's Timeline (not served at this API level): media3's timeline, wrapped.
package com.google.android.exoplayer2;

public final class Timeline {
    public final androidx.media3.common.Timeline timeline;

    public Timeline(androidx.media3.common.Timeline timeline) {
        this.timeline = timeline;
    }
}
