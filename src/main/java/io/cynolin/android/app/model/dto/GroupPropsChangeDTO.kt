/*
 * Serializable group settings keyed by gid; welcomeText has a default, so input may omit it.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroupPropsChangeDTO (
    val gid: Long,
    val groupName: String,
    val isChatEnabled: Boolean,
    val isPTTEnabled: Boolean,
    val isPrivateGroup: Boolean,
    val welcomeText: String = ""
)
