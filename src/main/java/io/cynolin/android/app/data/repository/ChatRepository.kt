/*
 * Declares the suspend contract for stored ChatData messages: bulk insert, update and delete,
 * lookups by integer id and by group id string, and read-state tracking.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.chat.ChatData

interface ChatRepository {

    suspend fun insert(vararg chatData: ChatData)

    suspend fun update(vararg chatData: ChatData)

    suspend fun delete(vararg chatData: ChatData)

    /**
     * Null when no stored message has this id.
     */
    suspend fun getMessageById(id: Int): ChatData?

    suspend fun deleteAll()

    suspend fun getDataFromGroup(gid: String): List<ChatData>

    suspend fun markMessageAsRead(messageId: Int)

    suspend fun getUnreadDataCount(): Int

    /**
     * Returns a Long, unlike the Int message ids taken by getMessageById and markMessageAsRead.
     */
    suspend fun getLastSequenceNumber(gid: String): Long

    suspend fun getDataFromOtherGroups(gid: String): List<ChatData>

    suspend fun getUnreadDataFromGroup(gid: String): List<ChatData>
}
