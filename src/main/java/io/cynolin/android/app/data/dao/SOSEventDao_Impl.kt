/*
 * Reads and writes SOSEvent rows through a RoomDatabase, one SQL statement per call. Writes either
 * hand the entity to an insert or delete adapter or run a fixed DELETE, and they do so inside a
 * write transaction. Reads prepare a SELECT, bind any filter text, find each column by name and
 * build one SOSEvent per returned row. Every prepared statement is closed in a finally block, so a
 * failure while binding or reading does not leave it open. The lookups by uid, gid and hash share
 * the same row mapping and differ only in the WHERE column.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.bus.events.SOSEvent
import kotlin.reflect.KClass

/**
 * Holds no state of its own besides the two adapters; the database passed in supplies the
 * connection and transaction for every call.
 */
class SOSEventDao_Impl(
    private val __db: RoomDatabase
) : SOSEventDao {
    /**
     * Builds an INSERT OR REPLACE statement, so inserting an event whose id already exists
     * overwrites that row instead of failing.
     */
    private val __insertAdapterOfSOSEvent: EntityInsertAdapter<SOSEvent> = SOSEventInsertAdapter()

    /**
     * Deletes by id only; the other fields of the passed event are not compared.
     */
    private val __deleteAdapterOfSOSEvent: EntityDeleteOrUpdateAdapter<SOSEvent> = SOSEventDeleteAdapter()

    companion object {
        // Returns an empty list because every SOSEvent column is read and written as a plain Long
        // or String with no type converter.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    public override suspend fun insert(sOSEvent: SOSEvent) {
        // The flags mean not read-only and in a transaction, so the insert runs on a writable
        // connection and is committed or rolled back as one unit.
        performSuspending(__db, false, true) { _connection ->
            this@SOSEventDao_Impl.__insertAdapterOfSOSEvent.insert(_connection, sOSEvent)
        }

    }

    public override suspend fun delete(sOSEvent: SOSEvent) {
        // If no row has the event's id, the statement affects nothing and no error is raised.
        performSuspending(__db, false, true) { _connection ->
            this@SOSEventDao_Impl.__deleteAdapterOfSOSEvent.handle(_connection, sOSEvent)
        }

    }

    public override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SOSEvent")
            try {
                // A DELETE yields no rows, so a single step runs it to completion and its return
                // value is not needed.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Read-only and outside a transaction, so the query may run on a reader connection. Rows come
     * back in whatever order the database yields because the SELECT has no ORDER BY, and an empty
     * table gives an empty list.
     */
    public override suspend fun getAll(): List<SOSEvent> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM SOSEvent")
        try {
            // Columns are looked up by name rather than by position, so the mapping does not
            // depend on the column order that SELECT * produces.
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfUid: Int = getColumnIndex(_stmt, "uid")
            val _columnIndexOfGid: Int = getColumnIndex(_stmt, "gid")
            val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
            val _columnIndexOfDateTime: Int = getColumnIndex(_stmt, "dateTime")
            val _columnIndexOfShared: Int = getColumnIndex(_stmt, "shared")
            val _columnIndexOfSource: Int = getColumnIndex(_stmt, "source")
            val _result: MutableList<SOSEvent> = mutableListOf()
            while (_stmt.step()) {
                val _item: SOSEvent
                val _tmpId: Int
                // The id is read as a Long and narrowed to Int; a value beyond the Int range
                // wraps, so 4294967297 becomes 1.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpGid: String
                _tmpGid = _stmt.getText(_columnIndexOfGid)
                val _tmpHash: String
                _tmpHash = _stmt.getText(_columnIndexOfHash)
                val _tmpDateTime: String
                _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                val _tmpShared: String
                _tmpShared = _stmt.getText(_columnIndexOfShared)
                val _tmpSource: String
                _tmpSource = _stmt.getText(_columnIndexOfSource)
                // Values are passed by position in the order id, uid, gid, hash, dateTime, shared,
                // source. Six of them are Strings, so swapping two of them here would still
                // compile but would put text into the wrong fields.
                _item = SOSEvent(_tmpId,_tmpUid,_tmpGid,_tmpHash,_tmpDateTime,_tmpShared,_tmpSource)
                _result.add(_item)
            }
            // The list is fully built before the finally block closes the statement, so callers
            // never touch the cursor.
            _result
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun getByUid(uid: String): List<SOSEvent> {
        // The uid is bound as a parameter, so any text, including quotes, is matched literally.
        // Several events can share a uid, and all of them are returned.
        val _sql: String = "SELECT * FROM SOSEvent WHERE uid = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Bind indexes start at 1, matching the single ? in the query.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uid)
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndex(_stmt, "uid")
                val _columnIndexOfGid: Int = getColumnIndex(_stmt, "gid")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfDateTime: Int = getColumnIndex(_stmt, "dateTime")
                val _columnIndexOfShared: Int = getColumnIndex(_stmt, "shared")
                val _columnIndexOfSource: Int = getColumnIndex(_stmt, "source")
                val _result: MutableList<SOSEvent> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SOSEvent
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpGid: String
                    _tmpGid = _stmt.getText(_columnIndexOfGid)
                    val _tmpHash: String
                    _tmpHash = _stmt.getText(_columnIndexOfHash)
                    val _tmpDateTime: String
                    _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    val _tmpShared: String
                    _tmpShared = _stmt.getText(_columnIndexOfShared)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                    _item =
                            SOSEvent(_tmpId,_tmpUid,_tmpGid,_tmpHash,_tmpDateTime,_tmpShared,_tmpSource)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getByGid(gid: String): List<SOSEvent> {
        // Same mapping as getByUid with only the filtered column changed; no match yields an empty
        // list.
        val _sql: String = "SELECT * FROM SOSEvent WHERE gid = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, gid)
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndex(_stmt, "uid")
                val _columnIndexOfGid: Int = getColumnIndex(_stmt, "gid")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfDateTime: Int = getColumnIndex(_stmt, "dateTime")
                val _columnIndexOfShared: Int = getColumnIndex(_stmt, "shared")
                val _columnIndexOfSource: Int = getColumnIndex(_stmt, "source")
                val _result: MutableList<SOSEvent> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SOSEvent
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpGid: String
                    _tmpGid = _stmt.getText(_columnIndexOfGid)
                    val _tmpHash: String
                    _tmpHash = _stmt.getText(_columnIndexOfHash)
                    val _tmpDateTime: String
                    _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    val _tmpShared: String
                    _tmpShared = _stmt.getText(_columnIndexOfShared)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                    _item =
                            SOSEvent(_tmpId,_tmpUid,_tmpGid,_tmpHash,_tmpDateTime,_tmpShared,_tmpSource)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getByHash(hash: String): List<SOSEvent> {
        // A hash shared by several rows returns all of them, not just one.
        val _sql: String = "SELECT * FROM SOSEvent WHERE hash = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, hash)
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndex(_stmt, "uid")
                val _columnIndexOfGid: Int = getColumnIndex(_stmt, "gid")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfDateTime: Int = getColumnIndex(_stmt, "dateTime")
                val _columnIndexOfShared: Int = getColumnIndex(_stmt, "shared")
                val _columnIndexOfSource: Int = getColumnIndex(_stmt, "source")
                val _result: MutableList<SOSEvent> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SOSEvent
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpGid: String
                    _tmpGid = _stmt.getText(_columnIndexOfGid)
                    val _tmpHash: String
                    _tmpHash = _stmt.getText(_columnIndexOfHash)
                    val _tmpDateTime: String
                    _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    val _tmpShared: String
                    _tmpShared = _stmt.getText(_columnIndexOfShared)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                    _item =
                            SOSEvent(_tmpId,_tmpUid,_tmpGid,_tmpHash,_tmpDateTime,_tmpShared,_tmpSource)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getLastSOS(): SOSEvent? {
        // dateTime is bound and read as text, so DESC compares characters rather than times: "9"
        // sorts above "10" unless every stored value uses the same fixed-width layout. When
        // several rows tie on the top dateTime, which one is returned is not defined.
        val _sql: String = "SELECT * FROM SOSEvent ORDER BY dateTime DESC LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndex(_stmt, "uid")
                val _columnIndexOfGid: Int = getColumnIndex(_stmt, "gid")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfDateTime: Int = getColumnIndex(_stmt, "dateTime")
                val _columnIndexOfShared: Int = getColumnIndex(_stmt, "shared")
                val _columnIndexOfSource: Int = getColumnIndex(_stmt, "source")
                // Stays null when the table is empty; LIMIT 1 means at most one row can be read.
                val _result: SOSEvent?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpGid: String
                    _tmpGid = _stmt.getText(_columnIndexOfGid)
                    val _tmpHash: String
                    _tmpHash = _stmt.getText(_columnIndexOfHash)
                    val _tmpDateTime: String
                    _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    val _tmpShared: String
                    _tmpShared = _stmt.getText(_columnIndexOfShared)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                    _result =
                            SOSEvent(_tmpId,_tmpUid,_tmpGid,_tmpHash,_tmpDateTime,_tmpShared,_tmpSource)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
