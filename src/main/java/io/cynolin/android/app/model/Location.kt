/*
 * Holds an immutable position snapshot; id and speed default to zero, and every other field is
 * required.
 */
package io.cynolin.android.app.model

data class Location(
    val id: Int = 0,
    val latitude: Double,
    val longitude: Double,
    val bearing: Float,
    val isMock: Boolean,
    val lastUpdate: Long,
    val speed: Float = 0f
)
