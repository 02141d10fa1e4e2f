package io.cynolin.android.app.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.SpyCamUpdateEvent
import io.cynolin.android.app.databinding.SpycamPopupWindowBinding
import io.cynolin.android.app.model.dto.LiveSessionDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.lake.librestreaming.client.RESClient
import me.lake.librestreaming.core.listener.RESConnectionListener
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import unnamed.LiveStreamService
import unnamed.showMessage

/**
 * The spy camera: streams this device's camera to its groups. Started with a plain intent (the
 * dashboard, the older home, an SOS when the settings ask for it); stopped with stopService or the
 * broadcast [ACTION_STOP]. It asks the server for a live session, shows a small window with the
 * camera preview, streams to the session's RTMP address once the preview surface exists, and pings
 * the server while it runs. Stopping ends the stream and closes the session on the server.
 */
class SpyCameraService : Service(), TextureView.SurfaceTextureListener, RESConnectionListener {
    private val liveStreamService: LiveStreamService by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var binding: SpycamPopupWindowBinding? = null
    private var session: LiveSessionDTO? = null
    private var surface: SurfaceTexture? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private var liveClient: RESClient? = null
    private var started = false

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopSelf()
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(this, stopReceiver, IntentFilter(ACTION_STOP), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start while the camera runs changes nothing.
        if (started) return START_NOT_STICKY
        started = true
        CynoLin.spyCamDoNotResume = false
        showPopup()
        if (binding == null) {
            // No preview window, so nothing to stream: no session is asked for.
            stopSelf()
            return START_NOT_STICKY
        }
        scope.launch {
            val live = liveStreamService.requestLiveEndpoint()
            if (live == null || !live.result) {
                // No session (no activation left, or the server can't be reached): nothing runs.
                showMessage(getString(R.string.general_generic_error), false)
                stopSelf()
                return@launch
            }
            session = live
            CynoLin.spyCamLive = true
            EventBus.getDefault().post(SpyCamUpdateEvent())
            startStreaming()
            launch { liveStreamService.startLivePinger() }
        }
        return START_NOT_STICKY
    }

    private fun showPopup() {
        val popup = SpycamPopupWindowBinding.inflate(LayoutInflater.from(this))
        popup.spyLive.visibility = View.GONE
        popup.spyLoading.visibility = View.VISIBLE
        popup.surfaceView.surfaceTextureListener = this
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        try {
            (getSystemService(WINDOW_SERVICE) as WindowManager).addView(popup.root, params)
            binding = popup
        } catch (e: RuntimeException) {
            // Without the overlay permission there is no preview window, so no stream.
            Log.e("SpyCameraService", "Cannot show the camera window", e)
        }
    }

    /** Streams once both the session and the preview surface are there, whichever comes last. */
    private fun startStreaming() {
        val live = session ?: return
        val texture = surface ?: return
        if (liveClient != null) return
        liveClient = liveStreamService.getRESClient(live.session, live.endpoint, texture, surfaceWidth, surfaceHeight, this)
            .also { it.startStreaming() }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface = surface
        surfaceWidth = width
        surfaceHeight = height
        startStreaming()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        liveClient?.updatePreview(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        liveClient?.stopStreaming()
        liveClient?.stopPreview(false)
        liveClient = null
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onOpenConnectionResult(result: Int) {
        binding?.spyLoading?.visibility = View.GONE
        if (result == 0) {
            binding?.spyLive?.visibility = View.VISIBLE
        } else {
            Log.e("SpyCameraService", "The stream could not reach ${session?.endpoint} ($result)")
        }
    }

    override fun onWriteError(errno: Int) {
        Log.e("SpyCameraService", "Stream write error $errno")
    }

    override fun onCloseConnectionResult(result: Int) {
        binding?.spyLive?.visibility = View.GONE
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        liveClient?.stopStreaming()
        liveClient?.stopPreview(false)
        liveClient = null
        liveStreamService.stopLivePinger()
        scope.cancel()
        binding?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it.root) }
        binding = null
        session?.let { live ->
            // The session is closed after this service is gone, so it runs outside its scope.
            CoroutineScope(Dispatchers.IO).launch { liveStreamService.requestLiveStop(live.session) }
        }
        session = null
        if (CynoLin.spyCamLive) {
            CynoLin.spyCamLive = false
            EventBus.getDefault().post(SpyCamUpdateEvent())
        }
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP = "io.cynolin.android.app.SPY_CAM_STOP"
    }
}
