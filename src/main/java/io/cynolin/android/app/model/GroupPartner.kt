package io.cynolin.android.app.model

/**
 * A member's place in one group: the row is keyed by the (gid, uid) pair, and the flags are stored
 * as 1 or 0.
 */
data class GroupPartner(
    val gid: String,
    val uid: String,
    val adminSilenced: Boolean,
    val tag: String,
    val isAdmin: Boolean = false,
    val isOwner: Boolean = false,
    val isAuthorized: Boolean = false,
    val isOnline: Boolean = false,
    val isSOS: Boolean = false,
    val isLive: Boolean = false,
    val isNear: Boolean = false,
    val isNotResponding: Boolean = false
)
