/*
 * Refreshes the filter chip row from precomputed counts: each category key gets its label, as
 * literal text or a string resource, and its count through updateChip, then styleChips restyles
 * them and the chip group and placeholder are shown.
 */
package io.cynolin.android.app.presentation.grouppartner

import androidx.core.view.isVisible
import io.cynolin.android.app.R
import io.cynolin.android.app.model.GroupPartnerStats

internal fun GroupPartnerFragment.chipUpdateCoroutine(
    all: Int,
    stats: GroupPartnerStats,
    moving: Int
) {
    // Does nothing once the view binding is gone.
    _binding?.apply {
        updateChip("all", "Todos", all)
        updateChip("sos", R.string.sos, stats.sosCount)
        updateChip("live", "Live", stats.liveCount)
        updateChip("moving", "Em movimento", moving)
        updateChip("admin", R.string.admins, stats.adminCount)
        updateChip("online", R.string.online, stats.onlineCount)
        updateChip("unauthorized", R.string.unauthorized, stats.unauthorizedCount)
        updateChip("offline", R.string.offline, stats.offlineCount)
        styleChips()
        selectionChipGroup.isVisible = selectionChipGroup.getAll().isNotEmpty()
        filtersPlaceholder.isVisible = true
    }
}
