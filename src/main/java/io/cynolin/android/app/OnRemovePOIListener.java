package io.cynolin.android.app;

/**
 * Called once the point of interest was removed.
 */
public interface OnRemovePOIListener {
    void onRemovePOI();
}
