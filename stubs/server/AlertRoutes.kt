/*
 * Loopback stand-in for the app's servers: zone alerts with their types, resources, comments and
 * likes, reverse geocoding, critical zones, SOS and monitoring requests, with their push notices.
 * An alert or SOS stays active for a day; critical zones are the ~1 km cells holding two or more
 * alerts or SOS calls of the last 30 days.
 */
package stubs.server

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.floor

private const val DAY = 86_400L

fun StandInServer.alertRoutes() {
    route("GET", "/api/v1/alerts/types") {
        ok(toJson(state.alertTypes.map {
            mapOf("id" to it.id, "type" to it.type, "displayNames" to listOf(mapOf("en" to it.en, "pt" to it.pt)),
                "alertIcon" to "data:image/png;base64," + icon(it.type), "radius" to it.radius)
        }))
    }
    route("GET", "/api/v1/alerts") {
        val viewer = me
        val alerts = state.activeAlerts().filter { within(viewer, it.lat, it.lng, 50_000.0) }.map { state.alertJson(it) + ("isSOS" to false) }
        val sosAlerts = state.sos.filter { it.lat != null && now() - it.timestamp < DAY && state.sharesGroup(viewer.uid, it) }.map {
            obj("id" to it.hash, "type" to "sos", "location" to listOf(it.lat, it.lng), "geodata" to geodata(it.lat!!, it.lng!!),
                "mbboxId" to bbox(it.lat, it.lng), "uid" to it.uid.toString(), "addedOn" to it.timestamp, "updatedOn" to it.timestamp,
                "active" to true, "likesCount" to 0, "dislikesCount" to 0, "commentsCount" to 0, "direction" to null,
                "reference" to null, "isSOS" to true, "gid" to it.gid?.toString())
        }
        ok(toJson(alerts + sosAlerts))
    }
    route("GET", "/api/v1/alerts/near") {
        val viewer = me
        ok(toJson(state.activeAlerts().filter { within(viewer, it.lat, it.lng, 10_000.0) }.map { state.alertSummary(it, viewer.uid) }))
    }
    route("GET", "/api/v1/alerts/mbbox/{bbId}") {
        ok(toJson(state.activeAlerts().filter { bbox(it.lat, it.lng) == param("bbId") }.map { state.alertSummary(it, uid!!) }))
    }
    route("GET", "/api/v1/alerts/full/{alertId}") {
        val alert = state.alerts[param("alertId").toLongOrNull()] ?: return@route notFound()
        val author = state.accounts[alert.uid]
        val resources = obj("description" to alert.description, "photo" to alert.images.firstOrNull(), "audio" to alert.audio)
        ok(state.alertSummary(alert, uid!!) + mapOf(
            "resources" to resources, "isEvaluated" to (uid in alert.likes || uid in alert.dislikes),
            "comments" to toJson(alert.comments.map {
                mapOf("id" to it.id.toString(), "uid" to it.uid, "comment" to it.text, "addedAt" to it.addedAt,
                    "likes" to it.likes.map { (u, t) -> mapOf("uid" to u, "addedAt" to t) },
                    "dislikes" to it.dislikes.map { (u, t) -> mapOf("uid" to u, "addedAt" to t) })
            }),
            "groupName" to toJson(state.groups[alert.gid]?.name), "userName" to toJson(author?.fullName?.takeUnless { alert.anonymous }),
            "photo" to toJson(alert.images.firstOrNull()), "audio" to toJson(alert.audio), "description" to toJson(alert.description),
        ))
    }
    route("POST", "/api/v1/alerts/create") {
        val location = json.jsonObjectField("location").jsonArray.map { it.jsonPrimitive.content.toDouble() }
        val type = str("type").orEmpty()
        val gid = json.number("gid")?.toLong() ?: 0L
        if (state.alertTypes.none { it.type == type } || location.size != 2) return@route result(false, "INVALID_ALERT")
        if (gid != 0L && state.groups[gid]?.members?.get(uid)?.authorized != true) return@route forbidden()
        val alert = Alert(state.id(), type, location[0], location[1], gid, uid!!, json.flag("isAnonymous"))
        alert.description = str("resourceDescription")
        alert.audio = str("resourceAudio")
        alert.images = json.strings("resourceImage")
        alert.direction = json.number("direction")
        alert.reference = str("reference")
        state.alerts[alert.id] = alert
        if (!alert.anonymous) state.groups[gid]?.members?.values?.filter { it.authorized && it.uid != uid }
            ?.forEach { state.push(it.uid, "AlertNotice", obj("uid" to uid.toString()).toString()) }
        result(true, extra = alert.id.toString())
    }
    for ((action, like) in listOf("like" to true, "dislike" to false)) {
        route("POST", "/api/v1/alerts/$action/{alertId}") {
            val alert = state.alerts[param("alertId").toLongOrNull()] ?: return@route notFound()
            evaluate(alert.likes, alert.dislikes, uid!!, like)
            alert.updatedOn = now()
            result(true)
        }
        route("POST", "/api/v1/alerts/comment/{alertId}/{commentId}/$action") {
            val alert = state.alerts[param("alertId").toLongOrNull()] ?: return@route notFound()
            val comment = alert.comments.firstOrNull { it.id.toString() == param("commentId") } ?: return@route notFound()
            evaluate(comment.likes, comment.dislikes, uid!!, like)
            result(true)
        }
    }
    route("POST", "/api/v1/alerts/notify/{alertId}") {
        val alert = state.alerts[param("alertId").toLongOrNull()] ?: return@route notFound()
        alert.notified += uid!!
        result(true)
    }
    route("POST", "/api/v1/alerts/comment/{alertId}") {
        val alert = state.alerts[param("alertId").toLongOrNull()] ?: return@route notFound()
        val text = str("comment")?.trim().orEmpty()
        if (text.isEmpty()) return@route result(false, "EMPTY_COMMENT")
        val comment = Comment(state.id(), uid!!, text, now())
        alert.comments += comment
        alert.updatedOn = now()
        result(true, extra = comment.id.toString())
    }
    route("GET", "/api/v1/geocode/display-name/{latitude}/{longitude}") {
        result(true, extra = displayName(param("latitude").toDouble(), param("longitude").toDouble()))
    }
    route("GET", "/api/v1/airport/{airport}") { result(false, "UNKNOWN_AIRPORT") }
    route("GET", "/api/v1/critical-zones") { ok(toJson(state.criticalZones())) }
    route("GET", "/api/v1/critical-zones/events") {
        val viewer = me
        ok(toJson(state.sos.filter { it.lat != null && now() - it.timestamp < DAY && within(viewer, it.lat, it.lng!!, 10_000.0) }.map {
            mapOf("sosHash" to it.hash, "sosUid" to it.uid, "sosLat" to it.lat, "sosLng" to it.lng, "sosRequestTS" to it.timestamp,
                "displayName" to displayName(it.lat!!, it.lng!!))
        }))
    }
    route("POST", "/api/v1/sos") {
        val account = me
        val gid = str("gid")?.toLongOrNull()
        if (gid != null && state.groups[gid]?.members?.get(uid)?.authorized != true) return@route forbidden()
        val sos = Sos(randomKey(8), account.uid, gid, account.lat, account.lng, json.flag("share"), str("source") ?: "common")
        state.sos += sos
        val groups = if (gid != null) listOf(state.groups.getValue(gid)) else state.groups.values.filter { it.members[uid]?.status == "1" }
        for (group in groups) {
            val data = obj("uid" to uid.toString(), "qapId" to sos.hash, "gid" to group.gid.toString(), "qapTS" to sos.timestamp.toString(),
                "shared" to sos.share.toString(), "source" to sos.source,
                "fullName" to account.fullName).toString()
            group.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, "SOSNotice", data) }
        }
        server.broadcastLocation(account.uid)
        result(true, extra = sos.hash)
    }
    route("POST", "/api/v1/monitoring") {
        val account = me
        val groups = state.groups.values.filter { it.members[uid]?.status == "1" }
        if (groups.isEmpty()) return@route result(false, "NO_ONLINE_GROUP")
        state.monitoringRequests[account.uid] = now()
        for (group in groups) {
            val data = obj("uid" to uid.toString(), "gid" to group.gid.toString(), "groupName" to group.name,
                "fullName" to account.fullName) + listOfNotNull(account.avatarHash?.let { "avatarHash" to it }).toMap()
            group.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, "MonitoringRequestNotice", data) }
        }
        result(true)
    }
    route("POST", "/api/v1/monitoring/accept/{uid}") {
        val requester = long("uid")
        val asked = state.monitoringRequests[requester] ?: return@route notFound()
        if (now() - asked > DAY || state.groups.values.none { it.members[uid]?.authorized == true && it.members[requester]?.authorized == true })
            return@route forbidden()
        state.monitoring.getOrPut(uid!!) { mutableSetOf() } += requester
        state.push(requester, "MonitoringAcceptedNotice", obj("uid" to uid.toString(), "fullName" to me.fullName))
        ok()
    }
}

