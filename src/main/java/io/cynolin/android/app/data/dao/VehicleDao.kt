/*
 * Room data-access interface for the Vehicle table and the VehicleColor and VehicleType lookup
 * tables; Room supplies the implementation, and each method suspends, so callers must invoke it
 * from a coroutine. Writes replace rows that clash on a key, single-row reads return nullable
 * values, and plate lookups and deletes match with SQL LIKE.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType

@Dao
interface VehicleDao {
    /**
     * REPLACE deletes any existing row whose key clashes with an incoming one and then inserts it,
     * so re-inserting a vehicle overwrites the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg vehicle: Vehicle)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg vehicle: Vehicle)

    /**
     * Runs the update before the insert inside one transaction, so if either step throws, neither
     * batch is kept.
     */
    @Transaction
    suspend fun insertOrUpdateTransaction(vehicleToUpdate: Array<Vehicle>, vehicleToInsert: Array<Vehicle>) {
        update(*vehicleToUpdate)
        insert(*vehicleToInsert)
    }

    @Query("SELECT * FROM Vehicle ORDER BY id DESC")
    suspend fun getAll(): List<Vehicle>

    @Query("SELECT * FROM Vehicle WHERE uid = :uid ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getVehiclesByUid(uid: String): Vehicle?

    @Query("SELECT * FROM Vehicle WHERE uid IN (:uid)")
    suspend fun getVehiclesByUid(uid: List<String>): List<Vehicle>

    /**
     * Keeps one id for each distinct name and deletes every other Vehicle row, so two vehicles
     * with the same name cannot both survive this call.
     */
    @Query(
        "DELETE FROM Vehicle WHERE id NOT IN " +
            "(SELECT id FROM Vehicle GROUP BY name ORDER BY updatedAt DESC, id DESC)"
    )
    suspend fun deleteDuplicates()

    /**
     * LIKE treats % and _ in plate as wildcards, and SQLite's LIKE ignores case for ASCII letters,
     * so the match is not an exact comparison.
     */
    @Query("DELETE FROM Vehicle WHERE uid=:uid AND numberPlate /* collate unicode_ci */ LIKE :plate")
    suspend fun deleteVehicleByUidAndPlate(uid: String, plate: String)

    @Query("DELETE FROM Vehicle WHERE numberPlate /* collate unicode_ci */ LIKE :plate")
    suspend fun deleteVehiclesByPlate(plate: String)

    @Query("DELETE FROM Vehicle WHERE id=:id")
    suspend fun deleteVehicleById(id: String)

    @Query("SELECT * FROM Vehicle WHERE uid=:uid AND numberPlate /* collate unicode_ci */ LIKE :plate ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getVehicleByUidAndPlate(uid: String, plate: String): Vehicle?

    @Query("SELECT * FROM Vehicle WHERE id = :id")
    suspend fun getVehicleById(id: String): Vehicle?

    @Query("DELETE FROM Vehicle")
    suspend fun deleteAll()

    @Query("DELETE FROM VehicleColor")
    suspend fun deleteAllColors()

    @Query("DELETE FROM VehicleType")
    suspend fun deleteAllTypes()

    @Query("SELECT * FROM VehicleColor")
    suspend fun getVehicleColors(): MutableList<VehicleColor>

    @Query("SELECT * FROM VehicleType")
    suspend fun getVehicleTypes(): MutableList<VehicleType>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addVehicleColor(vehicleColor: VehicleColor)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addVehicleType(vehicleType: VehicleType)
}
