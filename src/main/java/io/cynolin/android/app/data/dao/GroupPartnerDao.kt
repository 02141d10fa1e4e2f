/*
 * Room data access for GroupPartner rows, each scoped by a group id (gid) and a user id (uid).
 * Reads filter by gid for paging, ranked or online-only lists, single lookups and counts. Writes
 * are vararg insert, update and delete calls. The two transaction methods combine these so that a
 * batch of changes for a group either lands whole or is rolled back.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerStats

@Dao
interface GroupPartnerDao {

    /**
     * Paging: with limit 20 and offset 40, this returns rows 41 to 60 of the isOnline, name
     * ordering. Ascending isOnline puts rows stored as 0 before rows stored as 1.
     */
    @Query("SELECT * FROM GroupPartner WHERE gid = :gid ORDER BY isOnline, name LIMIT :limit OFFSET :offset")
    suspend fun getGroupPartnersByOffset(gid: String, limit: Int, offset: Int): List<GroupPartner>

    /**
     * Returns the group partners ranked with online ones first, then by name. If the group has
     * fewer than 25 members, no ranking is applied.
     */
    @Query(
        """SELECT *, CASE WHEN (SELECT COUNT(*) FROM GroupPartner WHERE gid = :gid) < 25 THEN -1 ELSE ROW_NUMBER() OVER(ORDER BY isOnline DESC, name) END AS row_num
    FROM GroupPartner WHERE gid = :gid ORDER BY row_num"""
    )
    /**
     * The count subquery decides for the whole result. With 24 members every row gets row_num -1,
     * so ORDER BY row_num leaves the order undefined. With 25 members the rows are numbered 1 to
     * 25.
     */
    suspend fun getTruncatingLargeInactiveUsersList(gid: String): List<GroupPartner>

    @Query("SELECT * FROM GroupPartner WHERE gid = :gid AND isOnline ORDER BY name")
    suspend fun getOnlineGroupPartners(gid: String): List<GroupPartner>

    /**
     * Returns null when the group has no row for this uid.
     */
    @Query("SELECT * FROM GroupPartner WHERE gid = :gid AND uid = :uid LIMIT 1")
    suspend fun get(gid: String, uid: String): GroupPartner?

    @Insert(onConflict = REPLACE)
    suspend fun insert(vararg groupPartner: GroupPartner)

    /**
     * Rows are matched by primary key. Entities with no matching row change nothing.
     */
    @Update(onConflict = REPLACE)
    suspend fun update(vararg groupPartner: GroupPartner)

    @Delete
    suspend fun delete(vararg groupPartner: GroupPartner)

    /**
     * The steps run in the order update, insert, delete. An entity in both the insert and delete
     * lists therefore ends up deleted. A failure in any step rolls back all three.
     */
    @Transaction
    suspend fun updateTransaction(
        groupPartnerToUpdate: List<GroupPartner>,
        groupPartnerToInsert: List<GroupPartner>,
        groupPartnerToDelete: List<GroupPartner>
    ) {
        update(*groupPartnerToUpdate.toTypedArray())
        insert(*groupPartnerToInsert.toTypedArray())
        delete(*groupPartnerToDelete.toTypedArray())
    }

    @Transaction
    suspend fun updateTransactionWithoutDelete(
        groupPartnerToUpdate: List<GroupPartner>,
        groupPartnerToInsert: List<GroupPartner>
    ) {
        update(*groupPartnerToUpdate.toTypedArray())
        insert(*groupPartnerToInsert.toTypedArray())
    }

    /**
     * The overload without a gid clears every group, not just one.
     */
    @Query("DELETE FROM GroupPartner")
    suspend fun deleteAll()

    @Query("DELETE FROM GroupPartner WHERE gid = :gid")
    suspend fun deleteAll(gid: String)

    /**
     * SQLite returns EXISTS as 0 or 1, which Room reads as a Boolean.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM GroupPartner WHERE gid = :gid)")
    suspend fun hasDataForGroup(gid: String): Boolean

    /**
     * Yields three values: the online count excluding the MY_UID row, the total count, and 1 or 0
     * for whether the MY_UID row is present (COALESCE turns a missing row into 0).
     */
    @Query(
        "SELECT " +
                "(SELECT COUNT(*) FROM GroupPartner WHERE gid = :gid AND isOnline AND uid != \"\$MY_UID\"), " +
                "(SELECT COUNT(*) FROM GroupPartner WHERE gid = :gid), " +
                "COALESCE(" +
                "(SELECT 1 FROM GroupPartner WHERE gid = :gid AND uid = \"\$MY_UID\" LIMIT 1), 0)"
    )
    suspend fun getGroupPartnerStats(gid: String): GroupPartnerStats

    /**
     * Same value as the first column of getGroupPartnerStats.
     */
    @Query("SELECT COUNT(*) FROM GroupPartner WHERE gid = :gid AND isOnline AND uid != \"\$MY_UID\"")
    suspend fun getOnlineCount(gid: String): Int

    @Query("SELECT COUNT(*) FROM GroupPartner WHERE gid = :gid")
    suspend fun getGroupCount(gid: String): Int

    /**
     * Looks across every group, since no gid is given.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM GroupPartner WHERE uid = :uid)")
    suspend fun isPartnerInGroup(uid: String): Boolean

    /**
     * DISTINCT returns a uid that belongs to several groups only once.
     */
    @Query("SELECT DISTINCT uid FROM GroupPartner")
    suspend fun getAllGroupPartnerUids(): List<String>

    @Query("SELECT * FROM GroupPartner WHERE gid = :gid")
    suspend fun getAll(gid: String): List<GroupPartner>
}
