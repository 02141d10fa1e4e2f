// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (not served at this API level): its Factory holds
// media3's adaptive track selection factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory {
        public final androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory factory =
                new androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory();

        /** media3's player measures the bandwidth itself, so the meter is not kept. */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
