/*
 * Declares storage for the selected group: selectGroup writes it with REPLACE on conflict,
 * deselectGroup clears the table, and getCurrentGroup reads it back and throws when nothing is
 * selected.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.cynolin.android.app.model.CurrentGroup

@Dao
interface CurrentGroupDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun selectGroup(currentGroup: CurrentGroup)

    @Query("DELETE FROM CurrentGroup")
    suspend fun deselectGroup()

    @Query("SELECT * FROM CurrentGroup")
    suspend fun getCurrentGroup(): CurrentGroup

}
