package unnamed

import android.util.Log
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.model.WhoIsPartner
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks partners up on the server (user/whois). A failed request or an exception gives null for a
 * single uid and an empty list for a list of uids.
 */
class PartnerRemoteSource(val service: RestClientService) {
    private val restClient: RestClient by lazy { service.service }

    suspend fun executeAsync(uid: Long): WhoIsPartner? = withContext(Dispatchers.IO) {
        try {
            val response = restClient.whois(uid).execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Log.e(TAG, "whois $uid failed", e)
            null
        }
    }

    suspend fun executeAsync(uids: List<Long>): List<WhoIsPartner> = withContext(Dispatchers.IO) {
        try {
            val response = restClient.whois(uids).execute()
            if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "whois $uids failed", e)
            emptyList()
        }
    }

    companion object {
        private const val TAG = "PartnerRemoteSource"
    }
}
