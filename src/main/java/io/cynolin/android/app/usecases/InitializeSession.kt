/*
 * Initializes the server session, then loads profile-dependent data, and reports the outcome as an
 * InitializeSessionStatus string. A failed HTTP response maps 401 or 403 to Expired and any other
 * code to Error. An IOException gives Error and a RuntimeException gives UnknownData. Once the
 * session call succeeds the result is always Ok, even if the profile is null or the later loading
 * throws.
 */
package io.cynolin.android.app.usecases

import android.util.Log
import io.cynolin.android.app.enum_.InitializeSessionStatus
import java.io.IOException

class InitializeSession(private val useCase: SessionUseCase) {
    suspend fun run(): String {
        try {
            Log.d("SessionUseCase", "initializing session")
            val response = useCase.restClient.initializeSession().execute()
            if (response.isSuccessful) {
                Log.d("SessionUseCase", "session initialized, getting profile...")
            } else {
                val code = response.code()
                // Closes the unread error body before returning.
                response.errorBody()?.close()
                return when (code) {
                    403,
                    401 -> InitializeSessionStatus.Expired.status
                    else -> InitializeSessionStatus.Error.status
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return InitializeSessionStatus.Error.status
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return InitializeSessionStatus.UnknownData.status
        }

        try {
            val profile = useCase.profileUseCase.getProfileAsync()
            // Things and vehicle definitions load only when a profile came back.
            profile?.apply {
                val sponsor = (sponsor == 1)
                Log.d("SessionUseCase", "got profile (premium: $sponsor)")
                useCase.loadThings()
                useCase.vehicleUseCase.updateDefinitions()
                Log.d("SessionUseCase", "session initialized")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return InitializeSessionStatus.Ok.status
    }
}
