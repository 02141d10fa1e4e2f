package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

/**
 * A member as seen by the asking user: the member's data, the contact actions offered (phone,
 * vehicle, pointOnMap, navigate) and the admin actions the asking user may take (AdminActions).
 */
@Serializable
data class GroupMemberInfoDTO(
    val userInfo: BasicGroupMemberDataDTO? = null,
    val actions: List<String>? = null,
    val adminActions: List<String>? = null
)
