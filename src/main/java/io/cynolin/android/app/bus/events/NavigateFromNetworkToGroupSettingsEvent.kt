/*
 * BaseEvent subclass holding a String gid, where other events use an Int gid.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class NavigateFromNetworkToGroupSettingsEvent(val gid: String) : BaseEvent()
