/*
 * Rebuilds the row of filter chips on a regional alerts screen from the fragment's alert groups,
 * with a shimmer placeholder shown meanwhile. load() suspends and switches to the main dispatcher
 * for every view access, so it can run from any coroutine. Each group gets one inflated chip that
 * is labelled, pre-checked if active, wired to a click handler and then added.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegionalAlertsChipsLoader(
    private val fragment: RegionalAlertsFragment
) {

    suspend fun load() {
        // Initialize
        withContext(Dispatchers.Main) {
            fragment.binding.chipsContainer.isVisible = false
            fragment.binding.filterShimmer.isVisible = true
            fragment.binding.optionFilters.removeAllViews()
        }

        // toMutableList copies the groups, so the loop and the final visibility check both use
        // this snapshot even if fragment.alertsGroup changes meanwhile.
        val alertGroups: MutableList<String> = fragment.alertsGroup.toMutableList()

        alertGroups.forEach { group ->
            Log.d("RegionalAlertsFragment", "looking for alert group: $group")

            val chip = withContext(Dispatchers.Main) {
                // Passing false for attachToRoot returns the chip itself rather than the parent,
                // so it can be configured before being added below.
                LayoutInflater.from(fragment.ctx)
                    .inflate(R.layout.regional_alerts_option_filter, fragment.binding.optionFilters, false) as Chip
            }

            when (group) {
                "nearme" -> withContext(Dispatchers.Main) {
                    chip.text = fragment.ctx.getString(R.string.text_near_me)
                }

                "sos" -> withContext(Dispatchers.Main) {
                    chip.text = fragment.ctx.getString(R.string.text_sos)
                }

                else -> {
                    // When no zone alert type has this group as its type, find returns null and
                    // getDisplayName is called with null.
                    val alertType = fragment.zoneAlertTypes.find { it.type == group }
                    withContext(Dispatchers.Main) {
                        chip.text = fragment.getDisplayName(alertType)
                    }
                }
            }

            // Pre-check the chip when the group matches one of the active filters
            val foundFilter = fragment.activeFilters.firstOrNull { group.equals(it, ignoreCase = true) }
            if (foundFilter != null) {
                withContext(Dispatchers.Main) {
                    chip.isChecked = true
                }
            }

            withContext(Dispatchers.Main) {
                chip.setOnClickListener {
                    // Toggles the group in the active filters.
                    ClickDispatcher(23, fragment, group).onClick(it)
                    // Rendering is launched in the fragment's lifecycleScope, so it is cancelled
                    // when that lifecycle is destroyed.
                    fragment.lifecycleScope.launch { fragment.render() }
                }
                fragment.binding.optionFilters.addView(chip)
            }
        }

        withContext(Dispatchers.Main) {
            // With no groups, the chips stay hidden and the subtitle is shown instead; the shimmer
            // is hidden either way.
            fragment.binding.chipsContainer.isVisible = alertGroups.isNotEmpty()
            fragment.binding.subtitle.isVisible = alertGroups.isEmpty()
            fragment.binding.filterShimmer.isVisible = false
        }
    }
}
