/*
 * Keeps Location as a single current row: get reads any one row, and updateTransaction replaces
 * the table's contents.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.cynolin.android.app.model.Location

@Dao
interface LocationDao {

    @Query("SELECT * FROM Location LIMIT 1")
    suspend fun get(): Location?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(location: Location)

    @Update
    suspend fun update(location: Location)

    @Query("DELETE FROM Location")
    suspend fun delete()

    @Transaction
    suspend fun updateTransaction(location: Location) {
        // Clearing first leaves at most one row. If the insert fails, the transaction rolls back
        // the delete.
        delete()
        insert(location)
    }
}
