/*
 * BaseEvent subclass holding an Int gid, unlike events elsewhere that use a String gid.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class NavigateFromMapToGroupSettingsEvent(val gid: Int) : BaseEvent()
