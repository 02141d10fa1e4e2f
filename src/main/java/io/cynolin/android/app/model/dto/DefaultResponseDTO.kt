/*
 * Serializable result flag; error and extra decode as null when absent.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class DefaultResponseDTO(
    val result: Boolean,
    val error: String? = null,
    val extra: String? = null,
)
