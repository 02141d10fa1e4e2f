/*
 * Carries one alert as a kotlinx.serialization data class, filling the nullable members of
 * AbstractAlert and adding a non-null isSOS flag.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.model.base.AbstractAlert
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so a decoder with default settings requires every key; isSOS
 * must also be non-null.
 */
@Serializable
data class RegionAlertDTO(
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
    val isSOS: Boolean,
    override val gid: String?
) : AbstractAlert()
