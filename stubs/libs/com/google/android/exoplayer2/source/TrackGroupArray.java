// Stand-in for ExoPlayer 2's TrackGroupArray (not served at this API level): media3's tracks, wrapped.
package com.google.android.exoplayer2.source;

import androidx.media3.common.Tracks;

public final class TrackGroupArray {
    public final Tracks tracks;

    public TrackGroupArray(Tracks tracks) {
        this.tracks = tracks;
    }
}
