/*
 * Compares a group's stored partners with the presentations currently shown and returns two uid
 * lists: rows needing a rebuild, and shown rows with no stored partner. A stored partner needs a
 * rebuild when it has no presentation, when its cached speed drifts from the shown speed, when any
 * compared flag or tag differs, or when its remote data is newer or was updated within 30 seconds.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.Partner

suspend fun GroupPartnerUseCase.diffStalePartners(
    groupId: String,
    presentations: Map<String, GroupPartnerPresentation>
): Pair<List<String>, List<String>> {
    val localPartners = groupPartnerRepository.getAll(groupId)
    val allPartners = partnerUseCase.getPartnersFromIds(localPartners.map { it.uid })
    val partnerMap = allPartners.associateBy { it.uid }
    val stalePartners = mutableListOf<String>()
    // Each stored uid is removed from this set in the loop, so whatever remains belongs only to
    // presentations.
    val presentationUids = presentations.keys.toMutableSet()
    // Epoch seconds, which the 30-second window below compares directly against lastUpdate.
    val currentTime = System.currentTimeMillis() / 1000L

    for (dbPartner in localPartners) {
        presentationUids.remove(dbPartner.uid)
        val mapPresentation = presentations[dbPartner.uid]
        val remotePartner = partnerMap[dbPartner.uid]

        var isStale = false

        if (mapPresentation != null) {
            val uiSpeed = speedCache[dbPartner.uid] ?: 0.0

            // Shown 12.0 against cached 12.05 differs by 0.05 and is no change, while 12.2 is.
            var hasChange = Math.abs(mapPresentation.speed - uiSpeed) > 0.1
            if (!hasChange) {
                val uiGp = mapPresentation.groupPartnerData
                if (uiGp.isOnline != dbPartner.isOnline ||
                    uiGp.isAdmin != dbPartner.isAdmin ||
                    uiGp.isOwner != dbPartner.isOwner ||
                    uiGp.isSOS != dbPartner.isSOS ||
                    uiGp.isLive != dbPartner.isLive ||
                    uiGp.isAuthorized != dbPartner.isAuthorized ||
                    uiGp.adminSilenced != dbPartner.adminSilenced ||
                    uiGp.tag != dbPartner.tag ||
                    uiGp.isNear != dbPartner.isNear ||
                    uiGp.isNotResponding != dbPartner.isNotResponding
                ) {
                    hasChange = true
                }
            }

            // An otherwise unchanged partner is refreshed only when its remote data is newer
            // or was updated within the last 30 seconds.
            if (!hasChange) {
                if (remotePartner != null) {
                    // A missing remote timestamp becomes 0, which neither beats the shown
                    // timestamp nor falls inside the 30-second window.
                    val remoteLastUpdate = remotePartner.lastUpdate ?: 0L
                    val uiLastUpdate = mapPresentation.partnerData.lastUpdate ?: 0L

                    if (remoteLastUpdate > uiLastUpdate) {
                        hasChange = true
                    } else {
                        val timeDiff = currentTime - remoteLastUpdate
                        if (timeDiff <= 30L) {
                            hasChange = true
                        }
                    }
                }
            }

            isStale = hasChange
        } else {
            // A stored partner with no presentation yet always has to be built.
            isStale = true
        }

        if (isStale) {
            stalePartners.add(dbPartner.uid)
        }
    }

    return Pair(stalePartners, presentationUids.toList())

}
