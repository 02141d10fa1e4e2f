/*
 * Reads, inserts and clears rows of the ZoneAlertType table for the ZoneAlertTypeDao contract.
 * Lookups run through performSuspending read-only without a transaction, while insert and
 * deleteAll run writable inside a transaction. Each public method passes its connection to a
 * private companion function, which prepares SQL, binds any argument, steps the statement, maps
 * rows to ZoneAlertType and closes the statement in finally. Inserts go through the single adapter
 * field, which holds the query text and the order in which fields are bound.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.ZoneAlertType
import kotlin.reflect.KClass

class ZoneAlertTypeDao_Impl(__db: RoomDatabase) : ZoneAlertTypeDao {
    private val database = __db

    /**
     * Built once and reused for every insert; the adapter class declares no fields, so no state
     * passes between calls.
     */
    private val insertAdapter = ZoneAlertTypeInsertAdapter()

    override suspend fun getAll(): List<ZoneAlertType> = performSuspending(database, true, false) { _connection ->
        queryAllTypes(_connection)
    }

    /**
     * Matches on the type column, not on id; returns the first match, or null when nothing
     * matches.
     */
    override suspend fun getType(name: String): ZoneAlertType? = performSuspending(database, true, false) { _connection ->
        queryTypeByName(name, _connection)
    }

    /**
     * All given types are written in one transaction; a type that clashes with a stored row on a
     * key replaces that row.
     */
    override suspend fun insert(vararg zoneAlertType: ZoneAlertType): Unit = performSuspending(database, false, true) { _connection ->
        insertTypes(insertAdapter, zoneAlertType, _connection)
    }

    /**
     * Clears the whole table in a single transaction; an empty table is left as it is.
     */
    override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
        deleteAllTypes(_connection)
    }

    companion object {
        /**
         * Empty because ZoneAlertType's fields map directly to text and long columns.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertTypes(__insertAdapter: ZoneAlertTypeInsertAdapter, types: Array<out ZoneAlertType>, _connection: SQLiteConnection): Unit = __insertAdapter.insert(_connection, types)

        /**
         * Builds one ZoneAlertType per row, in the order SQLite returns them; there is no ORDER
         * BY, and an empty table returns an empty list.
         */
        private fun queryAllTypes(_connection: SQLiteConnection): List<ZoneAlertType> {
            val _sql: String = "SELECT * FROM ZoneAlertType"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are found by name because SELECT * follows table order; a missing column
                // throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfDisplayNameEN: Int = getColumnIndexOrThrow(_stmt, "displayNameEN")
                val _columnIndexOfDisplayNamePT: Int = getColumnIndexOrThrow(_stmt, "displayNamePT")
                val _columnIndexOfAlertIcon: Int = getColumnIndexOrThrow(_stmt, "alertIcon")
                val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
                val _result: MutableList<ZoneAlertType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ZoneAlertType
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpDisplayNameEN: String
                    _tmpDisplayNameEN = _stmt.getText(_columnIndexOfDisplayNameEN)
                    val _tmpDisplayNamePT: String
                    _tmpDisplayNamePT = _stmt.getText(_columnIndexOfDisplayNamePT)
                    val _tmpAlertIcon: String
                    _tmpAlertIcon = _stmt.getText(_columnIndexOfAlertIcon)
                    val _tmpRadius: Long
                    // radius stays a Long from column to field, so no narrowing happens on the way
                    // out.
                    _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
                    _item = ZoneAlertType(
                        id = _tmpId,
                        type = _tmpType,
                        displayNameEN = _tmpDisplayNameEN,
                        displayNamePT = _tmpDisplayNamePT,
                        alertIcon = _tmpAlertIcon,
                        radius = _tmpRadius,
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds the type to the one placeholder, then takes a single step, so if several rows
         * share a type only the first returned is used.
         */
        private fun queryTypeByName(type: String, _connection: SQLiteConnection): ZoneAlertType? {
            val _sql: String = "SELECT * FROM ZoneAlertType WHERE type = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, type)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfDisplayNameEN: Int = getColumnIndexOrThrow(_stmt, "displayNameEN")
                val _columnIndexOfDisplayNamePT: Int = getColumnIndexOrThrow(_stmt, "displayNamePT")
                val _columnIndexOfAlertIcon: Int = getColumnIndexOrThrow(_stmt, "alertIcon")
                val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
                val _result: ZoneAlertType?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpDisplayNameEN: String
                    _tmpDisplayNameEN = _stmt.getText(_columnIndexOfDisplayNameEN)
                    val _tmpDisplayNamePT: String
                    _tmpDisplayNamePT = _stmt.getText(_columnIndexOfDisplayNamePT)
                    val _tmpAlertIcon: String
                    _tmpAlertIcon = _stmt.getText(_columnIndexOfAlertIcon)
                    val _tmpRadius: Long
                    _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
                    _result = ZoneAlertType(
                        id = _tmpId,
                        type = _tmpType,
                        displayNameEN = _tmpDisplayNameEN,
                        displayNamePT = _tmpDisplayNamePT,
                        alertIcon = _tmpAlertIcon,
                        radius = _tmpRadius,
                    )
                } else {
                    // No row has that type, so null is returned.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun deleteAllTypes(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM ZoneAlertType"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE; the finally block then releases the statement even if
                // the step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
