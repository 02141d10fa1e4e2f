/*
 * Acts on the status string that session initialization produced, comparing it with the status
 * values of InitializeSessionStatus.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.bus.events.InitializationFinishedEvent
import io.cynolin.android.app.enum_.InitializeSessionStatus

class SessionInitHandler(private val status: String, private val activity: AIOActivity) {
    suspend fun run() {
        // The when has no else branch, so a status matching none of the four values does nothing.
        when(status) {
            InitializeSessionStatus.Ok.status -> {
                // Ads are set up only for non-premium sessions, and this happens before the
                // finished event is posted.
                if(!activity.sessionUseCase.getIsPremium()) activity.adsFactory?.initialize()
                activity.eventBus.post(InitializationFinishedEvent(status))
            }
            InitializeSessionStatus.Expired.status -> activity.resetSession()
            InitializeSessionStatus.UnknownData.status -> activity.showError(status)
            InitializeSessionStatus.Error.status -> activity.showError(status)
        }
    }
}
