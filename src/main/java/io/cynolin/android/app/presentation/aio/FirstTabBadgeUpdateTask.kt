/*
 * Mirrors the unread message count onto the messages tab badge and clears the badge when the count
 * is not positive.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.R

suspend fun AIOActivity.firstTabBadgeUpdateTask(unreadMessageCount: Int) {
    // Once the binding is cleared, the call does nothing.
    if (_binding == null) return
    if (unreadMessageCount > 0) {
        binding.bottomNavigationView.getOrCreateBadge(R.id.messages_fragment)
            .setNumber(unreadMessageCount)
    } else {
        binding.bottomNavigationView.removeBadge(R.id.messages_fragment)
    }
}
