/*
 * Returns the system parameters from the fragment's system params use case, typed as never null.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.SystemParams

internal class HomeDashboardSystemParamsLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): SystemParams = fragment.systemParamsUseCase.getSystemParams()
}
