package unnamed

import android.view.accessibility.AccessibilityManager

object AccessibilityUtils {
    /**
     * How long a bar stays with the user's accessibility timeout applied to the long duration
     * (API 29+); flags tell what the bar holds (icons 1, text 2, controls 4).
     */
    @JvmStatic
    fun getRecommendedTimeout(manager: AccessibilityManager, flags: Int): Int =
        manager.getRecommendedTimeoutMillis(SnackbarQueue.LONG_DURATION_MS.toInt(), flags)
}
