package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton

import io.cynolin.android.app.model.marker.GroupPartnerMarker
import io.cynolin.android.app.model.marker.VehicleMarker
import io.cynolin.android.app.presentation.alert.IncomingAlertActivity
import io.cynolin.android.app.presentation.rewarded.RewardedActivity
import io.cynolin.android.app.presentation.sos.SOSActivity
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity

/**
 * Forwards animator updates to [target]; [kind] selects how the target is updated.
 */
class DispatchingAnimatorUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind must match the target's type. A mismatch throws ClassCastException on the first
        // update, and any kind not listed treats target as a View.
        when (kind) {
            2 -> GroupPartnerMarker.fadeInOnUpdate(target as GroupPartnerMarker, animation)
            // This kind and kind 7 need an animator producing Int values, since a Float value
            // fails the cast.
            3 -> (target as IncomingAlertActivity).binding.timeCounter.progress = animation.animatedValue as Int
            6 -> RewardedActivity.updateSkuProgress(target as RewardedActivity, animation)
            7 -> (target as SOSActivity).binding.contentSos.timeCounter.progress = animation.animatedValue as Int
            8 -> SOSConfirmationActivity.updateAnimatedProgress(target as SOSConfirmationActivity, animation)
            11 -> (target as ImageButton).alpha = animation.animatedValue as Float
            else -> VehicleMarker.fadeInOnUpdate(target as View, animation)
        }
    }

}
