/*
 * Data-class event of six required strings; equality, hashing and copy cover all six fields.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class SpyCamNotificationEvent(
        val uid: String,
        val gid: String,
        val hash: String,
        val fullName: String,
        val groupName: String,
        val rtmp: String
) : BaseEvent()
