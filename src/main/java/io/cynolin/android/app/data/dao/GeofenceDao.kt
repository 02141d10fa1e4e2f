/*
 * Declares the queries on the Geofence table, built around its triggered flag. Fences are inserted
 * or updated with REPLACE and fetched split by triggered state. setFenceState flips the flag for
 * one fence by id, and getFence returns null when no fence has that id.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.cynolin.android.app.model.Geofence

@Dao
interface GeofenceDao {

    @Query("SELECT * FROM Geofence")
    suspend fun getAll(): List<Geofence>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg geofence: Geofence)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(geofence: Geofence)

    @Query("SELECT * FROM Geofence WHERE triggered = 1")
    suspend fun getTriggeredFences(): List<Geofence>

    @Query("SELECT * FROM Geofence WHERE triggered = 0")
    suspend fun getNonTriggeredFences(): List<Geofence>

    /**
     * The Boolean is stored as 1 or 0, which are the values the triggered = 1 and triggered = 0
     * queries above compare against.
     */
    @Query("UPDATE Geofence SET triggered = :triggered WHERE id = :fenceId")
    suspend fun setFenceState(fenceId: String, triggered: Boolean)

    @Delete
    suspend fun delete(geofence: Geofence)

    @Query("SELECT * FROM Geofence WHERE id = :fenceId")
    suspend fun getFence(fenceId: String): Geofence?

}
