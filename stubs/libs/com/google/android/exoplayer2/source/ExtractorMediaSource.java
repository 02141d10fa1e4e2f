// Stand-in for ExoPlayer 2's ExtractorMediaSource (removed after 2.11; not served at this API level):
// a media3 ProgressiveMediaSource read through the given data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class ExtractorMediaSource {
    public final MediaSource mediaSource;

    private ExtractorMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri)));
        }
    }
}
