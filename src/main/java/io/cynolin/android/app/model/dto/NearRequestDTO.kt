/*
 * Serializable pair of latitude and longitude; both are required, with no defaults.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class NearRequestDTO(
	val latitude: Double,
	val longitude: Double,
)
