/*
 * Loopback stand-in for the app's servers: group chat. Messages are kept with their bytes; an audio
 * message is listed with its blob id as data and fetched through chat/blob. Every other member of
 * the group gets a ChatMessage push.
 */
package stubs.server

import java.util.Base64

fun StandInServer.chatRoutes() {
    route("POST", "/api/v1/chat") {
        val gid = str("destination")?.toLongOrNull() ?: return@route result(false, "INVALID_DESTINATION")
        val group = state.groups[gid] ?: return@route notFound()
        if (str("destinationType") != "GROUP" || group.members[uid]?.authorized != true) return@route forbidden()
        if (!group.chatEnabled) return@route result(false, "CHAT_DISABLED")
        val type = str("messageType").orEmpty()
        // The app asks for the messages after the last timestamp it holds (lsn), so each message
        // gets a later one than the message before it, even within one second.
        val timestamp = maxOf(now(), (state.chat.lastOrNull()?.timestamp ?: 0) + 1)
        val message = ChatMessage(state.id(), uid!!, gid, "GROUP", type, Base64.getMimeDecoder().decode(str("message").orEmpty()), timestamp)
        state.chat += message
        val text = if (type == "AUDIO") message.id.toString() else message.data.decodeToString()
        val notice = obj("uid" to uid.toString(), "messageType" to type, "dest" to gid.toString(), "destType" to "GROUP",
            "message" to text, "serverts" to message.timestamp).toString()
        group.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, "ChatMessage", notice) }
        result(true, extra = message.id.toString())
    }
    route("GET", "/api/v1/chat/messages/group/{gid}/{lsn}") {
        val group = state.groups[long("gid")] ?: return@route notFound()
        if (group.members[uid]?.authorized != true) return@route forbidden()
        ok(toJson(state.chat.filter { it.gid == group.gid && it.timestamp > long("lsn") }.map {
            val data = if (it.dataType == "AUDIO") it.id.toString().toByteArray() else it.data
            mapOf("uid" to it.uid, "dest" to it.gid, "data" to Base64.getEncoder().encodeToString(data), "timestamp" to it.timestamp,
                "destType" to it.destType, "dataType" to it.dataType)
        }))
    }
    route("GET", "/api/v1/chat/blob/{chatId}") {
        val message = state.chat.firstOrNull { it.id == long("chatId") } ?: return@route notFound()
        if (state.groups[message.gid]?.members?.get(uid)?.authorized != true) forbidden() else Reply(200, bytes = message.data)
    }
}
