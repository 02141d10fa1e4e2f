package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the active SOS events of [profile] and hands them to the UI on the main thread.
 */
internal class HomeDashboardActiveSosLoader(
    private val fragment: HomeDashboardFragment,
    private val profile: Profile?,
) {
    suspend fun load() {
        // A null profile passes a null uid straight to the repository.
        val sosEvents = fragment.sosEventRepository.getActiveSOS(profile?.uid)
        // UI updates must happen on the main thread.
        withContext(Dispatchers.Main) {
            sosEventsUiUpdate(fragment, sosEvents)
        }
    }
}
