package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any field;
 * omitted chat and PTT flags decode as true, and status decodes as the string "0".
 */
@Serializable
data class GroupDTO(
    val gid: String = "",
    val groupName: String = "",
    val isGroupAdmin: Boolean = false,
    val isGroupOwner: Boolean = false,
    val status: String = "0",
    val isPrivateGroup: Boolean = false,
    val isChatEnabled: Boolean = true,
    val isPTTEnabled: Boolean = true,
    val avatarHash: String? = null,
    val onlineQty: Int = 0,
    val groupUsers: Int = 0,
    val groupDesc: String? = null,
    val owner: NetworkUnitDTO? = null
)
