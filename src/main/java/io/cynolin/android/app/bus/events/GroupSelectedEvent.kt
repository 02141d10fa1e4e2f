/*
 * BaseEvent subclass holding two immutable strings, gid and groupName, set once.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class GroupSelectedEvent(val gid: String,
                         val groupName: String) : BaseEvent()
