package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

/**
 * Parceiro Who-is.
 */
@Serializable
data class WhoIsPartner(
    val uid: String,
    val fullName: String,
    val sponsor: Int,
    val vehiclePlate: String = "",
    val avatarHash: String = "",
)
