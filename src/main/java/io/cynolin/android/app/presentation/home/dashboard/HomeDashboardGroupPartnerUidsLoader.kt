package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.Group

/**
 * Loads the uids of all partners of [group].
 */
internal class HomeDashboardGroupPartnerUidsLoader(
    private val fragment: HomeDashboardFragment,
    private val group: Group,
) {
    /**
     * Keeps only the uids, in repository order; duplicates are not removed.
     */
    suspend fun load(): List<String> = fragment.groupPartnerRepository.getAll(group.gid).map { it.uid }
}
