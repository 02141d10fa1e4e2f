/*
 * Serializable location-sharing data; shareHash and url are nullable, and shareLoc is an integer.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationSharingDTO(
    val shareLoc: Int,
    val shareHash: String?,
    val url: String?
)
