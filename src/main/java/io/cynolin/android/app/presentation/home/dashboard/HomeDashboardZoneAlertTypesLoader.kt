/*
 * Returns the zone alert types from the fragment's zone alert use case, passed through unchanged.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.ZoneAlertType

internal class HomeDashboardZoneAlertTypesLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): List<ZoneAlertType> = fragment.zoneAlertUseCase.getAll()
}
