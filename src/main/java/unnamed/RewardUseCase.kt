/*
 * Reads and updates the user's reward through REST calls, each made synchronously on the IO
 * dispatcher inside its own suspend function. hasReward checks the system params and then the
 * profile, and only asks the server for the current reward once both checks pass. HTTP failures
 * and exceptions become null, false or a failed DefaultResponseDTO instead of being thrown. The
 * id-based calls share only the lazily created client.
 */
package unnamed

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.model.dto.DefaultResponseDTO
import io.cynolin.android.app.model.dto.RewardDTO
import io.cynolin.android.app.model.dto.RewardInfoDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardUseCase(
    private val systemParamsUseCase: SystemParamsUseCase,
    private val profileUseCase: ProfileUseCase,
    private val restClientService: RestClientService
) {
    /**
     * The client is taken from the service on first use and then reused by every later call.
     */
    private val restClient: RestClient by lazy { restClientService.service }
    
    /**
     * Verifica se o usuário tem um reward pendente para usar
     */
    suspend fun hasReward(): Boolean {
        return withContext(Dispatchers.IO) {
            val params = systemParamsUseCase.getSystemParams()
            // Only an explicit false stops here; a null isOnline goes on to the profile check.
            if (params.isOnline == false) {
                return@withContext false
            }
            
            // A missing profile, or any sponsor value other than 1, means no reward and skips the
            // network call.
            val profile = profileUseCase.getProfileSync() ?: return@withContext false
            if (profile.sponsor != 1) {
                return@withContext false
            }
            
            // Verificar se há reward disponível
            getCurrentReward() != null
        }
    }
    
    /**
     * Busca informações do reward atual
     */
    suspend fun getCurrentReward(): RewardDTO? {
        return withContext(Dispatchers.IO) {
            try {
                // This is a blocking call. A successful response with an empty body also gives
                // null.
                val response = restClient.getCurrentReward().execute()
                if (response.isSuccessful) {
                    return@withContext response.body()
                }
                // A failed response has its error body closed before null is returned, so the
                // connection's resources are released.
                response.errorBody()?.close()
                return@withContext null
            } catch (e: Exception) {
                android.util.Log.e("RewardUseCase", "Error getting current reward: ${e.message}")
                null
            }
        }
    }
    
    /**
     * Busca informações de um reward específico
     */
    suspend fun getRewardInfo(id: String): RewardInfoDTO? {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.getRewardInfo(id).execute()
                if (response.isSuccessful) {
                    return@withContext response.body()
                } else {
                    // Unlike getCurrentReward, a failure here is logged with the HTTP code and
                    // message, for example "(404) Not Found".
                    android.util.Log.e("RewardUseCase", "server returned with a error: (${response.code()}) ${response.message()}")
                }
                response.errorBody()?.close()
                return@withContext null
            } catch (e: Exception) {
                android.util.Log.e("RewardUseCase", "Error getting reward info: ${e.message}")
                null
            }
        }
    }
    
    /**
     * Marca o reward como visto (usuário assistiu ao link/propaganda)
     */
    suspend fun setAdsWatched(id: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.setAdsWatched(id).execute()
                if (response.isSuccessful) {
                    // Gives true only when the response succeeds and its body has result true; a
                    // missing body or a null result gives false.
                    return@withContext response.body()?.result ?: false
                }
                response.errorBody()?.close()
                return@withContext false
            } catch (e: Exception) {
                android.util.Log.e("RewardUseCase", "Error setting ads watched: ${e.message}")
                false
            }
        }
    }
    
    /**
     * Usa o reward
     */
    suspend fun useReward(id: String): DefaultResponseDTO {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.useReward(id).execute()
                if (response.isSuccessful) {
                    return@withContext response.body() ?: DefaultResponseDTO(false, "Resposta vazia do servidor")
                } else {
                    // The error body text becomes the failure message, so a 400 with body "X"
                    // gives DefaultResponseDTO(false, "X"); without a body the message is "Erro
                    // desconhecido".
                    val errorMsg = response.errorBody()?.string() ?: "Erro desconhecido"
                    return@withContext DefaultResponseDTO(false, errorMsg)
                }
            } catch (e: Exception) {
                android.util.Log.e("RewardUseCase", "Error using reward: ${e.message}")
                // An exception with no message falls back to "Erro de conexão", so the caller gets
                // a DTO instead of the exception.
                return@withContext DefaultResponseDTO(false, e.message ?: "Erro de conexão")
            }
        }
    }
    
    /**
     * Rejeita o reward do usuário
     */
    suspend fun rejectReward(id: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.rejectReward(id).execute()
                if (response.isSuccessful) {
                    // Follows the same rule as setAdsWatched: false on an HTTP failure, an empty
                    // body, a null result or an exception.
                    return@withContext response.body()?.result ?: false
                }
                response.errorBody()?.close()
                return@withContext false
            } catch (e: Exception) {
                android.util.Log.e("RewardUseCase", "Error rejecting reward: ${e.message}")
                false
            }
        }
    }
}
