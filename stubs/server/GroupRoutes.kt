/*
 * Loopback stand-in for the app's servers: groups, their members as each member sees them, member
 * administration with its push notices, buddies, group avatars and group messaging.
 */
package stubs.server

import kotlinx.serialization.json.JsonObject
import java.util.Base64

fun StandInServer.groupRoutes() {
    route("GET", "/api/v1/group/list") {
        ok(toJson(state.groups.values.filter { uid in it.members }.map { state.groupJson(me, it) }))
    }
    route("GET", "/api/v1/group/search/{searchTerm}") {
        val term = param("searchTerm").trim()
        ok(toJson(state.groups.values.filter { term.isNotEmpty() && it.name.contains(term, ignoreCase = true) }.map { state.groupJson(me, it) }))
    }
    route("GET", "/api/v1/group/suggested") {
        ok(toJson(state.groups.values.filter { !it.isPrivate && uid !in it.members }
            .sortedByDescending { it.members.size }.take(10).map { state.groupJson(me, it) }))
    }
    route("GET", "/api/v1/group/buddies") {
        val buddies = state.groups.values.filter { it.members[uid]?.authorized == true }
            .flatMap { g -> g.members.values.filter { it.authorized && it.uid != uid }.map { it.uid } }.distinct()
        ok(toJson(buddies.map { state.accounts.getValue(it) }.map { a ->
            val vehicle = state.selectedVehicle(a.uid)
            mapOf("uid" to a.uid.toString(), "fullName" to a.fullName, "lastUpdate" to a.lastUpdate.takeIf { it > 0 },
                "latitude" to a.lat, "longitude" to a.lng, "bearing" to a.bearing, "sponsor" to a.sponsor,
                "vehiclePlate" to vehicle?.plate.orEmpty(), "avatarHash" to a.avatarHash.orEmpty(), "vehicleType" to (vehicle?.type ?: "car"))
        }))
    }
    route("GET", "/api/v1/group/voice/{gid}") {
        val group = state.groups[long("gid")] ?: return@route notFound()
        val member = group.members[uid]
        result(member != null && member.authorized && group.pttEnabled && !member.muted)
    }
    route("GET", "/api/v1/group/member/{targetUid}/{targetGid}") {
        val group = state.groups[long("targetGid")] ?: return@route notFound()
        val viewer = group.members[uid]?.takeIf { it.authorized } ?: return@route forbidden()
        val target = group.members[long("targetUid")] ?: return@route notFound()
        ok(state.memberInfo(server.baseUrl, viewer, group, target))
    }
    route("POST", "/api/v1/group") {
        val name = str("groupName")?.trim().orEmpty()
        when {
            name.isEmpty() -> result(false, "INVALID_NAME", "SYSTEM_INTERNAL_ERROR")
            state.groups.values.any { it.name.equals(name, ignoreCase = true) } -> result(false, extra = "GROUP_ALREADY_EXISTS")
            else -> result(true, extra = "GROUP_CREATED").also { state.createGroup(uid!!, name) }
        }
    }
    route("PUT", "/api/v1/group") {
        val group = state.groups[json.number("gid")?.toLong()] ?: return@route notFound()
        if (group.members[uid]?.admin != true) return@route forbidden()
        group.name = str("groupName")?.trim()?.takeIf { it.isNotEmpty() } ?: group.name
        group.chatEnabled = json.flag("isChatEnabled")
        group.pttEnabled = json.flag("isPTTEnabled")
        group.isPrivate = json.flag("isPrivateGroup")
        group.description = str("welcomeText")?.takeIf { it.isNotEmpty() }
        result(true)
    }
    route("POST", "/api/v1/group/join/{gid}") {
        val group = state.groups[long("gid")] ?: return@route notFound()
        if (uid in group.members) result(false, "ALREADY_MEMBER") else result(true).also { state.join(group, uid!!) }
    }
    route("POST", "/api/v1/group/left/{gid}") {
        val group = state.groups[long("gid")] ?: return@route notFound()
        when {
            uid !in group.members -> result(false, "NOT_MEMBER")
            group.ownerUid == uid -> result(false, "OWNER_CANNOT_LEAVE")
            else -> result(true).also { group.members.remove(uid) }
        }
    }
    for ((path, status) in listOf("online" to "1", "offline" to "0")) {
        route("PUT", "/api/v1/group/$path/{gid}") {
            val member = state.groups[long("gid")]?.members?.get(uid) ?: return@route notFound()
            if (!member.authorized) return@route result(false, "NOT_AUTHORIZED")
            member.status = status
            server.broadcastLocation(uid!!)
            result(true)
        }
    }
    route("GET", "/api/v1/group/{gid}/persons") { membersOnly { state.persons(me, it) } }
    route("GET", "/api/v1/group/{gid}/persons/online") { membersOnly { state.onlinePersons(me, it) } }
    route("GET", "/api/v1/avatar/group/{gid}") {
        state.groups[long("gid")]?.avatar?.let { ok("avatar" to Base64.getEncoder().encodeToString(it)) } ?: notFound()
    }
    route("POST", "/api/v1/group/tag") {
        admin(json.number("targetGid")!!.toLong(), json.number("targetUid")!!.toLong()) { group, target ->
            target.tag = str("tag")?.trim()?.takeIf { it.isNotEmpty() }
            state.push(target.uid, "GroupTagNotice", obj("groupName" to group.name, "userTag" to target.tag.orEmpty()))
        }
    }
    adminRoute("PUT", "authorization", "GROUP_ALLOWED") { _, target -> target.status = "1" }
    adminRoute("DELETE", "authorization", "GROUP_REVOKED", notOwner = true) { _, target -> target.status = "-1"; target.admin = false }
    adminRoute("POST", "admin", "ADMIN_PROMOTED") { _, target -> target.admin = true }
    adminRoute("DELETE", "admin", "ADMIN_REVOKED", notOwner = true) { _, target -> target.admin = false }
    adminRoute("POST", "mute", null) { _, target -> target.muted = true }
    adminRoute("DELETE", "mute", null) { _, target -> target.muted = false }
    route("DELETE", "/api/v1/group/{targetUid}/{targetGid}") {
        admin(long("targetGid"), long("targetUid"), notOwner = true) { group, target ->
            group.members.remove(target.uid)
            state.push(target.uid, "GroupNotice", obj("noticeType" to "GROUP_REMOVED", "groupName" to group.name))
        }
    }
    route("DELETE", "/api/v1/group/{gid}") {
        val group = state.groups[long("gid")] ?: return@route notFound()
        if (group.ownerUid != uid) return@route forbidden()
        state.groups.remove(group.gid)
        group.members.keys.filter { it != uid }.forEach { state.push(it, "GroupNotice", obj("noticeType" to "GROUP_REMOVED", "groupName" to group.name)) }
        result(true)
    }
    route("GET", "/api/v1/group/{gid}") { state.groups[long("gid")]?.let { ok(state.groupJson(me, it)) } ?: notFound() }
    route("POST", "/api/v1/messaging/group/{gid}") {
        val group = state.groups[long("gid")] ?: return@route notFound()
        if (group.members[uid]?.authorized != true) return@route forbidden()
        group.members.values.filter { it.authorized && it.uid != uid }.forEach { state.push(it.uid, str("type").orEmpty(), str("data")) }
        result(true)
    }
}

