/*
 * Defines the notification channels as sealed singletons, each holding an id, a fixed English
 * description and an importance level from NotificationManager.
 */
package io.cynolin.android.app.enum_

import android.app.NotificationManager

/**
 * In every channel the id repeats the type key, so either can identify it.
 */
sealed class AndroidNotificationChannel(var type: String) {
    object Location : AndroidNotificationChannel("location") {
        const val id = "location"
        /**
         * Descriptions are literal strings, not resources, so they stay in English whatever the
         * device locale.
         */
        const val description = "Location Service Notification"
        /**
         * Low importance lets this channel's notifications show without sound, unlike the other
         * five channels, which all use high importance.
         */
        const val importance = NotificationManager.IMPORTANCE_LOW
    }

    object ChatNotification: AndroidNotificationChannel("chat") {
        const val id = "chat"
        const val description = "Chat Notification"
        const val importance = NotificationManager.IMPORTANCE_HIGH
    }

    object SOSNotification: AndroidNotificationChannel("sos") {
        const val id = "sos"
        const val description = "SOS Notification"
        const val importance = NotificationManager.IMPORTANCE_HIGH
    }

    object LiveNotification: AndroidNotificationChannel("live") {
        const val id = "live"
        const val description = "Live Notification"
        const val importance = NotificationManager.IMPORTANCE_HIGH
    }

    object AlertNotification: AndroidNotificationChannel("alert") {
        const val id = "alert"
        const val description = "Alert Notification"
        const val importance = NotificationManager.IMPORTANCE_HIGH
    }

    object MonitoringNotification: AndroidNotificationChannel("monitoring") {
        const val id = "monitoring"
        const val description = "Monitoring Notification"
        const val importance = NotificationManager.IMPORTANCE_HIGH
    }
}
