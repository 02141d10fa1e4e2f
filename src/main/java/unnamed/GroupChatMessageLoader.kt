/*
 * Loads a group chat by setting the send-button mode, putting stored messages in the adapter,
 * marking unread ones read and preparing numeric-bodied audio messages. It then hides the shimmer,
 * scrolls to the end and finally requests a remote update. Only the UI steps switch to
 * Dispatchers.Main.
 */
package unnamed

import io.cynolin.android.app.presentation.groupchat.GroupChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadGroupChatMessages(fragment: GroupChatFragment) {
    // The mode is stored on the fragment before the Main block reads it.
    fragment.sendTextMode = fragment.isVoiceEnabled()
    withContext(Dispatchers.Main) {
        if (fragment.sendTextMode) {
            fragment.updateChatButton(io.cynolin.android.app.enum_.ChatButtonType.StartVoiceRecorder.type)
        } else {
            fragment.resetToSendButton()
        }
    }
    val groupId = fragment.groupId
    val localMessages = fragment.loadMessagesAsync(groupId)
    
    withContext(Dispatchers.Main) {
        fragment.adapter.addAll(localMessages)
        fragment.adapter.notifyDataSetChanged()
    }
    
    // Only messages whose isRead equals 0 are marked.
    localMessages.forEach { message ->
        if (message.chatData.isRead == 0) {
            fragment.chatRepository.markDataAsRead(message.chatData)
        }
    }
    
    val blobMessages = java.util.ArrayList<io.cynolin.android.app.model.ChatMessage>()
    localMessages.forEach { message ->
        if (message.messageType == io.cynolin.android.app.enum_.ChatMessageType.AUDIO && message.chatData.body.toLongOrNull() != null) {
            blobMessages.add(message)
        }
    }
    
    fragment.prepareBlobMessages(blobMessages)
    
    withContext(Dispatchers.Main) {
        fragment.adapter.notifyDataSetChanged()
        // Count minus one is the index of the newest message.
        fragment.binding.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1)
        fragment.binding.chatLoadingShimmer.stopShimmer()
        fragment.binding.chatLoadingShimmer.visibility = android.view.View.GONE
    }
    
    fragment.chatRepository.updateFromRemoteAsync(fragment.groupId)
}
