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
        // A null profile passes an empty uid to the repository, so no event counts as the user's own.
        val sosEvents = fragment.sosEventRepository.getActiveSOS(profile?.uid.orEmpty())
        // UI updates must happen on the main thread.
        withContext(Dispatchers.Main) {
            sosEventsUiUpdateCoroutine(fragment, sosEvents)
        }
    }
}
