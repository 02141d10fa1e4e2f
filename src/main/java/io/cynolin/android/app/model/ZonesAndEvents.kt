package io.cynolin.android.app.model

import kotlinx.serialization.Serializable

/**
 * A critical zone with the events recorded in it, as the local tile server hands them to the map.
 */
@Serializable
data class ZonesAndEvents(
    val zone: CriticalZone,
    val zoneEvents: List<CriticalZoneEvent>?
)
