/*
 * Data class event pairing a Long uid with an isMoving Boolean flag.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class MovementChangeEvent(val uid: Long, val isMoving: Boolean) : BaseEvent()
