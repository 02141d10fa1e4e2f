/*
 * Renders a partner list into the fragment. It can show a shimmer loader, then filters and sorts
 * the partners on the IO dispatcher. It then either hands the sorted items to the fragment's
 * optimized renderer or shows an empty result, and finally requests layout. The binding is checked
 * again after suspension points because it may have become null while the work ran elsewhere.
 */
package io.cynolin.android.app.presentation.grouppartner

import android.view.View
import io.cynolin.android.app.model.GroupPartnerPresentation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class RenderPartnersJob(
    private val fragment: GroupPartnerFragment,
    private val showLoading: Boolean,
    private val partners: List<GroupPartnerPresentation>
) {
    suspend fun run() {
        try {
            // Stops at once when _binding is null, since every later step reads binding.
            if (fragment._binding == null) return
            // A non-null groupMemberInfoFragment hides the list and filters and also keeps the
            // loader below from showing.
            val shouldShowSelectedPartner = fragment.groupMemberInfoFragment != null

            if (shouldShowSelectedPartner) {
                fragment.binding.listView.visibility = View.GONE
                fragment.binding.filtersPlaceholder.visibility = View.GONE
            }

            // The visibility check keeps an already visible loader from being restarted and faded
            // again on repeated calls.
            if (!shouldShowSelectedPartner && showLoading && fragment.binding.loading.visibility != View.VISIBLE) {
                fragment.binding.loading.alpha = 1F
                fragment.binding.loading.visibility = View.VISIBLE
                fragment.binding.loading.startShimmer()
                // The users list fades out over 120 ms, and layout is requested only when the fade
                // ends.
                fragment.binding.usersList.animate().alpha(0F).setDuration(120).withEndAction {
                    fragment.globalRequestLayout()
                }.start()
            }
            // withContext returns to the caller's dispatcher afterwards, so the view updates below
            // run where the method started.
            val filteredPartners = withContext(Dispatchers.IO) {
                fragment.searchFilterCoroutine(partners)
            }
            // Throws if the job was cancelled while filtering, so stale results are never
            // rendered.
            coroutineContext.ensureActive()
            if (fragment._binding == null) return
            if (filteredPartners.isEmpty()) {
                if (fragment._binding == null) return
                // With a search term or category filter active, the adapter is cleared before the
                // crossfade; with neither, the crossfade runs over whatever the adapter already
                // holds.
                if (fragment.searchTerm.isNotEmpty() || fragment.categoryFilters.isNotEmpty()) {
                    fragment.adapter.update(emptyList()) { fragment.showListWithCrossfade() }
                } else {
                    fragment.showListWithCrossfade()
                }
            } else {
                fragment.binding.error.visibility = View.GONE
                // Sorting also runs off the caller's dispatcher.
                val items = withContext(Dispatchers.IO) {
                    MapPartnersToItems(filteredPartners).run()
                }
                fragment.renderOptimizedList(items) { fragment.showListWithCrossfade() }
            }
            fragment.globalRequestLayout()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }
}
