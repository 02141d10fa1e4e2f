package io.cynolin.android.app.presentation.home.dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeDashboardFragment.onlineStatusUi(isOnline: Boolean, completion: (() -> Unit)?) {
    // Status UI comes first, then shimmers start before the data load so they show while it runs.
    withContext(Dispatchers.Main) {
        updateOnlineStatusUI(isOnline)
        // Start the loading shimmers
        startShimmers()

        // Load dashboard data and populate UI
        loadDashboardData()
        // Runs on the main thread, only after loadDashboardData returns.
        completion?.invoke()
    }
}
