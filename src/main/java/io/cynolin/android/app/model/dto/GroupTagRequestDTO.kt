/*
 * Serializable request pairing one target user and group with a tag string.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroupTagRequestDTO (
    val targetUid: Long,
    val targetGid: Long,
    val tag: String
)
