/*
 * An event with a group name kept in a private property, compared by value.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class ChangeGroupNameEvent(private val groupName: String): BaseEvent()
