/*
 * Serializable partner badge fields, each null when missing from decoded input.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

@Serializable
data class PartnerBadgesDTO(
    val partnerBadgeText: String? = null,
    val partnerIconUrl: String? = null,
    val partnerBadgeCtaLink: String? = null
)
