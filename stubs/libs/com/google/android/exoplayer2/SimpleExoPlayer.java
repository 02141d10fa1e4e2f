// Stand-in for ExoPlayer 2's SimpleExoPlayer (not served at this API level): the ExoPlayer 2 calls
// the app makes, played by a media3 ExoPlayer, whose events reach the ExoPlayer 2 style listeners.
package com.google.android.exoplayer2;

import android.content.Context;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.HashMap;
import java.util.Map;

public class SimpleExoPlayer implements Player {
    public final ExoPlayer player;
    private final Map<EventListener, androidx.media3.common.Player.Listener> listeners = new HashMap<>();

    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
        player = new ExoPlayer.Builder(context)
                .setTrackSelector(new androidx.media3.exoplayer.trackselection.DefaultTrackSelector(
                        context, trackSelector.trackSelectionFactory.factory))
                .build();
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        player.setMediaSource(mediaSource.mediaSource);
        player.prepare();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void setVideoScalingMode(int videoScalingMode) {
        player.setVideoScalingMode(videoScalingMode);
    }

    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void addListener(EventListener listener) {
        androidx.media3.common.Player.Listener adapter = new androidx.media3.common.Player.Listener() {
            @Override
            public void onTimelineChanged(androidx.media3.common.Timeline timeline, int reason) {
                listener.onTimelineChanged(new Timeline(timeline), null, reason);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                listener.onTracksChanged(new TrackGroupArray(tracks), new TrackSelectionArray(tracks));
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                listener.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                listener.onPlayerStateChanged(player.getPlayWhenReady(), playbackState);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                listener.onPlayerStateChanged(playWhenReady, player.getPlaybackState());
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                listener.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.onPlayerError(new ExoPlaybackException(error));
            }

            @Override
            public void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition,
                                                androidx.media3.common.Player.PositionInfo newPosition, int reason) {
                listener.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters parameters) {
                listener.onPlaybackParametersChanged(new PlaybackParameters(parameters.speed, parameters.pitch));
            }
        };
        listeners.put(listener, adapter);
        player.addListener(adapter);
    }

    public void removeListener(EventListener listener) {
        androidx.media3.common.Player.Listener adapter = listeners.remove(listener);
        if (adapter != null) {
            player.removeListener(adapter);
        }
    }
}
