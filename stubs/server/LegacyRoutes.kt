/*
 * Loopback stand-in for the app's servers: the legacy form API (POST /DSAPI/api19.php with
 * sessionkey, action, argument) that DSAPIClient and its task classes call, served
 * from the same ServerState as the REST API. Bodies are JSON objects with result "true"/"false".
 */
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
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
                    email.isEmpty() || fields.field("password").orEmpty().length < 6 -> legacy(false, "error" to "NULL_FIELDS")
                    state.account(email) != null -> legacy(false, "error" to "ACCOUNT_ALREADY_EXISTS")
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
        "getProfile" -> legacy(true, *profile(account))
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
                "lastUpdate" to partner.lastUpdate.toString(), "status" to state.legacyStatus(it),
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
            .associate { it.gid.toString() to mapOf("groupName" to it.name, "groupDesc" to it.description.orEmpty()) }.ifEmpty { null })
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
                    "shared" to sos.share.toString(), "source" to sos.source, "groupName" to target.name, "fullName" to account.fullName).toString()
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
            // The sender gets the message back too: its chat screen shows what the watcher stores.
            target.members.values.filter { it.authorized }.forEach { state.push(it.uid, "ChatMessage", notice) }
            legacy(true)
        }
        "getRemoteBundle" -> legacy(true, "geortProvider" to "HTTP", "globalAppAds" to "disabled", "globalAppInterstitialAds" to "disabled",
            "globalOpenAppAds" to "disabled", "panikeyCheckout" to "disabled")
        // The bundle of the group the screen shows ("none" for no group): its info and its members by state.
        "resumeBundle" -> {
            val mine = group?.takeIf { member?.authorized == true }
            legacy(true, "locShare" to sharingJson(account).toString(), "business_partners" to state.businessPartners,
                "profile" to obj("result" to "true", *profile(account), "premiumEnabled" to if (state.skus.isEmpty()) "0" else "1"),
                "group" to mapOf("info" to (mine?.let { mapOf("groupInfo" to mapOf("gid" to it.gid.toString(), "groupName" to it.name,
                    "groupDesc" to it.description.orEmpty(), "PTTEnabled" to if (it.pttEnabled) "1" else "0")) } ?: "none"),
                    "partners" to (mine?.let { mapOf("category" to it.members.values.groupBy(state::legacyStatus).mapValues { (_, members) ->
                        members.map { m -> state.accounts.getValue(m.uid).let { p -> mapOf("uid" to p.uid.toString(), "fullName" to p.fullName, "avatarHash" to p.avatarHash.orEmpty()) } }
                    }) } ?: "none")),
                *listOfNotNull(state.currentReward(uid)?.let { "reward" to rewardJson(it) }).toTypedArray())
        }
        "checkUpToDate" -> legacy(true, "currentRelease" to state.latestRelease, "googlePlayRelease" to state.latestRelease)
        "getPTT" -> legacy(true, "allowed" to (member?.authorized == true && group.pttEnabled && !member.muted).toString())
        "getGroupMember" -> {
            val fields = Json.parseToJsonElement(argument)
            val memberGroup = state.groups[fields.field("gid")?.toLongOrNull()]
            val viewer = memberGroup?.members?.get(uid)?.takeIf { it.authorized }
            val target = memberGroup?.members?.get(fields.field("uid")?.toLongOrNull())
            if (viewer == null || target == null) return legacy(false)
            val info = state.memberInfo(server.baseUrl, viewer, memberGroup, target)
            val partner = state.accounts.getValue(target.uid)
            val userInfo = info.getValue("userInfo").jsonObject.filterNot { it.key == "live" && it.value.jsonPrimitive.content == "none" } + listOfNotNull(
                "userTag" to target.tag.orEmpty(), "latLng" to listOf(partner.lat ?: 0.0, partner.lng ?: 0.0),
                "recentSOS" to (state.activeSos(target.uid, memberGroup.gid) != null), partner.avatarHash?.let { "avatarHash" to it })
            legacy(true, "userInfo" to userInfo, "actions" to info["actions"], "adminActions" to info["adminActions"])
        }
        "setPTTMute", "setPTTUnmute", "setUserGroupTag" -> {
            val fields = Json.parseToJsonElement(argument)
            val targetGroup = state.groups[fields.field("gid")?.toLongOrNull()]
            val target = targetGroup?.members?.get(fields.field("uid")?.toLongOrNull())
            if (target == null || targetGroup.members[uid]?.admin != true || target.uid == uid) legacy(false, "msg" to "NOT_ALLOWED")
            else legacy(true).also {
                when (action) {
                    "setPTTMute" -> target.muted = true
                    "setPTTUnmute" -> target.muted = false
                    else -> {
                        target.tag = fields.field("userTag")?.trim()?.takeIf { it.isNotEmpty() }
                        state.push(target.uid, "GroupTagNotice", obj("gid" to targetGroup.gid.toString(), "groupName" to targetGroup.name, "userTag" to target.tag.orEmpty()))
                    }
                }
            }
        }
        // No vehicles key when there are none: the screen then says there are none.
        "getVehicles" -> state.vehicles.filter { it.uid == uid }.map(::legacyVehicle)
            .let { if (it.isEmpty()) legacy(true) else legacy(true, "vehicles" to it) }
        "addVehicle", "saveVehicleProps" -> {
            val fields = Json.parseToJsonElement(Base64.getMimeDecoder().decode(argument).decodeToString())
            val vehicle = if (action == "addVehicle") Vehicle(state.id(), uid, "", "", "", "", "", false).also { state.vehicles += it }
                else state.vehicles.firstOrNull { it.id == fields.field("id")?.toLongOrNull() && it.uid == uid } ?: return legacy(false)
            vehicle.type = fields.field("type") ?: vehicle.type
            vehicle.color = fields.field("color") ?: vehicle.color
            vehicle.plate = fields.field("lic_plate") ?: vehicle.plate
            vehicle.model = fields.field("model") ?: vehicle.model
            vehicle.features = fields.field("unique_features") ?: vehicle.features
            legacy(true, "id" to vehicle.id.toString())
        }
        // Selecting a vehicle unselects the owner's others.
        "selectVehicle" -> {
            val selected = state.vehicles.firstOrNull { it.id == argument.toLongOrNull() && it.uid == uid } ?: return legacy(false)
            state.vehicles.filter { it.uid == uid }.forEach { it.selected = it === selected }
            legacy(true)
        }
        "removeVehicle" -> legacy(state.vehicles.removeIf { it.id == argument.toLongOrNull() && it.uid == uid })
        "getMailbox" -> state.mailbox.filter { it.uid == uid }.let { mail ->
            legacy(true, "num_messages" to mail.size, "mbox" to mail.associate {
                it.id.toString() to mapOf("id" to it.id, "title" to it.title, "content" to it.content, "type" to it.type,
                    "isread" to if (it.readTs != null) "1" else "0", "ispush" to if (it.isPush) "1" else "0", "received_ts" to it.receivedTs)
            })
        }
        "markRead" -> {
            val item = state.mailbox.firstOrNull { it.id == argument.toLongOrNull() && it.uid == uid } ?: return legacy(false)
            item.readTs = item.readTs ?: now()
            legacy(true)
        }
        "confirmPassword" -> legacy(argument == account.password)
        "LGPDchangePassword" -> if (argument.length < 6) legacy(false, "error" to "PASSWORD_NOT_VALID") else legacy(true).also { account.password = argument }
        "geoQuery" -> {
            val fields = Json.parseToJsonElement(argument)
            val lat = fields.number("lat") ?: return legacy(false)
            val lng = fields.number("lng") ?: return legacy(false)
            legacy(true, "geodata" to mapOf("address_road" to "", "address_suburb" to "", "address_city" to "", "address_country" to "", "display_name" to displayName(lat, lng)))
        }
        // Others seen within 5 km in the last hour, as the floating head counts them.
        "getHeatDataCount" -> {
            val lat = account.lat ?: return legacy(false)
            val lng = account.lng!!
            legacy(true, "presences" to state.accounts.values.count {
                it.uid != uid && it.lat != null && now() - it.lastUpdate < 3600 && distance(lat, lng, it.lat!!, it.lng!!) < 5_000
            }.toString())
        }
        "getZoneAlertsTypes" -> legacy(true, "data" to state.alertTypes.map {
            mapOf("id" to it.id, "type_name" to it.type, "alert_icon" to "data:image/png;base64," + icon(it.type),
                "display_names" to listOf(mapOf("en" to it.en, "pt" to it.pt)), "radius" to it.radius)
        })
        "getCriticalZones" -> legacy(true, "zones" to state.criticalZones().map {
            mapOf("heatId" to it["heatId"].toString(), "lat" to it["latitude"].toString(), "lng" to it["longitude"].toString(), "level" to it["level"].toString())
        }, "alerts" to state.activeAlerts().filter { within(account, it.lat, it.lng, 10_000.0) }.map { state.legacyAlert(it, uid) })
        "getZoneAlert" -> state.alerts[argument.toLongOrNull()]?.let { legacy(true, "data" to state.legacyAlert(it, uid)) } ?: legacy(false)
        "postZoneAlert" -> {
            val fields = Json.parseToJsonElement(argument)
            val gid = fields.field("gid")?.toLongOrNull() ?: 0L
            val lat = fields.number("latitude")
            val lng = fields.number("longitude")
            val type = fields.field("type").orEmpty()
            if (state.alertTypes.none { it.type == type } || lat == null || lng == null) return legacy(false, "error" to "INVALID_ALERT")
            if (gid != 0L && state.groups[gid]?.members?.get(uid)?.authorized != true) return legacy(false, "error" to "NOT_MEMBER")
            val alert = Alert(state.id(), type, lat, lng, gid, uid, fields.flag("anonym_report"))
            state.alerts[alert.id] = alert
            if (!alert.anonymous) state.groups[gid]?.members?.values?.filter { it.authorized && it.uid != uid }
                ?.forEach { state.push(it.uid, "AlertNotice", obj("uid" to uid.toString()).toString()) }
            legacy(true, "id" to alert.id.toString())
        }
        "evaluateAlert" -> {
            val fields = Json.parseToJsonElement(argument)
            val alert = state.alerts[fields.field("id")?.toLongOrNull()] ?: return legacy(false)
            evaluate(alert.likes, alert.dislikes, uid, fields.field("action") == "like")
            alert.updatedOn = now()
            legacy(true)
        }
        "notifyAlert" -> {
            val alert = state.alerts[argument.toLongOrNull()] ?: return legacy(false)
            alert.notified += uid
            legacy(true)
        }
        "newPOI" -> {
            val fields = Json.parseToJsonElement(argument)
            val gid = fields.field("gid")?.toLongOrNull()
            val lat = account.lat
            val lng = account.lng
            if (state.groups[gid]?.members?.get(uid)?.authorized != true || lat == null || lng == null) return legacy(false)
            val poi = Poi(state.id(), gid!!, uid, fields.field("type").orEmpty(), lat, lng)
            state.pois += poi
            legacy(true, "pid" to poi.pid.toString())
        }
        "getPOIInfo" -> state.pois.firstOrNull { it.pid == argument.toLongOrNull() && state.groups[it.gid]?.members?.get(uid)?.authorized == true }?.let {
            legacy(true, "POIType" to it.type, "AddedOn" to DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(it.addedOn)),
                "addedByUserName" to state.accounts[it.uid]?.fullName.orEmpty())
        } ?: legacy(false)
        // The member who marked it or an admin of its group may remove it.
        "removePOI" -> legacy(state.pois.removeIf { it.pid == argument.toLongOrNull() && (it.uid == uid || state.groups[it.gid]?.members?.get(uid)?.admin == true) })
        "deviceLabels" -> legacy(true, "labels" to state.deviceLabels.map { mapOf("label" to it) })
        "getPairedDevices" -> legacy(true, "paired_devices" to state.devices.values.filter { it.ownerUid == uid }.map(::legacyDevice))
        "getDeviceFromMAC" -> state.devices[argument]?.let { legacy(true, "device" to legacyDevice(it) + ("skuDelivered" to if (it.pendingSku) "0" else "1")) } ?: legacy(false)
        "prePairCheck" -> legacy(true, "hasPendingSku" to (state.devices[argument]?.pendingSku == true).toString())
        // A key bought and not yet delivered replaces the user's other keys.
        "pairDeviceWithMe" -> {
            val device = state.devices[argument] ?: return legacy(false, "error" to "NOT_FOUND")
            if (device.ownerUid != null && device.ownerUid != uid) return legacy(false, "error" to "PAIRED_TO_OTHER")
            if (device.pendingSku) state.devices.values.filter { it.ownerUid == uid }.forEach { it.ownerUid = null; it.connected = false }
            device.ownerUid = uid
            device.pendingSku = false
            legacy(true)
        }
        "unpairDeviceWithMe" -> {
            val device = state.devices[argument]?.takeIf { it.ownerUid == uid } ?: return legacy(false)
            device.ownerUid = null
            device.connected = false
            legacy(true)
        }
        "listPremiumAccountSKUs" -> legacy(true, "skuList" to state.skus.map {
            mapOf("sku" to it.sku, "title" to it.title, "description" to it.description, "price" to it.price, "priceDescription" to it.priceDescription,
                "skuType" to it.skuType, "paymentMethod" to it.paymentMethod, "mostSold" to it.mostSold.toString())
        })
        "getNonGooglePlaySKUDetails" -> {
            val sku = state.skus.firstOrNull { it.sku == argument } ?: return legacy(false, "error" to "NOT_FOUND")
            if (sku.paymentMethod == "GooglePlay") legacy(false, "error" to "NOT_EXTERNAL") else legacy(true, "url" to server.baseUrl + "checkout/${sku.sku}/$uid")
        }
        "usePremiumVoucher" -> {
            val voucher = state.vouchers.firstOrNull { it.uid == uid && it.usedAt == null } ?: return legacy(false, "error" to "NO_VOUCHER")
            voucher.usedAt = now()
            state.grantPremium(uid, voucher.days, "Internal")
            state.mail(uid, "Premium", "Your premium is active for ${voucher.days} days.")
            legacy(true)
        }
        "getRewardInfo", "setRewardAdsWatched", "useReward", "rejectReward" -> {
            val reward = state.rewards.firstOrNull { it.idHash == argument && it.uid == uid } ?: return legacy(false, "error" to "NO_REWARD")
            val sku = state.skus.firstOrNull { it.sku == reward.sku }
            when {
                action == "getRewardInfo" -> legacy(true, "sku_title" to (sku?.title ?: reward.sku), "sku_desc" to (sku?.description ?: "Premium for ${reward.days} days"),
                    "reward" to mapOf("addedAt" to reward.addedAt, "offerExpiresAt" to reward.offerExpiresAt))
                action == "setRewardAdsWatched" && reward.state == "offered" && reward.offerExpiresAt > now() ->
                    legacy(true).also { reward.adsWatchedAt = now(); reward.state = "watched" }
                action == "useReward" && reward.state == "watched" ->
                    legacy(true, "available_voucher" to "true").also { reward.state = "used"; state.vouchers += Voucher(uid, reward.days, "reward") }
                action == "rejectReward" && reward.state == "offered" -> legacy(true).also { reward.state = "rejected" }
                else -> legacy(false, "error" to "NOT_ALLOWED")
            }
        }
        "requestLiveRecordings" -> legacy(true, "liveRecordings" to state.liveSessions.filter { it.uid == uid && state.liveSessionOf(uid) != it }.map {
            mapOf("stream_name" to it.session, "state" to if (it.recording != null) "done" else "working", "done_in" to (it.stoppedAt ?: it.expiresAt),
                "url" to server.baseUrl + "live/recordings/" + it.session)
        })
        else -> legacy(false, "msg" to "UNKNOWN_ACTION")
    }
}

