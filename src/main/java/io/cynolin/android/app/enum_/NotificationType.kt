/*
 * Fixed notification ids: 9998 for alerts and 9999 for SOS.
 */
package io.cynolin.android.app.enum_

enum class NotificationType(val id: Int) {
    ALERT_NOTIFICATION(9998),
    SOS_NOTIFICATION(9999),
}
