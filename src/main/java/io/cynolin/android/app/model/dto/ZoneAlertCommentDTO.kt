/*
 * Carries one comment on a zone alert, with its likes and dislikes, as a kotlinx-serializable
 * value.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Likes and dislikes default to empty lists, so input without those keys still decodes.
 */
@Serializable
data class ZoneAlertCommentDTO(
    val id: String?,
    val uid: Long?,
    val comment: String?,
    val addedAt: Long?,
    val likes: List<AlertEvaluationDTO> = emptyList(),
    val dislikes: List<AlertEvaluationDTO> = emptyList()
)
