/*
 * Ends the loading state and shows the recycler with the given presentations. The welcome card
 * depends on whether groups is empty, and the suggestions header on whether presentations is
 * non-empty.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPresentation

class UpdateGroupListVisibility(
    private val fragment: GroupListFragment,
    private val groups: List<Group>,
    private val presentations: List<GroupPresentation>
) {
    suspend operator fun invoke() {
        TransitionManager.beginDelayedTransition(fragment.binding.root, ChangeBounds())
        fragment.binding.loading.visibility = View.GONE
        fragment.binding.groupsListRecycler.visibility = View.VISIBLE
        // For example, no groups and three presentations shows both the welcome card and the
        // suggestions header.
        if (groups.isEmpty()) {
            fragment.binding.emptyStateWelcomeCard.visibility = View.VISIBLE
        }
        else {
            fragment.binding.emptyStateWelcomeCard.visibility = View.GONE
        }
        fragment.binding.suggestedGroupsHeader.visibility =
            if (presentations.isNotEmpty()) View.VISIBLE else View.GONE

        // Clearing first replaces the adapter's rows, and notifyDataSetChanged then asks for a
        // full redraw.
        fragment.adapter.clear()
        fragment.adapter.addAll(presentations)
        fragment.adapter.notifyDataSetChanged()
    }
}
