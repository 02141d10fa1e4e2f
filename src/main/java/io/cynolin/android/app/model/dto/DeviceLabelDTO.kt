/*
 * Serializable wrapper carrying a single required label string.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceLabelDTO(
    val label: String,
)
