/*
 * Serializable latitude and longitude pair as two Doubles, with no range checking.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LatLngDTO (
    val lat: Double,
    val lng: Double
)
