package unnamed

import android.app.Notification
import android.app.NotificationChannel

/**
 * Posts, updates and removes the notifications the foreground service shows, by id.
 */
interface NotificationService {
    fun add(id: Int, channel: NotificationChannel?, notification: Notification): Boolean
    fun add(channel: NotificationChannel?, notification: Notification): Int?
    fun get(id: Int): Notification?
    fun isActive(): Boolean
    fun remove(id: Int): Boolean
    fun start(): Boolean
    fun stop()
    fun update(id: Int, notification: Notification): Boolean
}
