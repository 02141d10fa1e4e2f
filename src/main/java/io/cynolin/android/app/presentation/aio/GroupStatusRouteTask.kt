/*
 * Picks the next screen from a group's status string: "0" or "-1" goes to the dashboard, and any
 * other value opens the network viewer.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.model.Group

suspend fun AIOActivity.groupStatusRouteTask(group: Group) {
    if (group.status == "0" || group.status == "-1") {
        goToDashboard(fromStartButton = false)
    } else {
        try {
            navController?.navigate(AIOHomeFragmentDirections.actionAioHomeFragmentToNetworkViewerFragment())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
