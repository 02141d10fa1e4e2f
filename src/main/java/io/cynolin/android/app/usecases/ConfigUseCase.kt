/*
 * Keeps user settings in a private SharedPreferences store and maps them to and from a UserConfig.
 * getConfig reads each key with a fixed fallback, saveConfig writes the same 29 keys back, and
 * getAsJson builds its output from getConfig, so all three must use matching key strings. clear
 * wipes the store, after which every read returns its fallback again. With no stored keys, for
 * example, getConfig yields soundAlarmOnSOS true, useInaccurateLocation false and nightMode
 * "automatic".
 */
package io.cynolin.android.app.usecases

import android.content.Context
import android.content.SharedPreferences

import io.cynolin.android.app.model.UserConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * Manages config
 *
 */
class ConfigUseCase(private val context: Context) {

    /**
     * Lazy, so the preferences file is opened on first use rather than when the class is built.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("ds_user_configs", Context.MODE_PRIVATE)
    }


    // clear shared preferences
    fun clear() {
        // commit writes synchronously and blocks the calling thread until the write finishes; its
        // boolean result is dropped here.
        sharedPrefs.edit().clear().commit()
    }


    /**
     * A missing key never fails; it falls back to the default given beside it, so values from an
     * empty store and from a cleared one are the same.
     */
    fun getConfig(): UserConfig {
        // Most arguments are positional and of the same Boolean type, so this order must match
        // UserConfig's constructor exactly; a swap would compile and silently mix up settings. The
        // elvis fallbacks cover getString returning null.
        return UserConfig(sharedPrefs.getBoolean("soundAlarmOnSOS", true),
            sharedPrefs.getBoolean("sosBroadcast", true),
            sharedPrefs.getBoolean("sosConfirm", true),
            sharedPrefs.getBoolean("startOnBoot", true),
            sharedPrefs.getBoolean("useInaccurateLocation", false),
            sharedPrefs.getBoolean("chatReceiveNotifications", true),
            sharedPrefs.getBoolean("chatAlarmNewMessage", true),
            sharedPrefs.getBoolean("useWazeAsNavigator", false),
            sharedPrefs.getBoolean("CZEnable", true),
            sharedPrefs.getBoolean("CZAlarmOnEnter", true),
            sharedPrefs.getBoolean("CZNotifyOnEnter", true),
            sharedPrefs.getBoolean("CZAlarmOnZA", true),
            sharedPrefs.getBoolean("dozeModeAttemptError", false),
            sharedPrefs.getBoolean("markerClustering", true),
            sharedPrefs.getString("mailboxCache", "empty") ?: "empty",
            sharedPrefs.getBoolean("dsHeadEnabled", true),
            sharedPrefs.getBoolean("doNotAskDoze", false),
            sharedPrefs.getBoolean("doNotAskOverlay", false),
            sharedPrefs.getString("nightMode", "automatic") ?: "automatic",
            sharedPrefs.getBoolean("shareSOS", true),
            sharedPrefs.getBoolean("doNotAskRemoveAds", false),
            sharedPrefs.getBoolean("onBoardingHasBeenShown", false),
            sharedPrefs.getBoolean("spyCameraStart", false),
            sharedPrefs.getBoolean("spyCameraNotification", true),
            sharedPrefs.getBoolean("spyCameraAutoOpen", true),
            sharedPrefs.getBoolean("heatCounterOnFloating", false),
            sharedPrefs.getString(
                "mapMarkerStyle",
                "auto"
            ) ?: "auto",
            zaDisabledTypes = sharedPrefs.getString("zaDisabledTypes", "{}") ?: "{}",
            autoOpenLastSelectedGroup = sharedPrefs.getBoolean("autoOpenLastSelectedGroup", false))
    }

