/*
 * When visible is true, hides the suggestions header, welcome card and recycler and shows the
 * loading view with its shimmer running. When visible is false it changes nothing, so hiding the
 * spinner is left to other code.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View

class ShowLoadingSpinner(
    private val visible: Boolean,
    private val fragment: GroupListFragment
) {
    suspend operator fun invoke() {
        if (visible) {
            // Starting the transition before the visibility changes lets them animate as bounds
            // changes.
            TransitionManager.beginDelayedTransition(fragment.binding.root, ChangeBounds())
            fragment.binding.suggestedGroupsHeader.visibility = View.GONE
            fragment.binding.emptyStateWelcomeCard.visibility = View.GONE
            fragment.binding.groupsListRecycler.visibility = View.GONE
            fragment.binding.loading.visibility = View.VISIBLE
            // Makes the loading view draw above any sibling it overlaps.
            fragment.binding.loading.bringToFront()
            fragment.binding.loading.startShimmer()
        }
    }
}
