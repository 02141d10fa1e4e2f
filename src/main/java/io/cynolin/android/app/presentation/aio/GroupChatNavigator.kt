/*
 * Opens the group chat screen for the given group through the activity's NavController.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragmentDirections

class GroupChatNavigator(private val activity: AIOActivity, private val group: CurrentGroup) {
    suspend fun run() {
        // The safe call skips navigation when navController is null, and the group's gid is
        // converted with toInt for the action's argument.
        activity.navController?.navigate(NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupChatFragment(group.gid.toInt()))
    }
}
