/*
 * Shows the user's groups when groupList has entries: it hides the welcome card and suggestions
 * header and adds the groups to the adapter. When groupList is empty, it loads suggested groups
 * instead.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View

class ShowGroupListOrSuggestions(
    val fragment: GroupListFragment
) {
    suspend operator fun invoke() {
        if (fragment.groupList.isNotEmpty()) {
            fragment.binding.emptyStateWelcomeCard.visibility = View.GONE
            fragment.binding.suggestedGroupsHeader.visibility = View.GONE
            // The transition starts before the views change, so the resulting change in the
            // recycler's bounds is animated.
            TransitionManager.beginDelayedTransition(
                fragment.binding.groupsListRecycler, ChangeBounds()
            )
            fragment.adapter.addAll(fragment.groupList)

            return
        }
        // Only reached when groupList is empty.
        fragment.getSuggestedGroups()
    }
}
