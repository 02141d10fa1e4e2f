/*
 * Fetches business partners and their presentations through the fragment's presenter in the
 * calling coroutine, then refills the fragment's partner list on the main thread.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BusinessPartnersLoader(private val fragment: AioHomeFragment) {

    suspend fun load() {
        val partners = fragment.presenter.getBusinessPartners()
        val businessPartnerPresentations = fragment.presenter.loadBusinessPartnerPresentation(partners)

        withContext(Dispatchers.Main) {
            // Clearing first means an empty result leaves no stale entries behind the hidden
            // section.
            fragment.businessAdapter.clear()
            if (businessPartnerPresentations.isNotEmpty()) {
                fragment.businessAdapter.addAll(businessPartnerPresentations, true)
                fragment.binding.businessPartners.visibility = View.VISIBLE
            } else {
                fragment.binding.businessPartners.visibility = View.GONE
            }
        }
    }
}
