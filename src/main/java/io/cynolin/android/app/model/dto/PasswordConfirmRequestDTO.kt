package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Serialized as a single "password" key, so renaming the property changes the wire name.
 */
@Serializable
data class PasswordConfirmRequestDTO(
    val password: String
)
