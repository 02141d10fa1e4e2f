/*
 * When the dialog appears, this takes the dialog and the animate flag from the holder, shows the
 * image container, and binds the selected item into the image view. It then creates the image
 * animator and installs a swipe touch listener on the recycler. If animate is set, the enter
 * action runs. Otherwise the dialog jumps straight to its end state.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

/** OnShowListener for the transition dialog; sets up the image animator and swipe dismiss. */
class TransitionShowListener(
    val holder: DialogHolder,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // Throws ClassCastException if the holder's dialog is not a TransitionDialog.
        val dialog = holder.dialog as TransitionDialog
        val animate = holder.animate
        val frame = dialog.imageView
        val container = dialog.frame
        container.visibility = View.VISIBLE
        val placeholder = dialog.placeholder
        placeholder.visibility = View.GONE
        val bindHandler = dialog.bindHandler
        // Skipped when no bind handler is set. Otherwise selected must be a valid index into
        // items.
        bindHandler?.handle(frame, dialog.items[dialog.selected])
        val animator = TransitionImageAnimator(container, frame)
        // Assigned before the animate branch checks it, so that null check passes here.
        dialog.imageAnimator = animator
        val containerRoot: ViewGroup = dialog.container
        val hideGestures = ShowAction(dialog, 2)
        val showGestures = ShowAction(dialog, 3)
        val swipe = SwipeHandler(2, dialog)
        // The same listener is both stored on the dialog and attached to the recycler.
        val swipeListener = SwipeTouchListener(containerRoot, showGestures, swipe, hideGestures)
        dialog.touchListener = swipeListener
        dialog.recycler.setOnTouchListener(swipeListener)
        if (animate) {
            if (dialog.imageAnimator == null) {
                throw UninitializedPropertyAccessException(
                    "lateinit property transitionImageAnimator has not been initialized"
                )
            }
            DialogStep(dialog, 2)
            val enterDone = ShowAction(dialog, 1)
            enterDone.invoke()
        } else {
            // Without animation the final state is applied at once: opaque background, container
            // hidden, placeholder shown.
            dialog.background.alpha = 1f
            container.visibility = View.GONE
            placeholder.visibility = View.VISIBLE
        }
    }
}
