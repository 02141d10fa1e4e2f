// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (not served at this API level); media3's player
// keeps its own meter.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
