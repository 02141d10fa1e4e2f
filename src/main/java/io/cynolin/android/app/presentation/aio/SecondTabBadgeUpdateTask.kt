/*
 * Mirrors the unread notice count onto the inbox tab badge, removes the badge for zero or negative
 * counts, and does nothing once the binding is cleared.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.R

suspend fun AIOActivity.secondTabBadgeUpdateTask(unreadNoticeCount: Int) {
    if (_binding == null) return
    if (unreadNoticeCount > 0) {
        binding.bottomNavigationView.getOrCreateBadge(R.id.inbox_fragment).number =
            unreadNoticeCount
    } else {
        binding.bottomNavigationView.removeBadge(R.id.inbox_fragment)
    }

}
