package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

/**
 * One vehicle colour definition as the server lists it, with its English and Portuguese names.
 */
@Serializable
data class VehicleColor(
    val id: String,
    val colorType: String,
    val hexCode: String,
    val colorPT: String,
    val colorEN: String
)
