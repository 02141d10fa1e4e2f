package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

/**
 * Body of user/authenticate: the e-mail typed on the login form and the password, as typed.
 */
@Serializable
data class AuthenticationRequestDTO(
    val username: String,
    val password: String
)
