/*
 * Data event for one gid; both uid lists default to null.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class GroupPartnersUpdateEvent(
    val gid: String,
    val changedUids: List<String>? = null,
    val deletedUids: List<String>? = null
) : BaseEvent()
