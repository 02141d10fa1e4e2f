/*
 * Serializable rule pairing a start day with a number of seconds, read from the start_day and
 * seconds keys.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RewardRule(
    @SerialName("start_day") val startDay: Int,
    @SerialName("seconds") val seconds: Int
)
