/*
 * Holds device and app details as a value that kotlinx.serialization can encode and decode through
 * its generated serializer.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDeviceDTO(
	val model: String,
	val uuid: String,
	val version: String,
	val platform: String,
	val lang: String,
	val appVersion: String
)
