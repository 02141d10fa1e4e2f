// Stand-in for ExoPlayer 2's extension-rtmp RtmpDataSourceFactory (not served): makes the media3
// RtmpDataSource (stubs/libs/androidx/media3/datasource/rtmp).
package com.google.android.exoplayer2.ext.rtmp;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.rtmp.RtmpDataSource;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new RtmpDataSource();
    }
}
