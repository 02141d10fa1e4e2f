/*
 * Removes the loading view from the layout by setting it to View.GONE and leaves every other view
 * as it is.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.view.View

class HideLoadingSpinner(
    private val fragment: GroupListFragment
) {
    suspend operator fun invoke() {
        fragment.binding.loading.visibility = View.GONE
    }
}
