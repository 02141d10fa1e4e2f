package unnamed

import io.cynolin.android.app.data.dao.MailboxDao
import io.cynolin.android.app.data.repository.MailboxRepository
import io.cynolin.android.app.model.Mailbox

/**
 * The mailbox messages kept in the local database.
 */
class MailboxRepositoryImpl(private val mailboxDao: MailboxDao) : MailboxRepository {

    override suspend fun insert(vararg mailbox: Mailbox) = mailboxDao.insert(*mailbox)

    override suspend fun update(vararg mailbox: Mailbox) = mailboxDao.update(*mailbox)

    /**
     * Callers open the message they were given, so an unknown id throws.
     */
    override suspend fun getById(id: String): Mailbox = mailboxDao.getById(id)!!

    override suspend fun getByMid(id: String): Mailbox = mailboxDao.getByMid(id)!!

    override suspend fun getAll(): List<Mailbox> = mailboxDao.getAll()

    override suspend fun deleteAll() = mailboxDao.deleteAll()
}
