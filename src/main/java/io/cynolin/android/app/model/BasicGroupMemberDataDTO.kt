/*
 * Serializable snapshot of one group member, with position, timing and an optional badge list.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasicGroupMemberDataDTO(
    val uid: Int,
    @SerialName("Fullname")
    val fullName: String,
    val sponsor: Int,
    val phone: String,
    val lastUpdate: Long,
    val timeGap: Long,
    val recentSharedSOS: String?,
    val latitude: Double,
    val longitude: Double,
    val live: String?,
    val badges: List<PartnerBadgesDTO>?
)
