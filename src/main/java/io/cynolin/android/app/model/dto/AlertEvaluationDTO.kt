/*
 * Serializable pair of nullable Long values, uid and addedAt.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class AlertEvaluationDTO(
    val uid: Long?,
    val addedAt: Long?,
)
