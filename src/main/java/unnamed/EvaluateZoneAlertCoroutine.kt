/*
 * Packages one alert evaluation, an alert id plus an action string, as a suspend callable that
 * runs through the presenter's use case.
 */
package unnamed

internal class EvaluateZoneAlertCoroutine(private val presenter: ZoneAlertViewerFragment,
                                          private val alertId: String,
                                          private val action: String) {

    suspend operator fun invoke(): Boolean = presenter.zoneAlertUseCase.evaluateAlert(alertId, action)
}
