/*
 * Serializable holder for a reward's title, description and Long expiry value.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class RewardInfoDTO(
	val skuTitle: String,
	val skuDesc: String,
	val expiresAt: Long,
)
