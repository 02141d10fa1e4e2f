package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.events.SOSEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the map of the SOS's group following its sender, as a tapped SOS notification does: the
 * follow is set, the group becomes the current one, then the map opens.
 */
internal suspend fun HomeDashboardFragment.openSosEventCoroutine(sosEvent: SOSEvent) {
    CynoLin.setPendingFollow(sosEvent.gid, sosEvent.uid)
    groupPartnerUseCase.setCurrentGroup(sosEvent.gid)
    withContext(Dispatchers.Main) {
        if (_binding == null) return@withContext
        navigateToNetworkOrGroupsCoroutine(true)
    }
}
