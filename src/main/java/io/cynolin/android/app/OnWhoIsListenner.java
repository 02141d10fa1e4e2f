package io.cynolin.android.app;

/**
 * Receives the uid asked for, the name the server holds for it and the caller's tag.
 */
public interface OnWhoIsListenner {
    void onWhoIs(String response, String name, int tag);
}
