package io.cynolin.android.app;

/**
 * Called once the photo upload ended.
 */
public interface OnUploadPhotoDoneListener {
    void onUploadPhotoDone();
}
