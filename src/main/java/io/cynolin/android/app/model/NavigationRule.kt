/*
 * Holds a minimum delay in seconds and an hourly ad cap, read through snake_case serial names.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationRule(
    @SerialName("min_delay_seconds") val minDelaySeconds: Int,
    @SerialName("max_ads_per_hour") val maxAdsPerHour: Int,
)
