/*
 * Sends a "dislike" evaluation for the fragment's current zone alert, and prints the stack trace
 * of any exception instead of passing it on.
 */
package unnamed

import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

suspend fun dislikeAlert(fragment: ZoneAlertDetailFragment) {
    try {
        val zoneAlert = fragment.zoneAlert
        val evaluationResult = "dislike"
        fragment.evaluateAlert(zoneAlert.id, evaluationResult)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
