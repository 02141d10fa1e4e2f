package unnamed

import io.cynolin.android.app.data.dao.CurrentGroupDao
import io.cynolin.android.app.data.repository.CurrentGroupRepository
import io.cynolin.android.app.model.CurrentGroup
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The selected group. The repository's calls do not suspend, so each one blocks until the DAO
 * returns; the DAO comes from Koin.
 */
class CurrentGroupRepositoryImpl : CurrentGroupRepository, KoinComponent {

    private val currentGroupDao: CurrentGroupDao by inject()

    override fun selectGroup(currentGroup: CurrentGroup) = runBlocking { currentGroupDao.selectGroup(currentGroup) }

    override fun deselectGroup() = runBlocking { currentGroupDao.deselectGroup() }

    /**
     * Null when no group is selected: the DAO's read throws IllegalStateException on an empty
     * table.
     */
    override fun getCurrentGroup(): CurrentGroup? = runBlocking {
        try {
            currentGroupDao.getCurrentGroup()
        } catch (e: IllegalStateException) {
            null
        }
    }

    override fun clear() = deselectGroup()
}
