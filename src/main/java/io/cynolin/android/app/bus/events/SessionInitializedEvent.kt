/*
 * Data-class event carrying a status string; equal statuses make equal events.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class SessionInitializedEvent(val status: String) : BaseEvent()
