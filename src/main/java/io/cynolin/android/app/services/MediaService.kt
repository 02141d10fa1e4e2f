/*
 * A started service that polls the MediaManager on a Timer and starts the next queued media item
 * when the player is idle and no phone call is active. onCreate registers the notification channel
 * and starts the timer, and onDestroy cancels it. Each tick wraps the first queue entry in a
 * MediaObject, attaches a callback that reports playback errors, stores the container back under
 * its seq and calls playNext. When nothing starts, a shown media notification is cancelled once
 * playback is no longer running.
 */
package io.cynolin.android.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.model.MediaCallback
import io.cynolin.android.app.model.MediaObject
import io.cynolin.android.app.model.MediaState
import io.cynolin.android.app.usecases.ConfigUseCase
import java.util.Timer
import java.util.TimerTask
import org.koin.java.KoinJavaComponent
import unnamed.MediaManager
import unnamed.showMessage

class MediaService : Service() {
    /**
     * Java's Timer runs every tick on its own single background thread, one after another.
     */
    private var notificationTimer: Timer? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Read by the poll task; once the notification is cancelled it is set back to false.
     */
    private var notificationShown = false
    /**
     * Resolved from Koin on first access, which happens on the timer thread inside the poll task.
     */
    private val mediaManager: kotlin.Lazy<MediaManager> = KoinJavaComponent.inject(MediaManager::class.java)

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        val cuc = KoinJavaComponent.get<ConfigUseCase>(ConfigUseCase::class.java)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).let {
            notificationManager?.createNotificationChannel(it)
        }

        RemoteViews(packageName, R.layout.notification_media)
        // The first tick comes 300 ms after creation, then one tick every 1000 ms.
        notificationTimer = Timer().apply { schedule(MediaPollTask(), 300L, 1000L) }
    }


    override fun onDestroy() {
        notificationTimer?.cancel()
        super.onDestroy()
    }

    inner class MediaPollTask : TimerTask() {
        /**
         * Set at the start of a tick and cleared at its end, so a tick that sees it set only logs.
         */
        private var busy = false

        override fun run() {
            if (busy) Log.d(LOG_TAG, "Service is busy.")
            else {
                busy = true
                (100L + (Math.random() * 500.0).toLong()).apply {
                    try {
                        Thread.sleep(this)
                    } catch (ie: InterruptedException) {
                        ie.printStackTrace()
                    }
                }
                this@MediaService.apply {
                    // Only start the next queued item while idle and no phone call is in progress
                    if (mediaManager.value.mediaQueue.isNotEmpty() && mediaManager.value.state == MediaState.IDLE
                            && !((CynoLin.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode == AudioManager.MODE_IN_CALL)
                    ) {
                        // Takes the first entry in the queue's iteration order; firstOrNull yields
                        // null on an empty queue, and then nothing runs.
                        mediaManager.value.mediaQueue.entries.firstOrNull()?.run {
                            MediaObject(key, value).apply {
                                container.also { container ->
                                    container.callback = object : MediaCallback {
                                        override fun onPlayerCompleted(file: String) {
                                        }

                                        override fun onPlayerError(file: String) {
                                            this@MediaService.showMessage(getString(R.string.error_media_container), false)
                                        }

                                        override fun onPlayerStarted(file: String, duration: Int) {
                                        }
                                    }
                                    // put replaces any entry already under seq, and playNext
                                    // follows, so the queue holds the container with its callback
                                    // by then.
                                    mediaManager.value.mediaQueue.put(seq, container)
                                    mediaManager.value.playNext()
                                }
                            }
                        }
                    } else if (notificationShown && mediaManager.value.state != MediaState.PLAYING) {
                        // Reached only when no item was started and the state is anything other
                        // than PLAYING.
                        notificationManager?.cancel(notificationId)
                        notificationShown = false
                    }


                }
                busy = false

            }
        }
    }

    companion object {
        private const val LOG_TAG = "MediaService"
        private const val channelId = "mediaNotifications"
        private const val channelName = "Roadlink Media Notifications"
        private const val notificationId = 999999
    }
}
