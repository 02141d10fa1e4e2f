/*
 * Keeps SystemParams in one table and reads it back as a single optional row. Reads run read-only
 * and outside a transaction, while insert and update pass the entity to adapters inside a write
 * transaction. Delete clears the whole table with one statement. isOnline is stored as an integer
 * and turned back into a Boolean on read, matching the 1 or 0 the adapters write. Because insert
 * aborts on an existing id, a caller replacing the row must either use update or delete before
 * inserting.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.SystemParams
import kotlin.reflect.KClass

class SystemParamsDao_Impl(
    private val __db: RoomDatabase
) : SystemParamsDao {
    private val __insertAdapterOfSystemParams: EntityInsertAdapter<SystemParams> = SystemParamsInsertAdapter()

    private val __updateAdapterOfSystemParams: EntityDeleteOrUpdateAdapter<SystemParams> = SystemParamsUpdateAdapter()

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Only the first returned row is mapped. With no ORDER BY, which row that is when the table
     * holds several is not defined, and an empty table yields null.
     */
    public override suspend fun get(): SystemParams? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM SystemParams")
        try {
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfIsOnline: Int = getColumnIndex(_stmt, "isOnline")
            val _columnIndexOfModel: Int = getColumnIndex(_stmt, "model")
            val _columnIndexOfUUID: Int = getColumnIndex(_stmt, "UUID")
            val _columnIndexOfVersion: Int = getColumnIndex(_stmt, "version")
            val _columnIndexOfPlatform: Int = getColumnIndex(_stmt, "platform")
            val _columnIndexOfLang: Int = getColumnIndex(_stmt, "lang")
            val _columnIndexOfAppVersion: Int = getColumnIndex(_stmt, "appVersion")
            val _result: SystemParams?
            if (_stmt.step()) {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpIsOnline: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                // Any nonzero value counts as online, so 1 and 2 both read as true; only 0 gives
                // false.
                _tmpIsOnline = _tmp != 0
                val _tmpModel: String
                _tmpModel = _stmt.getText(_columnIndexOfModel)
                val _tmpUUID: String
                _tmpUUID = _stmt.getText(_columnIndexOfUUID)
                val _tmpVersion: String
                _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                val _tmpPlatform: String
                _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
                val _tmpLang: String
                _tmpLang = _stmt.getText(_columnIndexOfLang)
                val _tmpAppVersion: String
                _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
                _result =
                        SystemParams(_tmpId,_tmpIsOnline,_tmpModel,_tmpUUID,_tmpVersion,_tmpPlatform,_tmpLang,_tmpAppVersion)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun insert(systemParams: SystemParams) {
        // Inserting a row whose id already exists makes the statement abort with an error, which
        // rolls back this transaction.
        performSuspending(__db, false, true) { _connection ->
            this@SystemParamsDao_Impl.__insertAdapterOfSystemParams.insert(_connection, systemParams)
        }

    }

    public override suspend fun update(systemParams: SystemParams) {
        // Matches by id; when no row has that id, the update changes nothing and raises no error.
        performSuspending(__db, false, true) { _connection ->
            this@SystemParamsDao_Impl.__updateAdapterOfSystemParams.handle(_connection, systemParams)
        }

    }

    public override suspend fun delete() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SystemParams")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    }
}
