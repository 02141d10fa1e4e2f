/*
 * Serializable record of a zone alert type, carrying its localized names as a list of nested name
 * records.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class ZoneAlertTypeDTO(
    val id: String,
    val type: String,
    val displayNames: List<ZoneAlertTypeDisplayNameDTO>,
    val alertIcon: String,
    val radius: Long,
)
