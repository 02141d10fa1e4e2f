package unnamed

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Base64
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.model.MediaContainer
import io.cynolin.android.app.model.MediaState
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * The app's one player and recorder of voice messages (a Koin single): GroupChatFragment plays and
 * records through it, MediaService plays what waits in mediaQueue while it is idle. Queue keys
 * come from ++nextId, so the first entry is always the oldest.
 */
class MediaManager {
    var state = MediaState.IDLE
    val mediaQueue = LinkedHashMap<Int, MediaContainer>()
    var nextId = 0
    var player: MediaPlayer? = null
    private var recorder: MediaRecorder? = null
    private var current: MediaContainer? = null
    /** Runs while a clip prepares: a prepare that has not ended after PREPARE_TIMEOUT is an error. */
    var progressTimer: Timer? = null
    var isTimerRunning = false

    /** One fixed file, so each recording replaces the previous one. */
    private val recordFile: File get() = File(CynoLin.getAppContext().cacheDir, "audiotosend.3gp")

    /** False when already recording or when the recorder can't start; playback stops first. */
    fun startRecording(): Boolean {
        if (state == MediaState.RECORDING) return false
        if (state == MediaState.PLAYING) stopPlayback()
        recordFile.delete()
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            mediaRecorder.setOutputFile(recordFile.absolutePath)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            return false
        }
        recorder = mediaRecorder
        state = MediaState.RECORDING
        return true
    }

    /** False when nothing records; the state may already have been set idle by the caller. */
    fun stopRecording(): Boolean {
        val mediaRecorder = recorder ?: return false
        recorder = null
        state = MediaState.IDLE
        return try {
            // stop throws when no valid audio was captured, e.g. right after start
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            mediaRecorder.release()
        }
    }

    /** The last recording, Base64.DEFAULT encoded; empty when there is none. */
    fun getEncodedFile(): String {
        val bytes = try {
            recordFile.readBytes()
        } catch (e: IOException) {
            ByteArray(0)
        }
        return String(Base64.encode(bytes, Base64.DEFAULT))
    }

    /** Plays the oldest queued clip; it stays queued until it completes. */
    fun playNext() {
        mediaQueue.entries.firstOrNull()?.let { play(it.value, true) }
    }

    /**
     * Does nothing unless idle. fromQueue means the clip is the queue's head: when it ends, it is
     * removed and the next one starts.
     */
    fun play(container: MediaContainer, fromQueue: Boolean) {
        if (state != MediaState.IDLE) return
        player?.release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        current = container
        // A clip that can't be played is dropped, so the queue does not pick it again.
        fun dropClip() {
            stopPrepareTimer()
            state = MediaState.IDLE
            mediaPlayer.release()
            player = null
            mediaQueue.entries.firstOrNull { it.value === container }?.let { mediaQueue.remove(it.key) }
            container.callback?.onPlayerError(container.id ?: "")
        }
        try {
            mediaPlayer.setDataSource(container.path)
            mediaPlayer.setOnCompletionListener(PlayerCompletionListener(mediaPlayer, this, container, fromQueue))
            mediaPlayer.setOnPreparedListener {
                stopPrepareTimer()
                mediaPlayer.start()
                state = MediaState.PLAYING
                container.callback?.onPlayerStarted(container.id ?: "", mediaPlayer.duration)
            }
            // A failed prepare is dropped too; an error while playing still ends as a completion.
            mediaPlayer.setOnErrorListener { _, _, _ -> (state == MediaState.BUSY).also { if (it) dropClip() } }
            state = MediaState.BUSY
            startPrepareTimer(mediaPlayer, ::dropClip)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            dropClip()
        }
    }

    /** Acts only while playing; the clip's callback hears it completed. */
    fun stopPlayback() {
        val mediaPlayer = player ?: return
        if (state != MediaState.PLAYING) return
        state = MediaState.IDLE
        mediaPlayer.stop()
        mediaPlayer.release()
        player = null
        current?.let { it.callback?.onPlayerCompleted(it.id ?: "") }
    }

    private fun startPrepareTimer(mediaPlayer: MediaPlayer, onTimeout: () -> Unit) {
        stopPrepareTimer()
        progressTimer = Timer().apply {
            schedule(object : TimerTask() {
                // The timeout acts on the main thread, where the player's callbacks run, and only
                // while this same player is still preparing.
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        if (player === mediaPlayer && state == MediaState.BUSY) onTimeout()
                    }
                }
            }, PREPARE_TIMEOUT)
        }
        isTimerRunning = true
    }

    private fun stopPrepareTimer() {
        progressTimer?.cancel()
        progressTimer = null
        isTimerRunning = false
    }

    companion object {
        private const val PREPARE_TIMEOUT = 300L
    }
}
