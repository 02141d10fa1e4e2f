/*
 * Loopback stand-in for the app's servers: accounts, sessions, profile, own location and its
 * sharing, private mode, whois, avatars, mailbox, push token, summary and the resume bundle.
 */
package stubs.server

import java.util.Base64

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

fun StandInServer.accountRoutes() {
    route("POST", "/api/v1/user/pre-authenticate/{email}", open = true) {
        val account = state.account(param("email").trim())
        if (account == null) ok("result" to "not_found", "userEmail" to null, "fullName" to null)
        else ok("result" to "success", "userEmail" to account.email, "fullName" to account.fullName)
    }
    route("POST", "/api/v1/user/register", open = true) {
        val email = str("email")?.trim()?.lowercase().orEmpty()
        val password = str("password").orEmpty()
        val fullName = str("fullName")?.trim().orEmpty()
        when {
            email.isEmpty() || fullName.isEmpty() || password.length < 6 -> result(false, "NULL_FIELDS")
            !EMAIL.matches(email) -> result(false, "EMAIL_NOT_VALID")
            state.account(email) != null -> result(false, "ACCOUNT_ALREADY_EXISTS")
            else -> {
                val account = state.createAccount(email, password, fullName, str("phone"))
                val group = str("withGroup")?.toLongOrNull()?.let { state.groups[it] }
                if (group != null) state.join(group, account.uid)
                result(true, extra = account.uid.toString())
            }
        }
    }
    route("POST", "/api/v1/user/authenticate", open = true) {
        val account = state.account(str("username")?.trim().orEmpty())
        val password = str("password")
        if (account != null && password != null && password == account.recoveryCode) {
            account.password = password
            account.recoveryCode = null
        }
        if (account == null || password != account.password) Reply(401, obj("result" to false))
        else ok("result" to true, "sessionKey" to randomKey().also { state.sessions[it] = account.uid })
    }
    // The code that would be e-mailed: it logs in once and becomes the password.
    route("POST", "/api/v1/user/password-recover", open = true) {
        val account = state.account(str("email")?.trim().orEmpty()) ?: return@route result(false, "NOT_FOUND")
        account.recoveryCode = randomKey(4)
        result(true)
    }
    route("POST", "/api/v1/user/password-confirm") { result(str("password") == me.password) }
    route("POST", "/api/v1/user/password-change") {
        val new = str("new").orEmpty()
        when {
            str("current") != me.password -> result(false, "WRONG_PASSWORD")
            new.length < 6 -> result(false, "PASSWORD_NOT_VALID")
            else -> result(true).also { me.password = new }
        }
    }
    route("POST", "/api/v1/user/initialize-session") { me.lastSeen = now(); me.online = true; ok() }
    route("POST", "/api/v1/user/keepalive") { me.lastSeen = now(); me.lastKeepAlive = now(); ok() }
    // The app ends its online period here (going offline, its foreground service stopping); it keeps
    // its login and goes online again with the same session, so the session key stays valid.
    route("POST", "/api/v1/user/finish") { me.online = false; result(true) }
    route("POST", "/api/v1/user/device") {
        me.device = json.let { d -> listOf("model", "uuid", "version", "platform", "lang", "appVersion").associateWith { d.field(it) } }
        result(true)
    }
    route("PUT", "/api/v1/messaging/token/{token}") { me.fcmToken = param("token"); result(true) }
    route("GET", "/api/v1/user/profile") { ok(profileJson(me)) }
    route("POST", "/api/v1/user/profile") {
        val email = str("email")?.trim()?.lowercase().orEmpty()
        val identifier = str("identifier")?.trim()?.takeIf { it.isNotEmpty() }
        val others = state.accounts.values.filter { it.uid != uid }
        when {
            !EMAIL.matches(email) -> result(false, "INVALID_EMAIL")
            others.any { it.email == email } -> result(false, extra = "EMAIL_IN_USE")
            identifier != null && others.any { it.identifier == identifier } -> result(false, extra = "IDENTIFIER_IN_USE")
            else -> {
                me.email = email
                me.fullName = str("fullName")?.trim()?.takeIf { it.isNotEmpty() } ?: me.fullName
                me.phone = str("phone")
                me.identifier = identifier
                result(true, extra = "OK")
            }
        }
    }
    route("POST", "/api/v1/user/location") {
        val latLng = json.jsonObjectField("latLng")
        val lat = latLng.number("lat")!!
        val lng = latLng.number("lng")!!
        val account = me
        val previousLat = account.lat
        val previousLng = account.lng
        val elapsed = now() - account.lastUpdate
        account.speed = if (previousLat != null && previousLng != null && elapsed > 0)
            distance(previousLat, previousLng, lat, lng) / elapsed * 3.6 else null
        account.lat = lat
        account.lng = lng
        account.bearing = json.number("bearing") ?: 0.0
        account.mock = json.flag("mock")
        account.lastUpdate = now()
        account.lastSeen = now()
        server.broadcastLocation(account.uid)
        ok()
    }
    route("GET", "/api/v1/user/location-sharing") { ok(sharingJson(me)) }
    route("POST", "/api/v1/user/location-sharing/enable") { me.sharing = true; result(true) }
    route("POST", "/api/v1/user/location-sharing/disable") { me.sharing = false; result(true) }
    // The page behind a shared location or a shared SOS link.
    route("GET", "/share/{hash}", open = true) {
        val sos = state.sos.firstOrNull { it.share && it.hash == param("hash") }
        val account = state.accounts.values.firstOrNull { it.sharing && it.shareHash == param("hash") } ?: sos?.let { state.accounts[it.uid] }
            ?: return@route notFound()
        ok("fullName" to account.fullName, "lat" to (sos?.lat ?: account.lat), "lng" to (sos?.lng ?: account.lng),
            "lastUpdate" to (sos?.timestamp ?: account.lastUpdate))
    }
    route("POST", "/api/v1/user/private-mode/enable") {
        if (!me.isPremium) result(false, "PREMIUM_REQUIRED") else result(true).also { me.privateMode = true }
    }
    route("POST", "/api/v1/user/private-mode/disable") { me.privateMode = false; result(true) }
    route("GET", "/api/v1/user/whois/{uid}") { state.accounts[long("uid")]?.let { ok(whoisJson(it)) } ?: notFound() }
    route("POST", "/api/v1/user/whois") {
        ok(toJson(json.jsonArrayItems().mapNotNull { state.accounts[it.toLong()] }.map(::whoisJson)))
    }
    route("GET", "/api/v1/user/heat-count") {
        val account = me
        val lat = account.lat
        val lng = account.lng
        val presences = if (lat == null || lng == null) null else state.accounts.values.count {
            it.uid != account.uid && it.lat != null && now() - it.lastUpdate < 3600 && distance(lat, lng, it.lat!!, it.lng!!) < 5_000
        }
        ok("presences" to presences)
    }
    route("GET", "/api/v1/avatar/user/{uid}") {
        state.accounts[long("uid")]?.avatar?.let { ok("avatar" to Base64.getEncoder().encodeToString(it)) } ?: notFound()
    }
    route("POST", "/api/v1/avatar/{avatarType}/{target}") {
        val target = param("target").toLong()
        when (param("avatarType")) {
            "PERSON" -> if (target != uid) forbidden() else result(true).also { me.avatar = body }
            "GROUP" -> {
                val group = state.groups[target] ?: return@route notFound()
                if (group.members[uid]?.admin != true) forbidden() else result(true).also { group.avatar = body }
            }
            else -> notFound()
        }
    }
    route("GET", "/api/v1/mailbox") {
        ok(toJson(state.mailbox.filter { it.uid == uid }.map {
            mapOf("id" to it.id, "mid" to it.id, "readTs" to it.readTs, "receivedTs" to it.receivedTs, "isRead" to (it.readTs != null),
                "isPush" to it.isPush, "title" to it.title, "content" to it.content, "type" to it.type)
        }))
    }
    route("POST", "/api/v1/mailbox/read/{id}") {
        val item = state.mailbox.firstOrNull { it.id == long("id") && it.uid == uid } ?: return@route notFound()
        item.readTs = item.readTs ?: now()
        result(true)
    }
    route("GET", "/api/v1/summary") {
        val account = me
        ok("isSharedLocationEnabled" to account.sharing, "isInPrivateMode" to account.privateMode,
            "hasUnlimitedLiveActivations" to account.isPremium, "maxLiveActivations" to state.maxLiveActivations,
            "remainingLiveActivations" to state.remainingLiveActivations(account))
    }
    route("GET", "/api/v1/bundle") { ok(bundleJson(me, null)) }
    route("GET", "/api/v1/bundle/{gid}") { ok(bundleJson(me, state.groups[long("gid")])) }
}

