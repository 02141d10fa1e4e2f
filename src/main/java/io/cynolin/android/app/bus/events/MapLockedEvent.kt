/*
 * Data class event with a Long uid, compared and hashed by value.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class MapLockedEvent(val uid: Long) : BaseEvent()
