/*
 * Swaps the recycler for the loading view and sets the hidden recycler's alpha to 0.7, so the list
 * looks dimmed once it is shown again.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.view.View

class ShowRecyclerFaded(
    val fragment: GroupListFragment
) {
    suspend operator fun invoke() {
        fragment.binding.groupsListRecycler.visibility = View.GONE
        fragment.binding.loading.visibility = View.VISIBLE
        fragment.binding.loading.bringToFront()
        fragment.binding.groupsListRecycler.alpha = 0.7f
    }
}
