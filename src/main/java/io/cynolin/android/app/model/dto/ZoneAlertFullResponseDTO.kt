/*
 * Holds one alert with full detail for kotlinx.serialization: properties marked override fill
 * those declared by AbstractAlert, and resources, comments, names, photo, audio and description
 * are added here.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.model.base.AbstractAlert
import kotlinx.serialization.Serializable

/**
 * Only comments has a default, so a missing comments key decodes as an empty list; the three
 * non-null Boolean flags have no default and must be present.
 */
@Serializable
data class ZoneAlertFullResponseDTO(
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
    val resources: AlertResourcesDTO?,
    override val direction: String?,
    override val reference: String?,
    val isAnonymous: Boolean,
    val isNotified: Boolean,
    val isEvaluated: Boolean,
    val comments: List<ZoneAlertCommentDTO> = emptyList(),
    val groupName: String?,
    val userName: String?,
    val photo: String?,
    val audio: String?,
    val description: String?,
    override val gid: String?
) : AbstractAlert()
