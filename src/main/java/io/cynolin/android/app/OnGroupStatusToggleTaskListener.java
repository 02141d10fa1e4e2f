package io.cynolin.android.app;

/**
 * Called once the group status change was answered.
 */
public interface OnGroupStatusToggleTaskListener {
    void onGroupStatusToggleTask();
}
