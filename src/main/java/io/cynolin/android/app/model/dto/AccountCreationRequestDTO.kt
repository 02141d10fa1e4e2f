/*
 * Serializable sign-up request: email, fullName and password are required; phone, withGroup and
 * withReferralCode may be null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountCreationRequestDTO(
    val email: String,
    val fullName: String,
    val password: String,
    val phone: String?,
    val withGroup: String?,
    val withReferralCode: String?
)
