/*
 * Loopback stand-in for the app's servers: the legacy form API (POST /DSAPI/api19.php with
 * sessionkey, action, argument; server-api.md §1) that DSAPIClient and its task classes call, served
 * from the same ServerState as the REST API. Bodies are JSON objects with result "true"/"false".
 */
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.net.URLDecoder
import java.util.Base64

fun StandInServer.legacyRoutes() {
    route("POST", "/DSAPI/api19.php", open = true) {
        val form = body.decodeToString().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val action = form["action"] ?: return@route legacy(false, "msg" to "NULLED_ENTRY_PARMS")
        val argument = form["argument"].orEmpty()
        when (action) {
            "getAccountDetails" -> state.account(argument.trim())
                ?.let { legacy("result" to "success", "fullName" to it.fullName, "userEmail" to it.email, "photoData" to it.avatar?.let(Base64.getEncoder()::encodeToString)) }
                ?: legacy("result" to "noSuchAccount")
            "login" -> {
                val account = state.account(argument.substringBefore(':').trim())
                if (account == null || argument.substringAfter(':') != account.password) legacy(false)
                else legacy(true, "sessionKey" to randomKey().also { state.sessions[it] = account.uid })
            }
            "createNewAccount" -> {
                val fields = Json.parseToJsonElement(argument)
                val email = fields.field("email")?.trim().orEmpty()
                when {
                    email.isEmpty() || fields.field("password").orEmpty().length < 6 -> legacy(false, "msg" to "NULL_FIELDS")
                    state.account(email) != null -> legacy(false, "msg" to "ACCOUNT_ALREADY_EXISTS")
                    else -> legacy(true).also { state.createAccount(email, fields.field("password")!!, fields.field("fullName").orEmpty(), fields.field("phone")) }
                }
            }
            "recoverAccount" -> legacy(state.account(argument.trim())?.also { it.recoveryCode = randomKey(4) } != null)
            else -> {
                val uid = state.sessions[form["sessionkey"]] ?: return@route legacy(false, "msg" to "INVALID_SESSION")
                legacyAction(uid, action, argument)
            }
        }
    }
}

