/*
 * Loopback stand-in for the app's servers: the REST API under /api/v1 (as api/client/RestClient.kt
 * declares it) and the location websocket /ws/location?gid=. The real servers can't be had; this
 * one keeps accounts, sessions, groups, locations and the rest in memory (ServerState) and computes
 * every reply from the request and that state. Tests and the start run it on 127.0.0.1 with a free
 * port; Remote Config key new_api_url_prod points the app at baseUrl.
 */
package stubs.server

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayInputStream
import java.io.IOException

class StandInServer {
    val state = ServerState()
    private val routes = mutableListOf<Route>()
    private val sockets = mutableListOf<Http.LocationSocket>()
    private val http = Http()

    init {
        accountRoutes(); groupRoutes(); chatRoutes(); alertRoutes(); vehicleRoutes(); deviceRoutes(); billingRoutes(); legacyRoutes()
    }

    /** Starts on a free loopback port, with no read timeout so that idle websockets stay open. */
    fun start(): Int {
        http.start(0, true)
        return http.listeningPort
    }

    fun stop() = http.stop()

    val baseUrl: String get() = "http://127.0.0.1:${http.listeningPort}/"

    /** Seeds or reads the state while no request is being served, e.g. seed { createAccount(...) }. */
    fun <T> seed(block: ServerState.() -> T): T = synchronized(state) { state.block() }

    /** {name} matches one path segment; the names in NUMERIC match digits only. */
    fun route(method: String, pattern: String, open: Boolean = false, handler: Req.() -> Reply) {
        val names = PARAM.findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = PARAM.replace(pattern) { if (it.groupValues[1] in NUMERIC) "(-?\\d+)" else "([^/]+)" }
        routes += Route(method, Regex(regex), names, open, handler)
    }

    /** Sends each socket watching a group of uid's that group's online members, as its user sees them. */
    fun broadcastLocation(uid: Long) {
        val watching = synchronized(sockets) { sockets.toList() }
        for (socket in watching) {
            val group = state.groups[socket.gid] ?: continue
            if (group.members[uid]?.authorized == true) socket.sendPersons()
        }
    }

    inner class Http : NanoWSD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            if (session.uri == "/ws/location" && isWebsocketRequested(session)) {
                val refusal = synchronized(state) {
                    val uid = state.sessions[session.headers["x-authorization"]]
                    val gid = session.parms["gid"]?.toLongOrNull()
                    when {
                        uid == null -> Reply(401, obj("result" to false, "error" to "INVALID_SESSION"))
                        gid == null || state.groups[gid]?.members?.get(uid)?.authorized != true -> Reply(403, obj("result" to false))
                        else -> null
                    }
                }
                if (refusal != null) return refusal.toResponse()
            }
            return super.serve(session)
        }

        override fun openWebSocket(handshake: IHTTPSession): WebSocket = synchronized(state) {
            LocationSocket(handshake, state.sessions.getValue(handshake.headers["x-authorization"]!!), handshake.parms.getValue("gid").toLong())
        }

        override fun serveHttp(session: IHTTPSession): Response {
            val length = session.headers["content-length"]?.toIntOrNull() ?: 0
            val body = if (length > 0) session.inputStream.readNBytes(length) else ByteArray(0)
            val method = session.method.name
            for (route in routes) {
                if (route.method != method) continue
                val match = route.regex.matchEntire(session.uri) ?: continue
                val params = route.names.zip(match.groupValues.drop(1)).toMap()
                return synchronized(state) {
                    val uid = state.sessions[session.headers["x-authorization"]]
                    if (uid == null && !route.open) Reply(401, obj("result" to false, "error" to "INVALID_SESSION"))
                    else try {
                        route.handler(Req(this@StandInServer, params, body, uid, session.parms))
                    } catch (e: RuntimeException) {
                        Reply(400, obj("result" to false, "error" to "BAD_REQUEST", "extra" to e.toString()))
                    }
                }.toResponse()
            }
            return Reply(404, obj("result" to false, "error" to "NO_ROUTE")).toResponse()
        }

        inner class LocationSocket(handshake: IHTTPSession, val uid: Long, val gid: Long) : WebSocket(handshake) {
            fun sendPersons() {
                val text = synchronized(state) {
                    val group = state.groups[gid]
                    val viewer = state.accounts[uid]
                    if (group == null || viewer == null) null else JsonArray(state.onlinePersons(viewer, group)).toString()
                } ?: return
                try {
                    send(text)
                } catch (e: IOException) {
                    synchronized(sockets) { sockets.remove(this) }
                }
            }

            override fun onOpen() {
                synchronized(sockets) { sockets += this }
                sendPersons()
            }

            override fun onClose(code: WebSocketFrame.CloseCode?, reason: String?, initiatedByRemote: Boolean) {
                synchronized(sockets) { sockets.remove(this) }
            }

            override fun onMessage(message: WebSocketFrame) {}
            override fun onPong(pong: WebSocketFrame) {}
            override fun onException(exception: IOException) {
                synchronized(sockets) { sockets.remove(this) }
            }
        }
    }

    class Route(val method: String, val regex: Regex, val names: List<String>, val open: Boolean, val handler: Req.() -> Reply)

    companion object {
        private val PARAM = Regex("\\{(\\w+)}")
        private val NUMERIC = setOf("gid", "uid", "targetUid", "targetGid", "vehicleId", "userId", "chatId", "id", "lsn")
    }
}

