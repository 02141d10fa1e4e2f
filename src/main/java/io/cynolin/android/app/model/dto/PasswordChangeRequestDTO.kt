package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Property names become the JSON keys "current" and "new", so renaming one changes the request
 * body.
 */
@Serializable
data class PasswordChangeRequestDTO(
    val current: String,
    val new: String
)
