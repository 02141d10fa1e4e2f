/*
 * Waits three seconds, then on the main thread makes the event's group the current group and
 * starts the given intent as an activity from the service.
 */
package io.cynolin.android.app.services

import android.content.Intent
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedOpenActivityCoroutine(
    private val service: AndroidForegroundService,
    private val event: BaseEvent,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled, so cancelling the scope during the wait means the group is never
        // set and the activity never opens.
        delay(3000L)
        // Selects the event's group before opening the activity
        withContext(Dispatchers.Main) {
            // Any event other than SpyCamNotificationEvent throws ClassCastException here, after
            // the delay has passed.
            service.groupPartnerUseCase.setCurrentGroup((event as SpyCamNotificationEvent).gid)
            service.startActivity(intent)
        }
    }
}
