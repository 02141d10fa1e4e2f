/*
 * Returns the nearby region alerts from the fragment's region alerts use case, passed through
 * unfiltered.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.RegionAlert

internal class HomeDashboardRegionAlertsLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): List<RegionAlert> = fragment.regionAlertsUseCase.getNearAlerts()
}
