package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so decoding fails whenever any key is missing.
 */
@Serializable
data class OngoingSpycamDTO(
    val uid: Int,
    val fullName: String,
    val liveStreamUrl: String,
    val gid: Int,
    val groupName: String,
    val hash: String
)
