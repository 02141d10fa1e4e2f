/*
 * Declares Room access to stored chat messages, which are grouped by gid, ordered by
 * sequenceNumber and flagged unread through isNotSeenMessage.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.cynolin.android.app.model.chat.ChatData

@Dao
interface ChatDao {
    @Query("SELECT * from ChatData WHERE gid = :gid ORDER BY sequenceNumber")
    suspend fun getDataFromGroup(gid: String): List<ChatData>

    /**
     * Unread rows come back ordered by messageId, not sequenceNumber. isNotSeenMessage is tested
     * as a boolean, so any nonzero value counts as unread.
     */
    @Query("SELECT * from ChatData WHERE gid = :gid and isNotSeenMessage order by messageId ASC")
    suspend fun getUnreadDataFromGroup(gid: String): List<ChatData>

    @Query("SELECT * from ChatData WHERE gid != :gid ORDER BY sequenceNumber")
    suspend fun getDataFromOtherGroups(gid: String): List<ChatData>

    /**
     * With no conflict strategy, inserting a row whose key already exists fails the call.
     */
    @Insert
    suspend fun insert(vararg chatData: ChatData)

    @Update
    suspend fun update(vararg chatData: ChatData)

    @Delete
    suspend fun delete(vararg chatData: ChatData)

    @Query("DELETE FROM ChatData")
    suspend fun deleteAll()

    /**
     * Counts unread messages across all groups, not just one gid.
     */
    @Query("SELECT count(*) from ChatData where isNotSeenMessage")
    suspend fun getUnreadDataCount(): Int

    @Query("UPDATE ChatData SET isNotSeenMessage = 0 where messageId = :messageId")
    suspend fun markMessageAsRead(messageId: Int)

    /**
     * Returns null when no message has that id.
     */
    @Query("SELECT * FROM ChatData WHERE messageId = :id")
    suspend fun getMessageById(id: Int): ChatData?

    @Query("SELECT MAX(sequenceNumber) FROM ChatData WHERE gid = :gid")
    suspend fun getLastSequenceNumber(gid: String) : Long?
}
