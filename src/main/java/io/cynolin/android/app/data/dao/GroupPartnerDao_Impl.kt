/*
 * Implements GroupPartnerDao on top of a RoomDatabase. Each query and single-statement write
 * borrows a connection through performSuspending, prepares its SQL, binds arguments by 1-based
 * index, steps the statement and closes it in a finally block. Whole-entity writes go through
 * three adapters built once in init, while the keyed deletes, counts and selects prepare their SQL
 * inline on each call. Write calls ask for a writable connection inside a transaction, and read
 * calls ask for a read-only connection without one. Row reads look columns up by name and turn
 * each stored integer flag back into a Boolean with a nonzero test, mirroring the 1/0 binding used
 * on writes.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerStats
import kotlin.reflect.KClass

/**
 * Reads and writes GroupPartner rows through RoomDatabase. Rows are addressed by the gid and uid
 * pair, as the delete and update statements show, and the nine flag columns are stored as
 * integers.
 */
class GroupPartnerDao_Impl(
    __db: RoomDatabase,
) : GroupPartnerDao {
    /**
     * Database handle that every method in this class uses; all connections and transactions here
     * are obtained from it.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert call. Its INSERT OR REPLACE makes a row that
     * clashes on a unique or primary key replace the stored row instead of failing.
     */
    private val __insertAdapterOfGroupPartner: EntityInsertAdapter<GroupPartner>

    /**
     * Deletes by the gid and uid of each given entity; the entity's other fields play no part in
     * choosing which row is removed.
     */
    private val __deleteAdapterOfGroupPartner: EntityDeleteOrUpdateAdapter<GroupPartner>

    /**
     * Rewrites every column of the row matched by the entity's own gid and uid. An entity with no
     * matching row changes nothing and is not inserted.
     */
    private val __updateAdapterOfGroupPartner: EntityDeleteOrUpdateAdapter<GroupPartner>
    /**
     * Runs before any method can be called, so the three adapters are already set when insert,
     * update or delete runs.
     */
    init {
        // The constructor parameter shadows the property of the same name, so the explicit this is
        // needed to store it.
        this.__db = __db
        // createQuery supplies the SQL, and bind fills it for one entity at a time as the adapter
        // walks the given entities.
        __insertAdapterOfGroupPartner = object : EntityInsertAdapter<GroupPartner>() {
            // Twelve placeholders in column order. bind below must fill indexes 1 to 12 in exactly
            // this order, so adding or reordering a column means changing both together.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `GroupPartner` (`gid`,`uid`,`adminSilenced`,`tag`,`isAdmin`,`isOwner`,`isAuthorized`,`isOnline`,`isSOS`,`isLive`,`isNear`,`isNotResponding`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Booleans are written as 1 or 0. For example, isOnline = true binds 1 at index 8, and
            // isNotResponding = false binds 0 at index 12.
            override fun bind(statement: SQLiteStatement, entity: GroupPartner) {
                statement.bindText(1, entity.gid)
                statement.bindText(2, entity.uid)
                val _tmp: Int = if (entity.adminSilenced) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                // tag is bound as text at index 4, between adminSilenced and the remaining flags,
                // matching its place in the column list.
                statement.bindText(4, entity.tag)
                val _tmp_1: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isOwner) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.isAuthorized) 1 else 0
                statement.bindLong(7, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isOnline) 1 else 0
                statement.bindLong(8, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.isSOS) 1 else 0
                statement.bindLong(9, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.isLive) 1 else 0
                statement.bindLong(10, _tmp_6.toLong())
                val _tmp_7: Int = if (entity.isNear) 1 else 0
                statement.bindLong(11, _tmp_7.toLong())
                val _tmp_8: Int = if (entity.isNotResponding) 1 else 0
                statement.bindLong(12, _tmp_8.toLong())
            }
        }
        // Built once; handleMultiple runs this single statement once per entity passed to delete.
        __deleteAdapterOfGroupPartner = object : EntityDeleteOrUpdateAdapter<GroupPartner>() {
            // Matches on both key columns, so a row in another group with the same uid is left
            // alone.
            override fun createQuery(): String = "DELETE FROM `GroupPartner` WHERE `gid` = ? AND `uid` = ?"

            override fun bind(statement: SQLiteStatement, entity: GroupPartner) {
                // Only the two key fields are bound; the flags and tag of the passed entity are
                // ignored.
                statement.bindText(1, entity.gid)
                statement.bindText(2, entity.uid)
            }
        }
        // Built once; handleMultiple runs this statement once per entity passed to update.
        __updateAdapterOfGroupPartner = object : EntityDeleteOrUpdateAdapter<GroupPartner>() {
            // Placeholders 1 to 12 set the columns and 13 and 14 pick the row. Both key pairs come
            // from the same entity, so this statement cannot move a row to different keys.
            override fun createQuery(): String = "UPDATE OR REPLACE `GroupPartner` SET `gid` = ?,`uid` = ?,`adminSilenced` = ?,`tag` = ?,`isAdmin` = ?,`isOwner` = ?,`isAuthorized` = ?,`isOnline` = ?,`isSOS` = ?,`isLive` = ?,`isNear` = ?,`isNotResponding` = ? WHERE `gid` = ? AND `uid` = ?"

            override fun bind(statement: SQLiteStatement, entity: GroupPartner) {
                // Indexes 1 to 12 repeat the insert binding exactly; keep the two bind methods in
                // step whenever a column changes.
                statement.bindText(1, entity.gid)
                statement.bindText(2, entity.uid)
                val _tmp: Int = if (entity.adminSilenced) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.tag)
                val _tmp_1: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isOwner) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.isAuthorized) 1 else 0
                statement.bindLong(7, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isOnline) 1 else 0
                statement.bindLong(8, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.isSOS) 1 else 0
                statement.bindLong(9, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.isLive) 1 else 0
                statement.bindLong(10, _tmp_6.toLong())
                val _tmp_7: Int = if (entity.isNear) 1 else 0
                statement.bindLong(11, _tmp_7.toLong())
                val _tmp_8: Int = if (entity.isNotResponding) 1 else 0
                statement.bindLong(12, _tmp_8.toLong())
                // The WHERE keys are bound last, at 13 and 14, after all SET values, matching
                // their place at the end of the query.
                statement.bindText(13, entity.gid)
                statement.bindText(14, entity.uid)
            }
        }
    }

    /**
     * Inserts each given entity in turn inside one write transaction, so a failure on a later
     * entity also rolls back the earlier ones. An empty argument list writes nothing.
     */
    public override suspend fun insert(vararg groupPartner: GroupPartner): Unit = performSuspending(__db, false, true) { __connection: SQLiteConnection ->
        __insertAdapterOfGroupPartner.insert(__connection, groupPartner)
        // Unit is the block's result, which performSuspending hands back as this method's return
        // value.
        Unit
    }

    /**
     * Updates each entity by its gid and uid in one write transaction. Entities with no stored row
     * are skipped silently rather than inserted.
     */
    public override suspend fun update(vararg groupPartner: GroupPartner): Unit = performSuspending(__db, false, true) { __connection: SQLiteConnection ->
        __updateAdapterOfGroupPartner.handleMultiple(__connection, groupPartner)
        // handleMultiple reports how many rows changed, but that count is dropped here, so callers
        // cannot tell whether any entity matched a stored row.
        Unit
    }

    /**
     * Because the whole default body runs in one transaction, an exception from any of its steps
     * rolls back all three lists together rather than leaving some applied.
     */
    public override suspend fun updateTransaction(
        groupPartnerToUpdate: List<GroupPartner>,
        groupPartnerToInsert: List<GroupPartner>,
        groupPartnerToDelete: List<GroupPartner>,
    ): Unit {
        // Runs the interface's default implementation inside a single transaction
        performInTransactionSuspending(__db) {
            // super@GroupPartnerDao_Impl targets the interface's default method; a plain
            // updateTransaction call here would call this override again and recurse.
            super@GroupPartnerDao_Impl.updateTransaction(groupPartnerToUpdate, groupPartnerToInsert, groupPartnerToDelete)
        }
    }

    /**
     * Removes rows by each entity's gid and uid inside one write transaction. Entities whose row
     * is already gone are skipped without error.
     */
    public override suspend fun delete(vararg groupPartner: GroupPartner): Unit = performSuspending(__db, false, true) { __connection: SQLiteConnection ->
        __deleteAdapterOfGroupPartner.handleMultiple(__connection, groupPartner)
        // The affected-row count from handleMultiple is discarded, as in update.
        Unit
    }

    /**
     * Clears one group only: every row whose gid equals the argument is removed, whatever its uid,
     * and other groups keep their rows.
     */
    public override suspend fun deleteAll(gid: String): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM `GroupPartner` WHERE gid = ?"
        // The statement is prepared fresh on each call and closed in finally, so it is released
        // even when binding or stepping throws.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            // A DELETE yields no result rows, so a single step runs it to completion and its
            // Boolean result is not needed.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /**
     * Empties the whole table across all groups, unlike the overload that takes a gid.
     */
    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM GroupPartner"
        // Has no placeholders, so nothing is bound before stepping.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /**
     * Returns the row with this gid and uid, or null when there is none. Only the first step is
     * read, so at most one row is mapped.
     */
    public override suspend fun get(gid: String, uid: String): GroupPartner? = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM `GroupPartner` WHERE gid = ? AND uid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Arguments are bound by 1-based index: gid fills the first placeholder and uid the
            // second, matching their order in the WHERE clause.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            _argIndex = 2
            _stmt.bindText(_argIndex, uid)
            // Columns are found by name in the SELECT * result, so the mapping does not depend on
            // the table's column order. A missing column throws before any row is read.
            val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfAdminSilenced: Int = getColumnIndexOrThrow(_stmt, "adminSilenced")
            val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
            val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
            val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
            val _columnIndexOfIsAuthorized: Int = getColumnIndexOrThrow(_stmt, "isAuthorized")
            val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
            val _columnIndexOfIsSOS: Int = getColumnIndexOrThrow(_stmt, "isSOS")
            val _columnIndexOfIsLive: Int = getColumnIndexOrThrow(_stmt, "isLive")
            val _columnIndexOfIsNear: Int = getColumnIndexOrThrow(_stmt, "isNear")
            val _columnIndexOfIsNotResponding: Int = getColumnIndexOrThrow(_stmt, "isNotResponding")
            // Assigned exactly once on either branch below; a single step reads only the first
            // matching row.
            val _result: GroupPartner?
            if (_stmt.step()) {
                val _tmpGid: String
                _tmpGid = _stmt.getText(_columnIndexOfGid)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpAdminSilenced: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAdminSilenced).toInt()
                // Any nonzero stored value reads as true. A stored 1 maps to true and 0 to false,
                // and a stored 2 would also read as true.
                _tmpAdminSilenced = _tmp != 0
                val _tmpTag: String
                _tmpTag = _stmt.getText(_columnIndexOfTag)
                val _tmpIsAdmin: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
                _tmpIsAdmin = _tmp_1 != 0
                val _tmpIsOwner: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
                _tmpIsOwner = _tmp_2 != 0
                val _tmpIsAuthorized: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAuthorized).toInt()
                _tmpIsAuthorized = _tmp_3 != 0
                val _tmpIsOnline: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_4 != 0
                val _tmpIsSOS: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsSOS).toInt()
                _tmpIsSOS = _tmp_5 != 0
                val _tmpIsLive: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_6 != 0
                val _tmpIsNear: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsNear).toInt()
                _tmpIsNear = _tmp_7 != 0
                val _tmpIsNotResponding: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsNotResponding).toInt()
                _tmpIsNotResponding = _tmp_8 != 0
                // Constructor arguments are positional and follow the insert query's column order;
                // swapping two flags here would silently swap them in the model.
                _result = GroupPartner(_tmpGid,_tmpUid,_tmpAdminSilenced,_tmpTag,_tmpIsAdmin,_tmpIsOwner,_tmpIsAuthorized,_tmpIsOnline,_tmpIsSOS,_tmpIsLive,_tmpIsNear,_tmpIsNotResponding)
            } else {
                // No row matched, so the result is null rather than an exception.
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists every row of one group in whatever order SQLite returns them, since the query has no
     * ORDER BY. An unknown gid yields an empty list.
     */
    public override suspend fun getAll(gid: String): List<GroupPartner> = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM `GroupPartner` WHERE gid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfAdminSilenced: Int = getColumnIndexOrThrow(_stmt, "adminSilenced")
            val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
            val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
            val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
            val _columnIndexOfIsAuthorized: Int = getColumnIndexOrThrow(_stmt, "isAuthorized")
            val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
            val _columnIndexOfIsSOS: Int = getColumnIndexOrThrow(_stmt, "isSOS")
            val _columnIndexOfIsLive: Int = getColumnIndexOrThrow(_stmt, "isLive")
            val _columnIndexOfIsNear: Int = getColumnIndexOrThrow(_stmt, "isNear")
            val _columnIndexOfIsNotResponding: Int = getColumnIndexOrThrow(_stmt, "isNotResponding")
            // Starts empty and is returned as is when no row matches, so callers never receive
            // null.
            val _result: MutableList<GroupPartner> = mutableListOf()
            // step returns false once past the last row, which ends the loop; each pass maps
            // exactly one row.
            while (_stmt.step()) {
                val _item: GroupPartner
                val _tmpGid: String
                _tmpGid = _stmt.getText(_columnIndexOfGid)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpAdminSilenced: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAdminSilenced).toInt()
                _tmpAdminSilenced = _tmp != 0
                val _tmpTag: String
                _tmpTag = _stmt.getText(_columnIndexOfTag)
                val _tmpIsAdmin: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
                _tmpIsAdmin = _tmp_1 != 0
                val _tmpIsOwner: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
                _tmpIsOwner = _tmp_2 != 0
                val _tmpIsAuthorized: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAuthorized).toInt()
                _tmpIsAuthorized = _tmp_3 != 0
                val _tmpIsOnline: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_4 != 0
                val _tmpIsSOS: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsSOS).toInt()
                _tmpIsSOS = _tmp_5 != 0
                val _tmpIsLive: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_6 != 0
                val _tmpIsNear: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsNear).toInt()
                _tmpIsNear = _tmp_7 != 0
                val _tmpIsNotResponding: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsNotResponding).toInt()
                _tmpIsNotResponding = _tmp_8 != 0
                _item = GroupPartner(_tmpGid,_tmpUid,_tmpAdminSilenced,_tmpTag,_tmpIsAdmin,_tmpIsOwner,_tmpIsAuthorized,_tmpIsOnline,_tmpIsSOS,_tmpIsLive,_tmpIsNear,_tmpIsNotResponding)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Asks whether the uid appears in any group at all, since the query does not filter by gid.
     */
    public override suspend fun isPartnerInGroup(uid: String): Boolean = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT EXISTS(SELECT 1 FROM GroupPartner WHERE uid = ? LIMIT 1)"
        // EXISTS produces one row holding 0 or 1, and LIMIT 1 lets the inner scan stop at the
        // first match.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, uid)
            val _result: Boolean
            // With EXISTS a row comes back, and its 0 or 1 becomes false or true through the
            // nonzero test. The else branch yields false only if no row is returned at all.
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp != 0
            } else {
                _result = false
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same EXISTS check as isPartnerInGroup, but keyed on gid, answering whether the group has at
     * least one row.
     */
    public override suspend fun hasDataForGroup(gid: String): Boolean = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT EXISTS(SELECT 1 FROM GroupPartner WHERE gid = ? LIMIT 1)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            val _result: Boolean
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp != 0
            } else {
                _result = false
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Writes bind only 1 or 0, so the filter isOnline = 1 picks exactly the rows that map with
     * isOnline true, whether or not they are authorized.
     */
    public override suspend fun getOnlineGroupPartners(gid: String): List<GroupPartner> = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM `GroupPartner` WHERE gid = ? AND isOnline = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfAdminSilenced: Int = getColumnIndexOrThrow(_stmt, "adminSilenced")
            val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
            val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
            val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
            val _columnIndexOfIsAuthorized: Int = getColumnIndexOrThrow(_stmt, "isAuthorized")
            val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
            val _columnIndexOfIsSOS: Int = getColumnIndexOrThrow(_stmt, "isSOS")
            val _columnIndexOfIsLive: Int = getColumnIndexOrThrow(_stmt, "isLive")
            val _columnIndexOfIsNear: Int = getColumnIndexOrThrow(_stmt, "isNear")
            val _columnIndexOfIsNotResponding: Int = getColumnIndexOrThrow(_stmt, "isNotResponding")
            // Empty when the group has no online rows or does not exist.
            val _result: MutableList<GroupPartner> = mutableListOf()
            while (_stmt.step()) {
                val _item: GroupPartner
                val _tmpGid: String
                _tmpGid = _stmt.getText(_columnIndexOfGid)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpAdminSilenced: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAdminSilenced).toInt()
                _tmpAdminSilenced = _tmp != 0
                val _tmpTag: String
                _tmpTag = _stmt.getText(_columnIndexOfTag)
                val _tmpIsAdmin: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
                _tmpIsAdmin = _tmp_1 != 0
                val _tmpIsOwner: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
                _tmpIsOwner = _tmp_2 != 0
                val _tmpIsAuthorized: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAuthorized).toInt()
                _tmpIsAuthorized = _tmp_3 != 0
                val _tmpIsOnline: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_4 != 0
                val _tmpIsSOS: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsSOS).toInt()
                _tmpIsSOS = _tmp_5 != 0
                val _tmpIsLive: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_6 != 0
                val _tmpIsNear: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsNear).toInt()
                _tmpIsNear = _tmp_7 != 0
                val _tmpIsNotResponding: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsNotResponding).toInt()
                _tmpIsNotResponding = _tmp_8 != 0
                _item = GroupPartner(_tmpGid,_tmpUid,_tmpAdminSilenced,_tmpTag,_tmpIsAdmin,_tmpIsOwner,_tmpIsAuthorized,_tmpIsOnline,_tmpIsSOS,_tmpIsLive,_tmpIsNear,_tmpIsNotResponding)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Counts rows in the group with isOnline = 1, including unauthorized ones. This differs from
     * onlineCount in getGroupPartnerStats, which also requires isAuthorized = 1.
     */
    public override suspend fun getOnlineCount(gid: String): Int = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT count(1) FROM `GroupPartner` WHERE gid = ? AND isOnline = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            val _result: Int
            // count(1) without GROUP BY always returns exactly one row, so an empty or unknown
            // group gives 0 through the query itself; the else branch is only a fallback.
            if (_stmt.step()) {
                val _tmp: Int
                // The 64-bit count is narrowed to Int by toInt.
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Counts every row of the group regardless of its flags. A group with 3 online and 5 offline
     * rows gives 8.
     */
    public override suspend fun getGroupCount(gid: String): Int = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT count(1) FROM GroupPartner WHERE gid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Builds all eight counts for one group in a single scan. For rows A online authorized
     * non-admin, B online authorized admin, C offline authorized and D offline unauthorized, with
     * no owner among them, it gives total 4, active 1, admin 1, online 2, offline 1 and
     * unauthorized 1. The sos and live counts depend only on those flags of A and B.
     */
    public override suspend fun getGroupPartnerStats(gid: String): GroupPartnerStats = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "\n        SELECT \n            count(1) as totalCount,\n            sum(case when isOnline = 1 AND isAuthorized = 1 AND isAdmin = 0 then 1 else 0 end) as activeCount,\n            sum(case when isAdmin = 1 OR isOwner = 1 then 1 else 0 end) as adminCount,\n            sum(case when isOnline = 1 AND isAuthorized = 1 then 1 else 0 end) as onlineCount,\n            sum(case when isOnline = 0 AND isAuthorized = 1 then 1 else 0 end) as offlineCount,\n            sum(case when isSOS = 1 AND isOnline = 1 then 1 else 0 end) as sosCount,\n            sum(case when isLive = 1 AND isOnline = 1 then 1 else 0 end) as liveCount,\n            sum(case when isAuthorized = 0 then 1 else 0 end) as unauthorizedCount\n        FROM GroupPartner \n        WHERE gid = ?\n    "
        // The categories overlap. An online authorized admin counts in adminCount and onlineCount
        // but not in activeCount, and a row that is both admin and owner adds only 1 to
        // adminCount.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            val _result: GroupPartnerStats
            // An aggregate query without GROUP BY returns one row even when the group has no rows;
            // count(1) then gives 0, while each sum() gives NULL.
            if (_stmt.step()) {
                val _tmpTotalCount: Int
                val _tmp: Int
                // Columns are read by position 0 to 7, so the SELECT list must keep the same order
                // as the GroupPartnerStats constructor arguments below.
                _tmp = _stmt.getLong(0).toInt()
                _tmpTotalCount = _tmp
                val _tmpActiveCount: Int
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(1).toInt()
                _tmpActiveCount = _tmp_1
                val _tmpAdminCount: Int
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(2).toInt()
                _tmpAdminCount = _tmp_2
                val _tmpOnlineCount: Int
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(3).toInt()
                _tmpOnlineCount = _tmp_3
                val _tmpOfflineCount: Int
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(4).toInt()
                _tmpOfflineCount = _tmp_4
                val _tmpSosCount: Int
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(5).toInt()
                _tmpSosCount = _tmp_5
                val _tmpLiveCount: Int
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(6).toInt()
                _tmpLiveCount = _tmp_6
                val _tmpUnauthorizedCount: Int
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(7).toInt()
                _tmpUnauthorizedCount = _tmp_7
                _result = GroupPartnerStats(_tmpTotalCount,_tmpActiveCount,_tmpAdminCount,_tmpOnlineCount,_tmpOfflineCount,_tmpSosCount,_tmpLiveCount,_tmpUnauthorizedCount)
            } else {
                // Reached only if the aggregate returns no row; error throws IllegalStateException
                // instead of building a partial object.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type 'io.cynolin.android.app.model.GroupPartnerStats'.")
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns every online row of the group. It adds the offline authorized rows only if there are
     * fewer than 100 of them, and the unauthorized rows only if there are fewer than 100 of those.
     * A set that reaches 100 is dropped whole, not cut down: with 150 offline authorized, 20
     * unauthorized offline and 30 online rows, the result is the 30 online rows plus the 20
     * unauthorized ones.
     */
    public override suspend fun getTruncatingLargeInactiveUsersList(gid: String): List<GroupPartner> = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "WITH Contagens AS (\n    SELECT \n        COALESCE(SUM(CASE WHEN isOnline = 0 AND isAuthorized = 1 THEN 1 ELSE 0 END), 0) as totalOffline,\n        COALESCE(SUM(CASE WHEN isAuthorized = 0 THEN 1 ELSE 0 END), 0) as totalUnauthorized\n    FROM GroupPartner\n    WHERE gid = ?\n)\nSELECT g.*\nFROM GroupPartner g\nCROSS JOIN Contagens c\nWHERE g.gid = ?\n  AND (\n      g.isOnline = 1\n      OR (g.isAuthorized = 1 AND c.totalOffline < 100)\n      OR (g.isAuthorized = 0 AND c.totalUnauthorized < 100)\n  );"
        // The CTE aggregates without GROUP BY, so it is exactly one row, and the CROSS JOIN only
        // attaches the two totals to each group row without adding or removing rows. COALESCE
        // turns the NULL sums of an empty group into 0.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // The query has two placeholders, one inside the CTE and one in the outer WHERE. Both
            // get the same gid, so the totals and the returned rows describe the same group.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            _argIndex = 2
            _stmt.bindText(_argIndex, gid)
            val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfAdminSilenced: Int = getColumnIndexOrThrow(_stmt, "adminSilenced")
            val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
            val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
            val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
            val _columnIndexOfIsAuthorized: Int = getColumnIndexOrThrow(_stmt, "isAuthorized")
            val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
            val _columnIndexOfIsSOS: Int = getColumnIndexOrThrow(_stmt, "isSOS")
            val _columnIndexOfIsLive: Int = getColumnIndexOrThrow(_stmt, "isLive")
            val _columnIndexOfIsNear: Int = getColumnIndexOrThrow(_stmt, "isNear")
            val _columnIndexOfIsNotResponding: Int = getColumnIndexOrThrow(_stmt, "isNotResponding")
            // Rows come back in no set order, since the query has no ORDER BY.
            val _result: MutableList<GroupPartner> = mutableListOf()
            while (_stmt.step()) {
                val _item: GroupPartner
                val _tmpGid: String
                _tmpGid = _stmt.getText(_columnIndexOfGid)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpAdminSilenced: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAdminSilenced).toInt()
                _tmpAdminSilenced = _tmp != 0
                val _tmpTag: String
                _tmpTag = _stmt.getText(_columnIndexOfTag)
                val _tmpIsAdmin: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
                _tmpIsAdmin = _tmp_1 != 0
                val _tmpIsOwner: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
                _tmpIsOwner = _tmp_2 != 0
                val _tmpIsAuthorized: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAuthorized).toInt()
                _tmpIsAuthorized = _tmp_3 != 0
                val _tmpIsOnline: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_4 != 0
                val _tmpIsSOS: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsSOS).toInt()
                _tmpIsSOS = _tmp_5 != 0
                val _tmpIsLive: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_6 != 0
                val _tmpIsNear: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsNear).toInt()
                _tmpIsNear = _tmp_7 != 0
                val _tmpIsNotResponding: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsNotResponding).toInt()
                _tmpIsNotResponding = _tmp_8 != 0
                _item = GroupPartner(_tmpGid,_tmpUid,_tmpAdminSilenced,_tmpTag,_tmpIsAdmin,_tmpIsOwner,_tmpIsAuthorized,_tmpIsOnline,_tmpIsSOS,_tmpIsLive,_tmpIsNear,_tmpIsNotResponding)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Pages through one group sorted by uid, so calls with offsets 0, limit and twice limit do not
     * overlap while the table is unchanged. With limit 20 and offset 40 it returns the 41st to
     * 60th rows. Rows inserted or deleted between calls shift later pages.
     */
    public override suspend fun getGroupPartnersByOffset(
        gid: String,
        limit: Int,
        offset: Int,
    ): List<GroupPartner> = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM GroupPartner WHERE gid = ? ORDER BY uid LIMIT ? OFFSET ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, gid)
            _argIndex = 2
            // In SQLite a negative LIMIT means no upper bound, so passing -1 returns every row
            // from the offset on.
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 3
            // Offset counts rows skipped after sorting; an offset past the last row yields an
            // empty list.
            _stmt.bindLong(_argIndex, offset.toLong())
            val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfAdminSilenced: Int = getColumnIndexOrThrow(_stmt, "adminSilenced")
            val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
            val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
            val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
            val _columnIndexOfIsAuthorized: Int = getColumnIndexOrThrow(_stmt, "isAuthorized")
            val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
            val _columnIndexOfIsSOS: Int = getColumnIndexOrThrow(_stmt, "isSOS")
            val _columnIndexOfIsLive: Int = getColumnIndexOrThrow(_stmt, "isLive")
            val _columnIndexOfIsNear: Int = getColumnIndexOrThrow(_stmt, "isNear")
            val _columnIndexOfIsNotResponding: Int = getColumnIndexOrThrow(_stmt, "isNotResponding")
            val _result: MutableList<GroupPartner> = mutableListOf()
            while (_stmt.step()) {
                val _item: GroupPartner
                val _tmpGid: String
                _tmpGid = _stmt.getText(_columnIndexOfGid)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpAdminSilenced: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAdminSilenced).toInt()
                _tmpAdminSilenced = _tmp != 0
                val _tmpTag: String
                _tmpTag = _stmt.getText(_columnIndexOfTag)
                val _tmpIsAdmin: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
                _tmpIsAdmin = _tmp_1 != 0
                val _tmpIsOwner: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
                _tmpIsOwner = _tmp_2 != 0
                val _tmpIsAuthorized: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAuthorized).toInt()
                _tmpIsAuthorized = _tmp_3 != 0
                val _tmpIsOnline: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_4 != 0
                val _tmpIsSOS: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsSOS).toInt()
                _tmpIsSOS = _tmp_5 != 0
                val _tmpIsLive: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_6 != 0
                val _tmpIsNear: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsNear).toInt()
                _tmpIsNear = _tmp_7 != 0
                val _tmpIsNotResponding: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsNotResponding).toInt()
                _tmpIsNotResponding = _tmp_8 != 0
                _item = GroupPartner(_tmpGid,_tmpUid,_tmpAdminSilenced,_tmpTag,_tmpIsAdmin,_tmpIsOwner,_tmpIsAuthorized,_tmpIsOnline,_tmpIsSOS,_tmpIsLive,_tmpIsNear,_tmpIsNotResponding)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Collects uids across all groups with duplicates removed, so a uid present in three groups
     * appears once. With no ORDER BY, the order is whatever SQLite returns.
     */
    public override suspend fun getAllGroupPartnerUids(): List<String> = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT DISTINCT uid FROM GroupPartner"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
                // The single selected column is read by position 0; no lookup by name is done for
                // this query.
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list because every column maps directly to text or to a 0/1 integer
         * handled inline, so this DAO needs no type converter classes.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
