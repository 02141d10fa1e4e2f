/*
 * Loopback stand-in for the app's servers: premium SKUs, purchases (recorded as pending: this
 * server can't verify a store purchase, so it never grants premium for one), vouchers, rewards for
 * watched ads, and live camera sessions. Premium comes only from this server's own records.
 */
package stubs.server

import java.net.URI

private const val LIVE_SECONDS = 300

fun StandInServer.billingRoutes() {
    route("GET", "/api/v1/billing/skus") {
        ok(toJson(state.skus.map {
            mapOf("sku" to it.sku, "title" to it.title, "description" to it.description, "price" to it.price,
                "priceDescription" to it.priceDescription, "skuType" to it.skuType, "paymentMethod" to it.paymentMethod, "mostSold" to it.mostSold)
        }))
    }
    route("GET", "/api/v1/billing/external-sku/{sku}") {
        val sku = state.skus.firstOrNull { it.sku == param("sku") } ?: return@route notFound()
        if (sku.paymentMethod == "GooglePlay") result(false, "NOT_EXTERNAL") else result(true, extra = server.baseUrl + "checkout/${sku.sku}/$uid")
    }
    route("POST", "/api/v1/billing/pending") {
        json.jsonArrayObjects().forEach { purchase ->
            state.pendingPurchases += uid!! to listOf("subscriptionId", "packageName", "eventTime", "purchaseToken", "paymentState").associateWith { purchase.field(it) }
        }
        result(true)
    }
    route("POST", "/api/v1/billing/voucher") {
        val voucher = state.vouchers.firstOrNull { it.uid == uid && it.usedAt == null } ?: return@route result(false, "NO_VOUCHER")
        voucher.usedAt = now()
        state.grantPremium(uid!!, voucher.days, "Internal")
        state.mail(uid, "Premium", "Your premium is active for ${voucher.days} days.")
        result(true)
    }
    route("GET", "/api/v1/reward/current") { state.currentReward(uid!!)?.let { ok(rewardJson(it)) } ?: notFound() }
    route("GET", "/api/v1/reward/info/{idHash}") {
        val reward = reward() ?: return@route notFound()
        val sku = state.skus.firstOrNull { it.sku == reward.sku }
        ok("skuTitle" to (sku?.title ?: reward.sku), "skuDesc" to (sku?.description ?: "Premium for ${reward.days} days"), "expiresAt" to reward.offerExpiresAt)
    }
    route("POST", "/api/v1/reward/watched/{idHash}") {
        val reward = reward()?.takeIf { it.state == "offered" && it.offerExpiresAt > now() } ?: return@route result(false, "NO_REWARD")
        reward.adsWatchedAt = now()
        reward.state = "watched"
        result(true)
    }
    route("POST", "/api/v1/reward/use/{idHash}") {
        val reward = reward()?.takeIf { it.state == "watched" } ?: return@route result(false, "ADS_NOT_WATCHED")
        reward.state = "used"
        state.vouchers += Voucher(uid!!, reward.days, "reward")
        result(true)
    }
    route("POST", "/api/v1/reward/reject/{idHash}") {
        val reward = reward()?.takeIf { it.state == "offered" } ?: return@route result(false, "NO_REWARD")
        reward.state = "rejected"
        result(true)
    }
    route("POST", "/api/v1/live/request-session") {
        val account = me
        if (state.liveSessionOf(account.uid) != null || state.remainingLiveActivations(account) <= 0)
            return@route ok("result" to false, "endpoint" to "", "expireIn" to 0, "session" to "", "shareLink" to "")
        if (account.liveActivationsDay != now() / 86_400) {
            account.liveActivationsDay = now() / 86_400
            account.liveActivations = 0
        }
        account.liveActivations++
        val live = LiveSession(randomKey(8), account.uid, now() + LIVE_SECONDS)
        state.liveSessions += live
        for (group in state.groups.values.filter { it.members[uid]?.status == "1" }) {
            val data = obj("uid" to uid.toString(), "gid" to group.gid.toString(), "liveSession" to live.session,
                "fullName" to account.fullName, "groupName" to group.name, "rtmp" to rtmpUrl(server.baseUrl, live.session)).toString()
            group.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, "LiveNotice", data) }
        }
        ok("result" to true, "endpoint" to rtmpUrl(server.baseUrl, live.session), "expireIn" to LIVE_SECONDS,
            "session" to live.session, "shareLink" to server.baseUrl + "live/" + live.session)
    }
    route("POST", "/api/v1/live/ping") {
        val live = state.liveSessionOf(uid!!) ?: return@route result(false, "NO_SESSION")
        live.expiresAt = now() + LIVE_SECONDS
        result(true)
    }
    route("POST", "/api/v1/live/stop/{liveSession}") {
        val live = state.liveSessions.firstOrNull { it.session == param("liveSession") && it.uid == uid && it.stoppedAt == null }
            ?: return@route notFound()
        live.stoppedAt = minOf(now(), live.expiresAt)
        result(true)
    }
    route("GET", "/api/v1/live/recordings") {
        ok(toJson(state.liveSessions.filter { it.uid == uid && state.liveSessionOf(uid!!) != it }.map {
            mapOf("streamName" to it.session, "state" to if (it.recording != null) "done" else "working", "doneIn" to (it.stoppedAt ?: it.expiresAt),
                "addedIn" to it.startedAt, "url" to server.baseUrl + "live/recordings/" + it.session)
        }))
    }
    // The recording's address is its key: the app downloads it with a plain client.
    route("GET", "/live/recordings/{liveSession}", open = true) {
        state.liveSessions.firstOrNull { it.session == param("liveSession") }?.recording?.let { Reply(200, bytes = it) } ?: notFound()
    }
}

private fun Req.reward() = state.rewards.firstOrNull { it.idHash == param("idHash") && it.uid == uid }

fun rewardJson(reward: Reward) = obj(
    "idHash" to reward.idHash, "sku" to reward.sku, "uid" to reward.uid.toString(), "addedAt" to reward.addedAt,
    "offerExpiresAt" to reward.offerExpiresAt, "adsWatchedAt" to reward.adsWatchedAt,
)

/** Offers uid premium for days in exchange for watching ads, for a day. */
fun ServerState.offerReward(uid: Long, sku: String, days: Int): Reward =
    Reward(randomKey(8), uid, sku, days, now() + 86_400).also { rewards += it }

fun ServerState.currentReward(uid: Long) =
    rewards.lastOrNull { it.uid == uid && (it.state == "offered" || it.state == "watched") && it.offerExpiresAt > now() }

fun ServerState.liveSessionOf(uid: Long) = liveSessions.firstOrNull { it.uid == uid && it.stoppedAt == null && it.expiresAt > now() }

fun ServerState.remainingLiveActivations(account: Account) = when {
    account.isPremium -> maxLiveActivations
    account.liveActivationsDay != now() / 86_400 -> maxLiveActivations
    else -> maxOf(0, maxLiveActivations - account.liveActivations)
}

fun rtmpUrl(baseUrl: String, session: String) = "rtmp://${URI(baseUrl).host}/live/$session"

fun Req.ongoingCams(viewer: Account) = state.groups.values.filter { it.members[viewer.uid]?.authorized == true }.flatMap { group ->
    group.members.values.filter { it.authorized }.mapNotNull { member -> state.liveSessionOf(member.uid)?.let { member to it } }.map { (member, live) ->
        obj("uid" to member.uid, "fullName" to state.accounts.getValue(member.uid).fullName, "liveStreamUrl" to rtmpUrl(server.baseUrl, live.session),
            "gid" to group.gid, "groupName" to group.name, "hash" to live.session)
    }
}
