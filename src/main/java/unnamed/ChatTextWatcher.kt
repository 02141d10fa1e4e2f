package unnamed

import android.text.Editable
import android.text.TextWatcher
import io.cynolin.android.app.enum_.ChatButtonType
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment

/** Text in the box gives the send button; an empty box gives the voice recorder's button. */
class ChatTextWatcher(private val fragment: GroupChatFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val button = if (s.isNullOrEmpty()) ChatButtonType.StartVoiceRecorder else ChatButtonType.SendText
        fragment.updateChatButton(button.type)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
