/*
 * Reconciles a group's stored partners with an incoming partner list, then posts one update event.
 * If nothing is stored, every incoming partner is inserted. Otherwise new partners are inserted,
 * partners whose flags or tag differ are updated, and full non-silent syncs delete stored members
 * missing from the input. Affected uids gather in onlineUids and removedUids, and an event goes
 * out only if either is non-empty and the group is the current one.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.bus.events.GroupPartnersUpdateEvent
import io.cynolin.android.app.model.GroupPartner

internal suspend fun GroupPartnerUseCase.sync(
    gid: String,
    uids: List<String>,
    partners: List<GroupPartner>,
    isPartial: Boolean,
    isSilent: Boolean
) {
    val storedMembers = groupPartnerRepository.getAll(gid)
    // Seeded with the caller's uids, so those are reported even when the store does not change.
    val onlineUids = uids.toMutableList()
    val removedUids = mutableListOf<String>()

    // An empty store means nothing can be stale, so the deletion pass is skipped entirely.
    val shouldReset = storedMembers.isEmpty()

    if (shouldReset) {
        partners.forEach { groupPartnerRepository.insert(it) }
        onlineUids.addAll(partners.map { it.uid })
    } else {
        val storedMapped = storedMembers.map { it.uid to it }.toMap()
        partners.filter {
            val stored = storedMapped[it.uid]
            if (stored == null) {
                groupPartnerRepository.insert(it)
                onlineUids.add(it.uid)
                // Returning false keeps a freshly inserted partner out of the update list below.
                false
            } else {
                (stored.isOnline != it.isOnline ||
                    stored.isAdmin != it.isAdmin ||
                    stored.isOwner != it.isOwner ||
                    stored.isSOS != it.isSOS ||
                    stored.isNear != it.isNear ||
                    stored.isNotResponding != it.isNotResponding ||
                    stored.isLive != it.isLive ||
                    stored.tag != it.tag ||
                    stored.isAuthorized != it.isAuthorized ||
                    stored.adminSilenced != it.adminSilenced).also { changed ->
                    // changed uids are collected in partner order, together with inserted ones
                    if (changed) onlineUids.add(it.uid)
                }
            }
        }.let { modifiedMembers ->
            if (modifiedMembers.isNotEmpty()) {
                modifiedMembers.forEach { groupPartnerRepository.update(it) }
            }

            // Partial or silent syncs never delete.
            if (!isPartial && !isSilent) {
                // This shadows the uids parameter and holds only incoming partner uids.
                val uids = partners.map { it.uid }.toSet()

                storedMembers.filter { uids.contains(it.uid).not() }.let {
                    it.forEach { partner ->
                        groupPartnerRepository.delete(partner)
                        removedUids.add(partner.uid)
                    }
                }
            }
        }
    }

    if (onlineUids.isNotEmpty() || removedUids.isNotEmpty()) {
        // A sync for a group other than the current one still writes to the store but posts no
        // event.
        getCurrentGroup()?.also { group ->
            if (group.gid == gid) {
                // make sure list of uids has no duplicates
                eventBus.post(
                    GroupPartnersUpdateEvent(
                        gid,
                        onlineUids.toSet().toList(),
                        removedUids
                    )
                )
            }
        }
    }
}
