/*
 * Serializable record pairing one type's data payload with its file MIME type, master color and
 * hash.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class VehicleFullHashesTypeDTO(
    val type: String,
    val fileMime: String,
    val masterColor: String,
    val data: String,
    val hash: String,
)
