package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * What was posted with a zone alert: its text, its photo as Base64 and its audio. Each may be
 * absent.
 */
@Serializable
data class AlertResourcesDTO(
    val description: String? = null,
    val photo: String? = null,
    val audio: String? = null
)
