/*
 * Builds, stores and reports this device's system parameters (model, hashed device ID, OS version,
 * language, app version and an online flag), and starts or stops the foreground service to match
 * that flag. getSystemParams reads the stored record and, when none exists, creates one marked
 * online and inserts it. setSystemStatus rewrites the record with a new flag, then
 * updateServicesStatus reads it back to start or stop the service. When the new flag is online, it
 * also initializes the session. updateSystemParams refreshes the device fields and sends them to
 * the server. The Sync variants block the calling thread with runBlocking.
 */
package io.cynolin.android.app.usecases

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.data.repository.SystemParamsRepository
import io.cynolin.android.app.model.SystemParams
import io.cynolin.android.app.model.dto.UpdateDeviceDTO
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.services.RestClientService
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SystemParamsUseCase (val systemParamsRepository: SystemParamsRepository,
                           val sessionUseCase: SessionUseCase,
                           private val restClientService: RestClientService){

    private val TAG = "SystemParamsUseCase"
    /**
     * Resolved from restClientService on first use, not when the use case is constructed.
     */
    private val restClient: RestClient by lazy {
        restClientService.service
    }

    /**
     * Reads ANDROID_ID and returns its MD5 as 32 uppercase hex characters, so the raw ID is never
     * stored or sent.
     */
    private fun getDeviceId(): String {
         val androidId = Settings.Secure.getString(
             CynoLin.getAppContext().contentResolver,
             Settings.Secure.ANDROID_ID)

        return md5(androidId).uppercase(Locale.getDefault())
    }

    /**
     * Reads build and locale values fresh on every call, so a changed language or OS release shows
     * up here. requireNonNull throws NullPointerException if a field is null. appVersion is a
     * fixed literal.
     */
    private fun mountParams(isOnline: Boolean): SystemParams {
        return SystemParams(isOnline = isOnline,
            model = Objects.requireNonNull(Build.MODEL),
            UUID = getDeviceId(),
            version = Objects.requireNonNull(Build.VERSION.RELEASE),
            platform = "Android",
            lang = Objects.requireNonNull(Locale.getDefault().language),
            appVersion = "4.0.400012"
        )
    }

    /**
     * Returns true only when the HTTP call succeeds and the body's result is true. A failed
     * status, null body, false result or any exception all yield false. execute() blocks, hence
     * the IO dispatcher.
     */
    suspend fun finishSession(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.finishSession().execute()

                if (response.isSuccessful) {
                    if (response.body()?.result == true) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    }

    /**
     * When the repository has no record, this builds one with isOnline true and inserts it. A
     * fresh install therefore starts online.
     */
    suspend fun getSystemParams(): SystemParams {
        var systemParams = systemParamsRepository.get()

        return if (systemParams != null) {
            systemParams = systemParamsRepository.get()
            if (systemParams == null) {
                systemParams = mountParams(true)
                systemParamsRepository.insert(systemParams)
            }

            systemParams
        } else {
            systemParams = mountParams(true)
            systemParamsRepository.insert(systemParams)

            systemParams
        }
    }

    /**
     * Blocks the calling thread until the repository read, and any insert, completes.
     */
    fun getSystemParamsSync(): SystemParams = runBlocking(context = EmptyCoroutineContext) {
        return@runBlocking getSystemParams()
    }

    /**
     * Returns the empty string if the MD5 algorithm is unavailable.
     */
    fun md5(s: String): String {
        val MD5 = "MD5"
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance(MD5)
            digest.update(s.toByteArray(charset = Charsets.UTF_8))
            val messageDigest = digest.digest()

            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns signed bytes into 0..255 and the loop pads to two
                // digits. For example, byte -1 gives "ff" and byte 10 gives "a", padded to "0a".
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        }
        // For specifying wrong message digest algorithms
        catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

    /**
     * Always stops the service, waits one second, then starts it again only if the stored flag is
     * online.
     */
    suspend fun restartServices() {
        Log.d(TAG, "restartService(): Stopping service...")
        CynoLin.getAppContext().stopService(Intent(CynoLin.getAppContext(), AndroidForegroundService::class.java))

        delay(1000)

        val params = getSystemParams()
        if (params.isOnline) {
            Log.d(TAG, "restartService():  Restarting service...")

            try {
                CynoLin.getAppContext().startService(Intent(CynoLin.getAppContext(), AndroidForegroundService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed start clears the app-wide running flag so it matches the service state.
                CynoLin.setIsForegroundServiceRunning(false)
            }
        }
    }

    /**
     * Copies every stored field except isOnline into the new record.
     */
    suspend fun setSystemStatus(isOnline: Boolean, fromUserInteraction: Boolean = false) {
        val systemParams = getSystemParams()
        systemParamsRepository.delete()

        val params = SystemParams(isOnline = isOnline,
            model = systemParams.model,
            UUID = systemParams.UUID,
            version = systemParams.version,
            platform = systemParams.platform,
            lang = systemParams.lang,
            appVersion = systemParams.appVersion
        )

        // The record must be written before updateServicesStatus, because that method reads the
        // flag back from the repository, not from the parameter.
        systemParamsRepository.insert(params)

        Log.d(TAG, "isOnline: $isOnline")

        updateServicesStatus()

        if (isOnline) {
            sessionUseCase.initialize(fromUserInteraction)
        }

        Log.d(TAG, "system services updated")
    }

    /**
     * Unlike restartServices, an exception from startService is not caught here and propagates to
     * the caller.
     */
    suspend fun updateServicesStatus() {
        val params = getSystemParams()
        if (params.isOnline) {
            Log.d(TAG, "updateServicesStatus(): Starting service...")

            CynoLin.getAppContext().startService(Intent(CynoLin.getAppContext(), AndroidForegroundService::class.java))

            Log.d(TAG, "updateServicesStatus(): Starting service...done")

        } else {
            Log.d(TAG, "updateServicesStatus(): Stopping service...")

            CynoLin.getAppContext().stopService(Intent(CynoLin.getAppContext(), AndroidForegroundService::class.java))

            Log.d(TAG, "updateServicesStatus(): Stopping service...done")
        }
    }

    fun restartServicesSync() = runBlocking {
        restartServices()
    }

    /**
     * Keeps the stored online flag while replacing the device fields. The local update happens
     * before the network call, so a server failure leaves the new values stored locally.
     */
    suspend fun updateSystemParams() = withContext(Dispatchers.IO) {
        val oldParams = getSystemParams()
        val systemParams = mountParams(isOnline = oldParams.isOnline)
        systemParamsRepository.update(systemParams)

        val updateDeviceDTO = UpdateDeviceDTO(systemParams.model,
            systemParams.UUID,
            systemParams.version,
            systemParams.platform,
            systemParams.lang,
            systemParams.appVersion
        )

        try {
            Log.d(TAG, "updateSystemParams(): $updateDeviceDTO")
            val response = restClient.updateDevice(updateDeviceDTO).execute()

            if (!response.isSuccessful) {
                // Closing the error body releases the underlying connection. A successful
                // response's body is not read.
                response.errorBody()?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
