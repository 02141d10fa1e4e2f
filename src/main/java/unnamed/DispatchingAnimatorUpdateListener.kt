package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton

import androidx.media3.ui.DefaultTimeBar

import com.google.android.material.internal.ClippableRoundedCornerLayout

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
        // update, and any kind outside 0..12 treats target as a View.
        when (kind) {
            0 -> DefaultTimeBar.a(target as DefaultTimeBar, animation)
            1 -> { (target as kg0).d.alpha = animation.animatedValue as Float }
            2 -> GroupPartnerMarker.fadeInOnUpdate(target as GroupPartnerMarker, animation)
            // This kind and kind 7 need an animator producing Int values, since a Float value
            // fails the cast.
            3 -> (target as IncomingAlertActivity).binding.timeCounter.progress = animation.animatedValue as Int
            // A 0..1 value is scaled to an integer alpha, e.g. 0.5 gives 127 because toInt
            // truncates.
            4 -> { val owner = target as ko1; val value = animation.animatedValue as Float; owner.k.alpha = (255.0f * value).toInt(); owner.y = value }
            // The layout's current bounds are passed back unchanged, so only the animated float
            // array varies.
            5 -> { val layout = target as ClippableRoundedCornerLayout; layout.a(layout.left, layout.top, layout.right, layout.bottom, animation.animatedValue as FloatArray) }
            6 -> RewardedActivity.updateSkuProgress(target as RewardedActivity, animation)
            7 -> (target as SOSActivity).binding.contentSos.timeCounter.progress = animation.animatedValue as Int
            8 -> SOSConfirmationActivity.updateAnimatedProgress(target as SOSConfirmationActivity, animation)
            9 -> (target as vf0).setProgress(animation.animatedValue as Float)
            10 -> (target as hm0).a(animation.animatedValue as Float)
            11 -> (target as ImageButton).alpha = animation.animatedValue as Float
            // The two alphas move in opposite directions, e.g. 0.25 gives k 0.25 and the text view
            // 0.75.
            12 -> { val helper = (target as rp2).b; helper.k.alpha = animation.animatedValue as Float; helper.s.textView.alpha = 1.0f - (animation.animatedValue as Float) }
            else -> VehicleMarker.fadeInOnUpdate(target as View, animation)
        }
    }

}
