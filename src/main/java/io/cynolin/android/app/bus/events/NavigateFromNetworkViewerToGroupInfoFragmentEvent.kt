/*
 * Plain, non-data BaseEvent subclass wrapping one GroupInfo instance from the model package.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.GroupInfo

class NavigateFromNetworkViewerToGroupInfoFragmentEvent(val groupInfo: GroupInfo) : BaseEvent()
