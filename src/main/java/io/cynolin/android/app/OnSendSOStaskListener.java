package io.cynolin.android.app;

/**
 * Told whether the SOS reached the server.
 */
public interface OnSendSOStaskListener {
    void onSendSOSTask(boolean result);
}
