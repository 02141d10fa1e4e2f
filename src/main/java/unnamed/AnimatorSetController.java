/*
 * Stateless singleton that forwards reverse and seek requests to whichever AnimatorSet the caller
 * passes in.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorSetController {

    public static final AnimatorSetController INSTANCE = new AnimatorSetController();

    public final void reverseAnimator(AnimatorSet anim) {
        // getClass() acts as an explicit null check on the animator before it is used.
        anim.getClass();
        anim.reverse();
    }

    public final void setPlayTime(AnimatorSet anim, long playTime) {
        anim.getClass();
        anim.setCurrentPlayTime(playTime);
    }
}
