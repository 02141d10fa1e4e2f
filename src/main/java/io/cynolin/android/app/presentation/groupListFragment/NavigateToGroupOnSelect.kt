package io.cynolin.android.app.presentation.groupListFragment

import io.cynolin.android.app.bus.events.NavigateFromNetworkToGroupSettingsEvent
import io.cynolin.android.app.model.Group

class NavigateToGroupOnSelect(
    val group: Group,
    private val fragment: GroupListFragment
) {
    suspend operator fun invoke() {
        // Status "-1" or "0" opens the group directly, without looking up privilege.
        if (group.status == "-1" || group.status == "0") {
            fragment.chainToGroup(group)
            return
        }
        // the group's owner is taken to the group settings view instead of the group itself
        val privilege = fragment.presenter.myPrivilege(group.gid)
        // Any privilege other than "owner" opens the group itself.
        if (privilege == "owner") {
            fragment.eventBus.post(NavigateFromNetworkToGroupSettingsEvent(group.gid))
        }
        else fragment.chainToGroup(group)
    }
}
