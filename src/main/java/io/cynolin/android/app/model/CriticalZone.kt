/*
 * Serializable zone point with heat ID, level and coordinates; id defaults to 0 when absent.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

@Serializable
data class CriticalZone(
    val id: Int = 0,
    val heatId: Int,
    val level: Int,
    val latitude: Double,
    val longitude: Double,
)
