package unnamed

import io.cynolin.android.app.data.dao.LocationDao
import io.cynolin.android.app.model.Location

/**
 * The device's last known location, kept in the local database as a single row.
 */
class LocationRepository(private val locationDao: LocationDao) {

    /**
     * Null until a location has been stored.
     */
    suspend fun get(): Location? = locationDao.get()

    suspend fun updateTransaction(location: Location) = locationDao.updateTransaction(location)

    suspend fun delete() = locationDao.delete()
}
