package unnamed

import io.cynolin.android.app.data.dao.ChatDao
import io.cynolin.android.app.data.repository.ChatRepository
import io.cynolin.android.app.model.chat.ChatData

/**
 * The group chat messages kept in the local database.
 */
class ChatRepositoryImpl(private val chatDao: ChatDao) : ChatRepository {

    override suspend fun insert(vararg chatData: ChatData) = chatDao.insert(*chatData)

    override suspend fun update(vararg chatData: ChatData) = chatDao.update(*chatData)

    override suspend fun delete(vararg chatData: ChatData) = chatDao.delete(*chatData)

    override suspend fun getMessageById(id: Int): ChatData? = chatDao.getMessageById(id)

    override suspend fun deleteAll() = chatDao.deleteAll()

    override suspend fun getDataFromGroup(gid: String): List<ChatData> = chatDao.getDataFromGroup(gid)

    override suspend fun markMessageAsRead(messageId: Int) = chatDao.markMessageAsRead(messageId)

    override suspend fun getUnreadDataCount(): Int = chatDao.getUnreadDataCount()

    /**
     * A group with no message yet has sequence number 0.
     */
    override suspend fun getLastSequenceNumber(gid: String): Long = chatDao.getLastSequenceNumber(gid) ?: 0L

    override suspend fun getDataFromOtherGroups(gid: String): List<ChatData> = chatDao.getDataFromOtherGroups(gid)

    override suspend fun getUnreadDataFromGroup(gid: String): List<ChatData> = chatDao.getUnreadDataFromGroup(gid)
}
