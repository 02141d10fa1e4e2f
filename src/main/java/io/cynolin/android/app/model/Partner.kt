/*
 * Serializable record of one partner with nullable last-position fields; avatarHash and
 * vehicleType take their defaults when omitted.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

@Serializable
data class Partner(
    val uid: String,
    val fullName: String,
    val lastUpdate: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val bearing: Double?,
    val sponsor: Int,
    val vehiclePlate: String,
    val avatarHash: String = "",
    val vehicleType: String = "car"
)
