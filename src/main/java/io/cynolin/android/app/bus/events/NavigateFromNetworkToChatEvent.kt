/*
 * BaseEvent subclass holding an Int gid, where other events use a String gid.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class NavigateFromNetworkToChatEvent(val gid: Int) : BaseEvent()
