/*
 * Callback with one method that receives a path as a string.
 */
package io.cynolin.android.app;

public interface OnGetImageFromServerAndApplyTaskListener {
    void onGetImageFromServerAndApplyTask(String path);
}
