package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * The property name becomes the JSON key "email", so renaming it changes the request.
 */
@Serializable
data class PasswordRecoverRequestDTO(
    val email: String
)
