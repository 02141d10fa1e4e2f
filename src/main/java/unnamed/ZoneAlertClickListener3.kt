/*
 * Handles clicks in the zone alert viewer, and clickAction chooses the behaviour. 0 plays the
 * alert audio and 1 loads a bitmap viewer. 2 and 3 send a like or a dislike evaluation, and any
 * other value posts the typed comment. Audio arrives as Base64, is decoded and written to the
 * fragment's audio path, and only then does the fragment prepare playback. Evaluations and comment
 * posting run on IO inside the fragment's lifecycle scope, which cancels them when that lifecycle
 * is destroyed.
 */
package unnamed

import android.util.Base64
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZoneAlertClickListener3 (
    private val fragment: ZoneAlertViewerFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {

                val audioPath = fragment.audioPath
                fragment.binding.audioPlay.isEnabled = false
                // The icon switches to pause up front and goes back to play when there is no audio
                // or decoding fails.
                fragment.binding.audioPlay.setImageDrawable(fragment.requireActivity().getDrawable(R.drawable.ic_baseline_pause_24))
                val base64Sound = fragment.alertDetails?.audio
                fragment.binding.audioPlay.isEnabled = true
                if (base64Sound != null) {
                    try {
                        Log.d("ZoneAlertViewerFragment", "writing file to play on ${audioPath.value}")
                        val soundFile =
                            File(audioPath.value)
                        // Base64.decode throws IllegalArgumentException on malformed input, the
                        // only exception caught here. Each click replaces the file at audioPath.
                        val decodedBytes = Base64.decode(base64Sound, Base64.DEFAULT)
                        FileOutputStream(soundFile).use { fos ->
                            fos.write(
                                decodedBytes
                            )
                        }
                        Log.d("ZoneAlertViewerFragment", "playing..")
                        fragment.prepareAudio()
                    } catch (err: IllegalArgumentException) {
                        err.printStackTrace()
                        fragment.binding.audioPlay.setImageDrawable(fragment.requireActivity().getDrawable(R.drawable.ic_baseline_play_arrow_24))
                    }
                } else {
                    fragment.binding.audioPlay.setImageDrawable(fragment.requireActivity().getDrawable(R.drawable.ic_baseline_play_arrow_24))
                    Log.d("ZoneAlertViewerFragment", "content is null")
                }
            }
            1 -> {
                // lifecycleScope launches on the main dispatcher by default, unlike the IO
                // launches below.
                fragment.lifecycleScope.launch {
                    BitmapViewerLoader(fragment).invoke()
                }
            }
            2 -> {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.evaluateAlert(fragment.zoneAlert.id, "like")
                }
            }
            3 -> {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.evaluateAlert(fragment.zoneAlert.id, "dislike")
                }
            }
            else -> {
                // Null text becomes an empty string, and whitespace-only input trims to empty. In
                // either case nothing is sent and the button stays enabled.
                val commentText =
                    fragment.binding.commentInput.text?.toString()?.trim() ?: ""
                if (!commentText.isBlank()) {
                    // The send button is disabled before posting, which blocks duplicate
                    // submissions while the job runs.
                    fragment.binding.sendCommentButton.isEnabled = false
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        PostCommentJob(fragment,
                            commentText
                        ).invoke()
                    }
                }
            }
        }
    }
}