private fun Req.legacyAction(uid: Long, action: String, argument: String): Reply {
    val account = state.accounts.getValue(uid)
    val group = argument.toLongOrNull()?.let { state.groups[it] }
    val member = group?.members?.get(uid)
    return when (action) {
        "logon" -> legacy(true, "licState" to "accepted", "uid" to uid.toString(), "maptype" to "vector",
            "vehicle_types" to state.vehicleTypes.map { mapOf("id" to it.id, "type" to it.type, "name_pt" to it.namePT, "name_en" to it.nameEN) },
            "vehicle_colors" to state.vehicleColors.map { mapOf("id" to it.id, "color_type" to it.colorType, "hex_code" to it.hexCode, "color_pt" to it.colorPT, "color_en" to it.colorEN) })
        "AcceptLicense", "finishSession" -> legacy(true)
        "updateDev" -> legacy(true, "sponsor" to account.sponsor.toString()).also { account.device = Json.parseToJsonElement(argument).jsonObjectMap() }
        "getProfile" -> legacy(true, "uid" to uid.toString(), "email" to account.email, "fullname" to account.fullName, "phone" to account.phone,
            "avatarHash" to account.avatarHash, "markerColor" to account.markerColor, "sponsor" to account.sponsor.toString(),
            "pendingPremium" to state.vouchers.any { it.uid == uid && it.usedAt == null }.toString(), "provider" to "none",
            "premiumStats" to mapOf("startsIn" to account.premiumFrom, "expiresIn" to account.premiumUntil, "gap" to (account.premiumUntil - account.premiumFrom) / 86_400))
        "commitProfile" -> {
            val fields = Json.parseToJsonElement(argument)
            fields.field("fullname")?.let { account.fullName = it }
            account.phone = fields.field("phone") ?: account.phone
            legacy(true)
        }
        "getAvatar" -> state.accounts.values.firstOrNull { it.avatarHash == argument }?.avatar?.let { Reply(200, bytes = it) } ?: legacy(false)
        "loadMyGroups" -> legacy(true, "grouplist" to state.groups.values.filter { uid in it.members }.associate {
            val mine = it.members.getValue(uid)
            it.gid.toString() to mapOf("priv" to if (it.ownerUid == uid) "o" else if (mine.admin) "a" else "u", "groupName" to it.name,
                "status" to mine.status, "groupDesc" to it.description.orEmpty(),
                "onlineCount" to it.members.values.count { m -> state.isOnline(state.accounts.getValue(m.uid), m) }.toString())
        })
        "getGroupPriv" -> if (member == null) legacy(false) else legacy(true, "priv" to if (group.ownerUid == uid) "o" else if (member.admin) "a" else "u")
        "getGroupPartners" -> if (member?.authorized != true) legacy(false) else legacy(true, "members" to group.members.values.map {
            val partner = state.accounts.getValue(it.uid)
            mapOf("uid" to partner.uid.toString(), "fullname" to partner.fullName, "avatarHash" to partner.avatarHash.orEmpty(),
                "markerColor" to partner.markerColor, "type" to if (group.ownerUid == it.uid) "o" else if (it.admin) "a" else "u",
                "lat" to partner.lat?.toString().orEmpty(), "lng" to partner.lng?.toString().orEmpty(), "bearing" to partner.bearing.toString(),
                "lastUpdate" to partner.lastUpdate.toString(), "status" to if (state.isOnline(partner, it)) "1" else if (it.authorized) "0" else "-1",
                "sponsor" to partner.sponsor.toString(), "userTag" to it.tag.orEmpty())
        })
        "getOnlineUsers" -> if (member?.authorized != true) legacy(false) else legacy(true, "groups" to group.members.values.map {
            val partner = state.accounts.getValue(it.uid)
            mapOf("uid" to partner.uid.toString(), "fullname" to partner.fullName, "avatarHash" to partner.avatarHash.orEmpty(),
                "markerColor" to partner.markerColor, "type" to if (group.ownerUid == it.uid) "o" else if (it.admin) "a" else "u",
                "lat" to partner.lat?.toString().orEmpty(), "lng" to partner.lng?.toString().orEmpty(), "bearing" to partner.bearing.toString(),
                "lastUpdate" to partner.lastUpdate.toString(), "qap" to (state.activeSos(it.uid, group.gid) != null).toString(),
                "qapid" to state.activeSos(it.uid, group.gid)?.hash.orEmpty())
        })
        "getGroupDetails" -> if (group == null) legacy(false) else legacy(true, "groupInfo" to mapOf("gid" to group.gid.toString(), "groupName" to group.name,
            "groupDesc" to group.description.orEmpty(), "founderName" to state.accounts[group.ownerUid]?.fullName, "members" to group.members.size.toString()))
        "groupSearch" -> legacy(true, "grouplist" to state.groups.values.filter { it.name.contains(argument.trim(), ignoreCase = true) }
            .associate { it.gid.toString() to mapOf("groupName" to it.name, "groupDesc" to it.description.orEmpty()) })
        "createNewGroup" -> when {
            argument.isBlank() -> legacy(false, "error" to "INVALID_NAME")
            state.groups.values.any { it.name.equals(argument.trim(), ignoreCase = true) } -> legacy(false, "error" to "GROUP_ALREADY_EXISTS")
            else -> legacy(true, "gid" to state.createGroup(uid, argument.trim()).gid.toString())
        }
        "joinGroup" -> when {
            group == null -> legacy(false, "error" to "NOT_FOUND")
            member != null -> legacy(false, "error" to "ALREADY_MEMBER")
            else -> legacy(true).also { state.join(group, uid) }
        }
        "exitGroup" -> legacy(member != null && group.ownerUid != uid).also { if (it.json!!.field("result") == "true") group!!.members.remove(uid) }
        "deleteGroup" -> legacy(group?.ownerUid == uid).also { if (group?.ownerUid == uid) state.groups.remove(group.gid) }
        "groupStatusToggle" -> {
            val fields = Json.parseToJsonElement(argument)
            val mine = fields.field("gid")?.toLongOrNull()?.let { state.groups[it]?.members?.get(uid) }
            if (mine?.authorized != true) legacy(false) else legacy(true).also { mine.status = if (fields.field("status") == "online") "1" else "0" }
        }
        "allowUser", "disallowUser", "grantAdmin", "revokeAdmin", "removeUser" -> {
            val target = argument.substringBefore(':').toLongOrNull()
            val targetGroup = state.groups[argument.substringAfter(':').toLongOrNull()]
            val targetMember = targetGroup?.members?.get(target)
            if (targetMember == null || targetGroup.members[uid]?.admin != true || target == targetGroup.ownerUid) legacy(false, "msg" to "NOT_ALLOWED")
            else legacy(true).also {
                when (action) {
                    "allowUser" -> targetMember.status = "1"
                    "disallowUser" -> targetMember.status = "-1"
                    "grantAdmin" -> targetMember.admin = true
                    "revokeAdmin" -> targetMember.admin = false
                    else -> targetGroup.members.remove(target)
                }
            }
        }
        "whoIs" -> state.accounts[argument.toLongOrNull()]?.let { legacy(true, "fullName" to it.fullName) } ?: legacy(false)
        "getCar" -> state.selectedVehicle(argument.toLongOrNull() ?: -1)
            ?.let { legacy(true, "model" to it.model, "lic" to it.plate, "feature" to it.features, "color" to it.color, "type" to it.type) } ?: legacy(false)
        "updateLoc" -> {
            val fields = Json.parseToJsonElement(argument)
            val latLng = fields.jsonObjectField("latLng")
            account.lat = latLng.number("lat")
            account.lng = latLng.number("lng")
            account.bearing = fields.number("bearing") ?: 0.0
            account.lastUpdate = now()
            server.broadcastLocation(uid)
            legacy(true)
        }
        "sendSOS" -> {
            val fields = Json.parseToJsonElement(argument)
            val gid = fields.field("gid")?.toLongOrNull()
            if (gid != null && state.groups[gid]?.members?.get(uid)?.authorized != true) return legacy(false)
            fields.number("lat")?.let { account.lat = it; account.lng = fields.number("lng") }
            val sos = Sos(randomKey(8), uid, gid, account.lat, account.lng, fields.flag("share"), fields.field("source") ?: "common")
            state.sos += sos
            val groups = if (gid != null) listOf(state.groups.getValue(gid)) else state.groups.values.filter { it.members[uid]?.status == "1" }
            for (target in groups) {
                val data = obj("uid" to uid.toString(), "qapId" to sos.hash, "gid" to target.gid.toString(), "qapTS" to sos.timestamp.toString(),
                    "shared" to sos.share.toString(), "source" to sos.source).toString()
                target.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, "SOSNotice", data) }
            }
            legacy(true, "qapId" to sos.hash)
        }
        "checkSOS" -> {
            val list = state.groups.values.filter { it.members[uid]?.authorized == true }.flatMap { target ->
                target.members.keys.filter { it != uid }.mapNotNull { other -> state.activeSos(other, target.gid)?.let { Triple(it, target, other) } }
            }
            legacy(true, "hasSOS" to list.isNotEmpty().toString(), "sosList" to list.map { (sos, target, other) ->
                mapOf("qapId" to sos.hash, "gid" to target.gid.toString(), "uid" to other.toString(), "qapTS" to sos.timestamp.toString(),
                    "groupName" to target.name, "fullName" to state.accounts.getValue(other).fullName)
            })
        }
        "PendingSOSFeedback" -> legacy(true, "hasPendingFeedback" to "false")
        "pushSetup" -> state.broker?.let { broker ->
            val (user, password) = broker.login(uid)
            legacy(true, "hash" to password, "node_info" to mapOf("host" to broker.host, "uid" to user, "vhost" to LegacyBroker.VHOST))
        } ?: legacy(false, "msg" to "NO_NODE")
        "chatMessage" -> {
            val fields = Json.parseToJsonElement(Base64.getMimeDecoder().decode(argument).decodeToString())
            val target = state.groups[fields.field("dest")?.toLongOrNull()]
            if (target?.members?.get(uid)?.authorized != true || !target.chatEnabled) return legacy(false)
            val type = fields.field("type").orEmpty().uppercase()
            val message = ChatMessage(state.id(), uid, target.gid, "GROUP", type, fields.field("message").orEmpty().toByteArray(), now())
            state.chat += message
            val notice = obj("uid" to uid.toString(), "messageType" to type.lowercase(), "dest" to target.gid.toString(), "destType" to "group",
                "message" to fields.field("message"), "serverts" to message.timestamp).toString()
            target.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, "ChatMessage", notice) }
            legacy(true)
        }
        "getRemoteBundle" -> legacy(true, "geortProvider" to "HTTP", "globalAppAds" to "disabled", "globalAppInterstitialAds" to "disabled",
            "globalOpenAppAds" to "disabled", "panikeyCheckout" to "disabled")
        "resumeBundle" -> legacy(true, "locShare" to sharingJson(account).toString(), "business_partners" to state.businessPartners,
            "profile" to mapOf("sponsor" to account.sponsor.toString()))
        "checkUpToDate" -> legacy(true, "currentRelease" to "2.0.200021", "googlePlayRelease" to "2.0.200021")
        else -> legacy(false, "msg" to "UNKNOWN_ACTION")
    }
}

/** A legacy body: result "true"/"false" (or the given result) and the other fields. */
private fun legacy(result: Boolean, vararg pairs: Pair<String, Any?>) = ok(obj("result" to result.toString(), *pairs))

private fun legacy(vararg pairs: Pair<String, Any?>) = ok(obj(*pairs))

private fun JsonElement.jsonObjectMap(): Map<String, Any?> = (this as kotlinx.serialization.json.JsonObject).mapValues { it.value.toString() }
