package io.cynolin.android.app.data.session

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import io.cynolin.android.app.CynoLin

/**
 * Stores the session key in encrypted shared preferences.
 */
class SessionManager private constructor(context: Context) {
    /**
     * getOrCreate reuses the same keystore alias on every launch, so values written earlier stay
     * decryptable.
     */
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        "secure_session_prefs",
        masterKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Retrieves the session key.
     *
     * @return The session key, or "NO_KEY" if none is stored
     */
    fun getSessionKey(): String? {
        // Returns the "NO_KEY" sentinel when nothing is stored.
        return sharedPreferences.getString(KEY_SESSION, "NO_KEY")
    }

    /**
     * Sets the session key.
     *
     * @param value The session key to store; null stores "NO_KEY"
     */
    fun setSessionKey(value: String?) {
        // apply() writes to disk in the background; the in-memory value changes at once.
        sharedPreferences.edit().putString(KEY_SESSION, value ?: "NO_KEY").apply()
    }

    /**
     * Checks if a valid session exists.
     *
     * @return true if session key exists and is valid, false otherwise
     */
    fun isSessionValid(): Boolean {
        val sessionKey = getSessionKey()
        // Both null and the "NO_KEY" sentinel count as no session.
        return sessionKey != null && sessionKey != "NO_KEY"
    }

    /**
     * Clears the session.
     */
    fun clearSession() {
        setSessionKey("NO_KEY")
    }

    fun clear() {
        setSessionKey("NO_KEY")
        // commit() runs synchronously, so every entry is gone when clear() returns; later reads
        // fall back to "NO_KEY".
        sharedPreferences.edit().clear().commit()
    }

    companion object {
        // Keys for SharedPreferences
        private const val KEY_SESSION = "session_key"

        // Singleton instance
        @Volatile
        private var instance: SessionManager? = null

        /**
         * Gets the singleton instance of SessionManager.
         *
         * @param context Application context (will only be used on first call)
         * @return The singleton SessionManager instance
         */
        fun getInstance(context: Context = CynoLin.getAppContext()): SessionManager {
            // Double-checked locking: @Volatile makes a published instance visible to other
            // threads, and the second check inside the lock stops two threads each building one.
            return instance ?: synchronized(this) {
                instance ?: SessionManager(context).also { instance = it }
            }
        }
    }
}
