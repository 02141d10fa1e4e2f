/*
 * Data class event of four strings; equality requires all four to match.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class MonitoringRequestNoticeEvent(val gid: String, val groupName: String, val uid: String, val fullName: String) : BaseEvent()
