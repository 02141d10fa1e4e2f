/*
 * Keeps a group's member data in step between local repositories, the server and the screen.
 * Members are read locally and refreshed through getDataFromServer. loadGroupPartnerPresentation
 * joins them with partner details, avatar visibility and a movement status taken from speedCache.
 * processRemotePartners takes a list of member DTOs, records speeds in speedCache, stores partners
 * and vehicles, then passes the memberships to sync through updateGroupPartnersAsync. A location
 * websocket watcher runs for one group at a time and each pushed update is processed in a
 * coroutine launched from the class's own scope, while the Sync wrappers block their caller with
 * runBlocking around the suspend versions.
 */
package io.cynolin.android.app.usecases

import android.graphics.Color
import android.util.Log
import android.view.View

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher
import io.cynolin.android.app.bus.events.BuddiesListUpdatedEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.data.repository.CurrentGroupRepository
import io.cynolin.android.app.data.repository.GroupPartnerRepository
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.exceptions.PartnerNotFoundOnLocalDatabaseException
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.MapGroupPartnerPresentation
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.model.dto.GroupPersonDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.threads.AppDispatchers
import io.cynolin.android.app.utils.Utils

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus

import unnamed.PartnerUseCase

/**
 * The mutable fields below are shared between the websocket callbacks, which run on other threads,
 * and the refresh and presentation methods.
 */
