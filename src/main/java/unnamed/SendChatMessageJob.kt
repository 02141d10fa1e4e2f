/*
 * Sends one chat message through the fragment's repository and, only after that call returns,
 * switches to the main thread to clear the text area and re-enable the input and the send button.
 */
package unnamed

import io.cynolin.android.app.model.chat.ChatData
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendChatMessageJob(
    private val fragment: GroupChatFragment,
    private val chatData: ChatData
) {

    suspend fun run() {
        fragment.chatRepository.sendMessage(chatData)
        withContext(Dispatchers.Main) {
            fragment.binding.textArea.text.clear()
            fragment.binding.textArea.isEnabled = true
            fragment.binding.chatButton.isEnabled = true
        }
    }
}
