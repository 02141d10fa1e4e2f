/*
 * Handles the end of playback for one media item: frees the player, returns the manager to idle
 * and notifies the item's callback, then, when playNext is set, advances the manager's queue.
 */
package unnamed

import android.media.MediaPlayer
import io.cynolin.android.app.model.MediaContainer
import io.cynolin.android.app.model.MediaState

class PlayerCompletionListener(
    val player: MediaPlayer,
    val holder: MediaManager,
    val media: MediaContainer,
    val playNext: Boolean,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(completed: MediaPlayer) {
        // Releases the player captured at construction, not the completed argument.
        player.release()
        holder.player = null
        val queue = holder.mediaQueue
        holder.state = MediaState.IDLE

        media.callback?.onPlayerCompleted(media.id ?: "")
        if (playNext) {
            // drop the finished item if it is still at the head of the queue
            queue.entries.firstOrNull()
                ?.takeIf { it.value == media }
                ?.let { queue.remove(it.key) }
            if (!queue.isEmpty())
                holder.playNext()
        }
    }
}
