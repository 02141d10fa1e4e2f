package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * A login succeeds only with result true and a sessionKey, which then goes out as X-Authorization.
 */
@Serializable
data class AuthenticationResponseDTO(
    val result: Boolean,
    val sessionKey: String? = null
)