class GroupPartnerUseCase constructor(
        internal val groupPartnerRepository: GroupPartnerRepository,
        private val currentGroupRepository: CurrentGroupRepository,
        internal val restClientService: RestClientService,
        private val partnerAvatarVisibilityUseCase: PartnerAvatarVisibilityUseCase,
        private val groupRepository: GroupRepository,
        internal val partnerUseCase: PartnerUseCase,
        private val profileUseCase: ProfileUseCase,
        private val vehicleUseCase: VehicleUseCase,
        private val locationWebSocketWatcher: LocationWebSocketWatcher
) {
    /**
     * Held only by getOnlineBuddiesFromServer, so overlapping online refreshes run one after
     * another and the later one sees the timestamp written by the earlier.
     */
    private val mutex = Mutex()
    /**
     * Lets only one presentation build run at a time, whichever coroutine calls
     * loadGroupPartnerPresentation.
     */
    private val partnerPresentationMutex = Mutex()
    /**
     * Zero means no online refresh has succeeded yet, which turns the throttle in
     * getOnlineBuddiesFromServer off.
     */
    private var payloadTimestamp: Long = 0  // in seconds
    /**
     * Compared in startOnlineWatcher to tell a repeated start for the same group from a switch to
     * another group; cleared on stop and on a reported disconnect.
     */
    private var activeWatcherGid: String? = null
    /**
     * Only the job launched for the latest websocket update is kept; each update overwrites it.
     */
    private var watcherProcessorJob: Job? = null
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    internal val eventBus: EventBus = EventBus.getDefault()
    /**
     * Read from restClientService on first use and reused for the life of the use case.
     */
    internal val restClient: RestClient by lazy { restClientService.service }
    /**
     * Keyed by uid as a string; loadGroupPartnerPresentation reads the value as km/h, and a
     * missing entry is treated as 0.0.
     */
    internal val speedCache = ConcurrentHashMap<String, Double>()
    private val scope = CoroutineScope(ioDispatcher)

    fun getCurrentGroup() = currentGroupRepository.getCurrentGroup()
    suspend fun getGroup(gid: String) = groupRepository.get(gid)
    suspend fun getGroupStats(gid: String) = withContext(Dispatchers.IO) {
        groupPartnerRepository.getGroupPartnerStats(gid)
    }
    suspend fun hasDataForGroup(gid: String): Boolean {
        return groupPartnerRepository.hasDataForGroup(gid)
    }
    /**
     * The truncating repository query is used only when asked for; otherwise every stored member
     * of the group is returned.
     */
    suspend fun loadGroupPartners(gid: String, truncateLargeInactiveLists: Boolean = false): List<GroupPartner> {
        val groupPartners =
            if (truncateLargeInactiveLists) {
                groupPartnerRepository.getTruncatingLargeInactiveUsersList(gid)
            } else {
                groupPartnerRepository.getAll(gid)
            }

        Log.d("GroupPartnersUseCase", "loaded ${groupPartners.size} groupPartners with truncateLargeInactiveLists = $truncateLargeInactiveLists")
        return groupPartners
    }

    /**
     * Owner is checked before admin, so a member flagged as both reports "owner"; a missing
     * profile, uid or membership falls through to "user".
     */
    suspend fun getMyPrivilege(gid: String): String {
        val profile = profileUseCase.getProfileAsync()
        val myUid = profile?.uid
        val myPartnerData = myUid?.let {groupPartnerRepository.get(gid, myUid)}
        return when {
            myPartnerData?.isOwner == true -> "owner"
            myPartnerData?.isAdmin == true -> "admin"
            else -> "user"
        }
    }

    /**
     * Blocks the calling thread until the suspend lookup completes.
     */
    fun getMyPrivilegeSync(gid: String) = runBlocking {
        getMyPrivilege(gid)
    }

    fun loadOnlineGroupPartnersSync(gid: String) = runBlocking {
        loadOnlineGroupPartners(gid)
    }

    suspend fun loadGroupPartnersAsync(gid: String) = groupPartnerRepository.getAll(gid)

    /**
     * Local data is tried first; the server is asked only when no stored member is online, and if
     * that fetch returns false the empty local result is returned.
     */
    suspend fun loadOnlineGroupPartners(gid: String): List<GroupPartner> {
        val onlineUsers = groupPartnerRepository.getOnlineGroupPartners(gid).filter {
            it.isOnline
        }
        if (onlineUsers.isNotEmpty()) return onlineUsers

        if (getDataFromServer(gid)) return groupPartnerRepository.getOnlineGroupPartners(gid).filter {
            it.isOnline
        }
        return onlineUsers
    }

    /**
     * The speed cache is cleared together with the stored members so old speeds do not show once
     * members are loaded again.
     */
    fun deleteAll() {
        runBlocking {
            groupPartnerRepository.deleteAll()
            speedCache.clear()
        }
    }

    fun isWatcherActive() = locationWebSocketWatcher.isConnected

    fun isWatcherStarting() = locationWebSocketWatcher.isConnecting

    /**
     * Returns early only for the same group with a live connection; a watcher for that group that
     * is still connecting is stopped and started again.
     */
    fun startOnlineWatcher(gid: String) {
        if (activeWatcherGid == gid && locationWebSocketWatcher.isConnected) {
            return
        }

        // Must come before the assignment below, because stopOnlineWatcher clears
        // activeWatcherGid.
        stopOnlineWatcher()
        activeWatcherGid = gid
        locationWebSocketWatcher.start(
            gid,
            { updatedGroupPartner ->
                watcherProcessorJob = scope.launch(AppDispatchers.webSocket) {
                    refreshRemotePartners(gid, updatedGroupPartner)
                }
            },
            { connected ->
                if (!connected) activeWatcherGid = null
            }
        )
    }

    fun stopOnlineWatcher() {
        locationWebSocketWatcher.stop()
        activeWatcherGid = null
    }

    fun setCurrentGroupSync(gid: String) = runBlocking { setCurrentGroup(gid) }

    /**
     * The old selection is always cleared first; a null gid leaves no group selected and posts no
     * event.
     */
    suspend fun setCurrentGroup(gid: String?) {
        currentGroupRepository.run {
            deselectGroup()
            if (gid != null) {
                selectGroup(CurrentGroup(gid = gid))
            } else return
        }

        getCurrentGroup()
                ?.run {
                    // GroupSelectedEvent is posted only when the group also exists in
                    // groupRepository.
                    val group = withContext(Dispatchers.IO) { groupRepository.get(this@run.gid) }
                    if (group != null) eventBus.post(GroupSelectedEvent(group.gid, group.groupName))
                }
    }

    suspend fun getGroupMemberInfo(uid: Long, gid: Long) = withContext(Dispatchers.IO) {
        fetchMemberInfo(uid, gid)
    }

    /**
     * If the member is not stored locally, a full server fetch is started but this call still
     * returns null, so the caller has to ask again.
     */
    suspend fun getUniqueGroupPartnerPresentationAsync(uid: String, gid: String): GroupPartnerPresentation? =
            try {
                groupPartnerRepository.get(gid, uid)?.let {
                    loadGroupPartnerPresentation(listOf(it)).firstOrNull()
                }
            } catch (error: Exception) {
                error.printStackTrace()
                if (error is PartnerNotFoundOnLocalDatabaseException)
                    getDataFromServer(gid)
                null
            }

    suspend fun getUniquePartnerPresentation(uid: String, gid: String): GroupPartnerPresentation? =
            getUniqueGroupPartnerPresentationAsync(uid, gid)

    /**
     * Members with no matching partner record are dropped; isPremium holds only when sponsor
     * equals 1.
     */
    fun loadMapGroupPartnerPresentationSync(groupPartners: List<GroupPartner>) = runBlocking {

        val uids = groupPartners.map { it.uid }
        val partners = partnerUseCase.getPartnersFromIds(uids)

        groupPartners.mapNotNull { groupPartner ->
            partners.find { partner -> partner.uid == groupPartner.uid }?.let { partner ->
                MapGroupPartnerPresentation(
                    uid = groupPartner.uid,
                    gid = groupPartner.gid,
                    partnerData = partner,
                    isSOS = groupPartner.isSOS,
                    isPremium = partner.sponsor == 1,
                    isOwner = groupPartner.isOwner,
                    isAdmin = groupPartner.isAdmin,
                    isOnline = groupPartner.isOnline
                )
            }
        }
    }

    /**
     * Works in steps: fetch partners for every uid, build presentations in chunks, apply avatar
     * visibility for the current user, then add speed and movement status.
     */
    suspend fun loadGroupPartnerPresentation(groupPartners: List<GroupPartner>): List<GroupPartnerPresentation> = partnerPresentationMutex.withLock {
        withContext(Dispatchers.Default) {

            val myUid = profileUseCase.getProfileAsync()?.uid

            /* ###### START Partners ###### */
            val partners = try {
                partnerUseCase.getPartnerListAsync(groupPartners.map { it.uid })
            } catch (error: Exception) {
                error.printStackTrace()
                listOf()
            }

            val partnersMap = partners.associateBy { it.uid }
            /* ###### END Partners ###### */

            /* ###### GroupPartnerPresentation  ###### */
            val groupPartnerPresentation = groupPartners.chunked(1000).map { groupPartners ->
                async {
                    buildPartnerPresentations(
                        groupPartners,
                        partnersMap
                    )
                }
            }.awaitAll().flatten()
            /* ###### END GroupPartnerPresentation  ###### */

            /* ###### GroupPartnerPresentation  ###### */
            partnerAvatarVisibilityUseCase.loadAvatarVisibilityPresentation(
                groupPartnerPresentation,
                myUid
            ).map { item ->
                // Velocidade a partir do cache
                val uid = item.uid
                val speedKmh = speedCache[uid] ?: 0.0

                // Parâmetro de movimento: 5–180
                val isMoving = speedKmh in 5.0..180.0

                // "Online" só se isOnline = true E isAuthorized = true
                val isOnlineStrict = item.groupPartnerData.isOnline && item.groupPartnerData.isAuthorized

                // For example, an online and authorized member at 60.0 shows 60.0 and "Em
                // movimento"; an unauthorized one shows 0.0 and an empty status with visibility
                // GONE. The colour follows isMoving either way.
                val displaySpeed = if (isOnlineStrict) speedKmh else 0.0
                val statusMessage = if (isOnlineStrict) {
                    if (isMoving) "Em movimento" else "Parado"
                } else ""

                item.copy(
                    speed = displaySpeed,
                    movementStatus = statusMessage,
                    movementStatusColor = Color.parseColor(if (isMoving) "#4CAF50" else "#9E9E9E"),
                    movementStatusVisibility = if (isOnlineStrict) View.VISIBLE else View.GONE,
                )

            }
            /* ###### END GroupPartnerPresentation  ###### */
        }
    }

    /**
     * An empty uid list returns at once without switching dispatcher.
     */
    suspend fun loadGroupPartnerPresentationsByIds(gid: String, uids: List<String>) =
        if (uids.isEmpty()) listOf()
        else withContext(Dispatchers.IO) {
            loadGroupPartnerList(uids, gid)
        }

    suspend fun updateDataAsync(gid: String) = getDataFromServer(gid, onlineOnly = false)

    suspend fun updateOnlineDataAsync(gid: String) = getDataFromServer(gid, onlineOnly = true)

    // Identifica os partners alterados comparando com as apresentações existentes
    suspend fun identifyChangedPartners(
        gid: String,
        existingPresentations: Map<String, GroupPartnerPresentation>
    ): Pair<List<String>, List<String>> {

        return withContext(Dispatchers.Default) {
            diffStalePartners(gid, existingPresentations)
        }
    }

    /**
     * BuddiesListUpdatedEvent is posted in finally, so listeners hear of the attempt after
     * success, an unsuccessful response or an exception alike.
     */
    suspend fun getAllBuddies() {
        coroutineScope<Unit> {
            try {
                val service = restClientService.service
                val response = service.getAllBuddies().execute()
                if (response.isSuccessful) response.body()?.let { partners ->
                    partnerUseCase.addPartnerAsync(partners)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                eventBus.post(BuddiesListUpdatedEvent())
            }
        }
    }

    /**
     * Counts the truncated list, so the value depends on the repository's truncation rule rather
     * than the full member count.
     */
    suspend fun getActiveCount(gid: String) = groupPartnerRepository.getTruncatingLargeInactiveUsersList(gid).size

    suspend fun getOnlineCount(gid: String) = groupPartnerRepository.getOnlineCount(gid)

    suspend fun getGroupCount(gid: String) = groupPartnerRepository.getGroupCount(gid)

    suspend fun getOnlineBuddiesFromServer(
        gid: String,
    ) {
        withContext<Unit>(ioDispatcher) {
            mutex.withLock {
                // For example, with the last success at 1000 s, a call at 1003 s is skipped and
                // one at 1004 s fetches.
                if (payloadTimestamp != 0L && (System.currentTimeMillis() / 1000) - payloadTimestamp <= 3)
                // se o payload foi atualizado há no máximo 3 segundos
                    return@withContext

                if (getDataFromServer(gid, onlineOnly = true))
                    // The timestamp moves only when the fetch reports success, so a failed refresh
                    // can be retried at once.
                    payloadTimestamp = System.currentTimeMillis() / 1000
            }
        }
    }

    private suspend fun getDataFromServer(gid: String, onlineOnly: Boolean = false): Boolean {
        // A blank gid returns false without any network call.
        if (gid.isBlank() || gid.isEmpty()) return false
        return withContext(ioDispatcher) {
            fetchRemotePartners(gid, onlineOnly)
        }
    }

    /**
     * Speeds are compared before anything is stored, so the changed-uid list reflects the previous
     * cache contents.
     */
    internal suspend fun processRemotePartners(
        gid: String,
        resultData: List<GroupPersonDTO>,
        onlineOnly: Boolean
    ) {
        // 1. Identify speed changes by comparing with current cache
        val speedChangedUids = mutableListOf<String>()
        resultData.forEach { dto ->
            if (!dto.isOnline && dto.isAuthorized) Log.d("GroupPartnerUseCase", "NOT-ONLINE AUTHORIZED user: $dto")
            val uid = dto.uid.toString()
            // A null speed leaves the cached value for that uid as it was.
            if (dto.speed != null) {
                val oldSpeed = speedCache[uid] ?: 0.0
                // Changes of 0.1 or less are ignored: 40.0 to 40.05 is not reported, 40.0 to 40.2
                // is. A uid with no entry compares against 0.0, and the cache is updated either
                // way.
                if (abs(oldSpeed - dto.speed!!) > 0.1) { speedChangedUids.add(uid) }
                speedCache[uid] = dto.speed!!
            }
        }

        // A missing plate becomes an empty string and a missing type becomes "car", the same
        // defaults used for vehicles below.
        val partners = resultData.map {
            Partner(
                uid = it.uid.toString(),
                fullName = Utils.decodeHtml(it.fullName),
                lastUpdate = it.lastUpdate,
                latitude = it.latLng.lat,
                longitude = it.latLng.lng,
                bearing = it.bearing,
                sponsor = it.sponsor,
                vehiclePlate = it.vehiclePlate ?: "",
                avatarHash = it.avatarHash,
                vehicleType = it.vehicleType ?: "car"
            )
        }

        // The group id comes from the argument, not from the DTO, so every row is filed under the
        // group that was requested.
        val groupPartners = resultData.map {
            GroupPartner(
                gid = gid,
                uid = it.uid.toString(),
                adminSilenced = it.isMuted,
                tag = it.userTag ?: "",
                isAdmin = it.isAdmin,
                isOwner = it.isOwner,
                isAuthorized = it.isAuthorized,
                isOnline = it.isOnline,
                isSOS = it.isSOS,
                isLive = it.isLive,
                isNear = it.isNear,
                isNotResponding = it.isNotResponding,
            )
        }

        val vehicles = resultData.map {
            Vehicle(
                uid = it.uid.toString(),
                vehiclePlate = it.vehiclePlate ?: "",
                vehicleType = it.vehicleType ?: "car",
                vehicleColor = it.vehicleColor ?: "#000000"
            )
        }
        // Vehicles are written only when the list is non-empty, but partners and memberships are
        // passed on even for an empty result.
        if (vehicles.isNotEmpty()) {
            vehicleUseCase.addOrUpdateLocalVehicle(vehicles.toTypedArray())
        }
        partnerUseCase.addPartnerAsync(partners)

        // withoutDelete is false here, so sync receives the delete-enabled setting along with
        // onlineOnly and the speed-changed uids.
        updateGroupPartnersAsync(
            gid = gid,
            groupPartner = groupPartners,
            withoutDelete = false,
            onlineOnly = onlineOnly,
            speedChangedUids = speedChangedUids
        )
    }

    private suspend fun updateGroupPartnersAsync(
        gid: String,
        groupPartner: List<GroupPartner>,
        withoutDelete: Boolean = false,
        onlineOnly: Boolean = false,
        speedChangedUids: List<String> = listOf()
    ) {
        // sync always runs on the IO dispatcher, whichever context the caller is in.
        withContext(Dispatchers.IO) {
            sync(gid, speedChangedUids, groupPartner, onlineOnly, withoutDelete)
        }
    }


    companion object {
        /** The watcher's connection callback: a lost connection forgets the watched group. */
        @JvmStatic
        fun resetActiveWatcherGid(useCase: GroupPartnerUseCase, connected: Boolean) {
            if (!connected) useCase.activeWatcherGid = null
        }
    }
}
