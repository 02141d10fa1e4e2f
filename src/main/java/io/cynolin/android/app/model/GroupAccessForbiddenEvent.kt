package io.cynolin.android.app.model

import io.cynolin.android.app.bus.BaseEvent

/**
 * Posted when the server refuses this user the members of group gid (HTTP 403).
 */
data class GroupAccessForbiddenEvent(val gid: String) : BaseEvent()
