/*
 * Builds an alert notification for one partner through the foreground service's presenter and adds
 * it on the presenter's alert channel through the service's notification service.
 */
package io.cynolin.android.app.services

import io.cynolin.android.app.model.Partner
import unnamed.NotificationServiceImpl

internal class AlertNotificationCoroutine(private val service: AndroidForegroundService, private val partner: Partner){
    suspend operator fun invoke() {
        service.apply {
            val notification = presenter.getNewAlertNotification(partner)
            (notificationService as NotificationServiceImpl).apply {
                add(presenter.getAlertNotificationChannel(), notification)
            }
        }
    }
}
