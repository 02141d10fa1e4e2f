/*
 * Declares Room's suspend access to CriticalZoneEvent rows: insert one, list the events of a zone
 * by exact match, and delete all of them or only those with a given heatId.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.cynolin.android.app.model.CriticalZoneEvent

@Dao
interface CriticalZoneEventDao {
    @Insert
    suspend fun insert(zone: CriticalZoneEvent)

    @Query("SELECT * from CriticalZoneEvent WHERE zone = :zone")
    suspend fun getZoneEvents(zone: String) : List<CriticalZoneEvent>

    /**
     * Clears every event, whatever its zone or heatId.
     */
    @Query("DELETE FROM CriticalZoneEvent")
    suspend fun deleteAll()

    /**
     * Deletes by the heatId column. Events with other heatId values are kept.
     */
    @Query("DELETE FROM CriticalZoneEvent WHERE heatId = :heatId")
    suspend fun deleteEvents(heatId: String)

    @Query("SELECT * FROM CriticalZoneEvent")
    suspend fun getAll(): List<CriticalZoneEvent>
}
