/*
 * Scroll listener for a drop-down list. It ignores scroll positions and reacts only to
 * scroll-state changes, reading the popup window and the runnable from the shared DropDownHost.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropDownScrollListener implements AbsListView.OnScrollListener {
    public final DropDownHost host;

    public DropDownScrollListener(DropDownHost host) {
        this.host = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        DropDownHost host = this.host;
        DropDownRunnable listener = host.drop_down_runnable;
        PopupWindow popup = host.drop_down_window;
        // Scroll state 1 is AbsListView's touch-scroll state, and input method mode 2 is
        // PopupWindow.INPUT_METHOD_NOT_NEEDED. When the user starts dragging and the popup may use
        // the keyboard, any queued copy of the runnable is removed from hideDropdownDelay and the
        // runnable is then run immediately.
        if (scrollState == 1 && popup.getInputMethodMode() != 2) {
            // When the popup has no content view, nothing is removed and nothing is run.
            if (popup.getContentView() == null) {
                return;
            }
            host.hideDropdownDelay.removeCallbacks(listener);
            host.drop_down_runnable.run();
        }
    }
}
