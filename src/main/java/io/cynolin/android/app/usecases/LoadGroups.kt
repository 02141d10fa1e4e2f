/*
 * Refreshes groups through loadGroupsUseCase, logging before and after; run returns the byte count
 * from Log.d.
 */
package io.cynolin.android.app.usecases

import android.util.Log

class LoadGroups(private val useCase: SessionUseCase) {
    suspend fun run(): Int {
        Log.d("SessionUseCase", "loading groups...")
        useCase.loadGroupsUseCase.updateGroups()
        return Log.d("SessionUseCase", "loading groups...done")
    }
}
