// Stand-in for ExoPlayer 2's TrackSelectionArray (not served at this API level): media3's tracks,
// wrapped.
package com.google.android.exoplayer2.trackselection;

import androidx.media3.common.Tracks;

public final class TrackSelectionArray {
    public final Tracks tracks;

    public TrackSelectionArray(Tracks tracks) {
        this.tracks = tracks;
    }
}
