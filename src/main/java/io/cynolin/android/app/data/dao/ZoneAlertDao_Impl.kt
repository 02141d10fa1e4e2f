/*
 * Reads and writes rows of the ZoneAlert table for the ZoneAlertDao contract. Each public method
 * picks a mode for performSuspending and hands the connection to a private companion function:
 * lookups run read-only without a transaction, while deletes, inserts and updates run writable
 * inside a transaction. The query helpers prepare SQL, bind the id where needed, step the
 * statement, map each row to a ZoneAlert and close the statement in a finally block. Inserts and
 * updates go through the two adapter fields, which hold the SQL text and the order in which fields
 * are bound. Between calls, the class keeps only the database and those two adapters.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.ZoneAlert
import kotlin.reflect.KClass

/**
 * Implements ZoneAlertDao over a RoomDatabase. Each method runs one companion helper inside
 * performSuspending, using the connection that call supplies.
 */
class ZoneAlertDao_Impl(__db: RoomDatabase) : ZoneAlertDao {
    /**
     * This is the only handle on storage; the companion helpers never see it, only the connection
     * taken from it for each call.
     */
    private val database = __db

    /**
     * Built once and reused by every insert call; the adapter class declares no fields of its own,
     * so sharing one instance carries no per-call state.
     */
    private val insertAdapter = ZoneAlertInsertAdapter()

    /**
     * Reused by every update call; its query matches rows by id, so it only changes rows that
     * exist and never adds one.
     */
    private val updateAdapter = ZoneAlertUpdateAdapter()

    /**
     * Runs as a writable transaction; deleting an id that is not stored removes nothing and raises
     * no error.
     */
    override suspend fun delete(id: String): Unit = performSuspending(database, false, true) { _connection ->
        deleteAlert(id, _connection)
    }

