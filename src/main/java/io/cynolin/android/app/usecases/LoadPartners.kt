/*
 * Loads all partners through groupPartnerUseCase, logging before and after; run returns the byte
 * count from Log.d.
 */
package io.cynolin.android.app.usecases

import android.util.Log

class LoadPartners(private val useCase: SessionUseCase) {
    suspend fun run(): Int {
        Log.d("SessionUseCase", "loading all partners...")
        useCase.groupPartnerUseCase.getAllBuddies()
        return Log.d("SessionUseCase", "loading all partners...done")
    }
}
