/*
 * Sorts partners by a rank computed identically for both sides: online SOS, live, owner, admin,
 * other online, offline authorized, then offline unauthorized last.
 */
package io.cynolin.android.app.presentation.grouppartner

import io.cynolin.android.app.model.GroupPartnerPresentation

class StatusComparator : Comparator<GroupPartnerPresentation> {
    override fun compare(o1: GroupPartnerPresentation, o2: GroupPartnerPresentation): Int = compareValues(
        when {
            // The first matching branch wins: an online SOS admin gets 0, an online unauthorized
            // partner still gets 4, and an offline SOS partner gets 5, or 6 if unauthorized.
            o1.groupPartnerData.isSOS && o1.groupPartnerData.isOnline -> 0
            o1.groupPartnerData.isLive && o1.groupPartnerData.isOnline -> 1
            o1.groupPartnerData.isOwner && o1.groupPartnerData.isOnline -> 2
            o1.groupPartnerData.isAdmin && o1.groupPartnerData.isOnline -> 3
            o1.groupPartnerData.isOnline -> 4
            !o1.groupPartnerData.isAuthorized -> 6
            else -> 5
        },
        when {
            o2.groupPartnerData.isSOS && o2.groupPartnerData.isOnline -> 0
            o2.groupPartnerData.isLive && o2.groupPartnerData.isOnline -> 1
            o2.groupPartnerData.isOwner && o2.groupPartnerData.isOnline -> 2
            o2.groupPartnerData.isAdmin && o2.groupPartnerData.isOnline -> 3
            o2.groupPartnerData.isOnline -> 4
            !o2.groupPartnerData.isAuthorized -> 6
            else -> 5
        }
    )
}
