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
    private val locationUseCase: LocationUseCase,
    private val restClientService: RestClientService
) : KeepAliveService {

    private var active = false
    private var keepAliveJob: Job? = null

    private val retrofit: RestClient by lazy { restClientService.restClient }

    private fun keepAlive() {
        // Each call uses a fresh scope that is not tied to keepAliveJob, so stop never cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            KeepAliveSendTask(this@KeepAliveServiceImpl).run()
        }
    }

    private fun pushKeepAlive() {
        CoroutineScope(Dispatchers.IO).launch {
            PushKeepAliveTask(this@KeepAliveServiceImpl).run()
        }.invokeOnCompletion { }
    }

    override fun isActive(): Boolean = active

    override fun start(): Boolean {
        Log.d("KeepAliveServiceImpl", "KeepAlive service started")
        // One send goes out at once, separate from the repeating job started below.
        CoroutineScope(Dispatchers.IO).launch {
            KeepAliveSendTask(this@KeepAliveServiceImpl).run()
        }
        active = true
        // Only this job is kept, so stop cancels it but not the one-off sends.
        keepAliveJob = CoroutineScope(Dispatchers.IO).launch {
            KeepAliveCoroutine(this@KeepAliveServiceImpl).run()
        }
        // Always returns true.
        return true
    }

    override fun stop() {
        Log.d("KeepAliveServiceImpl", "KeepAlive service stopped")
        active = false
        keepAliveJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

}
