/*
 * Declares the Room queries and writes for Group rows, including a transactional method that
 * replaces the table's whole contents.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.cynolin.android.app.model.Group

@Dao
interface GroupDao {
    @Query("select * from `Group`")
    suspend fun getAll(): List<Group>

    @Query("select * from `Group` where id = :gid")
    suspend fun get(gid: String): Group?

    @Query("select * from `Group` where isSelected = 1")
    suspend fun getSelectedGroup(): Group?

    @Query("select * from `Group` where id in (:list)")
    suspend fun findByIds(list: List<String>): List<Group>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg group: Group)

    @Update
    suspend fun update(vararg group: Group)

    @Delete
    suspend fun delete(vararg group: Group)

    @Query("DELETE FROM `Group`")
    suspend fun deleteAll()

    /**
     * deleteAll and insert run in one transaction, so a failed insert rolls back the delete.
     * Called with no groups, the method simply empties the table.
     */
    @Transaction
    suspend fun updateGroupsTransaction(vararg group: Group) {
        deleteAll()
        insert(*group)
    }
}
