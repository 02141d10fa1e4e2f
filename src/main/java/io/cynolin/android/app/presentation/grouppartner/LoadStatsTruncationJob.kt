/*
 * Fetches the group's stats and flags the list as truncated when either offlineCount or
 * unauthorizedCount exceeds 100, then re-renders with that flag.
 */
package io.cynolin.android.app.presentation.grouppartner

class LoadStatsTruncationJob(
    private val fragment: GroupPartnerFragment,
    private val groupId: String
) {
    suspend fun run() {
        val stats = fragment.presenter.getGroupStats(groupId)
        // Example: 101 offline and 0 unauthorized gives true; exactly 100 of each gives false.
        fragment.showTruncatedList = stats.offlineCount > 100 || stats.unauthorizedCount > 100
        fragment.renderList(
            false,
            fragment.showTruncatedList
        )
    }
}
