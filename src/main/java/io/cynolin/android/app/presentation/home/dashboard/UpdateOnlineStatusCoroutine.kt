/*
 * Runs the status update on Dispatchers.Main, because views may only change on the main thread.
 */
package io.cynolin.android.app.presentation.home.dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeDashboardFragment.updateOnlineStatusCoroutine(online: Boolean) {
    withContext(Dispatchers.Main) {
        updateSystemOnlineStatus(!online)
    }
}
