/*
 * Listens to one item's ViewPropertyAnimator for ItemAnimatorImpl, with the constructor overload
 * fixing the behaviour. On end, mode 0 restores full opacity and drops the holder from
 * pendingAdditions, mode 1 drops it from pendingMoves; both first detach the listener, report the
 * holder finished and then let the animator check whether all pending work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimatorImpl adapter;
    public final androidx.recyclerview.widget.p holder;
    public final View view;
    public final ViewPropertyAnimator viewPropertyAnimator;
    public final int mode;

    /**
     * Animator before view selects mode 0.
     */
    public RecyclerAnimatorListener(ItemAnimatorImpl defaultItemAnimator, androidx.recyclerview.widget.p viewHolder, ViewPropertyAnimator animation, View view2) {
        super();
        this.mode = 0;
        this.adapter = defaultItemAnimator;
        this.holder = viewHolder;
        this.viewPropertyAnimator = animation;
        this.view = view2;
    }

    /**
     * View before animator selects mode 1.
     */
    public RecyclerAnimatorListener(ItemAnimatorImpl defaultItemAnimator, androidx.recyclerview.widget.p viewHolder, View view2, ViewPropertyAnimator animation) {
        super();
        this.mode = 1;
        this.adapter = defaultItemAnimator;
        this.holder = viewHolder;
        this.view = view2;
        this.viewPropertyAnimator = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            // Mode 1 restores full opacity on cancel without calling the superclass; mode 0 keeps
            // the default behaviour.
            case 1: {
                this.view.setAlpha(1.0f);
                return;
            }
        }
        super.onAnimationCancel(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            default: {
                // Clearing the listener first stops a reused animator from calling back here on
                // its next animation.
                this.viewPropertyAnimator.setListener(null);
                this.adapter.dispatchFinished(this.holder);
                this.adapter.pendingMoves.remove(this.holder);
                this.adapter.dispatchFinishedWhenDone();
                return;
            }
            case 0: 
        }
        this.viewPropertyAnimator.setListener(null);
        this.view.setAlpha(1.0f);
        this.adapter.dispatchFinished(this.holder);
        this.adapter.pendingAdditions.remove(this.holder);
        this.adapter.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
