/*
 * Models one geocoding result as a flat serializable record of place coordinates, display name,
 * address parts and four bounding-box values.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any key, and GeocodeDTO() yields
 * an empty record.
 */
@Serializable
data class GeocodeDTO(
    val type: String = "",
    val placeLatitude: Double = 0.0,
    val placeLongitude: Double = 0.0,
    val displayName: String = "",
    val addressRoad: String = "",
    val addressCity: String = "",
    val addressCounty: String = "",
    val addressStateDistrict: String = "",
    val addressState: String = "",
    val addressPostcode: String = "",
    val addressCountry: String = "",
    val addressCountryCode: String = "",
    val boundingBox0: Double = 0.0,
    val boundingBox1: Double = 0.0,
    val boundingBox2: Double = 0.0,
    val boundingBox3: Double = 0.0,
)
