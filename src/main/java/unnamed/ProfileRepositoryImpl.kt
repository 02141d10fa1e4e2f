package unnamed

import io.cynolin.android.app.data.dao.ProfileDao
import io.cynolin.android.app.data.repository.ProfileRepository
import io.cynolin.android.app.model.Profile
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in user's profile. The repository's calls do not suspend, so each one blocks until
 * the DAO returns; the DAO comes from Koin.
 */
class ProfileRepositoryImpl : ProfileRepository, KoinComponent {

    private val profileDao: ProfileDao by inject()

    override fun insert(vararg profile: Profile) = runBlocking { profileDao.insert(arrayOf(*profile)) }

    override fun update(vararg profile: Profile) = runBlocking { profileDao.update(arrayOf(*profile)) }

    override fun delete() = runBlocking { profileDao.delete() }

    override fun get(): Profile? = runBlocking { profileDao.get() }

    override fun clear() = delete()
}
