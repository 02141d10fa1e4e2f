/*
 * Serializable response carrying a boolean result flag and a list of type-and-hash entries.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class VehicleHashesDTO(
    val result: Boolean,
    val types: List<VehicleHashesTypesDTO>
)
