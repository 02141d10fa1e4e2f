/*
 * Returns the viewed alerts from the fragment's viewed alerts use case, passed through unchanged.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.ViewedAlert

internal class HomeDashboardViewedAlertsLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): List<ViewedAlert> = fragment.viewedAlertsUseCase.getAll()
}
