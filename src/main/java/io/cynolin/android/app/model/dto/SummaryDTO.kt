/*
 * Serializable record of two boolean mode flags plus live-activation limits: an unlimited flag, a
 * maximum and a remaining count.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class SummaryDTO(
    val isSharedLocationEnabled: Boolean,
    val isInPrivateMode: Boolean,
    val hasUnlimitedLiveActivations: Boolean,
    val maxLiveActivations: Int,
    val remainingLiveActivations: Int
)
