/*
 * Serializable live session reply carrying result, endpoint, expireIn, session and share link.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LiveSessionDTO(
    val result: Boolean,
    val endpoint: String,
    val expireIn: Int,
    val session: String,
    val shareLink: String
)
