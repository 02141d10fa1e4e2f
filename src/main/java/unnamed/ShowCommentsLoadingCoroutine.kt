/*
 * Switches the alert detail's comment area into its loading state: the shimmer starts and shows
 * while the comment list is hidden.
 */
package unnamed

import androidx.core.view.isVisible
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

class ShowCommentsLoadingCoroutine(
    private val fragment: ZoneAlertDetailFragment
) {

    /**
     * Nothing here suspends, and because it touches views it must run on the main thread.
     */
    suspend operator fun invoke() {
        fragment.binding.apply {
            commentsShimmer.startShimmer()
            commentsShimmer.isVisible = true
            commentsRecyclerView.isVisible = false
        }
    }

}
