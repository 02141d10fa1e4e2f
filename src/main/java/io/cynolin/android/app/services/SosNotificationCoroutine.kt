/*
 * Posts an SOS notification. The SOS event's gid and uid go to the foreground service's presenter,
 * and the notification it builds is added on the SOS channel through the notification service.
 */
package io.cynolin.android.app.services

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.SOSDispatchEvent
import unnamed.NotificationServiceImpl

internal class SosNotificationCoroutine(private val service: AndroidForegroundService, private val event: BaseEvent) {
    suspend operator fun invoke() {
        // Any event other than SOSDispatchEvent throws ClassCastException here, before any
        // notification is built.
        val sosEvent = (event as SOSDispatchEvent).sosEvent
        val gid = sosEvent.gid
        val uid = sosEvent.uid
        service.apply {
            val notification = presenter.getSOSNotification(gid, uid)
            (notificationService as NotificationServiceImpl).apply {
                add(presenter.getSOSNotificationChannel(), notification)
            }
        }
    }
}
