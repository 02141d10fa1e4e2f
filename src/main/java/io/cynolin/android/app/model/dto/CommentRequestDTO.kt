/*
 * Serializable wrapper whose only property is a single comment string.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class CommentRequestDTO(
    val comment: String
)
