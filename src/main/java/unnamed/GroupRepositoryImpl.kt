package unnamed

import io.cynolin.android.app.data.dao.GroupDao
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.model.Group

/**
 * The groups the user belongs to, kept in the local database.
 */
class GroupRepositoryImpl(private val groupDao: GroupDao) : GroupRepository {

    override suspend fun insert(vararg group: Group) = groupDao.insert(*group)

    override suspend fun update(vararg group: Group) = groupDao.update(*group)

    override suspend fun updateGroupsTransaction(vararg group: Group) = groupDao.updateGroupsTransaction(*group)

    override suspend fun delete(vararg group: Group) = groupDao.delete(*group)

    override suspend fun deleteAll() = groupDao.deleteAll()

    override suspend fun get(gid: String): Group? = groupDao.get(gid)

    override suspend fun getAll(): List<Group> = groupDao.getAll()

    override suspend fun getSelectedGroup(): Group? = groupDao.getSelectedGroup()

    override suspend fun findByIds(list: List<String>): List<Group> = groupDao.findByIds(list)
}
