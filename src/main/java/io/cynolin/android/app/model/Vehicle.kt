package io.cynolin.android.app.model

/**
 * A member's vehicle as cached locally. id is assigned by the table when it is 0; remoteId is the
 * server's id.
 */
data class Vehicle(
    val id: Int = 0,
    val remoteId: String = "",
    val uid: String,
    val vehicleModel: String = "",
    val selected: Boolean = false,
    val vehiclePlate: String,
    val vehicleType: String,
    val vehicleColor: String,
    val vehicleUnique: String = ""
)
