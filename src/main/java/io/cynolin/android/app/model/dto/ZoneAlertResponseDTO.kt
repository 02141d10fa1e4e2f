/*
 * Holds one zone alert decoded by kotlinx.serialization, giving values to the nullable properties
 * that AbstractAlert declares and adding three Boolean flags of its own.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.model.base.AbstractAlert
import kotlinx.serialization.Serializable

/**
 * The three Boolean flags are non-nullable and have no default, so decoding fails when any of them
 * is missing from the input.
 */
@Serializable
data class ZoneAlertResponseDTO(
    override val id: String?,
    override val type: String?,
    override val location: List<Double>?,
    override val geodata: GeocodeDTO?,
    override val mbboxId: String?,
    override val uid: String?,
    override val addedOn: Long?,
    override val updatedOn: Long?,
    override val active: Boolean?,
    override val likesCount: Int?,
    override val dislikesCount: Int?,
    override val commentsCount: Int?,
    override val direction: String?,
    override val reference: String?,
    val hasResources: Boolean,
    override val gid: String?,
    val isAnonymous: Boolean,
    val isNotified: Boolean
) : AbstractAlert() {
}
