package io.cynolin.android.app;

/**
 * Receives the client reply of newPOITask as JSON text.
 */
public interface OnNewPOITaskListener {
    void onNewPOITask(String result);
}
