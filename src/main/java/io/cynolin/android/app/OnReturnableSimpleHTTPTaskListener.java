package io.cynolin.android.app;

/**
 * Receives the client reply of an executeReturnableSimpleHTTPTask as JSON text.
 */
public interface OnReturnableSimpleHTTPTaskListener {
    void onReturnableSimpleHTTPTask(String result);
}
