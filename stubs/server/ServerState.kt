/*
 * Loopback stand-in for the app's servers: the in-memory state of StandInServer, with the calls
 * that tests and the start use to seed and inspect it. Ids are handed out in sequence; times are
 * Unix seconds.
 */
package stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun now(): Long = System.currentTimeMillis() / 1000

fun sha1(bytes: ByteArray): String = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

private val random = SecureRandom()
fun randomKey(bytes: Int = 16): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

/** Great-circle distance in metres. */
fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return 6_371_000 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

class Account(val uid: Long, var email: String, var fullName: String, var password: String, var phone: String?) {
    var identifier: String? = null
    val markerColor = "#%06x".format(email.hashCode() and 0xffffff)
    var avatar: ByteArray? = null
    val avatarHash: String? get() = avatar?.let(::sha1)
    var lat: Double? = null
    var lng: Double? = null
    var bearing = 0.0
    var speed: Double? = null
    var mock = false
    var lastUpdate = 0L
    var lastSeen = 0L
    /** When the device last said it is still there without a new position (user/keepalive). */
    var lastKeepAlive = 0L
    /** Between user/initialize-session (going online) and user/finish (going offline). */
    var online = false
    /** The account's one share link, whether sharing is on or off (user/location-sharing answers it in both states). */
    val shareHash = randomKey(8)
    var sharing = false
    var privateMode = false
    var fcmToken: String? = null
    var device: Map<String, Any?>? = null
    var recoveryCode: String? = null
    var premiumFrom = 0L
    var premiumUntil = 0L
    var premiumSource: String? = null
    val isPremium: Boolean get() = premiumUntil > now()
    val sponsor: Int get() = if (isPremium) 1 else 0
    var liveActivationsDay = 0L
    var liveActivations = 0
}

/** status: "1" online in the group, "0" offline, "-1" waiting for an admin's authorization. */
class Member(val uid: Long, var status: String, var admin: Boolean = false) {
    var muted = false
    var tag: String? = null
    val authorized: Boolean get() = status != "-1"
}

class Group(val gid: Long, var name: String, var ownerUid: Long) {
    var isPrivate = false
    var chatEnabled = true
    var pttEnabled = true
    var description: String? = null
    var avatar: ByteArray? = null
    val members = LinkedHashMap<Long, Member>()
}

class ChatMessage(val id: Long, val uid: Long, val gid: Long, val destType: String, val dataType: String, val data: ByteArray, val timestamp: Long)

class Comment(val id: Long, val uid: Long, val text: String, val addedAt: Long) {
    val likes = LinkedHashMap<Long, Long>()
    val dislikes = LinkedHashMap<Long, Long>()
}

class Alert(val id: Long, val type: String, val lat: Double, val lng: Double, val gid: Long, val uid: Long, val anonymous: Boolean) {
    val addedOn = now()
    var updatedOn = addedOn
    var description: String? = null
    var audio: String? = null
    var images: List<String> = emptyList()
    var direction: Double? = null
    var reference: String? = null
    val likes = LinkedHashMap<Long, Long>()
    val dislikes = LinkedHashMap<Long, Long>()
    val notified = mutableSetOf<Long>()
    val comments = mutableListOf<Comment>()
}

class Sos(val hash: String, val uid: Long, val gid: Long?, val lat: Double?, val lng: Double?, val share: Boolean, val source: String) {
    val timestamp = now()
}

class Vehicle(val id: Long, val uid: Long, var type: String, var color: String, var plate: String, var model: String, var features: String, var selected: Boolean)

/** A point of interest a member marked for a group where they stood (legacy newPOI). */
class Poi(val pid: Long, val gid: Long, val uid: Long, val type: String, val lat: Double, val lng: Double) {
    val addedOn = now()
}

class Device(val mac: String, var type: String, var btLabel: String, var dsLabel: String) {
    var ownerUid: Long? = null
    var connected = false
    /** A key bought and not yet delivered: pairing it replaces the owner's other keys. */
    var pendingSku = false
}

class MailboxItem(val id: Long, val uid: Long, val title: String, val content: String, val type: String, val isPush: Boolean) {
    val receivedTs = now()
    var readTs: Long? = null
}

class Reward(val idHash: String, val uid: Long, val sku: String, val days: Int, val offerExpiresAt: Long) {
    val addedAt = now()
    var adsWatchedAt = 0L
    var state = "offered"
}

class Voucher(val uid: Long, val days: Int, val source: String) {
    var usedAt: Long? = null
}

class LiveSession(val session: String, val uid: Long, var expiresAt: Long) {
    val startedAt = now()
    var stoppedAt: Long? = null
    /** The media the streaming host recorded (this stand-in has no RTMP ingest: tests set it). */
    var recording: ByteArray? = null
}

/** A push notification the server's logic created, for the host to deliver as an FCM message. */
class Push(val uid: Long, val token: String?, val notice: String)

class ServerState {
    private var nextId = 1000L
    fun id(): Long = nextId++

