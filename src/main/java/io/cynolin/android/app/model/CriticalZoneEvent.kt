/*
 * Serializable location record tying a user and a heat to a timestamp; id falls back to 0 when
 * absent.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

@Serializable
data class CriticalZoneEvent (
    val id: Int = 0,
    val heatId: String,
    val uid: Long,
    val requestTimestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val displayName: String,
)