/** One request: path parameters, body, the caller's uid (null on the open routes) and the query. */
class Req(val server: StandInServer, val params: Map<String, String>, val body: ByteArray, val uid: Long?, val query: Map<String, String>) {
    val state: ServerState get() = server.state
    val me: Account get() = state.accounts.getValue(uid!!)
    fun param(name: String): String = params.getValue(name)
    fun long(name: String): Long = param(name).toLong()
    val json: JsonElement by lazy { Json.parseToJsonElement(body.decodeToString()) }
    fun str(key: String): String? = (json.jsonObject[key] as? JsonPrimitive)?.contentOrNull
}

class Reply(val status: Int, val json: JsonElement? = null, val bytes: ByteArray? = null) {
    fun toResponse(): NanoHTTPD.Response {
        val data = bytes ?: (json ?: JsonObject(emptyMap())).toString().toByteArray()
        val mime = if (bytes != null) "application/octet-stream" else "application/json; charset=utf-8"
        val responseStatus = object : NanoHTTPD.Response.IStatus {
            override fun getDescription() = "$status ${if (status < 400) "OK" else "Error"}"
            override fun getRequestStatus() = status
        }
        return NanoHTTPD.newFixedLengthResponse(responseStatus, mime, ByteArrayInputStream(data), data.size.toLong())
    }
}

fun ok(json: JsonElement) = Reply(200, json)
fun ok(vararg pairs: Pair<String, Any?>) = Reply(200, obj(*pairs))
/** DefaultResponseDTO: result, error, extra. */
fun result(result: Boolean, error: String? = null, extra: String? = null) = ok("result" to result, "error" to error, "extra" to extra)
fun notFound() = Reply(404, obj("result" to false, "error" to "NOT_FOUND"))
fun forbidden() = Reply(403, obj("result" to false, "error" to "FORBIDDEN"))

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map(::toJson))
    else -> JsonPrimitive(value.toString())
}

fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to toJson(it.second) })

operator fun JsonObject.plus(extra: Map<String, Any?>) = JsonObject(toMap() + extra.mapValues { toJson(it.value) })
operator fun JsonObject.plus(extra: Pair<String, Any?>) = plus(mapOf(extra))

fun JsonElement.field(key: String): String? = (jsonObject[key] as? JsonPrimitive)?.contentOrNull
fun JsonElement.number(key: String): Double? = field(key)?.toDoubleOrNull()
fun JsonElement.flag(key: String): Boolean = jsonObject[key]?.jsonPrimitive?.contentOrNull.toBoolean()
fun JsonElement.jsonObjectField(key: String): JsonElement = jsonObject.getValue(key)
fun JsonElement.strings(key: String): List<String> = (jsonObject[key] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
fun JsonElement.jsonArrayItems(): List<String> = (this as JsonArray).map { it.jsonPrimitive.content }
fun JsonElement.jsonArrayObjects(): List<JsonElement> = (this as JsonArray).toList()
