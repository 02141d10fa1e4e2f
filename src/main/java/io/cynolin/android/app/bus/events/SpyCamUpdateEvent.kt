/*
 * Event whose hash defaults to null and active to true, so either argument may be omitted.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class SpyCamUpdateEvent(val hash: String? = null, val active: Boolean = true) : BaseEvent()