fun evaluate(likes: MutableMap<Long, Long>, dislikes: MutableMap<Long, Long>, uid: Long, like: Boolean) {
    (if (like) dislikes else likes).remove(uid)
    (if (like) likes else dislikes)[uid] = now()
}

fun within(viewer: Account, lat: Double, lng: Double, metres: Double): Boolean {
    val viewerLat = viewer.lat ?: return true
    return distance(viewerLat, viewer.lng!!, lat, lng) <= metres
}

private fun bbox(lat: Double, lng: Double) = "${floor(lat * 10).toInt()}_${floor(lng * 10).toInt()}"

fun displayName(lat: Double, lng: Double) = "%.5f, %.5f".format(java.util.Locale.ROOT, lat, lng)

private fun geodata(lat: Double, lng: Double) =
    obj("type" to "coordinates", "placeLatitude" to lat, "placeLongitude" to lng, "displayName" to displayName(lat, lng))

private val icons = HashMap<String, String>()

/** A 32 px disc in a colour taken from the type's name, as PNG Base64. */
fun icon(type: String): String = icons.getOrPut(type) {
    val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB)
    val graphics = image.createGraphics()
    graphics.color = Color(type.hashCode() and 0xffffff)
    graphics.fillOval(0, 0, 32, 32)
    graphics.dispose()
    val out = ByteArrayOutputStream()
    ImageIO.write(image, "png", out)
    Base64.getEncoder().encodeToString(out.toByteArray())
}

