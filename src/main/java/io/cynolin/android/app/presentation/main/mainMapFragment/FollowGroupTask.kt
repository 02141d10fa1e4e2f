/*
 * Locks the map and follows the member whose uid CynoLin.getFollowUid returns for the group's gid,
 * parsed as a Long.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.model.CurrentGroup

class FollowGroupTask(
    private val fragment: MainMapFragment,
    private val group: CurrentGroup
) {
    suspend fun run() {
        fragment.lockMapAndFollow(CynoLin.getFollowUid(group.gid).toLong())
    }
}
