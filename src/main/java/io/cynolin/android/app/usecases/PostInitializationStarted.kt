/*
 * Prepares the app bundle through the use case, then posts an InitializationStartedEvent to the
 * event bus, flagging whether the start came from user interaction.
 */
package io.cynolin.android.app.usecases

import android.util.Log
import io.cynolin.android.app.bus.events.InitializationStartedEvent

class PostInitializationStarted(private val useCase: SessionUseCase, private val fromUserInteraction: Boolean) {
    fun run() {
        useCase.initializeAppBundle()

        Log.d("SessionUseCase", "dispatching InitializationStartedEvent($fromUserInteraction)")
        useCase.eventBus.post(InitializationStartedEvent(fromUserInteraction))
    }
}
