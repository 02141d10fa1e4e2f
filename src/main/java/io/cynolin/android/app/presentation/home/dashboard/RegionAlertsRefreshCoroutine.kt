/*
 * Suspends while the fragment's region alerts use case refreshes from the server.
 */
package io.cynolin.android.app.presentation.home.dashboard

internal suspend fun regionAlertsRefreshCoroutine(fragment: HomeDashboardFragment) {
    fragment.regionAlertsUseCase.updateFromServer()
}
