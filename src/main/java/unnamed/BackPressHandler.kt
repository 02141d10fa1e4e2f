package unnamed

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the alert type picker closes it.
 */
class BackPressHandler(private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