    val accounts = LinkedHashMap<Long, Account>()
    val sessions = HashMap<String, Long>()
    val groups = LinkedHashMap<Long, Group>()
    val chat = mutableListOf<ChatMessage>()
    val alerts = LinkedHashMap<Long, Alert>()
    val sos = mutableListOf<Sos>()
    /** monitoring[a] holds the users whose monitoring request a accepted; requests maps a requester to its time. */
    val monitoring = HashMap<Long, MutableSet<Long>>()
    val monitoringRequests = HashMap<Long, Long>()
    val vehicles = mutableListOf<Vehicle>()
    val devices = LinkedHashMap<String, Device>()
    val pois = mutableListOf<Poi>()
    val mailbox = mutableListOf<MailboxItem>()
    val rewards = mutableListOf<Reward>()
    val vouchers = mutableListOf<Voucher>()
    val pendingPurchases = mutableListOf<Pair<Long, Map<String, Any?>>>()
    val liveSessions = mutableListOf<LiveSession>()
    val pushes = mutableListOf<Push>()

    // Catalogues the server offers; tests and the start may add to them.
    val alertTypes = mutableListOf(
        AlertType("1", "robbery", "Robbery", "Roubo", 500),
        AlertType("2", "accident", "Accident", "Acidente", 300),
        AlertType("3", "flood", "Flood", "Alagamento", 1000),
    )
    /** colorType is the key a vehicle's colour is stored and looked up by (VehiclePropsActivity, VehicleIconLoader). */
    val vehicleColors = mutableListOf(
        VehicleColor("1", "black", "#000000", "Preto", "Black"),
        VehicleColor("2", "white", "#ffffff", "Branco", "White"),
        VehicleColor("3", "silver", "#c0c0c0", "Prata", "Silver"),
        VehicleColor("4", "red", "#b71c1c", "Vermelho", "Red"),
    )
    val vehicleTypes = mutableListOf(
        VehicleType("1", "car", "Carro", "Car", "#1565c0"),
        VehicleType("2", "motorcycle", "Moto", "Motorcycle", "#2e7d32"),
        VehicleType("3", "truck", "Caminhão", "Truck", "#6d4c41"),
    )
    val deviceLabels = mutableListOf("Keychain", "Bag", "Car", "Bike")
    val skus = mutableListOf(
        Sku("premium_monthly", "Premium monthly", "Premium for 30 days", "9.90", "per month", "subs", "GooglePlay", 30, 0),
        Sku("premium_yearly", "Premium yearly", "Premium for 365 days", "89.90", "per year", "subs", "GooglePlay", 365, 1),
        Sku("premium_pix_monthly", "Premium monthly (Pix)", "Premium for 30 days", "9.90", "per month", "inapp", "External", 30, 0),
    )
    val businessPartners = mutableListOf<Map<String, Any?>>()
    /** The app's latest release, which the legacy update check compares with its own; tests may raise it. */
    var latestRelease = "2.0.200021"
    /** Free accounts may start this many live sessions a day; premium ones have no limit. */
    var maxLiveActivations = 3

    class AlertType(val id: String, val type: String, val en: String, val pt: String, val radius: Long)
    class VehicleColor(val id: String, val colorType: String, val hexCode: String, val colorPT: String, val colorEN: String)
    class VehicleType(val id: String, val type: String, val namePT: String, val nameEN: String, val masterColor: String)
    class Sku(val sku: String, val title: String, val description: String, val price: String, val priceDescription: String, val skuType: String, val paymentMethod: String, val days: Int, val mostSold: Int)

    fun account(email: String): Account? = accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun createAccount(email: String, password: String, fullName: String, phone: String? = null): Account =
        Account(id(), email.lowercase(), fullName, password, phone).also {
            accounts[it.uid] = it
            mail(it.uid, "Welcome", "Welcome, $fullName. Your account is ready.")
        }

    fun createGroup(owner: Long, name: String): Group = Group(id(), name, owner).also {
        it.members[owner] = Member(owner, "1", admin = true)
        groups[it.gid] = it
    }

    fun mail(uid: Long, title: String, content: String, type: String = "internal", isPush: Boolean = false) {
        mailbox += MailboxItem(id(), uid, title, content, type, isPush)
    }

    /** The legacy messaging broker (LegacyBroker), when a run has one: it gets every notice too. */
    var broker: LegacyBroker? = null

    /** Queues an FCM message {"notice": {"type", "data"}} for uid. */
    fun push(uid: Long, type: String, data: Any?) {
        pushes += Push(uid, accounts[uid]?.fcmToken, obj("type" to type, "data" to data).toString())
        broker?.publish(uid, type, data)
    }

    /** Takes the queued pushes of uid (of everyone with null) off the queue. */
    fun takePushes(uid: Long? = null): List<Push> = pushes.filter { uid == null || it.uid == uid }.also { pushes -= it.toSet() }

    fun grantPremium(uid: Long, days: Int, source: String) {
        val account = accounts.getValue(uid)
        val start = maxOf(now(), account.premiumUntil)
        if (!account.isPremium) account.premiumFrom = now()
        account.premiumUntil = start + days * 86_400L
        account.premiumSource = source
    }

    /** Ends every session of uid, as an expiry on the server would. */
    fun expireSessions(uid: Long) {
        sessions.values.removeAll { it == uid }
    }
}
