/*
 * Data-class event with seven fields; id defaults to 0, while the other six strings must be given.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class SOSEvent(
        val id: Int = 0,
        val uid: String,
        val gid: String,
        val hash: String,
        val dateTime: String,
        val shared: String,
        val source: String
) : BaseEvent()
