/*
 * Bundles location sharing, group, profile, reward, two flags, partners and ongoing cams into one
 * serializable record.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding fails if any key is missing, since no property has a
 * default value.
 */
@Serializable
data class ResumeBundleDTO(
    val locationSharing: LocationSharingDTO,
    val group: GroupBundleDTO?,
    val profileDTO: ProfileDTO?,
    val reward: RewardDTO?,
    val liveRunning: Boolean?,
    val hasPrivateMode: Boolean?,
    val businessPartners: List<BusinessPartnerDTO>,
    val ongoingCams: List<OngoingSpycamDTO>
)
