package unnamed

import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType

interface VehicleRepository {
    suspend fun insert(vararg item: Vehicle)

    suspend fun update(vararg item: Vehicle)

    suspend fun getAll(): List<Vehicle>

    suspend fun deleteVehiclesByPlate(vehiclePlate: String)

    suspend fun deleteVehicleById(id: String)

    suspend fun getVehicleById(id: String): Vehicle?

    suspend fun deleteVehicleByUidAndPlate(uid: String, vehiclePlate: String)

    suspend fun getVehicleByUid(uid: String): Vehicle?

    suspend fun getVehicleByUid(uidWithPlate: List<Pair<String, String>>): List<Vehicle>

    suspend fun getVehiclesByUid(uids: List<String>): List<Vehicle>

    suspend fun getVehicleByUidAndPlate(uid: String, vehiclePlate: String): Vehicle?

    suspend fun deleteAll()

    suspend fun insertOrUpdateTransaction(vehiclesToUpdate: Array<Vehicle>, vehiclesToInsert: Array<Vehicle>)

    suspend fun deleteDuplicates()

    suspend fun getVehicleTypes(): List<VehicleType>

    suspend fun addVehicleType(item: VehicleType)

    suspend fun addVehicleColor(item: VehicleColor)

    suspend fun getVehicleColors(): List<VehicleColor>

    suspend fun deleteAllTypes()

    suspend fun deleteAllColors()
}
