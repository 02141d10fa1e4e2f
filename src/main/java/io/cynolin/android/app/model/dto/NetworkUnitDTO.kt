/*
 * Serializable entity record; a missing field decodes to zero, empty text or null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class NetworkUnitDTO(
	val entityId: Long = 0,
	val entityName: String = "",
	val entityAvatarHash: String? = null,
	val entityType: Int = 0,
)
