/*
 * Suspends while the fragment's presenter updates its groups.
 */
package io.cynolin.android.app.presentation.groupListFragment

internal class UpdateGroupsCoroutine(private val fragment: GroupListFragment) {
    suspend fun run() {
        fragment.presenter.updateGroups()
    }
}
