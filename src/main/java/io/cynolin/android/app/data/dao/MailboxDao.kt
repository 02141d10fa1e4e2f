/*
 * Room access to the Mailbox table: reads all rows or one row by sdsMid or id, plus insert, update
 * and clear.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.cynolin.android.app.model.Mailbox

@Dao
interface MailboxDao {

    @Query("SELECT * FROM Mailbox")
    suspend fun getAll(): List<Mailbox>

    /**
     * The parameter named id is compared with the sdsMid column, not with id.
     */
    @Query("SELECT * FROM Mailbox WHERE sdsMid = :id LIMIT 1")
    suspend fun getByMid(id: String): Mailbox?

    @Query("SELECT * FROM Mailbox WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): Mailbox?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg mailbox: Mailbox)

    /**
     * Rows are matched by primary key. Mailboxes without a stored row are left unwritten.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg mailbox: Mailbox)

    @Query("DELETE FROM Mailbox")
    suspend fun deleteAll()
}
