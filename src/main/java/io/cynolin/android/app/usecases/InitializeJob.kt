/*
 * Runs the session initialization through SessionUseCase.startInitializeJob and stores what it
 * returns in the use case's initializeJobResult field.
 */
package io.cynolin.android.app.usecases

import android.util.Log

class InitializeJob(private val useCase: SessionUseCase, private val fromUserInteraction: Boolean) {
    suspend fun run() {
        Log.d("SessionUseCase", "invoking initialization job... (fromUserInteraction: ${fromUserInteraction})")
        useCase.initializeJobResult = useCase.startInitializeJob(fromUserInteraction)
    }
}
