/*
 * Immutable fence record holding center coordinates, a whole-number radius and a triggered flag.
 */
package io.cynolin.android.app.model

data class Geofence (
    val fenceId: String,
    val latitude: Double,
    val longitude: Double,
    val isTriggered: Boolean,
    val radius: Long
)
