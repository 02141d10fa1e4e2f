/*
 * Bundles one group's details with its list of people for serialization.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Serialized field names match the property names info and partners.
 */
@Serializable
data class GroupBundleDTO (
    val info: GroupDTO,
    val partners: List<GroupPersonDTO>
)
