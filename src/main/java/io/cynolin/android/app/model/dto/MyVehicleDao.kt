/*
 * Room suspend queries on my_vehicle: read every row, insert one or more vehicles, delete one.
 */
package io.cynolin.android.app.model.dto

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.cynolin.android.app.model.MyVehicle

@Dao
interface MyVehicleDao {
    @Query("SELECT * FROM my_vehicle")
    suspend fun getAll(): List<MyVehicle>

    @Insert
    suspend fun insert(vararg vehicle: MyVehicle)

    /**
     * Room finds the row to delete by primary key.
     */
    @Delete
    suspend fun delete(vehicle: MyVehicle)
}
