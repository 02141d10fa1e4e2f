/*
 * Copies window insets into a BottomAppBar: the bottom inset is stored when u0 is set, the left
 * when v0 is set and the right when w0 is set. Only a change in a stored left or right value
 * triggers more work. That work cancels the bar's animators l0 and k0 and then calls I() and H(),
 * in that order. The insets are returned unchanged.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final BottomAppBar appBar;

    public BottomAppBarInsetsListener(BottomAppBar bottomAppBar) {
        this.appBar = bottomAppBar;
    }

    @Override // unnamed.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding relativePadding) {
        boolean changed = false;
        int leftChanged;
        int rightChanged;
        BottomAppBar bottomAppBar = this.appBar;
        // A new bottom inset is stored but never sets changed, so a change to the bottom alone
        // leads to no further work.
        if (bottomAppBar.u0) {
            bottomAppBar.A0 = windowInsetsCompat.getSystemWindowInsetBottom();
        }
        BottomAppBar bottomAppBar2 = this.appBar;
        if (bottomAppBar2.v0) {
            // The comparison runs before C0 is overwritten; e.g. a C0 of 0 and a new left inset of
            // 24 gives leftChanged 1, and C0 becomes 24.
            if (bottomAppBar2.C0 != windowInsetsCompat.getSystemWindowInsetLeft()) {
                leftChanged = 1;
            } else {
                leftChanged = 0;
            }
            bottomAppBar2.C0 = windowInsetsCompat.getSystemWindowInsetLeft();
        } else {
            leftChanged = 0;
        }
        BottomAppBar bottomAppBar3 = this.appBar;
        if (bottomAppBar3.w0) {
            if (bottomAppBar3.B0 != windowInsetsCompat.getSystemWindowInsetRight()) {
                rightChanged = 1;
            } else {
                rightChanged = 0;
            }
            bottomAppBar3.B0 = windowInsetsCompat.getSystemWindowInsetRight();
        } else {
            rightChanged = 0;
        }
        if (leftChanged != 0 || rightChanged != 0) {
            changed = true;
        }
        if (changed) {
            // Both animators are cancelled before I() and H() run; an animator that is null is
            // skipped.
            Animator animator = this.appBar.l0;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = this.appBar.k0;
            if (animator2 != null) {
                animator2.cancel();
            }
            this.appBar.I();
            this.appBar.H();
        }
        return windowInsetsCompat;
    }
}
