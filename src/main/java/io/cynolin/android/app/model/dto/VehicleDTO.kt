/*
 * Serializable vehicle record whose fields all have defaults, so decoding accepts input with
 * missing keys; selected is read through BooleanFieldSerializer rather than the built-in boolean
 * serializer.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable
import unnamed.BooleanFieldSerializer

@Serializable
data class VehicleDTO(
    val id: Int? = null,
    val type: String = "",
    val color: String = "",
    val licPlate: String = "",
    val model: String = "",
    val uniqueFeatures: String = "",
    @Serializable(with = BooleanFieldSerializer::class)
    val selected: Boolean = false
)
