/*
 * Sends per-user group membership and permission changes to the server through a REST client, then
 * refreshes the locally loaded group data. Every public method suspends, runs its blocking call on
 * the IO dispatcher and reports the outcome as a Boolean. A failed HTTP status, a missing body or
 * result, or any thrown exception all give false. refreshData runs only after a successful status,
 * and the body's result is read after it.
 */
package unnamed

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.model.dto.GroupTagRequestDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupUserManager(
    private val restClientService: RestClientService,
    private val loadGroupsUseCase: LoadGroupsUseCase,
    private val groupPartnerUseCase: GroupPartnerUseCase,
) {

    /**
     * Resolved on first use, so creating the manager does not touch restClientService, and every
     * later call reuses the same client.
     */
    private val restClient: RestClient by lazy { restClientService.service }

    /**
     * Updates the group list first, then the partner data for this group id passed as a string. It
     * suspends until both calls return. If either throws, the calling method's catch returns false
     * even though the server already accepted the change.
     */
    private suspend fun refreshData(groupId: Long) {
        loadGroupsUseCase.updateGroups()
        groupPartnerUseCase.updateDataAsync(groupId.toString())
    }

    suspend fun authorizeUser(userId: Long, groupId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            // execute() blocks the current thread, which is why each method body is wrapped in
            // withContext(Dispatchers.IO).
            val response = restClient.authorizeUser(userId, groupId).execute()
            if (!response.isSuccessful) {
                // The error body is never read, so it is closed here to release the underlying
                // connection.
                response.errorBody()?.close()
                return@withContext false
            } else {
                refreshData(groupId)
            }
            // A successful status whose body or result is null still yields false. For example, an
            // empty 200 reply returns false after refreshData has already run.
            return@withContext response.body()?.result ?: false
        } catch (e: Exception) {
            // Exceptions from the request and from refreshData alike are printed and turned into
            // false, so callers never receive them.
            e.printStackTrace()
            return@withContext false
        }
    }

    /**
     * Follows the same request, status check, refresh and result sequence as authorizeUser, using
     * the grant-admin endpoint.
     */
    suspend fun grantAdmin(userId: Long, groupId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = restClient.grantAdmin(userId, groupId).execute()
            if (!response.isSuccessful) {
                response.errorBody()?.close()
                return@withContext false
            } else {
                refreshData(groupId)
            }
            return@withContext response.body()?.result ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }

    suspend fun removeAuthorization(userId: Long, groupId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = restClient.removeAuthorization(userId, groupId).execute()
            if (!response.isSuccessful) {
                response.errorBody()?.close()
                return@withContext false
            } else {
                refreshData(groupId)
            }
            return@withContext response.body()?.result ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }

    /**
     * Refreshes using the same groupId after removal, so the group list is reloaded even though
     * the user has left it.
     */
    suspend fun removeFromGroup(userId: Long, groupId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = restClient.removeFromGroup(userId, groupId).execute()
            if (!response.isSuccessful) {
                response.errorBody()?.close()
                return@withContext false
            } else {
                refreshData(groupId)
            }
            return@withContext response.body()?.result ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }

    suspend fun revokeAdmin(userId: Long, groupId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = restClient.revokeAdmin(userId, groupId).execute()
            if (!response.isSuccessful) {
                response.errorBody()?.close()
                return@withContext false
            } else {
                refreshData(groupId)
            }
            return@withContext response.body()?.result ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }

    /**
     * isMuted selects the endpoint: true calls setPTTMute and false calls setPTTUnmute. Both
     * branches then follow the same check, refresh and result sequence as the other methods.
     */
    suspend fun setPTTMute(userId: Long, groupId: Long, isMuted: Boolean): Boolean = withContext(Dispatchers.IO) {
        try {
            if (!isMuted) {
                val response = restClient.setPTTUnmute(userId, groupId).execute()
                if (!response.isSuccessful) {
                    response.errorBody()?.close()
                    return@withContext false
                } else {
                    refreshData(groupId)
                    loadGroupsUseCase.updateGroups()
                }
                return@withContext response.body()?.result ?: false
            } else {
                val response = restClient.setPTTMute(userId, groupId).execute()
                if (!response.isSuccessful) {
                    response.errorBody()?.close()
                    return@withContext false
                } else {
                    refreshData(groupId)
                    loadGroupsUseCase.updateGroups()
                }
                return@withContext response.body()?.result ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }

    suspend fun setUserGroupTag(userId: Long, groupId: Long, groupTag: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // The user id, group id and tag are sent together as one request body object rather
            // than as separate call arguments.
            val response = restClient.setGroupUserTag(GroupTagRequestDTO(userId, groupId, groupTag)).execute()
            if (!response.isSuccessful) {
                response.errorBody()?.close()
                return@withContext false
            } else {
                refreshData(groupId)
            }
            return@withContext response.body()?.result ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }
}
