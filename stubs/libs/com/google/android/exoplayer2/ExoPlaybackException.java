// Stand-in for ExoPlayer 2's ExoPlaybackException (not served at this API level): wraps the media3
// playback error.
package com.google.android.exoplayer2;

import androidx.media3.common.PlaybackException;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(PlaybackException cause) {
        super(cause.getMessage(), cause);
    }
}
