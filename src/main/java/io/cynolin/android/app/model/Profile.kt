/*
 * Holds one user's account details together with premium status fields as a data class, so
 * equality, copy and toString come from the property values.
 */
package io.cynolin.android.app.model

/**
 * The eight fields through sponsor must always be passed; the six premium fields fall back to zero
 * or an empty string when omitted.
 */
data class Profile(
    val uid: String,
    val identifier: String,
    val email: String,
    val fullname: String,
    val avatarHash: String,
    val phone: String,
    val markerColor: String,
    val sponsor: Int,
    val premiumEnabled: Int = 0,
    val pendingPremium: Int = 0,
    val premiumExpiresAt: Long = 0,
    val premiumStartedIn: Long = 0,
    val premiumGap: Double = 0.0,
    val premiumSource: String = ""
)
