package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

/**
 * One vehicle type definition as the server lists it, with its Portuguese and English names.
 */
@Serializable
data class VehicleType(
    val id: String,
    val type: String,
    val namePT: String,
    val nameEN: String
)
