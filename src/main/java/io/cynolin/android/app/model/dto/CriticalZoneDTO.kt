/*
 * Serializable record tying a heat id and level to one latitude/longitude point.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class CriticalZoneDTO(
  val heatId: Int,
  val level: Int,
  val latitude: Double,
  val longitude: Double
)
