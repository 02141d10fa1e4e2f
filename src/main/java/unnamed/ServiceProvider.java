/*
 * Provider whose kind, fixed at construction, selects which media component get returns.
 */
package unnamed;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

public final class ServiceProvider implements Provider2 {
    public final int kind;

    public ServiceProvider(int n) {
        this.kind = n;
    }

    @Override
    public final Object get() {
        int n = this.kind;
        // Kinds 0 to 4 map to the five factory calls below; any other value breaks out and throws
        // IllegalStateException. Kind 3 builds a new DefaultLoadControl on every call.
        switch(n) {
            default: {
                break;
            }
            case 4: {
                return MediaCodecInfo.a();
            }
            case 3: {
                return new DefaultLoadControl();
            }
            case 2: {
                return DefaultPlaybackSessionManager.a();
            }
            case 1: {
                return DataSourceBitmapLoader.b();
            }
            case 0: {
                return AudioTrackAudioOutputProvider.a();
            }
        }
        throw new IllegalStateException();
    }
}
