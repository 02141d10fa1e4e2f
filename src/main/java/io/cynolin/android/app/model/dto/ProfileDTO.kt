/*
 * Holds one user's profile as a serializable value: account identity, contact details, marker
 * color, and premium subscription state.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the serializer from these constructor properties, so renaming
 * one changes its serialized key.
 */
@Serializable
data class ProfileDTO(
    val uid: Long,
    val email: String,
    val fullName: String,
    val avatarHash: String?,
    val phone: String?,
    val markerColor: String,
    val sponsor: Int,
    val identifier: String?,
    val pendingPremium: Boolean,
    val premiumExpiresAt: Long?,
    val premiumStartedIn: Long?,
    val premiumGap: Long?,
    val premiumSource: String?,
)