fun Req.profileJson(account: Account) = obj(
    "uid" to account.uid, "email" to account.email, "fullName" to account.fullName, "avatarHash" to account.avatarHash,
    "phone" to account.phone, "markerColor" to account.markerColor, "sponsor" to account.sponsor, "identifier" to account.identifier,
    "pendingPremium" to state.vouchers.any { it.uid == account.uid && it.usedAt == null },
    "premiumExpiresAt" to account.premiumUntil.takeIf { it > 0 }?.times(1000),
    "premiumStartedIn" to account.premiumFrom.takeIf { it > 0 }?.times(1000),
    "premiumGap" to account.premiumUntil.takeIf { it > 0 }?.let { (it - account.premiumFrom) / 86_400 },
    "premiumSource" to account.premiumSource,
)

fun Req.sharingJson(account: Account) = obj(
    "shareLoc" to if (account.sharing) 1 else 0, "shareHash" to account.shareHash,
    "url" to server.baseUrl + "share/" + account.shareHash,
)

fun whoisJson(account: Account) = obj(
    "uid" to account.uid.toString(), "fullName" to account.fullName, "sponsor" to account.sponsor,
    "vehiclePlate" to "", "avatarHash" to account.avatarHash.orEmpty(),
)

fun Req.bundleJson(account: Account, group: Group?) = obj(
    "locationSharing" to sharingJson(account),
    "group" to group?.takeIf { it.members[account.uid]?.authorized == true }?.let { obj("info" to state.groupJson(account, it), "partners" to state.persons(account, it)) },
    "profileDTO" to profileJson(account),
    "reward" to state.currentReward(account.uid)?.let(::rewardJson),
    "liveRunning" to (state.liveSessionOf(account.uid) != null),
    "hasPrivateMode" to account.privateMode,
    "businessPartners" to state.businessPartners,
    "ongoingCams" to ongoingCams(account),
)