private fun Req.membersOnly(persons: (Group) -> List<JsonObject>): Reply {
    val group = state.groups[long("gid")] ?: return notFound()
    return if (group.members[uid]?.authorized != true) forbidden() else ok(toJson(persons(group)))
}

/** Runs change when the caller is an admin of gid and targetUid is a member (other than the owner if notOwner). */
private fun Req.admin(gid: Long, targetUid: Long, notOwner: Boolean = false, change: (Group, Member) -> Unit): Reply {
    val group = state.groups[gid] ?: return notFound()
    if (group.members[uid]?.admin != true || targetUid == uid) return forbidden()
    val target = group.members[targetUid] ?: return notFound()
    if (notOwner && target.uid == group.ownerUid) return forbidden()
    change(group, target)
    server.broadcastLocation(target.uid)
    return result(true)
}

private fun StandInServer.adminRoute(method: String, action: String, notice: String?, notOwner: Boolean = false, change: (Group, Member) -> Unit) {
    route(method, "/api/v1/group/$action/{targetUid}/{targetGid}") {
        admin(long("targetGid"), long("targetUid"), notOwner) { group, target ->
            change(group, target)
            if (notice != null) state.push(target.uid, "GroupNotice", obj("noticeType" to notice, "groupName" to group.name))
        }
    }
}

/** Public groups take a new member at once; private ones hold them ("-1") until an admin authorizes. */
fun ServerState.join(group: Group, uid: Long) {
    group.members[uid] = Member(uid, if (group.isPrivate) "-1" else "1")
    if (group.isPrivate) group.members.values.filter { it.admin }.forEach {
        mail(it.uid, group.name, "${accounts.getValue(uid).fullName} asks to join ${group.name}.")
    }
}

fun ServerState.isOnline(account: Account, member: Member) = member.status == "1" && !account.privateMode && account.lat != null

