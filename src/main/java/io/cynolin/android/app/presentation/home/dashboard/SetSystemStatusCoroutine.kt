package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.bus.events.ConfigUpdatedEvent

/**
 * Updates and displays the current Online status of the system and network.
 */
 internal suspend fun HomeDashboardFragment.setSystemStatus(
    isOnline: Boolean,
    completion: (() -> Unit)?
) {
    // Skipped entirely when the view binding is gone.
    if (_binding != null) {
        // Order matters: the status is stored, listeners are told, then the UI updates. An
        // exception at any step is printed and the later steps are skipped.
        try {
            systemParamsUseCase.setSystemStatus(isOnline, true)
            eventBus.post(ConfigUpdatedEvent())
            onlineStatusUi(isOnline, completion)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
