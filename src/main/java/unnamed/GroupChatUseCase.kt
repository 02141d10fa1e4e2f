/*
 * Fetches a group's chat messages through a REST client, turns them into ChatData rows, stores
 * only the new ones in ChatRepository and announces the change on the default EventBus. Stored
 * rows are turned into ChatMessage display objects using the partner cache and the current
 * profile. The class also downloads audio blobs into stored rows, counts unread rows, checks voice
 * status and sends messages. Network calls block through execute(), and failures are printed and
 * become empty lists, false or null instead of being thrown. Some entry points wrap suspend work
 * in runBlocking for callers that are not coroutines.
 */
package unnamed

import android.util.Log

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.ChatDataReceivedEvent
import io.cynolin.android.app.bus.events.ChatUpdateEvent
import io.cynolin.android.app.data.repository.ChatRepository
import io.cynolin.android.app.enum_.ChatDestinationType
import io.cynolin.android.app.enum_.ChatMessageType
import io.cynolin.android.app.model.ChatMessage
import io.cynolin.android.app.model.chat.ChatData
import io.cynolin.android.app.model.dto.ChatMessageRequestDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ProfileUseCase

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class GroupChatUseCase(
    private val chatRepository: ChatRepository,
    private val partnerCache: PartnerDataSource,
    private val profileUseCase: ProfileUseCase,
    private val restClientService: RestClientService,
) {
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * The client is read from restClientService on first use and then reused for every later call.
     */
    private val restClientLazy: Lazy<RestClient> = lazy { restClientService.service }
    val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd/MM/yyyy")

    // Inserts only the fetched messages not already stored for the group
    private suspend fun storeFetchChatData(thisGroup: Int, messages: List<ChatData>) {
        // A fetched message that matches any stored row on body, uid, msgType and dest is dropped
        // even if its timestamps differ. Fetched messages are not compared with each other, so two
        // identical ones in one response are both inserted.
        val thisGroupChatData = chatRepository.getDataFromGroup(thisGroup.toString())
        Log.d(LOG_TAG, "messages: ${messages.size}")
        val listToAdd = messages.mapNotNull { message ->
            thisGroupChatData.firstOrNull { data ->
                data.body == message.body &&
                        data.uid == message.uid &&
                        data.msgType == message.msgType &&
                        data.dest == message.dest
            }?.let {
                Log.d(LOG_TAG, "skipped: $message")
                return@mapNotNull null
            }
            Log.d(LOG_TAG, "added: $message")
            message
        }

        // The update event carries the group id as a string and is posted only if at least one row
        // was inserted.
        if (listToAdd.isNotEmpty()) {
            chatRepository.insert(*listToAdd.toTypedArray())
            eventBus.post(ChatUpdateEvent(thisGroup.toString()))
        }
    }

    suspend fun getAllChatMessages(thisGroup: Int) = coroutineScope {
        getChatMessages(thisGroup, 0)
    }

    suspend fun getChatMessages(thisGroup: Int, startTs: Long) = coroutineScope {
        // An exception, a non-success status or a missing body all give an empty list. Then
        // storeFetchChatData inserts nothing and posts no event. On a non-success status the error
        // body is closed to release the connection.
        val messagesResponse = withContext(Dispatchers.IO) {
            try {
                val response =
                    restClientLazy.value.getMessages(thisGroup.toLong(), startTs).execute()
                if (response.isSuccessful) {
                    response
                        .body()
                        ?: listOf()
                } else {
                    response.errorBody()?.close()
                    listOf()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }

        // The server timestamp goes into both recvTs and ts. The body bytes are decoded as text
        // with the platform default charset.
        val messages = messagesResponse.map {
            ChatData(
                id = null,
                uid = it.uid.toString(),
                msgType = it.dataType.name,
                dest = it.dest.toString(),
                destType = it.destType.name,
                body = String(it.data),
                recvTs = it.timestamp.toLong(),
                ts = it.timestamp.toLong()
            )
        }

        storeFetchChatData(thisGroup, messages)
    }

    suspend fun getUnreadDataFromGroup(thisGroup: String): List<ChatData> {
        return chatRepository.getUnreadDataFromGroup(thisGroup)
    }

    suspend fun markDataAsRead(chatData: ChatData) {
        withContext(Dispatchers.IO) {
            // A row whose id is null is skipped without any error.
            val id = chatData.id ?: return@withContext
            chatRepository.markMessageAsRead(id)
        }
    }

    fun saveChatData(chatData: ChatData) {
        runBlocking(Dispatchers.IO) {
            chatRepository.insert(chatData)
            // Insert runs before the post, so listeners can read the new row. dest must parse as
            // an Int. The caller waits for both, so pushes are stored in the order they came.
            eventBus.post(ChatDataReceivedEvent(chatData.dest.toInt()))
        }
    }

    suspend fun loadChatMessagesDataAsync(chatData: List<ChatData>): List<ChatMessage> {
        val messages = chatData.map {
            val partnerSync = partnerCache.get(it.uid)
            // If the partner is not cached, a placeholder name is used: uid 42 becomes "uid_42"
            // and the avatar hash is null.
            val displayName = partnerSync?.fullName ?: "uid_${it.uid}"
            val avatarHash = partnerSync?.avatarHash
            // The profile is read once per message. If it is null, its uid compares unequal to
            // every message uid, so every message is treated as coming from a partner.
            val isFromPartner = it.uid != profileUseCase.getProfileSync()?.uid
            // recvTs is taken as seconds and scaled to milliseconds for Date; for example, 90
            // becomes 90000 ms.
            val answerText = simpleDateFormat.format(Date(it.recvTs * 1000))

            // valueOf throws for a msgType with no matching enum name, and that stops the whole
            // conversion.
            val type =
                ChatMessageType.valueOf(it.msgType.uppercase())

            ChatMessage(
                chatData = it,
                fullName = displayName,
                avatarHash = avatarHash,
                // 0: received from a partner, 1: sent by this user.
                direction = if (isFromPartner) 0 else 1,
                datetime = answerText,
                messageType = type
            )
        }
        return messages.toList()
    }

    suspend fun isVoiceEnabled(thisGroupId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    restClientLazy.value.getVoiceStatus(thisGroupId.toLong()).execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    // The result is false when the body or its result is null. A non-success
                    // status or an exception also leads to the false below.
                    val isEnabled = result?.result ?: false
                    return@withContext isEnabled
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext false
        }
    }

    suspend fun getPendingBlob(chatMessage: ChatMessage): ChatMessage? {
        // For AUDIO rows the stored body is parsed as a numeric blob id. A body that does not
        // parse throws inside the try, so the method returns null.
        if (chatMessage.messageType != ChatMessageType.AUDIO) return null
        try {
            val id = chatMessage.chatData.id ?: return null
            val response = withContext(Dispatchers.IO) {
                val response = restClientLazy.value.getChatBlob(chatMessage.chatData.body.toLong()).execute()
                if (response.isSuccessful) {
                    response.body()?.bytes()
                } else {
                    response.errorBody()?.close()
                    null
                }
            } ?: return null
            val pendingChatData = withContext(Dispatchers.IO) {
                // The row is read again by id, and the downloaded content is applied to that
                // stored copy rather than to the chatData passed in.
                chatRepository.getMessageById(id)
            } ?: return null
            // After this update the stored body holds the blob content instead of the blob id.
            val updatedChatData = pendingChatData.copy(body = String(response))
            withContext(Dispatchers.IO) {
                chatRepository.update(updatedChatData)
            }
            val updatedChatMessage = chatMessage.copy(chatData = updatedChatData)
            Log.d(LOG_TAG, "updatedChatMessage: $updatedChatMessage")
            return updatedChatMessage
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getUnreadMessages(with: String): Int {
        // This blocks the calling thread until the repository query finishes.
        return runBlocking { getUnreadMessagesAsync(with) }
    }

    suspend fun getUnreadMessagesAsync(with: String): Int {
        // Only rows with isRead equal to 0 are counted.
        return getUnreadDataFromGroup(with)
            .filter { it.isRead == 0 }
            .size
    }

    fun hasUnreadMessagesOnOtherGroups(withId: String): Boolean = runBlocking {
        // Unread rows are checked in every group except withId, and the call blocks until the
        // query returns.
        chatRepository.getDataFromOtherGroups(withId).filter { it.isRead == 0 }
            .isNotEmpty()
    }

    suspend fun sendMessage(chatMessageData: ChatData): Boolean {
        // The enum lookups run before the try, so an unknown destType or msgType throws to the
        // caller instead of returning false.
        val dto = ChatMessageRequestDTO(
            destinationType = ChatDestinationType.valueOf(chatMessageData.destType.uppercase()),
            destination = chatMessageData.dest,
            messageType = ChatMessageType.valueOf(chatMessageData.msgType.uppercase()),
            message = chatMessageData.body.toByteArray(),
            extras = null
        )

        try {
            val chatMessageResponse =
                restClientLazy.value.sendMessage(dto).execute()
            if (chatMessageResponse.isSuccessful) {
                val sendMessageResponse = chatMessageResponse.body()
                // The method returns true only when the request succeeded and the body reports
                // true.
                return sendMessageResponse?.result ?: false
            } else {
                chatMessageResponse.errorBody()?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        private const val LOG_TAG = "GroupChatUseCase"
    }
}
