/*
 * Downloads either all or only the online persons of a group and passes the body to
 * processRemotePartners, returning true once processed. A non-numeric groupId, failed response,
 * empty body or exception gives false, and a 403 also posts GroupAccessForbiddenEvent.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.model.GroupAccessForbiddenEvent

suspend fun GroupPartnerUseCase.fetchRemotePartners(
    groupId: String,
    online: Boolean
): Boolean {
    val service = restClientService.service
    val gid = groupId.toLongOrNull() ?: return false
    val call = if (!online) service.getGroupPersons(gid) else service.getOnlineGroupPersons(gid)

    return try {
        val response = call.execute()
        if (!response.isSuccessful) {
            if (response.code() == 403) eventBus.post(GroupAccessForbiddenEvent(groupId))
            return false
        }
        val body = response.body() ?: return false
        processRemotePartners(groupId, body, online)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
