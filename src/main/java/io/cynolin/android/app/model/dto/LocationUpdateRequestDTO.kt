/*
 * Serializable request body carrying a position, a bearing and a mock flag.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationUpdateRequestDTO(val latLng: LatLngDTO, val bearing: Float, val mock: Boolean)
