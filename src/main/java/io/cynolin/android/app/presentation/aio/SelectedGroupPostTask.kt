/*
 * Brings the group home screen forward and announces the chosen group on the event bus, printing
 * and swallowing any error.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.GroupSelectedEvent

suspend fun AIOActivity.selectedGroupPostTask(groupId: String?) {
    try {
        val destinationID = this.navController?.currentDestination?.id
        // Navigation is skipped on group home and on the add-group-tag screen; when the
        // destination is null, navigation is still attempted.
        if (destinationID == null || destinationID != R.id.group_home_fragment) {
            if (destinationID == null || destinationID != R.id.add_group_tag_fragment) {
                this.navController?.navigate(R.id.group_home_fragment)
            }
        }
        if (groupId != null) {
            val group = loadGroupsUseCase.loadGroupSync(groupId)
            // When the use case finds no group, the event is still posted, with an empty name.
            eventBus.post(GroupSelectedEvent(groupId, group?.groupName ?: ""))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
