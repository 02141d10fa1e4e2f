/*
 * Holds ad reward and navigation-frequency rules, with each property bound to a snake_case key by
 * its SerialName.
 */
package io.cynolin.android.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the four keys is missing.
 */
@Serializable
data class AdPressureConfig(
    @SerialName("realtime_monitoring_reward")
    val realtimeMonitoringReward: List<RewardRule>,

    @SerialName("dynamic_map_filters_reward")
    val dynamicMapFiltersReward: List<RewardRule>,

    @SerialName("dynamic_map_dynamic_fare_reward")
    val dynamicMapDynamicFareReward: List<RewardRule>,

    @SerialName("navigation_ad_frequency")
    val navigationAdFrequency: NavigationRule
)
