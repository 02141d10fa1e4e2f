/*
 * Field-less BaseEvent subclass; nothing but its class is carried.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MapUnlockEvent : BaseEvent()
