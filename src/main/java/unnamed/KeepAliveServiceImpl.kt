/*
 * Runs keep-alive work on IO coroutines. start sends one keep-alive through KeepAliveSendTask,
 * sets the active flag that isActive reports, and launches a KeepAliveCoroutine whose job is kept
 * so that stop can cancel it. keepAlive and pushKeepAlive each launch a one-off task in a new
 * scope and keep no job for it. The REST client is taken from RestClientService the first time it
 * is read.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.LocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KeepAliveServiceImpl(
    @JvmField val locationUseCase: LocationUseCase,
    private val restClientService: RestClientService
) : KeepAliveService {

    internal var active = false
    private var keepAliveJob: Job? = null

    /**
     * Fetched once, on first access, and then reused.
     */
    internal val retrofit: RestClient by lazy { restClientService.service }

    internal fun keepAlive() {
        CoroutineScope(Dispatchers.IO).launch(block = KeepAliveSendTask(this@KeepAliveServiceImpl, null) as suspend CoroutineScope.() -> Unit)
    }

    fun pushKeepAlive() {
        CoroutineScope(Dispatchers.IO).launch {
            PushKeepAliveTask(this@KeepAliveServiceImpl).run()
        }.invokeOnCompletion { }
    }

    override fun isActive(): Boolean = active

    override fun start(): Boolean {
        Log.d("KeepAliveServiceImpl", "KeepAlive service started")
        CoroutineScope(Dispatchers.IO).launch(block = KeepAliveSendTask(this@KeepAliveServiceImpl, null) as suspend CoroutineScope.() -> Unit)
        active = true
        keepAliveJob = CoroutineScope(Dispatchers.IO).launch {
            KeepAliveCoroutine(this@KeepAliveServiceImpl).execute()
        }
        return true
    }

    override fun stop() {
        Log.d("KeepAliveServiceImpl", "KeepAlive service stopped")
        // If start was never called, the job is null and stop only clears the flag; a job that has
        // already finished is not cancelled again.
        active = false
        keepAliveJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

}