/** The profile as getProfile answers it; resumeBundle carries the same. */
private fun Req.profile(account: Account) = arrayOf<Pair<String, Any?>>(
    "uid" to account.uid.toString(), "email" to account.email, "fullname" to account.fullName, "phone" to account.phone,
    "avatarHash" to account.avatarHash, "markerColor" to account.markerColor, "sponsor" to account.sponsor.toString(),
    "pendingPremium" to if (state.vouchers.any { it.uid == account.uid && it.usedAt == null }) "1" else "0", "provider" to "none",
    "premiumStats" to mapOf("startsIn" to account.premiumFrom, "expiresIn" to account.premiumUntil, "gap" to (account.premiumUntil - account.premiumFrom) / 86_400))

/** A member's state as the legacy lists name it: "1" online, "0" offline, "-1" waiting for an admin's authorization. */
private fun ServerState.legacyStatus(member: Member) = if (isOnline(accounts.getValue(member.uid), member)) "1" else if (member.authorized) "0" else "-1"

/** A vehicle as the legacy vehicle screens read it; selected is "1"/"0". */
private fun legacyVehicle(vehicle: Vehicle) = mapOf("id" to vehicle.id, "type" to vehicle.type, "model" to vehicle.model, "color" to vehicle.color,
    "lic_plate" to vehicle.plate, "unique_features" to vehicle.features, "selected" to if (vehicle.selected) "1" else "0")

