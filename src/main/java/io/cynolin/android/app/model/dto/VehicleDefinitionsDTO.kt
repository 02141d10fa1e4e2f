/*
 * Serializable pair of color and type lists with no defaults, so decoding requires both keys.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType
import kotlinx.serialization.Serializable

@Serializable
data class VehicleDefinitionsDTO(
    val colors: List<VehicleColor>,
    val types: List<VehicleType>
)
