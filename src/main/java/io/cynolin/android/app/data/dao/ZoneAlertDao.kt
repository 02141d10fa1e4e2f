/*
 * Room data-access interface for the ZoneAlerts table, where lookups and deletes go by alertId.
 * Insert and update replace clashing rows, getAlertById returns null when no row matches, and
 * deleteAll empties the table.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.cynolin.android.app.model.ZoneAlert

@Dao
interface ZoneAlertDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg zoneAlert: ZoneAlert)

    @Query("DELETE FROM ZoneAlerts WHERE alertId=:id")
    suspend fun delete(id: String)

    @Query("SELECT * FROM ZoneAlerts")
    suspend fun getAll(): List<ZoneAlert>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg zoneAlert: ZoneAlert)

    @Query("SELECT * FROM ZoneAlerts WHERE alertId = :id")
    suspend fun getAlertById(id: String): ZoneAlert?

    @Query("DELETE FROM ZoneAlerts")
    suspend fun deleteAll()
}
