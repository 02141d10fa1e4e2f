/*
 * Registers this device's Firebase Cloud Messaging token with the server. setup asks Firebase for
 * the token and, once that task completes, launches a coroutine on the IO dispatcher that runs
 * FcmTokenUpdateJob, which calls back into updateToken. start runs setup only while the manager is
 * inactive and then marks it active; stop only clears the flag.
 */
package unnamed

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class FcmTokenManager : MessagingService {
    private val restClientService: Lazy<RestClientService> = inject(RestClientService::class.java)
    /**
     * Resolved from the Koin-injected service on first use, not at construction.
     */
    private val restClient: RestClient by lazy { restClientService.value.service }
    private var active = false
    override val isActive: Boolean
        get() = active

    override fun setup() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            CoroutineScope(Dispatchers.IO).launch {
                FcmTokenUpdateJob(this@FcmTokenManager, it.result!!).run()
            }
        }
    }

    override fun start(): Boolean {
        if (!isActive) {
            setup()
            active = true
        }
        return isActive
    }

    override fun stop() {
        active = false
    }

    override suspend fun updateToken(token: String) {
        Log.d("MessagingServiceImpl", "updating FCM token on server's side...")
        var reTry = true
        while (reTry) {
            try {
                val executor = restClient.updateToken(token).execute()
                if (executor.isSuccessful) {
                    // A successful response ends the loop only when its body carries result ==
                    // true; a null body or any other result retries.
                    reTry = executor.body()?.result != true
                } else {
                    executor.errorBody()?.close()
                    reTry = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(
                    "MessagingServiceImpl",
                    "an error has occurred while trying to update FCM token on server's side."
                )
                reTry = true
            }
            if (reTry) {
                Log.w(
                    "MessagingServiceImpl",
                    "token not updated on server's side, trying again in 10 seconds."
                )
                // Retries have no limit: the loop ends only on success, and each 10-second wait
                // suspends the coroutine rather than blocking the thread.
                delay(10_000L)
            }
        }
        Log.d("MessagingServiceImpl", "updating FCM token on server's side...done")
    }
}
