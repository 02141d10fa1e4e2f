/*
 * Runs the client side of a live stream: it builds and starts a streaming client with fixed
 * encoder settings, and it requests, keeps alive and stops the server session through the REST
 * client. Each network call blocks in execute() inside withContext(Dispatchers.IO). Request
 * failures are logged and turned into null or false. The pinger uses a running flag plus a
 * generation counter, so at most one loop keeps going and an older loop's cleanup cannot clear a
 * newer loop's flag.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.hardware.Camera
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.model.dto.LiveSessionDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import me.lake.librestreaming.client.RESClient
import me.lake.librestreaming.core.listener.RESConnectionListener
import me.lake.librestreaming.model.RESConfig
import me.lake.librestreaming.model.Size

class LiveStreamService(private val restService: RestClientService) {
    /**
     * Resolved on first use, so the service is not created until the first request.
     */
    private val restClient: RestClient by lazy { restService.service }

    // creates the RTMP streaming client and starts the camera preview
    fun getRESClient(
        streamName: String,
        rtmpAddr: String,
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int,
        connectionListener: RESConnectionListener
    ): RESClient {
        val config: RESConfig = RESConfig.obtain()

        config.apply {
            filterMode = 1
            setRtmpAddr(rtmpAddr)
            targetVideoSize = Size(580, 720)
            bitRate = 512 * 1000
            videoFPS = 24
            videoGOP = 1
            setRenderingMode(1)
            defaultCamera = Camera.CameraInfo.CAMERA_FACING_FRONT
            frontCameraDirectionMode = 128
            backCameraDirectionMode = 128
            printDetailMsg = true
        }

        return RESClient().apply {
            // prepare receives the config before the preview starts on the given surface, and the
            // connection listener is attached to the already-previewing client.
            prepare(config)
            startPreview(surfaceTexture, width, height)
            setConnectionListener(connectionListener)
        }
    }

    // requests a new live streaming session from the server, null on failure
    suspend fun requestLiveEndpoint(): LiveSessionDTO? = withContext(Dispatchers.IO) {
        try {
            val response = restClient.requestLiveSession().execute()
            val data: LiveSessionDTO? = if (response.isSuccessful) {
                response.body()
            } else {
                // Closing the unused error body releases the underlying HTTP connection.
                response.errorBody()?.close()
                null
            }

            // Returns directly from the block, so the trailing null is reached only after an
            // exception.
            return@withContext data
        } catch (e: Exception) {
            e.printStackTrace()
        }

        null
    }

    // asks the server to stop the live session
    // returns if operation was successful
    suspend fun requestLiveStop(sessionId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = restClient.stopLiveSession(sessionId).execute()
            return@withContext if (response.isSuccessful) {
                // A successful response with a missing body or a missing result counts as false.
                response.body()?.result ?: false
            } else {
                response.errorBody()?.close()
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        false
    }

    private suspend fun sendPing() = withContext(Dispatchers.IO) {
        // The ping result is discarded. Exceptions are not caught here and propagate to the pinger
        // loop.
        restClient.liveSessionPing().execute().apply {
            if (isSuccessful) {
                body()
            } else {
                errorBody()?.close()
            }
        }
    }

    @Volatile
    private var pingerRunning = false

    @Volatile
    private var pingerGeneration = 0

    // every 30s sends a ping to the server to keep the live stream session alive
    suspend fun startLivePinger() = withContext(Dispatchers.IO) {
        // Checking and setting the flag under the instance lock makes a concurrent second start
        // return at once. Each start takes a new generation: the first gets 1 and a restart after
        // a stop gets 2.
        val generation = synchronized(this@LiveStreamService) {
            if (pingerRunning) return@withContext
            pingerRunning = true
            ++pingerGeneration
        }
        // Clears the flag when this block ends, including on cancellation, but only if no newer
        // start has taken over. Generation 1 finishing after generation 2 began leaves the flag
        // alone.
        coroutineContext[Job]?.invokeOnCompletion {
            synchronized(this@LiveStreamService) {
                if (generation == pingerGeneration) pingerRunning = false
            }
        }

        // A stale loop exits at its next check even if a newer start has set the flag back to
        // true.
        while (pingerRunning && generation == pingerGeneration && coroutineContext.isActive) {
            try {
                sendPing()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The delay sits in finally, so failed pings also wait 30000 ms instead of
                // retrying at once. The first ping goes out immediately, and cancellation during
                // the delay ends the loop.
                delay(30000)
            }
        }
    }

    /**
     * Only clears the flag, and the loop notices at its next check, up to 30 s later.
     */
    fun stopLivePinger() {
        if (!pingerRunning) return
        pingerRunning = false
    }
}
