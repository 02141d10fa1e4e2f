package io.cynolin.android.app;

/**
 * Told whether an executeSimpleHTTPTask reached the server.
 */
public interface OnSimpleHTTPTaskListener {
    void onSimpleHTTPTask(boolean result);
}
