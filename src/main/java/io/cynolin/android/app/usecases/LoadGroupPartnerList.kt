/*
 * Reads each uid's stored group partner for this group, dropping uids with no stored entry, then
 * builds presentations from those found.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation

suspend fun GroupPartnerUseCase.loadGroupPartnerList(
    uids: List<String>,
    groupId: String
): List<GroupPartnerPresentation> {
    val groupPartners = uids.mapNotNull { groupPartnerRepository.get(groupId, it) }
    return loadGroupPartnerPresentation(groupPartners)
}