    /**
     * Removes every row with a single statement inside a transaction; on an empty table it does
     * nothing.
     */
    override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
        deleteAllAlerts(_connection)
    }

    /**
     * Read-only and outside a transaction; returns the first row whose id matches, or null when
     * none does.
     */
    override suspend fun getAlertById(id: String): ZoneAlert? = performSuspending(database, true, false) { _connection ->
        queryAlertById(id, _connection)
    }

    /**
     * Read-only; an empty table yields an empty list, never null.
     */
    override suspend fun getAll(): List<ZoneAlert> = performSuspending(database, true, false) { _connection ->
        queryAllAlerts(_connection)
    }

    /**
     * With zero arguments no row is written; with several, all are written in one transaction, so
     * an exception part way through leaves none of them stored.
     */
    override suspend fun insert(vararg zoneAlert: ZoneAlert): Unit = performSuspending(database, false, true) { _connection ->
        insertAlerts(insertAdapter, zoneAlert, _connection)
    }

    /**
     * All updates share one transaction; an alert whose id has no row leaves the table unchanged
     * without error, and a constraint violation aborts and throws.
     */
    override suspend fun update(vararg zoneAlert: ZoneAlert): Unit = performSuspending(database, false, true) { _connection ->
        updateAlerts(updateAdapter, zoneAlert, _connection)
    }

    companion object {
        /**
         * Empty because every ZoneAlert field is read and written with the statement's own text,
         * long and double calls, so no type converter is involved.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The id is bound as a parameter, not pasted into the SQL text, so any characters it
         * contains are compared as plain data.
         */
        private fun deleteAlert(id: String, _connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM ZoneAlert WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameter positions start at 1, so the single placeholder is index 1.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // A DELETE returns no result rows, so one step runs it to completion.
                _stmt.step()
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws; without it, each failed call would leave the statement unreleased.
                _stmt.close()
            }
        }

        private fun deleteAllAlerts(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM ZoneAlert"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step executes the DELETE; its return value is ignored because a DELETE
                // yields no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Builds one ZoneAlert per row, in the order SQLite returns them; the query has no ORDER
         * BY, so that order is not fixed.
         */
        private fun queryAllAlerts(_connection: SQLiteConnection): List<ZoneAlert> {
            val _sql: String = "SELECT * FROM ZoneAlert"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by name because SELECT * returns columns in table order; a
                // missing column makes getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfGeodata: Int = getColumnIndexOrThrow(_stmt, "geodata")
                val _columnIndexOfMbboxId: Int = getColumnIndexOrThrow(_stmt, "mbbox_id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
                val _columnIndexOfAddedOn: Int = getColumnIndexOrThrow(_stmt, "addedOn")
                val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "active")
                val _columnIndexOfIsNotified: Int = getColumnIndexOrThrow(_stmt, "notified")
                val _columnIndexOfIsEvaluated: Int = getColumnIndexOrThrow(_stmt, "evaluated")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "groupName")
                val _columnIndexOfLike: Int = getColumnIndexOrThrow(_stmt, "like")
                val _columnIndexOfDislike: Int = getColumnIndexOrThrow(_stmt, "dislike")
                val _columnIndexOfHasResource: Int = getColumnIndexOrThrow(_stmt, "hasResource")
                val _result: MutableList<ZoneAlert> = mutableListOf()
                // step returns true while a row is available and false after the last one, so an
                // empty table skips the loop and returns an empty list.
                while (_stmt.step()) {
                    val _item: ZoneAlert
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpGeodata: String
                    _tmpGeodata = _stmt.getText(_columnIndexOfGeodata)
                    val _tmpMbbox_id: String
                    _tmpMbbox_id = _stmt.getText(_columnIndexOfMbboxId)
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpGid: String
                    _tmpGid = _stmt.getText(_columnIndexOfGid)
                    val _tmpAddedOn: Long
                    _tmpAddedOn = _stmt.getLong(_columnIndexOfAddedOn)
                    val _tmpAnonymous: Boolean
                    // Booleans are stored as integers: 1 reads back as true and 0 as false,
                    // matching the 1 or 0 the adapters bind.
                    _tmpAnonymous = _stmt.getLong(_columnIndexOfAnonymous).toInt() != 0
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                    val _tmpIsNotified: Boolean
                    _tmpIsNotified = _stmt.getLong(_columnIndexOfIsNotified).toInt() != 0
                    val _tmpIsEvaluated: Boolean
                    _tmpIsEvaluated = _stmt.getLong(_columnIndexOfIsEvaluated).toInt() != 0
                    val _tmpUserName: String
                    _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                    val _tmpGroupName: String
                    _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
                    val _tmpLike: Int
                    // like and dislike are read as Long and narrowed to Int; values written by the
                    // adapters started as Int, so 42 stored as 42L reads back as 42.
                    _tmpLike = _stmt.getLong(_columnIndexOfLike).toInt()
                    val _tmpDislike: Int
                    _tmpDislike = _stmt.getLong(_columnIndexOfDislike).toInt()
                    val _tmpHasResource: Boolean
                    _tmpHasResource = _stmt.getLong(_columnIndexOfHasResource).toInt() != 0
                    // Named arguments tie each value to its field, so the order of the reads above
                    // need not follow the constructor's parameter order.
                    _item = ZoneAlert(
                        id = _tmpId,
                        type = _tmpType,
                        geodata = _tmpGeodata,
                        mbbox_id = _tmpMbbox_id,
                        uid = _tmpUid,
                        gid = _tmpGid,
                        addedOn = _tmpAddedOn,
                        anonymous = _tmpAnonymous,
                        latitude = _tmpLatitude,
                        longitude = _tmpLongitude,
                        active = _tmpIsActive,
                        notified = _tmpIsNotified,
                        evaluated = _tmpIsEvaluated,
                        userName = _tmpUserName,
                        groupName = _tmpGroupName,
                        like = _tmpLike,
                        dislike = _tmpDislike,
                        hasResource = _tmpHasResource,
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the same column mapping as queryAllAlerts but for at most one row: the id is bound
         * first, then only a single step is taken.
         */
        private fun queryAlertById(id: String, _connection: SQLiteConnection): ZoneAlert? {
            val _sql: String = "SELECT * FROM ZoneAlert WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfGeodata: Int = getColumnIndexOrThrow(_stmt, "geodata")
                val _columnIndexOfMbboxId: Int = getColumnIndexOrThrow(_stmt, "mbbox_id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
                val _columnIndexOfAddedOn: Int = getColumnIndexOrThrow(_stmt, "addedOn")
                val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "active")
                val _columnIndexOfIsNotified: Int = getColumnIndexOrThrow(_stmt, "notified")
                val _columnIndexOfIsEvaluated: Int = getColumnIndexOrThrow(_stmt, "evaluated")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "groupName")
                val _columnIndexOfLike: Int = getColumnIndexOrThrow(_stmt, "like")
                val _columnIndexOfDislike: Int = getColumnIndexOrThrow(_stmt, "dislike")
                val _columnIndexOfHasResource: Int = getColumnIndexOrThrow(_stmt, "hasResource")
                // Only the first matching row is read; any further rows are never stepped and are
                // dropped when the statement closes.
                val _result: ZoneAlert?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpGeodata: String
                    _tmpGeodata = _stmt.getText(_columnIndexOfGeodata)
                    val _tmpMbbox_id: String
                    _tmpMbbox_id = _stmt.getText(_columnIndexOfMbboxId)
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpGid: String
                    _tmpGid = _stmt.getText(_columnIndexOfGid)
                    val _tmpAddedOn: Long
                    _tmpAddedOn = _stmt.getLong(_columnIndexOfAddedOn)
                    val _tmpAnonymous: Boolean
                    _tmpAnonymous = _stmt.getLong(_columnIndexOfAnonymous).toInt() != 0
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                    val _tmpIsNotified: Boolean
                    _tmpIsNotified = _stmt.getLong(_columnIndexOfIsNotified).toInt() != 0
                    val _tmpIsEvaluated: Boolean
                    _tmpIsEvaluated = _stmt.getLong(_columnIndexOfIsEvaluated).toInt() != 0
                    val _tmpUserName: String
                    _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                    val _tmpGroupName: String
                    _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
                    val _tmpLike: Int
                    _tmpLike = _stmt.getLong(_columnIndexOfLike).toInt()
                    val _tmpDislike: Int
                    _tmpDislike = _stmt.getLong(_columnIndexOfDislike).toInt()
                    val _tmpHasResource: Boolean
                    _tmpHasResource = _stmt.getLong(_columnIndexOfHasResource).toInt() != 0
                    _result = ZoneAlert(
                        id = _tmpId,
                        type = _tmpType,
                        geodata = _tmpGeodata,
                        mbbox_id = _tmpMbbox_id,
                        uid = _tmpUid,
                        gid = _tmpGid,
                        addedOn = _tmpAddedOn,
                        anonymous = _tmpAnonymous,
                        latitude = _tmpLatitude,
                        longitude = _tmpLongitude,
                        active = _tmpIsActive,
                        notified = _tmpIsNotified,
                        evaluated = _tmpIsEvaluated,
                        userName = _tmpUserName,
                        groupName = _tmpGroupName,
                        like = _tmpLike,
                        dislike = _tmpDislike,
                        hasResource = _tmpHasResource,
                    )
                } else {
                    // No row matched the id, so the caller gets null rather than an exception.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * The adapter binds and runs its INSERT OR REPLACE query once per alert, in array order,
         * on the connection of the surrounding transaction.
         */
        private fun insertAlerts(__insertAdapter: ZoneAlertInsertAdapter, alerts: Array<out ZoneAlert>, _connection: SQLiteConnection): Unit = __insertAdapter.insert(_connection, alerts)

        /**
         * handleMultiple binds and runs the UPDATE once per alert; each row matched by id is
         * overwritten with every column of that alert.
         */
        private fun updateAlerts(__updateAdapter: ZoneAlertUpdateAdapter, alerts: Array<out ZoneAlert>, _connection: SQLiteConnection) {
            __updateAdapter.handleMultiple(_connection, alerts)
        }
    }
}
