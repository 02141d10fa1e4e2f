/*
 * Serializable profile payload: email and full name are required, while phone and identifier may
 * be null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
class SaveProfileDTO(
	val email: String,
	val fullName: String,
	val phone: String?,
	val identifier: String?
)
