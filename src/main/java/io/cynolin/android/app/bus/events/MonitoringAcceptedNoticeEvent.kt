/*
 * Data class event holding one String, fullName, compared and hashed by value.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class MonitoringAcceptedNoticeEvent(val fullName: String) : BaseEvent()
