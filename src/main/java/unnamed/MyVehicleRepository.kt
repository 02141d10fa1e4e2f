package unnamed

import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.model.dto.MyVehicleDao

/**
 * The user's own vehicles, kept in the local database.
 */
class MyVehicleRepository(private val myVehicleDao: MyVehicleDao) {

    suspend fun getAll(): List<MyVehicle> = myVehicleDao.getAll()

    suspend fun insert(vararg vehicle: MyVehicle) = myVehicleDao.insert(*vehicle)

    suspend fun delete(vehicle: MyVehicle) = myVehicleDao.delete(vehicle)
}
