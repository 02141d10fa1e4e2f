/*
 * Fetches one member's info through a blocking REST call, closing the error body and returning
 * null when the response is unsuccessful.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.model.GroupMemberInfoDTO

suspend fun GroupPartnerUseCase.fetchMemberInfo(memberId: Long, groupId: Long): GroupMemberInfoDTO? {
    val response = restClient.getMemberInfo(memberId, groupId).execute()
    if (!response.isSuccessful) {
        response.errorBody()?.close()
        return null
    }
    return response.body()
}
