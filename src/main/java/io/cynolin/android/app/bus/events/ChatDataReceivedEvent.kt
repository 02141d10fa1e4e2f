/*
 * Data event keyed by an integer gid, unlike ChatUpdateEvent's string gid.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class ChatDataReceivedEvent(val gid: Int) : BaseEvent()