/** The critical zones: heatId, level (0..3), latitude and longitude of each cell. */
fun ServerState.criticalZones(): List<Map<String, Any>> {
    val since = now() - 30 * DAY
    val points = alerts.values.filter { it.addedOn > since }.map { it.lat to it.lng } +
        sos.filter { it.timestamp > since && it.lat != null }.map { it.lat!! to it.lng!! }
    val cells = points.groupBy { (lat, lng) -> floor(lat * 100).toInt() to floor(lng * 100).toInt() }.filter { it.value.size >= 2 }
    return cells.map { (cell, hits) ->
        mapOf("heatId" to (cell.first * 100_000 + cell.second), "level" to minOf(hits.size - 1, 3),
            "latitude" to (cell.first + 0.5) / 100, "longitude" to (cell.second + 0.5) / 100)
    }
}

fun ServerState.activeAlerts() = alerts.values.filter { now() - it.addedOn < DAY }

fun ServerState.sharesGroup(uid: Long, sos: Sos) = groups.values.any {
    it.members[uid]?.authorized == true && it.members[sos.uid]?.authorized == true && (sos.gid == null || sos.gid == it.gid)
}

/** The latest SOS of uid in the last 30 minutes that reached group gid. */
fun ServerState.activeSos(uid: Long, gid: Long) = sos.lastOrNull { it.uid == uid && (it.gid == null || it.gid == gid) && now() - it.timestamp < 1800 }

fun ServerState.alertJson(alert: Alert) = obj(
    "id" to alert.id.toString(), "type" to alert.type, "location" to listOf(alert.lat, alert.lng), "geodata" to geodata(alert.lat, alert.lng),
    "mbboxId" to bbox(alert.lat, alert.lng), "uid" to alert.uid.toString().takeUnless { alert.anonymous }, "addedOn" to alert.addedOn,
    "updatedOn" to alert.updatedOn, "active" to (now() - alert.addedOn < DAY), "likesCount" to alert.likes.size,
    "dislikesCount" to alert.dislikes.size, "commentsCount" to alert.comments.size, "direction" to alert.direction?.toString(),
    "reference" to alert.reference, "gid" to alert.gid.toString(),
)

fun ServerState.alertSummary(alert: Alert, viewer: Long) = alertJson(alert) + mapOf(
    "hasResources" to toJson(alert.description != null || alert.audio != null || alert.images.isNotEmpty()),
    "isAnonymous" to toJson(alert.anonymous), "isNotified" to toJson(viewer in alert.notified),
)
