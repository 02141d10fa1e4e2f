/*
 * Wraps the group REST calls and, after most server changes, refreshes the cached group list
 * through loadGroupsUseCase. Most methods run the blocking execute() call on Dispatchers.IO and
 * swallow exceptions by printing them and returning a default: a response code, false, null or
 * nothing. Error bodies are closed on every non-success response. exitGroup refreshes on every
 * path; the other methods refresh only after success.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.enum_.GroupCreateResponse
import io.cynolin.android.app.model.dto.CreateGroupDTO
import io.cynolin.android.app.model.dto.DefaultResponseDTO
import io.cynolin.android.app.model.dto.GroupPropsChangeDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GroupRepository2(
    val loadGroupsUseCase: LoadGroupsUseCase,
    val avatarUseCase: AvatarUseCase,
    val restClientService: RestClientService


) {

    /**
     * Resolved on first use, not when the repository is constructed.
     */
    private val restService: RestClient by lazy {
        restClientService.service
    }

    suspend fun createGroup(name: String): String = withContext(Dispatchers.IO) {
        try {
            val body = CreateGroupDTO(name)
            // execute() blocks the thread, which is why the body runs inside
            // withContext(Dispatchers.IO).
            val response = restService.createGroup(body).execute()
            if (!response.isSuccessful) {
                response.errorBody()?.close()
                return@withContext GroupCreateResponse.UnknownError.response
            }
            loadGroupsUseCase.updateGroups()

            // A successful call with a null body or null extra yields the SystemInternalError code
            // instead of the server string.
            return@withContext response.body()?.extra ?: GroupCreateResponse.SystemInternalError.response
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a caught exception, because both other paths return earlier.
        return@withContext GroupCreateResponse.UnknownServerResponse.response
    }

    suspend fun deleteGroup(groupId: String) = withContext(Dispatchers.IO) {
        try {
            // A non-numeric groupId throws in toLong() before any request is sent, and the catch
            // below swallows it.
            val response = restService.deleteGroup(groupId.toLong()).execute()
            if (!response.isSuccessful) {
                return@withContext response.errorBody()?.close()
            }
            loadGroupsUseCase.updateGroups()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun exitGroup(groupId: String) {
        withContext(Dispatchers.IO) {
            try {
                val response = restService.leftGroup(groupId.toLong()).execute()
                // Success also needs the body's result to be exactly true, so a null body counts
                // as failure.
                if (!response.isSuccessful || response.body()?.result != true) {
                    response.errorBody()?.close()
                    // The list is refreshed even on failure, so local state is re-read from the
                    // server either way.
                    loadGroupsUseCase.updateGroups()
                    return@withContext
                }
                loadGroupsUseCase.updateGroups()

            } catch (e: Exception) {
                e.printStackTrace()
                loadGroupsUseCase.updateGroups()
            }
        }
    }

    suspend fun getGroupStatusList(): List<Pair<String, String>> {
        // Does not switch dispatcher; pairs each group's gid with its status in the order
        // loadGroupsAsync returns them.
        return loadGroupsUseCase.loadGroupsAsync().map { Pair(it.gid, it.status) }
    }
    suspend fun joinGroup(groupId: String, sendOnline: Boolean) = withContext(Dispatchers.IO) {
        try {
            val response = restService.joinGroup(groupId.toLong()).execute()
            if (!response.isSuccessful || response.body()?.result != true) {
                response.errorBody()?.close()
                return@withContext false
            }
            // Runs only after a successful join; a failure inside setGroupOnline is swallowed and
            // does not change the true result.
            if (sendOnline) {
                setGroupOnline(groupId)
            }
            // With sendOnline set, the groups may be refreshed twice, since setGroupOnline also
            // refreshes on success.
            loadGroupsUseCase.updateGroups()
            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext false
    }

    suspend fun setGroupOffline(groupId: String) = withContext(Dispatchers.IO) {
        try {
            val response = restService.setOffline(groupId.toLong()).execute()
            if (!response.isSuccessful) {
                return@withContext response.errorBody()?.close()

            }
            // A successful response with a null body returns null and skips the refresh.
            response.body() ?: return@withContext null
            loadGroupsUseCase.updateGroups()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun setGroupOnline(groupId: String) = withContext(Dispatchers.IO) {
        try {
            val response = restService.setOnline(groupId.toLong()).execute()
            if (!response.isSuccessful) {
                return@withContext response.errorBody()?.close()
            }
            loadGroupsUseCase.updateGroups()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun setGroupProps(props: GroupPropsChangeDTO): DefaultResponseDTO? {
            return withContext(Dispatchers.IO) {
                try {
                    val response = restService.setGroupProps(props).execute()
                    if (!response.isSuccessful) {
                        response.errorBody()?.close()
                    }else {
                        // Uses the synchronous server load rather than updateGroups, so the
                        // refresh has finished before the body is returned.
                        loadGroupsUseCase.loadGroupsFromServerSync()
                    }
                    // Returned from both branches; a caught exception yields null.
                    response.body()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
    }

    fun setGroupPropsSync(props: GroupPropsChangeDTO): DefaultResponseDTO? {
        // Blocks the calling thread until the IO work and the refresh are done.
        return runBlocking { setGroupProps(props) }
    }

    /**
     * updates current photo
     * @param bitmap file, which should be uploaded
     * @return <b>true</b> - if avatar was updated successfully
     */
    suspend fun updateGroupPhoto(groupId: String, bitmap: Bitmap):Boolean {
        Log.d("GroupStatusUseCase", "uploading profile photo for $groupId: $bitmap...")
        val array = Utils.convertBitmapToByteArray(bitmap)
        // No dispatcher switch or try block here, so a non-numeric groupId or an upload exception
        // propagates to the caller.
        val boolean = avatarUseCase.postGroupAvatar(array, groupId.toLong())
        Log.d("GroupStatusUseCase", "uploading profile photo for $groupId: $bitmap...done")
        // Refreshes whether or not the upload succeeded.
        loadGroupsUseCase.updateGroups()
        return boolean
    }

}
