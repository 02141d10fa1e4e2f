package unnamed

import io.cynolin.android.app.model.ChatMessage

/** What a chat row's play button calls: GroupChatFragment plays or stops the row's voice message. */
interface ChatAudioListener {
    fun onClickAudioButton(message: ChatMessage, itemPosition: Int)
}
