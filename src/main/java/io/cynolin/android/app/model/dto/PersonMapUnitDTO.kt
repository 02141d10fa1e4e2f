/*
 * Serializable record of one person on a map, with a LatLngDTO position, last update time, and
 * online, SOS and friend flags.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PersonMapUnitDTO(
    val uid: Long,
    val fullName: String,
    val avatarHash: String,
    val latLng: LatLngDTO,
    val lastUpdate: Long,
    val isOnline: Boolean,
    val isSOS: Boolean,
    val isFriend: Boolean
)
