/*
 * Callback for playback progress, completion and errors, keyed by media id.
 */
package io.cynolin.android.app;

public interface DSMediaCallback {
    void playerIsPlaying(String mediaId, int position);
    void playerIsCompleted(String mediaId);
    void playerError(String mediaId);
}
