package unnamed

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.model.dto.DefaultResponseDTO
import io.cynolin.android.app.model.dto.PasswordChangeRequestDTO
import io.cynolin.android.app.model.dto.PasswordConfirmRequestDTO
import io.cynolin.android.app.model.dto.PasswordRecoverRequestDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Password calls that return false on any failure; the caller cannot tell a network error from a
 * refusal by the server.
 */
class PasswordManager(val restClientService: RestClientService) {
    /**
     * Every request goes through this client, so it is built on first use and shared after that.
     */
    @Suppress("UNCHECKED_CAST")
    val restClientLazy: Lazy<RestClient> = lazy(SwitchProvider(this, 5)) as Lazy<RestClient>

    /**
     * Resolves to true only when the call succeeds and the body's result flag is true.
     */
    suspend fun recoverAccount(email: String): Boolean =
        send { it.recoverAccount(PasswordRecoverRequestDTO(email)) }

    /**
     * Same contract as recoverAccount: true only when the call succeeds and the body's result flag
     * is true.
     */
    suspend fun confirmPassword(password: String): Boolean =
        send { it.confirmPassword(PasswordConfirmRequestDTO(password)) }

    /**
     * Same contract as the other calls.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): Boolean =
        send { it.changePassword(PasswordChangeRequestDTO(oldPassword, newPassword)) }

    private suspend fun send(call: (RestClient) -> Call<DefaultResponseDTO>): Boolean = withContext(Dispatchers.IO) {
        var res = false
        try {
            val response = call(restClientLazy.value).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                if (dto != null) {
                    res = dto.result
                }
            } else {
                response.errorBody()?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        res
    }
}
