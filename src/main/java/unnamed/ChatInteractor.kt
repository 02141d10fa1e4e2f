package unnamed

import io.cynolin.android.app.data.repository.ChatRepository
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.model.ChatMessage
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.chat.ChatData
import io.cynolin.android.app.usecases.ProfileUseCase

/**
 * What GroupChatFragment asks of the chat: the group, its stored messages and the server calls of
 * GroupChatUseCase. Group ids are the chat's Int ids.
 */
class ChatInteractor(
    private val chatRepository: ChatRepository,
    private val groupChatUseCase: GroupChatUseCase,
    private val groupRepository: GroupRepository,
    private val profileUseCase: ProfileUseCase
) {
    suspend fun getGroup(groupId: Int): Group? = groupRepository.get(groupId.toString())

    suspend fun isVoiceEnabled(groupId: Int): Boolean = groupChatUseCase.isVoiceEnabled(groupId)

    suspend fun getGroupChatMessagesAsync(gid: Int): List<ChatMessage> =
        groupChatUseCase.loadChatMessagesDataAsync(chatRepository.getDataFromGroup(gid.toString()))

    suspend fun markDataAsRead(chatData: ChatData) = groupChatUseCase.markDataAsRead(chatData)

    /**
     * A message the server took is fetched back with the group's newer messages, so it is stored
     * and shown like any other.
     */
    suspend fun sendMessage(chatData: ChatData): Boolean {
        val sent = groupChatUseCase.sendMessage(chatData)
        if (sent) chatData.dest.toIntOrNull()?.let { updateFromRemoteAsync(it) }
        return sent
    }

    suspend fun updateFromRemoteAsync(gid: Int) {
        groupChatUseCase.getChatMessages(gid, chatRepository.getLastSequenceNumber(gid.toString()))
    }
}
