/*
 * Fetches the user's group list, group details, search results and suggested groups from a REST
 * client, and serves groups saved in a repository. Server calls run on the IO dispatcher and turn
 * failures into empty or null results. A server refresh writes the converted groups to the
 * repository and then posts a GroupListUpdatedEvent. Reading saved groups may also start a
 * background coroutine that downloads one uncached group avatar through AvatarUseCase. The
 * groupAvatarDownloadJob field carries that coroutine from one read to the next.
 */
package io.cynolin.android.app.usecases

import android.util.Log
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.GroupListUpdatedEvent
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupInfo
import io.cynolin.android.app.model.dto.GroupDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class LoadGroupsUseCase(
    private val groupRepository: GroupRepository,
    private val avatarUseCase: AvatarUseCase,
    private val restClientService: RestClientService
) {

    /**
     * Replaced on every loadGroupsAsync call, so it holds only the latest avatar coroutine, or
     * null before the first call.
     */
    private var groupAvatarDownloadJob: Job? = null

    /**
     * Resolved from restClientService on first use and reused after that.
     */
    private val restService: RestClient by lazy { restClientService.service }

    val eventBus: EventBus = EventBus.getDefault()

    /**
     * The request blocks, so it runs on the IO dispatcher. A non-success response leaves the list
     * empty, and the repository update and event still happen with no groups. Exceptions are
     * logged and swallowed, so callers never see a failure.
     */
    private suspend fun loadGroupsFromServer(): Any = withContext(Dispatchers.IO) {
        try {
            var remoteGroupList: List<GroupDTO> = emptyList()
            val response = restService.getGroups().execute()
            if (response.isSuccessful) {
                Log.d("LoadGroupsUseCase", "response ok")
                remoteGroupList = response.body() ?: emptyList()
            } else {
                // The error body is closed so its connection is released.
                response.errorBody()?.close()
                Log.e("LoadGroupsUseCase", "response not ok (" + response.code() + ")")
            }
            Log.d("LoadGroupsUseCase", "loaded " + remoteGroupList.size + " groups")
            val remoteGroups = convertDtoToGroup(remoteGroupList)
            groupRepository.updateGroupsTransaction(*remoteGroups.toTypedArray())
            eventBus.post(GroupListUpdatedEvent())
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("LoadGroupsUseCase", "error loading groups list.")
        }
    }

    private suspend fun searchOnServer(term: String?): List<Group> = withContext(Dispatchers.IO) {
        val foundGroups = mutableListOf<Group>()
        try {
            // A null term returns the empty list without sending any request.
            val response = restService.searchForGroup(term ?: return@withContext foundGroups).execute()
            if (response.isSuccessful) {
                // A null body adds nothing, so the result is empty.
                foundGroups += response.body()?.let(::convertDtoToGroup)
                    ?: emptyList<Group>()
            } else {
                response.errorBody()?.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return@withContext foundGroups
    }

    /**
     * Returns null on an HTTP error or any exception. A non-numeric gid makes toLong throw, and
     * that exception is caught, so the result is null.
     */
    suspend fun getGroupInfo(gid: String): GroupInfo? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val response = restService.getGroup(gid.toLong()).execute()
                if (response.isSuccessful) {
                    // A successful but empty body still gives a GroupInfo, with null fields,
                    // groupUsers 0 and isPrivate 0.
                    response.body().let {
                        GroupInfo(
                            groupName = it?.groupName,
                            groupDesc = it?.groupDesc,
                            avatarHash = it?.avatarHash,
                            gid = it?.gid,
                            ownerId = it?.owner?.let { owner -> owner.entityId.toString() },
                            ownerName = it?.owner?.entityName,
                            groupUsers = it?.groupUsers ?: 0,
                            isPrivate = if (it?.isPrivateGroup == true) 1 else 0
                        )
                    }
                } else {
                    response.errorBody()?.close()
                    null
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                null
            }
        }

    /**
     * Field-by-field copy where only groupDesc changes: a null description becomes "".
     */
    private fun convertDtoToGroup(groupDtoList: List<GroupDTO>) =
        groupDtoList.map {
            Group(
                gid = it.gid,
                groupName = it.groupName,
                isGroupAdmin = it.isGroupAdmin,
                isGroupOwner = it.isGroupOwner,
                status = it.status,
                isPrivateGroup = it.isPrivateGroup,
                isChatEnabled = it.isChatEnabled,
                isPTTEnabled = it.isPTTEnabled,
                avatarHash = it.avatarHash,
                onlineQty = it.onlineQty,
                groupUsers = it.groupUsers,
                groupDesc = if (it.groupDesc == null) "" else it.groupDesc
            )
        }


    /**
     * Yields an empty list on an HTTP error, a null body or an exception. The mapping repeats
     * convertDtoToGroup.
     */
    suspend fun getSuggestedGroups(): List<Group> {
        return withContext(Dispatchers.IO) {
            val list = mutableListOf<Group>()
            try {
                val response = restService.getSuggestedGroups().execute()
                if (response.isSuccessful) {
                    response.body()?.let { suggestedGroupList ->
                        suggestedGroupList.forEach {
                            list += Group(
                                gid = it.gid,
                                groupName = it.groupName,
                                isGroupAdmin = it.isGroupAdmin,
                                isGroupOwner = it.isGroupOwner,
                                status = it.status,
                                isPrivateGroup = it.isPrivateGroup,
                                isChatEnabled = it.isChatEnabled,
                                isPTTEnabled = it.isPTTEnabled,
                                avatarHash = it.avatarHash,
                                onlineQty = it.onlineQty,
                                groupUsers = it.groupUsers,
                                groupDesc = if (it.groupDesc == null) "" else it.groupDesc
                            )
                        }
                    }
                } else {
                    response.errorBody()?.close()
                    Log.e("LoadGroupsUseCase", "unable to load suggested group list")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return@withContext emptyList<Group>()
            }
            return@withContext list
        }
    }

    /**
     * Returns the stored groups at once, without waiting for any avatar download.
     */
    suspend fun loadGroupsAsync(): List<Group> { // return list of saved groups
        val loadedGroupList = groupRepository.getAll()

        //loop load of avatars
        val avatarHashList = mutableListOf<String>()

        // Only the first group whose hash is non-blank and not the literal text "null" is checked,
        // so one call queues at most one hash.
        loadedGroupList.firstOrNull { // get first group with a usable avatar hash
            !it.avatarHash.isNullOrBlank()
                    && it.avatarHash != "null"
        }?.also { group ->
            val avatarHash = group.avatarHash
            if (avatarHash != null) {
                if (!avatarUseCase.isCached(avatarHash)) {
                    // The hash is queued only when an earlier job exists and has finished. If no
                    // job exists yet, or one is still running, nothing is queued.
                    if (groupAvatarDownloadJob?.isActive == false) {
                        Log.w(
                            "LoadGroupsUseCase",
                            "group avatar not cached, added for postponing for posterior download"
                        )
                        avatarHashList += avatarHash
                    }
                }
            }
        }

        // Runs in its own scope, so the caller's cancellation does not stop it. A job is launched
        // even when the hash list is empty.
        groupAvatarDownloadJob = CoroutineScope(Dispatchers.IO).launch {
            avatarHashList.forEach { hash ->
                if (!avatarUseCase.isCached(hash)) {
                    Log.w("LoadGroupsAvatar", "group avatar download for $hash started.")
                    avatarUseCase.loadGroupAvatarAsync(hash)
                    Log.w("LoadGroupsAvatar", "group avatar download for $hash done.")
                }
            }
        }

        return loadedGroupList
    }

    /**
     * Searches the blocking full load by linear scan. It returns null when no gid matches.
     */
    fun loadGroupSync(gid: String): Group? {
        return loadGroupsSync().firstOrNull { it.gid == gid }
    }

    suspend fun loadGroupsFromServerSync() {
        // Launches in a new scope and returns at once, so callers are not told when the refresh
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            loadGroupsFromServer()
        }
    }

    fun loadGroupsSync(): List<Group> {
        // Blocks the calling thread until the repository read returns. The avatar job it may start
        // keeps running after this returns.
        return runBlocking {
            loadGroupsAsync()
        }
    }

    /**
     * Suspends until the server load, the repository write and the event post are done.
     */
    suspend fun refreshGroups() = loadGroupsFromServer()

    /**
     * A null term gives an empty list without a network call.
     */
    suspend fun searchGroup(term: String?) = searchOnServer(term)

    /**
     * Same as refreshGroups but returns Unit.
     */
    suspend fun updateGroups() {
        loadGroupsFromServer()
    }

}
