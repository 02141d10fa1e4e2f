/*
 * Menu callback for a toolbar: when a menu closes, the toolbar's MenuHostListener entries are told
 * unless an overflow menu is still showing, and the toolbar's ActionMenuCallback is then told if
 * one is set; item selections are never handled.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback implements MenuPresenterCallback, MenuBuilderCallback {

    public final Toolbar toolbar;

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onCloseMenu(ConnectionState menuBuilder) {
        Toolbar toolbar = this.toolbar;
        OverflowPresenter overflowPresenter = toolbar.a.E;
        // Listeners hear the close only when there is no overflow presenter or its overflow menu
        // is not showing, while the ActionMenuCallback is told in both cases.
        if (overflowPresenter == null || !overflowPresenter.isOverflowMenuShowing()) {
            for (MenuHostListener listener : (CopyOnWriteArrayList<MenuHostListener>) toolbar.R.b) {
                ((MenuListenerAdapter) listener).target.dispatchMenuClosed(menuBuilder);
            }
        }
        ActionMenuCallback menuSelectionListener = toolbar.c0;
        if (menuSelectionListener != null) {
            menuSelectionListener.onMenuClosed(menuBuilder);
        }
    }

    @Override
    public boolean onMenuItemSelected(ConnectionState menuBuilder, MenuItem menuItem) {
        // Returning false leaves every selection unhandled.
        return false;
    }
}
