/*
 * Holds the app's user settings as one immutable value, with a default for every field, so a
 * complete configuration exists before anything is changed.
 */
package io.cynolin.android.app.model

/**
 * Because every parameter has a default, UserConfig() is the default configuration; to change a
 * setting, call copy(name = value), which returns a new instance. The four String fields keep raw
 * text, for example zaDisabledTypes starts as "{}".
 */
data class UserConfig (
    val soundAlarmOnSOS: Boolean = true,
    val sosBroadcast: Boolean = true,
    val sosConfirm: Boolean = true,
    val startOnBoot: Boolean = true,
    val useInaccurateLocation: Boolean = false,
    val chatReceiveNotifications: Boolean = true,
    val chatAlarmNewMessage: Boolean = true,
    val useWazeAsNavigator: Boolean = false,
    val CZEnable: Boolean = true,
    val CZAlarmOnEnter: Boolean = true,
    val CZNotifyOnEnter: Boolean = true,
    val CZAlarmOnZA: Boolean = true,
    val dozeModeAttemptError: Boolean = false,
    val markerClustering: Boolean = true,
    val mailboxCache: String = "empty",
    val dsHeadEnabled: Boolean = true,
    val doNotAskDoze: Boolean = false,
    val doNotAskOverlay: Boolean = false,
    val nightMode: String = "automatic",
    val shareSOS: Boolean = true,
    val doNotAskRemoveAds: Boolean = false,
    val onBoardingHasBeenShown: Boolean = false,
    val spyCameraStart: Boolean = false,
    val spyCameraNotification: Boolean = true,
    val spyCameraAutoOpen: Boolean = true,
    val heatCounterOnFloating: Boolean = false,
    val mapMarkerStyle: String = "auto",
    val zaDisabledTypes: String = "{}",
    val autoOpenLastSelectedGroup: Boolean = false
)