fun ServerState.groupJson(viewer: Account, group: Group): JsonObject {
    val owner = accounts[group.ownerUid]
    return obj(
        "gid" to group.gid.toString(), "groupName" to group.name,
        "isGroupAdmin" to (group.members[viewer.uid]?.admin == true), "isGroupOwner" to (group.ownerUid == viewer.uid),
        "status" to (group.members[viewer.uid]?.status ?: "999"), "isPrivateGroup" to group.isPrivate,
        "isChatEnabled" to group.chatEnabled, "isPTTEnabled" to group.pttEnabled, "avatarHash" to group.avatar?.let(::sha1),
        "onlineQty" to group.members.values.count { isOnline(accounts.getValue(it.uid), it) },
        "groupUsers" to group.members.values.count { it.authorized }, "groupDesc" to group.description,
        "owner" to owner?.let { obj("entityId" to it.uid, "entityName" to it.fullName, "entityAvatarHash" to it.avatarHash, "entityType" to 0) },
    )
}

fun ServerState.personJson(viewer: Account, group: Group, member: Member): JsonObject {
    val account = accounts.getValue(member.uid)
    val online = isOnline(account, member)
    val vehicle = selectedVehicle(account.uid)
    val viewerLat = viewer.lat
    val viewerLng = viewer.lng
    return obj(
        "uid" to account.uid, "fullName" to account.fullName, "avatarHash" to account.avatarHash.orEmpty(),
        "latLng" to obj("lat" to (account.lat ?: 0.0), "lng" to (account.lng ?: 0.0)), "lastUpdate" to account.lastUpdate,
        "isOnline" to online, "isSOS" to (activeSos(account.uid, group.gid) != null),
        "isFriend" to (monitoring[viewer.uid]?.contains(account.uid) == true || monitoring[account.uid]?.contains(viewer.uid) == true),
        "isOwner" to (group.ownerUid == account.uid), "isAdmin" to member.admin, "isMuted" to member.muted,
        "isAuthorized" to member.authorized, "bearing" to account.bearing,
        "vehicleType" to vehicle?.type, "vehiclePlate" to vehicle?.plate, "vehicleColor" to vehicle?.color,
        "sponsor" to account.sponsor, "userTag" to member.tag, "isLive" to (liveSessionOf(account.uid) != null),
        "isNear" to (online && viewer.uid != account.uid && viewerLat != null && viewerLng != null &&
            distance(viewerLat, viewerLng, account.lat!!, account.lng!!) < 1_000),
        "isNotResponding" to (online && now() - maxOf(account.lastSeen, account.lastUpdate) > 900),
        "speed" to account.speed,
    )
}

fun ServerState.persons(viewer: Account, group: Group) = group.members.values.map { personJson(viewer, group, it) }

fun ServerState.onlinePersons(viewer: Account, group: Group) =
    group.members.values.filter { isOnline(accounts.getValue(it.uid), it) }.map { personJson(viewer, group, it) }

/** What viewer may do about target: contact actions, and the admin actions of AdminActions. */
fun ServerState.memberInfo(baseUrl: String, viewer: Member, group: Group, target: Member): JsonObject {
    val account = accounts.getValue(target.uid)
    val actions = listOfNotNull(
        "phone".takeIf { !account.phone.isNullOrBlank() },
        "vehicle".takeIf { selectedVehicle(account.uid) != null },
        *(if (isOnline(account, target)) arrayOf("pointOnMap", "navigate") else emptyArray()),
    )
    val adminActions = if (!viewer.admin || viewer.uid == target.uid) emptyList() else listOfNotNull(
        if (target.authorized) "revoke".takeIf { target.uid != group.ownerUid } else "authorize",
        "promote".takeIf { target.authorized && !target.admin },
        "demote".takeIf { target.admin && target.uid != group.ownerUid },
        if (target.muted) "enableUserPTT" else "disableUserPTT",
        "kick".takeIf { target.uid != group.ownerUid },
        "canSetTag",
    )
    val sharedSos = sos.lastOrNull { it.uid == account.uid && it.share && now() - it.timestamp < 86_400 }
    return obj(
        "userInfo" to obj(
            "uid" to account.uid, "Fullname" to account.fullName, "sponsor" to account.sponsor, "phone" to account.phone.orEmpty(),
            "lastUpdate" to account.lastUpdate, "timeGap" to (now() - account.lastUpdate),
            "recentSharedSOS" to (sharedSos?.let { baseUrl + "share/" + it.hash } ?: "none"),
            "latitude" to (account.lat ?: 0.0), "longitude" to (account.lng ?: 0.0),
            "live" to (liveSessionOf(account.uid)?.let { rtmpUrl(baseUrl, it.session) } ?: "none"), "badges" to emptyList<Any>(),
        ),
        "actions" to actions,
        "adminActions" to adminActions,
    )
}
