/*
 * Plain, non-data BaseEvent subclass wrapping a single GroupInfo instance from the model package.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.GroupInfo

class NavigateFromMapToGroupInfoEvent(val groupInfo: GroupInfo) : BaseEvent()
