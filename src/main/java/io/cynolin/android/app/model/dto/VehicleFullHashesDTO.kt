/*
 * Serializable result flag plus per-type entries, both required when decoding.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class VehicleFullHashesDTO(
    val result: Boolean,
    val types: List<VehicleFullHashesTypeDTO>
)
