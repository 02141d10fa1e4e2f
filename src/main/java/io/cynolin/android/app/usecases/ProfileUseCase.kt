/*
 * Keeps the user's profile in a local repository in step with the server, and switches or reads
 * the location-sharing setting. Profile reads try the repository first and fall back to
 * updateFromServer, which fetches the profile, rewrites the stored copy through updateLocalProfile
 * and fetches the avatar when its hash is not cached. Profile reads and writes mirror the sponsor
 * flag into the IS_PREMIUM shared preference, and changes are announced on the default EventBus.
 * Network calls block through execute(), so most suspend methods move to Dispatchers.IO first,
 * while updateFromServer runs on its caller's context.
 */
package io.cynolin.android.app.usecases

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.ProfileUpdatedEvent
import io.cynolin.android.app.data.repository.ProfileRepository
import io.cynolin.android.app.model.LocationShareUpdateEvent
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.model.dto.LocationSharingDTO
import io.cynolin.android.app.model.dto.ProfileDTO
import io.cynolin.android.app.model.dto.SaveProfileDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus

import unnamed.PartnerUseCase

class ProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val partnerUseCase: PartnerUseCase,
    private val avatarUseCase: AvatarUseCase,
    private val restClientService: RestClientService
) {
    /**
     * Serialises getProfileAsync, so concurrent callers that find the repository empty share one
     * server fetch; getProfileSync does not take this lock.
     */
    private val mutex = Mutex()
    private val restClient: RestClient by lazy { restClientService.service }

    val eventBus: EventBus = EventBus.getDefault()

    private val sharedPrefs: SharedPreferences by lazy {
        CynoLin.getAppContext().getSharedPreferences("DS_SESSION_PREFS", 0)
    }

    private fun updatePremiumPrefs(isPremium: Boolean) {
        sharedPrefs.edit().putBoolean("IS_PREMIUM", isPremium).apply()
    }

    fun clear() {
        profileRepository.clear()
    }

    /**
     * Returns the body's extra field on success; a failed response, or a success whose body or
     * extra is null, yields "UNKNOWN_ERROR". Exceptions from execute are not caught here.
     */
    suspend fun commitToServer(profile: SaveProfileDTO): String = withContext(Dispatchers.IO) {
        val response = restClient.saveProfile(profile).execute()
        if (response.isSuccessful) {
            return@withContext response.body()?.extra ?: "UNKNOWN_ERROR"
        } else {
            response.errorBody()?.close()
            return@withContext "UNKNOWN_ERROR"
        }
    }

    /**
     * The finally block posts false whatever happens, even when the server confirms. A non-success
     * response or an exception returns false.
     */
    suspend fun disableSharing(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = restClient.disableLocationSharing().execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return@withContext dto?.result ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            eventBus.post(LocationShareUpdateEvent(false))
        }
        return@withContext false
    }

    /**
     * Unlike disableSharing, the posted event carries the real outcome, which stays false on a
     * non-success response, a null body or an exception.
     */
    suspend fun enableSharing(): Boolean = withContext(Dispatchers.IO) {
        var enabled = false
        try {
            val response = restClient.enableLocationSharing().execute()
            if (response.isSuccessful) {
                val dto = response.body()
                enabled = dto?.result ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            eventBus.post(LocationShareUpdateEvent(enabled))
        }
        return@withContext enabled
    }

    /**
     * Returns the body on success, which may itself be null, and null on any failure; the event
     * still fires in every case.
     */
    suspend fun getLocationSharing(): LocationSharingDTO? = withContext(Dispatchers.IO) {
        var sharing: LocationSharingDTO? = null
        try {
            val response = restClient.getLocationSharing().execute()
            if (response.isSuccessful) {
                sharing = response.body()
                return@withContext sharing
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Posts the state the server reports; a failed read posts false.
            eventBus.post(LocationShareUpdateEvent(sharing?.shareLoc == 1))
        }
        return@withContext null
    }

    /**
     * The elvis binds before ==, so a profile that is still null after the fetch stores IS_PREMIUM
     * as false, and a sponsor value of 1 stores true.
     */
    suspend fun getProfileAsync(): Profile? = mutex.withLock {
        val profile = profileRepository.get() ?: run { updateFromServer(); profileRepository.get() }
        updatePremiumPrefs(profile?.sponsor ?: 0 == 1)
        profile
    }

    /**
     * Blocking twin of getProfileAsync: runBlocking holds the calling thread during the fetch, and
     * a null result leaves IS_PREMIUM untouched.
     */
    fun getProfileSync(): Profile? {
        var profile = profileRepository.get()
        if (profile == null) {
            profile = runBlocking {
                updateFromServer()
                profileRepository.get()
            }
        }
        profile?.run {
            updatePremiumPrefs(sponsor == 1)
            return profile
        }
        return null
    }

    /**
     * Every failure is swallowed: a null body returns early and leaves the stored profile
     * unchanged. The string "null" is treated as a missing avatar hash. The profile is read back
     * from the repository so avatarUseCase receives the stored Profile.
     */
    suspend fun updateFromServer() {
        try {
            val response = restClient.getProfile().execute()
            if (response.isSuccessful) {
                val profileDto = response.body() ?: return
                updateLocalProfile(profileDto)
                val avatarHash = profileDto.avatarHash
                if (avatarHash != null && avatarHash.isNotEmpty() && avatarHash != "null") {
                    Log.d("ProfileUseCase", "checking avatar is cached: $avatarHash")
                    if (!avatarUseCase.isCached(avatarHash)) {
                        profileRepository.get()?.let { avatarUseCase.getAvatarFromProfile(it) }
                    }
                }
            } else {
                response.errorBody()?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the stored profile wholesale: missing optional fields become "" or 0, and
     * pendingPremium maps to 1 or 0. The event is posted only after the insert, so listeners read
     * the new row.
     */
    suspend fun updateLocalProfile(profileFromServer: ProfileDTO) {
        updatePremiumPrefs(profileFromServer.sponsor == 1)
        val profile =
            Profile(
                profileFromServer.uid.toString(),
                profileFromServer.identifier ?: "",
                profileFromServer.email,
                profileFromServer.fullName,
                profileFromServer.avatarHash ?: "",
                profileFromServer.phone ?: "",
                profileFromServer.markerColor,
                profileFromServer.sponsor,
                0,
                if (profileFromServer.pendingPremium) 1 else 0,
                profileFromServer.premiumExpiresAt ?: 0,
                profileFromServer.premiumStartedIn ?: 0,
                profileFromServer.premiumGap?.toDouble() ?: 0.0,
                profileFromServer.premiumSource ?: ""
            )
        profileRepository.delete()
        profileRepository.insert(profile)
        eventBus.post(ProfileUpdatedEvent())
    }

    suspend fun updatePhoto(bitmap: Bitmap) {
        val byteArray = Utils.convertBitmapToByteArray(bitmap)
        // Requires a stored profile; with none, !! throws before anything is uploaded.
        val profile = profileRepository.get()!!
        val userId = profile.uid.toLong()
        avatarUseCase.postUserAvatar(byteArray, userId)
        // Re-reads the profile so the stored avatar hash matches the uploaded image.
        updateFromServer()
    }


    suspend fun updateProfile() {
        updateFromServer()
    }
}
