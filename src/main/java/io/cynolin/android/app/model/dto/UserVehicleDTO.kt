/*
 * Holds one vehicle's details as a serializable value whose id may be null, while every text field
 * must be present.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserVehicleDTO(
    val id: Int?,
    val type: String,
    val color: String,
    val licPlate: String,
    val model: String,
    val uniqueFeatures: String
)
