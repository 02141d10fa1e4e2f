// Stand-in for ExoPlayer 2's DefaultTrackSelector (not served at this API level): media3's selector
// needs a Context, so SimpleExoPlayer builds it from this factory.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public final AdaptiveTrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
