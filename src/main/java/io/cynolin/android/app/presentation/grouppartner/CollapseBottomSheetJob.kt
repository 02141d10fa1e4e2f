/*
 * Collapses the bottom sheet indirectly, by posting a collapsed-state event through the fragment's
 * event bus after a short pause rather than touching the sheet itself.
 */
package io.cynolin.android.app.presentation.grouppartner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.cynolin.android.app.bus.events.NewBottomSheetStateEvent
import kotlinx.coroutines.delay

class CollapseBottomSheetJob(
    private val fragment: GroupPartnerFragment
) {
    /**
     * Cancelling the calling coroutine during the delay means the event is never posted.
     */
    suspend fun run() {
        // Waits 300 ms, then posts STATE_COLLAPSED on the event bus.
        delay(300)
        fragment.eventBus.post(
            NewBottomSheetStateEvent(
                BottomSheetBehavior.STATE_COLLAPSED
            )
        )
    }
}
