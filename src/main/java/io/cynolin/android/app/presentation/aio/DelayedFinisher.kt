/*
 * Closes the AIO activity ten seconds after run is called, unless the calling coroutine is
 * cancelled first.
 */
package io.cynolin.android.app.presentation.aio

import kotlinx.coroutines.delay

class DelayedFinisher(private val activity: AIOActivity) {

    suspend fun run() {
        try {
            delay(10000)
        } catch (e: Exception) { return }
        try {
            activity.finish()
        } catch (_: Exception) { }
    }

}
