/*
 * Serializable alert at a lat/lng point; the sorting comparators read distance and commentsCount,
 * and treat null in either as a fallback value.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

@Serializable
data class RegionAlert(
    val id: String,
    val isSOS : Boolean = false,
    val alertType : String = "",
    val uid: String?,
    val lat: Double,
    val lng: Double,
    val timestamp: Long,
    val geoData: String,
    val distance: Double?,
    val like: Int?,
    val dislike: Int?,
    val commentsCount: Int? = 0
)
