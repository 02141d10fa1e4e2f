/*
 * Runs a camera preview on a TextureView and streams it over RTMP using librestreaming's
 * RESClient. When the surface becomes available, a client is prepared with a fixed config and a
 * start button is shown. Pressing it stops any current client and asks the server for a live
 * endpoint for the group id passed in the Intent. On success, it builds a fresh client pointed at
 * that endpoint and starts streaming. The surface fields, the client and two flags are shared
 * across these callbacks, so preview can only begin after a surface callback has stored the
 * texture and size.
 */
package io.cynolin.android.app

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.databinding.ActivityDslivePresenterBinding
import me.lake.librestreaming.client.RESClient
import me.lake.librestreaming.model.RESConfig
import me.lake.librestreaming.model.Size
import org.json.JSONException
import org.json.JSONObject
import kotlin.properties.Delegates

class DSLivePresenterAct : AppCompatActivity(), TextureView.SurfaceTextureListener {

    private lateinit var binding: ActivityDslivePresenterBinding

    private lateinit var surfaceTexture: SurfaceTexture

    /**
     * notNull delegates throw if read before set, so startPreview must not run before
     * onSurfaceTextureAvailable assigns the size.
     */
    private var surfaceHeight by Delegates.notNull<Int>()

    private var surfaceWidth by Delegates.notNull<Int>()

    private var liveClient: RESClient? = null

    /**
     * Guards stopStreaming in stopClient so it is only called on a client that was started
     * streaming.
     */
    private var isStreaming: Boolean = false

    /**
     * Prevents a second preview and button setup while one is mounted; stopClient clears it so a
     * later surface can remount.
     */
    private var isClientMounted: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDslivePresenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keep the screen on and draw behind translucent system bars
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        //set the view to access the surface from
        binding.cameraView.surfaceTextureListener = this
        
    }

    private fun getRtmpConfig(): RESConfig {
        val resConfig = RESConfig.obtain()
        resConfig.setFilterMode(1)
        resConfig.setTargetVideoSize(Size(720, 480))
        resConfig.setBitRate(1024 * 1024)
        resConfig.setVideoFPS(30)
        resConfig.setVideoGOP(1)
        resConfig.renderingMode = 2
        resConfig.defaultCamera = Camera.CameraInfo.CAMERA_FACING_FRONT
        resConfig.backCameraDirectionMode = 128
        resConfig.frontCameraDirectionMode = 128
        resConfig.printDetailMsg = true
        return resConfig
    }

    /**
     * Stops streaming and preview but keeps the client object; it is destroyed only when
     * startPreview replaces it.
     */
    private fun stopClient() {
        if (isStreaming) {
            liveClient?.stopStreaming()
            isStreaming = false
        }
        liveClient?.stopPreview(false)
        isClientMounted = false
    }

    private fun startLive() {
        this@DSLivePresenterAct.stopClient()
        // Streaming starts only if the response has result "true" and a data string that itself
        // parses to JSON with result "true" and an endpoint. Any other shape does nothing, and
        // malformed JSON is only logged.
        executeReturnableSimpleHTTPTask("requestGroupLive", intent.getStringExtra("gid")).let { returnableTask ->
            returnableTask.setOnReturnableHTTPSimpleTaskListener { responseString: String? ->
                Log.d("DSLivePresenterAct", responseString.toString())
                if (responseString != null) {
                    try {
                    val responseObject = JSONObject(responseString)
                    if (responseObject.getString("result") == "true") {
                        if (responseObject.has("data")) {
                            val nestResponse = JSONObject(responseObject.getString("data"))
                            if (nestResponse.getString("result") == "true") {
                                // A new config is built per attempt so rtmpAddr from this response
                                // is the only one set on it.
                                getRtmpConfig().let { rtmpConfig ->
                                    rtmpConfig.rtmpAddr = nestResponse.getString("endpoint")
                                    this@DSLivePresenterAct.startPreview(rtmpConfig)
                                    // startPreview leaves liveClient null if prepare rejected the
                                    // config, so streaming is skipped then.
                                    if (liveClient != null) {
                                        this@DSLivePresenterAct.startStreaming()
                                        this@DSLivePresenterAct.isStreaming = true
                                    }
                                }
                            }
                        }
                    }
                    } catch (e: JSONException) {
                        Log.e("DSLivePresenterAct", "Unable to parse live response", e)
                    }
                }
            }
            returnableTask.execute()
        }
    }

    private fun startStreaming() {
        liveClient?.startStreaming()
    }

    private fun startPreview(rtmpConfig: RESConfig) {
        // The old client is destroyed before a new one is prepared, so only one client drives the
        // camera at a time.
        liveClient?.destroy()
        liveClient = null
        createClient(rtmpConfig)?.let {
            liveClient = it
            it.startPreview(surfaceTexture, surfaceWidth, surfaceHeight)
        }
    }

    /**
     * Returns null when prepare rejects the config. startPreview then leaves liveClient null.
     */
    private fun createClient(rtmpConfig: RESConfig): RESClient? {
        var client: RESClient? = RESClient()
        // The non-null assertion cannot fail here since the client was just constructed.
        if (!client!!.prepare(rtmpConfig)) {
            Log.e("DSLivePresenterAct", "Unable to prepare client")
            client = null
        }
        return client
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d("DSLivePresenterAct", "surface is available!!!")
        surfaceWidth = width
        surfaceHeight = height
        surfaceTexture = surface
        // NOTE: handle live camera
        if (!isClientMounted) {
            getRtmpConfig()?.let { rtmpConfig ->
                startPreview(rtmpConfig)
                isClientMounted = true
                binding.liveStart.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        startLive()
                    }
                }
            } ?: run {
                Log.e("DSLivePresenterAct", "Cannot start camera")
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        // The stored size is kept current for the next startPreview, while the running client
        // resizes its preview in place.
        liveClient?.updatePreview(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        this@DSLivePresenterAct.stopClient()
        // Returning false leaves releasing the SurfaceTexture to this activity, which does it in
        // onDestroy.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because the surface may never have become available before the
        // activity is destroyed.
        if (::surfaceTexture.isInitialized) {
            surfaceTexture.release()
        }
    }
}
