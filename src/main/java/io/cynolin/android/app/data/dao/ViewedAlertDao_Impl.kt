/*
 * Implements ViewedAlertDao by running SQL directly on a Room connection. Each public method
 * passes a block to performSuspending, which supplies an SQLiteConnection, and a companion helper
 * prepares, binds and steps the statement on it. The insert adapter built in init holds the INSERT
 * OR REPLACE text and the column binding, so every insert reuses it, while the reads map result
 * rows into ViewedAlert themselves.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.ViewedAlert
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ViewedAlertDao_Impl(
  __db: RoomDatabase,
) : ViewedAlertDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfViewedAlert: EntityInsertAdapter<ViewedAlert>

  init {
    this.__db = __db
    // Binds alertId to parameter 1 and timestamp to parameter 2, matching the column order in the
    // query; SQLite parameters start at 1.
    this.__insertAdapterOfViewedAlert = object : EntityInsertAdapter<ViewedAlert>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ViewedAlert` (`alertId`,`timestamp`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ViewedAlert) {
        statement.bindText(1, entity.alertId)
        statement.bindLong(2, entity.timestamp)
      }
    }
  }

  /**
   * Passes false for read-only and true for transaction, so the replace runs on a writable
   * connection inside a transaction.
   */
  public override suspend fun insert(viewedAlertDao: ViewedAlert): Unit =
      performSuspending(__db, false, true) { _connection ->
        insertViewedAlert(this@ViewedAlertDao_Impl, viewedAlertDao, _connection)
      }

  /**
   * Runs read-only and outside a transaction, and returns null when no row has this alertId.
   */
  public override suspend fun get(id: String): ViewedAlert? =
      performSuspending(__db, true, false) { _connection -> selectById(id, _connection) }

  public override suspend fun getAll(): List<ViewedAlert> =
      performSuspending(__db, true, false) { _connection -> selectAll(_connection) }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun insertViewedAlert(
      __dao: ViewedAlertDao_Impl,
      viewedAlert: ViewedAlert,
      __bm: SQLiteConnection,
    ) {
      __dao.__insertAdapterOfViewedAlert.insert(__bm, viewedAlert)
    }

    private fun selectById(id: String, __bm: SQLiteConnection): ViewedAlert? {
      val _sql: String = "SELECT * FROM ViewedAlert WHERE alertId = ?"
      val _stmt: SQLiteStatement = __bm.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Looks up column positions by name once, and throws if a column is missing instead of
        // reading the wrong index.
        val _cursorIndexOfAlertId: Int = getColumnIndexOrThrow(_stmt, "alertId")
        val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: ViewedAlert?
        if (_stmt.step()) {
          val _tmpAlertId: String
          _tmpAlertId = _stmt.getText(_cursorIndexOfAlertId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
          _result = ViewedAlert(_tmpAlertId,_tmpTimestamp)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun selectAll(__bm: SQLiteConnection): List<ViewedAlert> {
      val _sql: String = "SELECT * FROM ViewedAlert"
      val _stmt: SQLiteStatement = __bm.prepare(_sql)
      try {
        val _cursorIndexOfAlertId: Int = getColumnIndexOrThrow(_stmt, "alertId")
        val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<ViewedAlert> = mutableListOf()
        // Each step yields one row until the result is exhausted; an empty table gives an empty
        // list.
        while (_stmt.step()) {
          val _item: ViewedAlert
          val _tmpAlertId: String
          _tmpAlertId = _stmt.getText(_cursorIndexOfAlertId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
          _item = ViewedAlert(_tmpAlertId,_tmpTimestamp)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
