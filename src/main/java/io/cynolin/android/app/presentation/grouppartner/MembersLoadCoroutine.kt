/*
 * Runs after members load: shows the list unless a member info fragment is open, configures
 * filters, applies filtering, then posts GroupMembersLoadedEvent for the group, even when the
 * binding is gone.
 */
package io.cynolin.android.app.presentation.grouppartner

import androidx.core.view.isVisible
import io.cynolin.android.app.bus.events.GroupMembersLoadedEvent

internal suspend fun GroupPartnerFragment.membersLoadCoroutine(
    filtering: Boolean,
    groupId: String
) {
    _binding?.apply {
        if (groupMemberInfoFragment == null) {
            listView.isVisible = true
        }
    }

    configureFilters()
    performFiltering(filtering)
    eventBus.post(GroupMembersLoadedEvent(groupId))
}
