package unnamed

import android.animation.ValueAnimator
import io.cynolin.android.app.model.ChatMessage
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment

/** Moves a playing voice message's progress (0 to 100) with the animator and redraws its row. */
class AudioProgressListener(
    private val message: ChatMessage,
    private val animator: ValueAnimator,
    private val fragment: GroupChatFragment,
    private val position: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        message.progress = animator.animatedValue as Int
        fragment.adapter.notifyItemChanged(position)
    }
}
