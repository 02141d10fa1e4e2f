/*
 * Processes persons already fetched elsewhere, always passing them as the online list.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.model.dto.GroupPersonDTO

suspend fun GroupPartnerUseCase.refreshRemotePartners(groupId: String, fetchedData: List<GroupPersonDTO>) {
    processRemotePartners(groupId, fetchedData, true)
}
