package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import io.cynolin.android.app.presentation.sos.SOSActivity

/**
 * Closes the SOS screen when its countdown ends; closing stops the alarm.
 */
class CountdownEndListener(private val activity: SOSActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
    }
}
