/*
 * Handles clicks on the zone alert detail screen, with the action code fixed at construction
 * choosing the behavior: 0 runs LikeZoneAlertCoroutine, 1 runs dislikeAlert, 2 posts the comment
 * input through PostCommentCoroutine, 3 pops the back stack, and any other value toggles audio
 * playback. The coroutine work runs in the fragment's lifecycleScope, so it is cancelled when the
 * fragment's lifecycle is destroyed. Playback state lives in the fragment's isAudioPlaying and
 * mediaPlayer, which this listener both sets and clears.
 */
package unnamed

import android.util.Base64
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZoneAlertDetailClickListener(val fragment: ZoneAlertDetailFragment, val action: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.lifecycleScope.launch(Dispatchers.Main) { LikeZoneAlertCoroutine(fragment)() }
            1 -> fragment.lifecycleScope.launch(Dispatchers.Main) { dislikeAlert(fragment) }
            2 -> {
                // Null text becomes an empty string, and trimming means whitespace-only input
                // sends nothing.
                val comment = fragment.binding.commentInput.text
                    ?.toString()
                    ?.trim().orEmpty()
                if (comment.isNotBlank()) {
                    // An invisible button takes no clicks, so swapping it for the progress view
                    // blocks repeat sends while the post runs; this listener never restores either
                    // view.
                    fragment.binding.sendCommentButton.visibility = View.INVISIBLE
                    fragment.binding.sendCommentProgress.visibility = View.VISIBLE
                    fragment.lifecycleScope.launch(Dispatchers.IO) { PostCommentCoroutine(fragment, comment).run() }
                }
            }
            3 -> fragment.findNavController().popBackStack()
            else -> {
                // Toggles playback: writes the Base64 audio to a file and starts it, or stops the current player.
                val currentUrl = fragment.audioPath
                if (!fragment.isAudioPlaying) {
                    fragment.binding.audioPlay.isEnabled = false
                    fragment.binding.audioPlay.setImageDrawable(
                        fragment.requireActivity().getDrawable(R.drawable.ic_play_audio_loading)
                    )
                    val content = fragment.zoneAlertFullResponse?.audio
                    fragment.binding.audioPlay.isEnabled = true
                    // Without an audio payload the icon reverts to the play state and
                    // isAudioPlaying stays false, so the next click tries again.
                    if(content == null) {
                        fragment.binding.audioPlay.setImageDrawable(
                            fragment.requireActivity().getDrawable(R.drawable.ic_play_audio_state)
                        )
                        Log.d("ZoneAlertDetailFragment", "content is null")
                    } else {
                        try {
                            Log.d("ZoneAlertDetailFragment", "writing file to play on ${currentUrl.value}")
                            // Every play overwrites the file at audioPath's value with freshly
                            // decoded bytes.
                            val soundFile = File(currentUrl.value)
                            // Only IllegalArgumentException, which Base64.decode throws for
                            // malformed input, is caught below to reset the icon.
                            val mp3SoundByteArray = Base64.decode(content, Base64.DEFAULT)
                            val fos = FileOutputStream(soundFile)
                            fos.use { it.write(mp3SoundByteArray) }
                            Log.d("ZoneAlertDetailFragment", "playing..")
                            // Setting the flag before prepareAudio makes the next click take the
                            // stop branch.
                            fragment.isAudioPlaying = true
                            fragment.prepareAudio()
                        } catch (ex: java.lang.IllegalArgumentException) {
                            ex.printStackTrace()
                            fragment.binding.audioPlay.setImageDrawable(
                                fragment.requireActivity().getDrawable(R.drawable.ic_play_audio_state)
                            )
                        }
                    }
                } else {
                    // The player is released and nulled, so the next play click goes through the
                    // decode and file-write path again.
                    fragment.isAudioPlaying = false
                    fragment.mediaPlayer?.stop()
                    fragment.mediaPlayer?.release()
                    fragment.mediaPlayer = null
                    fragment.binding.audioPlay.setImageDrawable(
                        fragment.requireActivity().getDrawable(R.drawable.ic_play_audio_state)
                    )
                }
            }
        }
    }
}
