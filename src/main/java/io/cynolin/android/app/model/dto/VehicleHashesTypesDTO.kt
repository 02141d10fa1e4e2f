/*
 * Serializable entry pairing a type with its hash, stored in VehicleHashesDTO's types list.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class VehicleHashesTypesDTO(
    val hash: String,
    val type: String,
)
