/*
 * Data event wrapping one Geofence; equality delegates to Geofence's own equals.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.Geofence

data class GeofenceEnterEvent(val geofence: Geofence) : BaseEvent()
