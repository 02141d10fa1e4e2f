/*
 * Loopback stand-in's side of the legacy messaging (DSMessaging / DSConsumer / DSWatcherService).
 * The broker itself is real: Debian's RabbitMQ on this machine
 * (tools/amqp-broker.sh starts it: TLS on 5671 for the app, plain AMQP on 5672 and the management
 * API on 15672 for this side). pushSetup makes each account a broker user of its own on the vhost
 * "legacy" (user = queue name = the uid); every notice the server's logic creates (ServerState.push)
 * is also published to the user's queue as {"type": T, "data": {...}}, the form DSWatcherService reads.
 */
package stubs.server

import com.rabbitmq.client.Channel
import com.rabbitmq.client.ConnectionFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.net.HttpURLConnection
import java.net.URI
import java.util.Base64

class LegacyBroker(val host: String = "localhost", private val managementPort: Int = 15672, private val amqpPort: Int = 5672) {
    private val passwords = HashMap<Long, String>()
    private var channel: Channel? = null

    init {
        manage("PUT", "/api/vhosts/$VHOST", "{}")
    }

    /**
     * The broker login of uid (made on first use): user name and password. Ids start afresh with each
     * server, so the queues an earlier server's account of the same uid left on the broker go first.
     */
    fun login(uid: Long): Pair<String, String> = synchronized(passwords) {
        val password = passwords.getOrPut(uid) {
            randomKey().also {
                manage("PUT", "/api/users/$uid", obj("password" to it, "tags" to "").toString())
                manage("PUT", "/api/permissions/$VHOST/$uid", obj("configure" to ".*", "write" to ".*", "read" to ".*").toString())
                for (queue in listOf("$uid", "${uid}_pong")) manage("DELETE", "/api/queues/$VHOST/$queue")
            }
        }
        uid.toString() to password
    }

    /** Publishes the notice to uid's queue when uid has a broker login; data must be (or hold) a JSON object. */
    fun publish(uid: Long, type: String, data: Any?) {
        if (synchronized(passwords) { uid !in passwords }) return
        val body = (data as? String)?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() } ?: toJson(data)
        synchronized(this) {
            val out = channel?.takeIf { it.isOpen } ?: ConnectionFactory().also {
                it.host = host; it.port = amqpPort; it.virtualHost = VHOST; it.username = "guest"; it.password = "guest"
            }.newConnection().createChannel().also { channel = it }
            out.basicPublish("", uid.toString(), null, obj("type" to type, "data" to body).toString().toByteArray())
        }
    }

    fun close() = synchronized(this) { channel?.connection?.takeIf { it.isOpen }?.close(); channel = null }

    /** A management API request; deleting what is not there (404) is no error. */
    private fun manage(method: String, path: String, json: String? = null) {
        val http = URI("http://127.0.0.1:$managementPort$path").toURL().openConnection() as HttpURLConnection
        http.requestMethod = method
        http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("guest:guest".toByteArray()))
        if (json != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json")
            http.outputStream.use { it.write(json.toByteArray()) }
        }
        check(http.responseCode in 200..299 || method == "DELETE" && http.responseCode == 404) { "broker management $path: ${http.responseCode}" }
        http.disconnect()
    }

    companion object {
        const val VHOST = "legacy"
    }
}

