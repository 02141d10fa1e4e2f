/*
 * Kotlinx-serializable response with a required result string; userEmail and fullName may be null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PreAuthenticationResponseDTO(
    val result: String,
    val userEmail: String?,
    val fullName: String?
)
