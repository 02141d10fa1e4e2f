/*
 * Callback a list adapter uses to report header visibility and offset while scrolling, and a newly
 * reached position.
 */
package io.cynolin.android.app;

public interface DSListAdapterEventListener {
    void onScoll(int headerVisibility, int headerTranslationY);
    void onNewPosition(int position);
}
