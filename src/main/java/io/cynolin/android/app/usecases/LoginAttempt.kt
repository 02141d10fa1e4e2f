/*
 * Performs a blocking login with the given credentials and stores the returned session key when it
 * succeeds. Initialization state is reset before the request and again once the key is set.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.model.dto.AuthenticationRequestDTO
import io.cynolin.android.app.model.dto.AuthenticationResponseDTO
import org.json.JSONException

class LoginAttempt(private val useCase: SessionUseCase, private val username: String, private val password: String) {
    fun run(): Boolean {
        useCase.resetInitializationState()

        try {
            val request = AuthenticationRequestDTO(username, password)
            var response: AuthenticationResponseDTO? = null

            try {
                val responseLogin = useCase.restClient.login(request).execute()
                if (responseLogin.isSuccessful) {
                    response = responseLogin.body()
                } else {
                    responseLogin.errorBody()?.close()
                }
            } catch (e: Exception) {
                // Request and parsing failures are only printed, so response stays null and run
                // returns false.
                e.printStackTrace()
            }

            // Success needs a body with result true and a non-null session key.
            if (response != null && response.result && response.sessionKey != null) {
                useCase.sessionManager.setSessionKey(response.sessionKey)
                useCase.resetInitializationState()
                return true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }
}
