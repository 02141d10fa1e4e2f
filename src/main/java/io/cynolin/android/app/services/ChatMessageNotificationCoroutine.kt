/*
 * Runs as a suspend block when chat data arrives for a group. It reads that group's unread data
 * and takes the last item. Unless the current user sent it, it posts an unread-message
 * notification and calls playNewMessageReceived, each only when its UserConfig flag is on.
 */
package io.cynolin.android.app.services

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ChatDataReceivedEvent
import io.cynolin.android.app.model.UserConfig
import io.cynolin.android.app.model.chat.ChatData
import kotlinx.coroutines.CoroutineScope
import unnamed.NotificationServiceImpl

class ChatMessageNotificationCoroutine(
    private val service: AndroidForegroundService,
    private val event: BaseEvent,
    private val config: UserConfig
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The event is cast to ChatDataReceivedEvent here, so any other BaseEvent throws
        // ClassCastException before anything is read.
        val unread = service.groupChatUseCase
            .getUnreadDataFromGroup((event as ChatDataReceivedEvent).gid.toString())
        if (unread.isEmpty()) {
            return
        }
        // Only the last entry is used; with three unread items, index 2 is taken.
        val chatData: ChatData = unread[unread.size - 1]
        val senderUid = chatData.uid
        // If no profile comes back, the check below compares against null, so a message with a
        // non-null uid still goes on.
        val profile = service.profileUseCase.getProfileAsync()
        // Messages sent by the current user raise no notification
        if (senderUid == profile?.uid) {
            return
        }
        if (config.chatReceiveNotifications) {
            val notification = service.presenter.getMessageUnreadNotification(
                event.gid.toString(),
                chatData
            )
            val messageUnreadNotificationChannel = service.presenter.getMessageUnreadNotificationChannel()
            // A null notification only skips posting; the alarm check below still runs.
            if (notification != null) {
                (service.notificationService as NotificationServiceImpl).add(messageUnreadNotificationChannel, notification)
            }
        }
        if (config.chatAlarmNewMessage) {
            service.playNewMessageReceived()
        }
    }
}
