/*
 * Sends a "like" evaluation for the alert currently held by the detail fragment.
 */
package unnamed

import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

internal class LikeZoneAlertCoroutine(private val fragment: ZoneAlertDetailFragment) {
    suspend operator fun invoke() {
        // Exceptions from reading the alert or evaluating it are printed and swallowed, so invoke
        // returns normally.
        try {
            val id = fragment.zoneAlert.id
            fragment.evaluateAlert(id, "like")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
