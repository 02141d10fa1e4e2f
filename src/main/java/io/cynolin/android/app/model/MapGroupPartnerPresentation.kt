/*
 * Immutable pairing of a user id and group id with Partner data and six status flags, each false
 * by default, so callers name only the flags they set.
 */
package io.cynolin.android.app.model

data class MapGroupPartnerPresentation(
    val uid: String,
    val gid: String,
    val partnerData: Partner,
    val isSOS: Boolean = false,
    val isPremium: Boolean = false,
    val isOwner: Boolean = false,
    val isAdmin: Boolean = false,
    val isOnline: Boolean = false,
    val isAuthorized: Boolean = false
)
