/*
 * Receives Firebase Cloud Messaging callbacks. An incoming message is passed as its "notice" data
 * string to the push processor, but only while the messaging service reports itself active. A
 * refreshed token is forwarded to the messaging service on an IO coroutine.
 */
package io.cynolin.android.app.services

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import unnamed.MessagingService
import unnamed.PushMessageProcessor

class MessagingListenerService : FirebaseMessagingService() {
    /**
     * Both dependencies come from Koin on first use, and the synchronized lazy makes concurrent
     * callbacks share one instance.
     */
    private val messagingService: MessagingService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<MessagingService>() }
    private val eventProcessor: PushMessageProcessor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PushMessageProcessor>() }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(LOG_TAG, "(isActive = ${messagingService.isActive}) message received: $message")
        if (messagingService.isActive) {
            // A message without a "notice" key is only logged, and while inactive every message is
            // dropped.
            message.data["notice"]?.apply { eventProcessor.processEvent(this) }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // A fresh IO scope runs the suspending updateToken off the calling thread, so onNewToken
        // returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            messagingService.updateToken(token)
        }
    }

    companion object {
        private const val LOG_TAG = "MessagingListenerService"
    }
}
