/*
 * Holds one group member's identity, position, status flags and vehicle details as a serializable
 * JSON value; each @JsonNames flag also decodes from its short key, such as online, while encoding
 * writes the property name.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Keys missing from the JSON take the defaults shown, so a missing speed becomes 0.0 and a missing
 * vehicle or tag field becomes null.
 */
@Serializable
data class GroupPersonDTO @JvmOverloads constructor(
    val uid: Long,
    val fullName: String,
    val avatarHash: String,
    val latLng: LatLngDTO,
    val lastUpdate: Long,
    @JsonNames("online") val isOnline: Boolean,
    @JsonNames("sos") val isSOS: Boolean,
    @JsonNames("friend") val isFriend: Boolean,
    @JsonNames("owner") val isOwner: Boolean,
    @JsonNames("admin") val isAdmin: Boolean,
    @JsonNames("muted") val isMuted: Boolean,
    @JsonNames("authorized") val isAuthorized: Boolean,
    val bearing: Double,
    val vehicleType: String? = null,
    val vehiclePlate: String? = null,
    val vehicleColor: String? = null,
    val sponsor: Int,
    val userTag: String? = null,
    @JsonNames("live") val isLive: Boolean,
    @JsonNames("near")  val isNear: Boolean,
    @JsonNames("notResponding") val isNotResponding: Boolean,
    val speed: Double? = 0.0
)
