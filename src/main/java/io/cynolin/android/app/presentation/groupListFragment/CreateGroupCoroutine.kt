/*
 * Creates a group through the fragment's presenter, then switches to the main dispatcher so
 * GroupCreateResultHandler can update views.
 */
package io.cynolin.android.app.presentation.groupListFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateGroupCoroutine(private val fragment: GroupListFragment, private val groupName: String) {
    suspend fun run() {
        val result = fragment.presenter.createGroup(groupName)
        // The handler changes views, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            GroupCreateResultHandler(fragment, result, groupName).handle()
        }
    }
}
