/*
 * Declares the Room queries for cached airport schedule rows. Each row is tagged with an airport,
 * so one airport's rows can be read or cleared without touching the others.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.cynolin.android.app.model.AirportSchedule

@Dao
interface AirportScheduleDao {

    @Query("SELECT * FROM AirportSchedule WHERE airport = :airport")
    suspend fun getAll(airport: String): List<AirportSchedule>

    /**
     * REPLACE overwrites a row whose key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg schedule: AirportSchedule)

    @Query("DELETE FROM AirportSchedule WHERE airport = :airport")
    suspend fun deleteFrom(airport: String)

    @Query("DELETE FROM AirportSchedule")
    suspend fun deleteAll()
}
