/*
 * Holds at most one live-location WebSocket, tied to a single group id. start builds a ws or wss
 * URL from Retrofit's base URL, sends the session key as a header, and passes the group id, this
 * watcher and both callbacks to LocationSocketListener. stop closes the socket and forgets the
 * group. Calling start again for the same group while a socket is still held does nothing.
 */
package io.cynolin.android.app.api.websocket

import android.util.Log
import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.model.dto.GroupPersonDTO
import io.cynolin.android.app.util.JsonUtils
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import unnamed.HttpClient
import unnamed.LocationSocketListener

class LocationWebSocketWatcher(
    private val retrofitService: HttpClient,
    val json: Json = JsonUtils.json,
    private val sessionManager: SessionManager
) {

    /**
     * Reuses Retrofit's call factory so the socket shares its OkHttpClient setup; the cast throws
     * if that factory is another type.
     */
    private val client: OkHttpClient by lazy<OkHttpClient> {
        val retrofit = retrofitService.retrofit.value
        retrofit.callFactory() as OkHttpClient
    }
    @JvmField var webSocket: WebSocket? = null
    @JvmField var isConnecting = false
    @JvmField var isConnected = false
    private var currentGid: String? = null

    fun start(gid: String, onMessage: Function1<List<GroupPersonDTO>, Unit>, onStatusChange: Function1<Boolean, Unit>) {
        // Already watching this group
        if (this.currentGid == gid && webSocket != null) {
            return
        }
        stop()
        this.isConnecting = true
        this.isConnected = false
        this.currentGid = gid

        val retrofit = retrofitService.retrofit.value
        val urlString = retrofit
            .baseUrl()
            .toString()
            .replace("http", "ws", false)
            .plus("ws/location?gid=")
            .plus(gid)
        Log.d("LocationWebSocketWatcher", "watcher is connecting to websocket at " + urlString)
        // Without a session key, the header is sent with an empty value.
        val req = Request.Builder().url(urlString).addHeader("X-Authorization", sessionManager.getSessionKey() ?: "").build()
        this.webSocket = client.newWebSocket(req, LocationSocketListener(gid, this, onStatusChange, onMessage))
    }

    fun stop() {
        this.webSocket?.close(1000, "Normal Closure")
        this.webSocket?.cancel()
        this.webSocket = null
        this.currentGid = null
    }
}
