/*
 * Declares Room's suspend access to the CriticalZone table: add one zone, delete every zone, or
 * load all rows with no ordering.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.cynolin.android.app.model.CriticalZone

@Dao
interface CriticalZoneDao {
    @Insert
    suspend fun insert(zone: CriticalZone)

    @Query("DELETE FROM CriticalZone")
    suspend fun deleteAll()

    @Query("SELECT * FROM CriticalZone")
    suspend fun getAll(): List<CriticalZone>
}
