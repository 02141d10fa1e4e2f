/*
 * Field-less BaseEvent subclass; nothing but its class is conveyed.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MyVehiclesListUpdatedEvent : BaseEvent()
