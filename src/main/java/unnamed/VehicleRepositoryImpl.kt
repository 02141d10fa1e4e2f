/*
 * Implements the vehicle repository by handing each call to the vehicle DAO, covering vehicles and
 * their types and colors. Nearly every method is a direct pass-through. The exception is the
 * lookup by uid-and-plate pairs, which fetches candidates for all listed uids in one DAO query and
 * then filters them in memory on both fields. No state is held beyond the DAO reference, so any
 * call ordering or transaction rules come from the DAO.
 */
package unnamed

import io.cynolin.android.app.data.dao.VehicleDao
import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType

class VehicleRepositoryImpl(private val dao: VehicleDao) : VehicleRepository {

    override suspend fun insert(vararg item: Vehicle) {
        dao.insert(*item)
    }

    override suspend fun update(vararg item: Vehicle) {
        dao.update(*item)
    }

    override suspend fun getAll(): List<Vehicle> {
        return dao.getAll()
    }

    override suspend fun deleteVehiclesByPlate(vehiclePlate: String) {
        dao.deleteVehiclesByPlate(vehiclePlate)
    }

    override suspend fun deleteVehicleById(id: String) {
        dao.deleteVehicleById(id)
    }

    override suspend fun getVehicleById(id: String): Vehicle? {
        return dao.getVehicleById(id)
    }

    override suspend fun deleteVehicleByUidAndPlate(uid: String, vehiclePlate: String) {
        dao.deleteVehicleByUidAndPlate(uid, vehiclePlate)
    }

    override suspend fun getVehicleByUid(uid: String): Vehicle? {
        return dao.getVehiclesByUid(uid)
    }

    override suspend fun getVehicleByUid(uidWithPlate: List<Pair<String, String>>): List<Vehicle> {
        // The DAO query filters by uid only, and plates are checked below, so a uid owning several
        // plates still yields each requested one.
        val uids = uidWithPlate.map { it.first }
        val vehicles = dao.getVehiclesByUid(uids)
        val list = mutableListOf<Vehicle>()

        // Keep, in request order, the first vehicle matching both plate and uid of each pair
        uidWithPlate.forEach { pair ->
            vehicles.find {
                it.vehiclePlate == pair.second
                        && it.uid == pair.first
            }?.let { list.add(it) }
        }

        return list
    }

    override suspend fun getVehiclesByUid(uids: List<String>): List<Vehicle> {
        return dao.getVehiclesByUid(uids)
    }

    override suspend fun getVehicleByUidAndPlate(uid: String, vehiclePlate: String): Vehicle? {
        return dao.getVehicleByUidAndPlate(uid, vehiclePlate)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun insertOrUpdateTransaction(vehiclesToUpdate: Array<Vehicle>, vehiclesToInsert: Array<Vehicle>) {
        dao.insertOrUpdateTransaction(vehiclesToUpdate, vehiclesToInsert)
    }

    override suspend fun deleteDuplicates() {
        dao.deleteDuplicates()
    }

    override suspend fun getVehicleTypes(): List<VehicleType> {
        return dao.getVehicleTypes()
    }

    override suspend fun addVehicleType(item: VehicleType) {
        dao.addVehicleType(item)
    }

    override suspend fun addVehicleColor(item: VehicleColor) {
        dao.addVehicleColor(item)
    }

    override suspend fun getVehicleColors(): List<VehicleColor> {
        return dao.getVehicleColors()
    }

    override suspend fun deleteAllTypes() {
        dao.deleteAllTypes()
    }

    override suspend fun deleteAllColors() {
        dao.deleteAllColors()
    }
}
