/*
 * Carries a reward's three string identifiers and three Int values as a serializable record.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding needs all six keys.
 */
@Serializable
data class RewardDTO(
    val idHash: String,
    val sku: String,
    val uid: String,
    val addedAt: Int,
    val offerExpiresAt: Int,
    val adsWatchedAt: Int
)
