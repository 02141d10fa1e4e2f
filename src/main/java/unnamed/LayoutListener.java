/*
 * Global-layout listener that brings a popup back in line with its anchor after layout passes;
 * kind selects one of four owner types, and target must be of that type. Kind 0 shows a
 * drop-down's popup if it is not already showing, then unregisters itself. The other kinds do not
 * remove themselves here: on each pass they either show the popup again or dismiss it, depending
 * on whether the anchor is still attached, visible or shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    // Selects which popup owner the listener serves.
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {

        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                ExposedDropDown dropDown = (ExposedDropDown) target;
                // The show happens only when the popup is not already up, and it passes the
                // field's text direction and alignment to the popup.
                if (!dropDown.getInternalPopup().isShowing()) {
                    dropDown.popup.show(dropDown.getTextDirection(), dropDown.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = dropDown.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Removing itself makes this reaction happen on a single layout pass only.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 1: {
                View view = ((PopupHolder) target).anchorView;
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // anchor is visible on screen, so a detached or fully scrolled-away anchor closes
                // the popup.
                if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(((PopupHolder) target).visibleRect)) {
                    ((PopupHolder) target).dismiss();
                    return;
                } else {
                    ((PopupHolder) target).computeContentWidth();
                    ((PopupHolder) target).show();
                    return;
                }
            }
            case 2: {
                ArrayList arrayList = ((MenuPopupHolder) target).showingMenus;
                if (!((MenuPopupHolder) target).isShowing()) {
                    return;
                } else {
                    // Only the modal flag of the first showing menu is checked. An empty list, or
                    // a modal first menu, leaves everything as it is.
                    if (arrayList.size() > 0 && !((MenuItemHolder) arrayList.get(0)).window.modal) {
                        View view = ((MenuPopupHolder) target).anchorView;
                        if (view != null && view.isShown()) {
                            // Every showing menu window is shown again, not only the first one.
                            for (MenuItemHolder menuItemHolder : (ArrayList<MenuItemHolder>) arrayList) {
                                menuItemHolder.window.show();
                            }
                        } else {
                            ((MenuPopupHolder) target).dismiss();
                        }
                    }
                }
                return;
            }
            default: {
                DropDownHost host = ((ContextMenuPopup) target).popup;
                if (!((ContextMenuPopup) target).isShowing()) {
                    return;
                } else {
                    // A modal popup is left untouched. Otherwise it is shown again while the
                    // anchor is shown, and dismissed once the anchor is null or hidden.
                    if (!host.modal) {
                        View view = ((ContextMenuPopup) target).anchorView;
                        if (view != null && view.isShown()) {
                            host.show();
                        } else {
                            ((ContextMenuPopup) target).dismiss();
                        }
                    }
                }
            }
        }
    }
}
