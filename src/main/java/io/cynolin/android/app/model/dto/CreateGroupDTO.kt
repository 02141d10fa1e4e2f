/*
 * Serializable payload holding only the name of a group to create.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateGroupDTO(
  val groupName: String
)
