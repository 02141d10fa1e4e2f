/*
 * Reloads the group's partners on the IO dispatcher and finds the given uid. An online, authorized
 * partner is followed on the map, and any other partner opens the selected-user screen. No match
 * does nothing.
 */
package io.cynolin.android.app.presentation.grouppartner

import io.cynolin.android.app.bus.events.LockMapAndFollowEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupPartnerFragment.selectPartnerCoroutine(
    groupId: String,
    partnerUid: String
) {
    if (_binding == null) return
    val partnerData = withContext(Dispatchers.IO) {
        loadPartnersCoroutine(groupId)
    }.firstOrNull { it.uid == partnerUid } ?: return
    if (partnerData.isOnline && partnerData.isAuthorized) {
        // Requires a numeric uid; toLong throws otherwise.
        eventBus.post(
            LockMapAndFollowEvent(
                partnerUid.toLong()
            )
        )
    } else {
        openSelectedUserActivity(partnerData)
    }
}
