/*
 * Room data-access interface recording which alerts were viewed, looked up by alertId; inserting
 * an alertId already stored replaces its row, and get returns null when none matches.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.cynolin.android.app.model.ViewedAlert

@Dao
interface ViewedAlertDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(viewedAlertDao: ViewedAlert)

    @Query("SELECT * FROM ViewedAlert WHERE alertId = :id")
    suspend fun get(id: String): ViewedAlert?

    @Query("SELECT * FROM ViewedAlert")
    suspend fun getAll(): List<ViewedAlert>
}