private fun legacyDevice(device: Device) = mapOf("mac" to device.mac, "type" to device.type, "btLabel" to device.btLabel, "dsLabel" to device.dsLabel)

/** A zone alert as the legacy alert viewer and critical zones read it, for viewer. */
private fun ServerState.legacyAlert(alert: Alert, viewer: Long) = mapOf(
    "id" to alert.id.toString(), "type" to alert.type, "coordinates" to listOf(alert.lat, alert.lng), "anonym_report" to alert.anonymous,
    "uid_name" to if (alert.anonymous) "" else accounts[alert.uid]?.fullName.orEmpty(), "gid_name" to groups[alert.gid]?.name.orEmpty(),
    "evaluated" to (viewer in alert.likes || viewer in alert.dislikes), "owner" to (alert.uid == viewer),
    "isNotified" to (viewer in alert.notified).toString(), "geodata" to mapOf("display_name" to displayName(alert.lat, alert.lng)))

/** A legacy body: result "true"/"false" (or the given result) and the other fields. */
private fun legacy(result: Boolean, vararg pairs: Pair<String, Any?>) = ok(obj("result" to result.toString(), *pairs))

private fun legacy(vararg pairs: Pair<String, Any?>) = ok(obj(*pairs))

private fun JsonElement.jsonObjectMap(): Map<String, Any?> = (this as kotlinx.serialization.json.JsonObject).mapValues { it.value.toString() }
