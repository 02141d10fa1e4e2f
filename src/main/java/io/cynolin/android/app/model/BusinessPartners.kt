/*
 * Immutable record of one partner entry with its IDs, names, icon, badge text and links; every
 * field is a required non-null String with no defaults.
 */
package io.cynolin.android.app.model

data class BusinessPartners(
    val id: String,
    val partnerBadgeCtaLink: String,
    val partnerBadgeText: String,
    val partnerBbId: String,
    val partnerExternalAppId: String,
    val partnerExternalUrl: String,
    val partnerIconUrl: String,
    val partnerId: String,
    val partnerLinkId: String,
    val partnerMenuId: String,
    val partnerMenuName: String,
    val partnerName: String,
    val partnerUrl: String
)
