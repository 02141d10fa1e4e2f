/*
 * Event with no fields subclassing BaseEvent; its class alone is what receivers see.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class ProfileUpdatedEvent : BaseEvent()
