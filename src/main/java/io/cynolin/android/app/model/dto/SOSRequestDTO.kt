/*
 * Serializable request with a share flag; source defaults to "common" and gid to null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class SOSRequestDTO(
	val share: Boolean,
	val source: String = "common",
	val gid: String? = null
)
