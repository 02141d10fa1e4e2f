/*
 * Returns the groups from the fragment's load-groups use case, passed through unchanged.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.Group

internal class HomeDashboardGroupsLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): List<Group> = fragment.loadGroupsUseCase.loadGroupsAsync()
}
