/*
 * Refreshes region alerts from the server, logging before and after; run returns the byte count
 * from Log.d.
 */
package io.cynolin.android.app.usecases

import android.util.Log

class UpdateAlerts(private val useCase: SessionUseCase) {
    suspend fun run(): Int {
        Log.d("SessionUseCase", "updating alerts...")
        useCase.regionAlertsUseCase.updateFromServer()
        return Log.d("SessionUseCase", "updating alerts...done")
    }
}