    /**
     * put can throw JSONException, which is passed on to the caller.
     */
    @Throws(JSONException::class)
    fun getAsJson(): JSONObject {
        // Values come from getConfig, so keys missing from storage appear here with their
        // defaults.
        val userConfig = getConfig()
        // Only part of the settings is exported, under the same key names used in storage;
        // dozeModeAttemptError, markerClustering, mailboxCache, the doNotAsk flags,
        // onBoardingHasBeenShown, zaDisabledTypes and autoOpenLastSelectedGroup are not included.
        return JSONObject().apply {
            // Booleans are stored as the strings "true" or "false", not JSON booleans, so readers
            // must compare text.
            put("soundAlarmOnSOS", userConfig.soundAlarmOnSOS.toString())
            put("sosBroadcast", userConfig.sosBroadcast.toString())
            put("sosConfirm", userConfig.sosConfirm.toString())
            put("startOnBoot", userConfig.startOnBoot.toString())
            put("useInaccurateLocation", userConfig.useInaccurateLocation.toString())
            put("chatReceiveNotifications", userConfig.chatReceiveNotifications.toString())
            put("chatAlarmNewMessage", userConfig.chatAlarmNewMessage.toString())
            put("useWazeAsNavigator", userConfig.useWazeAsNavigator.toString())
            put("CZEnable", userConfig.CZEnable.toString())
            put("CZAlarmOnEnter", userConfig.CZAlarmOnEnter.toString())
            put("CZNotifyOnEnter", userConfig.CZNotifyOnEnter.toString())
            put("CZAlarmOnZA", userConfig.CZAlarmOnZA.toString())
            put("dsHeadEnabled", userConfig.dsHeadEnabled.toString())
            // nightMode and mapMarkerStyle are already strings and go in unchanged.
            put("nightMode", userConfig.nightMode)
            put("shareSOS", userConfig.shareSOS.toString())
            put("spyCameraStart", userConfig.spyCameraStart.toString())
            put("spyCameraNotification", userConfig.spyCameraNotification.toString())
            put("spyCameraAutoOpen", userConfig.spyCameraAutoOpen.toString())
            put("heatCounterOnFloating", userConfig.heatCounterOnFloating.toString())
            put("mapMarkerStyle", userConfig.mapMarkerStyle)
        }

    }

    /**
     * Writes every key that getConfig reads, so saving and then reading returns the same values.
     */
    fun saveConfig(config: UserConfig) {
        sharedPrefs.edit().run {
            putBoolean("soundAlarmOnSOS", config.soundAlarmOnSOS)
            putBoolean("sosBroadcast", config.sosBroadcast)
            putBoolean("sosConfirm", config.sosConfirm)
            putBoolean("startOnBoot", config.startOnBoot)
            putBoolean("useInaccurateLocation", config.useInaccurateLocation)
            putBoolean("chatReceiveNotifications", config.chatReceiveNotifications)
            putBoolean("chatAlarmNewMessage", config.chatAlarmNewMessage)
            putBoolean("useWazeAsNavigator", config.useWazeAsNavigator)
            putBoolean("CZEnable", config.CZEnable)
            putBoolean("CZAlarmOnEnter", config.CZAlarmOnEnter)
            putBoolean("CZNotifyOnEnter", config.CZNotifyOnEnter)
            putBoolean("CZAlarmOnZA", config.CZAlarmOnZA)
            putBoolean("dozeModeAttemptError", config.dozeModeAttemptError)
            putBoolean("markerClustering", config.markerClustering)
            // The three string fields are stored as text, matching the getString reads in
            // getConfig.
            putString("mailboxCache", config.mailboxCache)
            putBoolean("dsHeadEnabled", config.dsHeadEnabled)
            putBoolean("doNotAskDoze", config.doNotAskDoze)
            putBoolean("doNotAskOverlay", config.doNotAskOverlay)
            putString("nightMode", config.nightMode)
            putBoolean("shareSOS", config.shareSOS)
            putBoolean("doNotAskRemoveAds", config.doNotAskRemoveAds)
            putBoolean("onBoardingHasBeenShown", config.onBoardingHasBeenShown)
            putBoolean("spyCameraStart", config.spyCameraStart)
            putBoolean("spyCameraNotification", config.spyCameraNotification)
            putBoolean("spyCameraAutoOpen", config.spyCameraAutoOpen)
            putBoolean("heatCounterOnFloating", config.heatCounterOnFloating)
            putString("mapMarkerStyle", config.mapMarkerStyle)
            putBoolean("autoOpenLastSelectedGroup", config.autoOpenLastSelectedGroup)
            putString("zaDisabledTypes", config.zaDisabledTypes)
            // apply updates the in-memory values at once, so an immediate getConfig sees them,
            // while the disk write happens later without blocking.
            apply()
        }
    }

}
