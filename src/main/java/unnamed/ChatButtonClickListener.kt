package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.bus.events.NavigateFromChatToMapEvent
import io.cynolin.android.app.bus.events.NavigateFromChatToNetworkEvent
import io.cynolin.android.app.enum_.ChatButtonType
import io.cynolin.android.app.model.chat.ChatData
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * GroupChatFragment's buttons, by action: 0 back (to the map when the chat was opened from it,
 * else to the group list), 1 start recording a voice message, 2 stop recording and send it, 3 send
 * the typed text.
 */
class ChatButtonClickListener(
    private val fragment: GroupChatFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.eventBus.post(
                if (GroupChatFragmentArgs.fromBundle(fragment.requireArguments()).fromGroup) NavigateFromChatToMapEvent()
                else NavigateFromChatToNetworkEvent()
            )

            1 -> {
                val activity = fragment.requireActivity()
                // Without the permission the tap only asks for it; a later tap records.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_PERMISSION)
                } else if (fragment.mediaPlayer.startRecording()) {
                    fragment.isRecordingState = true
                    fragment.updateChatButton(ChatButtonType.StopVoiceRecorder.type)
                }
            }

            2 -> {
                fragment.isRecordingState = false
                fragment.updateChatButton(ChatButtonType.StartVoiceRecorder.type)
                if (fragment.mediaPlayer.stopRecording()) {
                    val audio = JSONObject()
                        .put("priority", "low")
                        .put("type", "3gp")
                        .put("base64", fragment.mediaPlayer.getEncodedFile())
                    send("audio", audio.toString())
                }
            }

            else -> {
                val text = fragment.binding.textArea.text.toString()
                // An empty box sends nothing.
                if (text.isEmpty()) return
                fragment.binding.textArea.isEnabled = false
                fragment.binding.chatButton.isEnabled = false
                send("text", text)
            }
        }
    }

    /** The server takes the sender from the session, so the message carries no uid of its own. */
    private fun send(type: String, body: String) {
        val chatData = ChatData(id = null, uid = "", msgType = type, dest = fragment.groupId.toString(), destType = "group", body = body)
        fragment.lifecycleScope.launch(Dispatchers.IO) { SendChatMessageJob(fragment, chatData).run() }
    }

    companion object {
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
    }
}
