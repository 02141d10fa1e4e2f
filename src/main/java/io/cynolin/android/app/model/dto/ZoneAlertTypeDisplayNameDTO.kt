/*
 * Serializable pair of display texts, one held in field en and one in pt.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class ZoneAlertTypeDisplayNameDTO(
    val en: String,
    val pt: String,
)
