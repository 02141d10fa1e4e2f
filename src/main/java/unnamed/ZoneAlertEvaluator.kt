/*
 * Passes a fixed zone id and alert type to the fragment's zone alert use case and returns its
 * verdict.
 */
package unnamed

import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

internal class ZoneAlertEvaluator(
    private val fragment: ZoneAlertDetailFragment,
    private val zoneId: String,
    private val alertType: String
) {
    suspend fun evaluate(): Boolean =
        fragment.zoneAlertUseCase.evaluateAlert(zoneId, alertType)
}
