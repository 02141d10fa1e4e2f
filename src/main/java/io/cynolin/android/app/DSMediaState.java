package io.cynolin.android.app;

/*
Declares static definition for Media states
 */
public class DSMediaState {
    /**
     * Values of DSMediaManager.mediaState; BUSY means the player is preparing.
     */
    static final int MEDIA_IS_IDLE = 0;
    static final int MEDIA_IS_PLAYING = 1;
    static final int MEDIA_IS_RECORDING = 2;
    static final int MEDIA_IS_BUSY = 3;
}
