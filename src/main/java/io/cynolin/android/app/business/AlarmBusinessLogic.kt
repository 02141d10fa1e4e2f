package io.cynolin.android.app.business

import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AlarmPlaybackCoroutine

/**
 * The alarm of the SOS and monitoring screens: a sound from the assets with a vibration pulse
 * every 2400 ms. Only one alarm plays at a time; a new one replaces the running one.
 */
class AlarmBusinessLogic(private val context: Context) {
    val eventBus: EventBus = EventBus.getDefault()
    var mediaPlayer: MediaPlayer? = null
    private val vibrator: Vibrator? by lazy { createValue(this) }
    private var alarmScope: CoroutineScope? = null

    /** Plays the alarm of the given type until stop is called. */
    fun fire(type: String) = play(type, true, 0)

    /** Plays the alarm of the given type for count pulses. */
    fun fireCount(type: String, count: Int) = play(type, false, count)

    private fun play(type: String, loop: Boolean, count: Int) {
        stop()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        alarmScope = scope
        scope.launch {
            AlarmPlaybackCoroutine(this@AlarmBusinessLogic, soundOf(type), loop, count, this).run()
        }
    }

    fun setupMediaPlayer(url: String) {
        context.assets.openFd(url).use { afd ->
            mediaPlayer = MediaPlayer().apply { setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
        }
    }

    fun vibrate() {
        vibrator?.vibrate(300)
    }

    fun stop() {
        alarmScope?.cancel()
        alarmScope = null
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        mediaPlayer = null
    }

    private fun soundOf(type: String): String = when (type) {
        "sos" -> "qap.wav"
        "monitoring" -> "monitoring_request.wav"
        else -> "alert.wav"
    }

    companion object {
        fun createValue(logic: AlarmBusinessLogic): Vibrator? =
            logic.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
}
