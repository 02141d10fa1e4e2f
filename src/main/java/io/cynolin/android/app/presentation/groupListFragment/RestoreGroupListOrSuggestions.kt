/*
 * Refills the adapter from the fragment's cached groupList, or asks for suggested groups when that
 * list is empty.
 */
package io.cynolin.android.app.presentation.groupListFragment

class RestoreGroupListOrSuggestions(
    private val fragment: GroupListFragment
) {
    suspend operator fun invoke() {
        if (fragment.groupList.isEmpty()) {
            fragment.getSuggestedGroups()
        }
        else {
            // Clearing first means the cached list replaces the adapter's rows instead of being
            // appended to them.
            fragment.adapter.clear()
            fragment.adapter.addAll(fragment.groupList)
        }
    }
}
