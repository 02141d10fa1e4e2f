/*
 * Marker event with no payload, created with an empty constructor.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class RegionAlertsUpdatedEvent : BaseEvent()
