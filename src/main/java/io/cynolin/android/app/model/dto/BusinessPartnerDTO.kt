/*
 * Serializable partner record in which only the integer id is non-null, so every other field may
 * decode as null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * None of the nullable fields has a default value, so with default decoder settings each key must
 * still appear in the input, even when its value is null.
 */
@Serializable
data class BusinessPartnerDTO(
    val id: Int,
    val partnerId: String?,
    val partnerName: String?,
    val partnerMenuName: String?,
    val partnerMenuId: Int?,
    val partnerUrl: String?,
    val partnerIconUrl: String?,
    val partnerBbId: Int?,
    val partnerInternalUrl: String?,
    val partnerExternalAppId: String?,
    val partnerBadgeText: String?,
    val partnerBadgeCtaLink:String?,
    val partnerExternalUrl: String?,
    val partnerLinkId: Int?,
)
