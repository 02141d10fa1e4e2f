/*
 * Fetches the current reward, then on the main thread stores its hash on the fragment and shows or
 * hides the rewarded premium banner.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the current reward and shows the rewarded premium banner when one is active.
 */
internal class HomeDashboardCurrentRewardLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load() {
        val currentRewardedAds = fragment.rewardUseCase.getCurrentReward()
        withContext(Dispatchers.Main) {
            // Stops here if the fragment is no longer added, leaving the hash and the banner
            // unchanged.
            if (!fragment.isAdded) return@withContext
            fragment.currentRewardedHash = currentRewardedAds?.idHash
            // A missing reward or a reward with a null hash both hide the banner.
            fragment.binding.rewardedPremiumBanner.visibility =
                if (fragment.currentRewardedHash == null) View.GONE else View.VISIBLE
        }
    }
}
