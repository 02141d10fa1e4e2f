/*
 * Serializable record of one SOS request with its location and request timestamp; displayName is
 * nullable.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class CriticalZoneEventDTO(
  val sosHash: String,
  val sosUid: Int,
  val sosLat: Double,
  val sosLng: Double,
  val sosRequestTS: Int,
  val displayName: String?
)
