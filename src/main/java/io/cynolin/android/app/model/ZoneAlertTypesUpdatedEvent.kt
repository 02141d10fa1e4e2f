package io.cynolin.android.app.model

import io.cynolin.android.app.bus.BaseEvent

/**
 * Posted when the zone alert types are (re)loaded, so screens rebuild what shows the types.
 */
class ZoneAlertTypesUpdatedEvent : BaseEvent()
