/*
 * Extends LifecycleOwnerKt by passing 0 to its constructor, and overrides onLayoutChanged with a
 * body that reads a static field of BottomAppBar.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarBehavior extends LifecycleOwnerKt {
    @Override
    public final void onLayoutChanged() {
        int i = BottomAppBar.F0;
    }

    public BottomAppBarBehavior() {
        super(0);
    }
}
