/*
 * Stores and reads the CurrentGroup table, which holds a group's gid. selectGroup writes through
 * an INSERT OR REPLACE adapter, and deselectGroup empties the table. getCurrentGroup reads a row
 * back. Writes run in a transaction on a writable connection, and the read runs on a read-only
 * one.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.CurrentGroup
import kotlin.reflect.KClass

internal class CurrentGroupDao_Impl(
  __db: RoomDatabase,
) : CurrentGroupDao {
  private val db: RoomDatabase

  init {
    this.db = __db
  }

  private val insertAdapterOfCurrentGroup: EntityInsertAdapter<CurrentGroup> = object :
      EntityInsertAdapter<CurrentGroup>() {
    // OR REPLACE removes any row that conflicts on a unique key before inserting, so selecting the
    // same group again replaces the row instead of failing.
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `CurrentGroup` (`gid`) VALUES (?)"

    public override fun bind(statement: SQLiteStatement, entity: CurrentGroup) {
      statement.bindText(1, entity.gid)
    }
  }

  public override suspend fun selectGroup(currentGroup: CurrentGroup): Unit = performSuspending(db, false, true) {
      _connection ->
    insertAdapterOfCurrentGroup.insert(_connection, currentGroup)
  }

  public override suspend fun deselectGroup(): Unit = performSuspending(db, false, true) {
    val _stmt: SQLiteStatement = it.prepare("DELETE FROM CurrentGroup")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only the first returned row is mapped, and the query has no ORDER BY. When the table is empty,
   * as after deselectGroup, this throws IllegalStateException.
   */
  public override suspend fun getCurrentGroup(): CurrentGroup = performSuspending(db, true, false) {
    val _stmt: SQLiteStatement = it.prepare("SELECT * FROM CurrentGroup")
    try {
      val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
      val _result: CurrentGroup
      if (_stmt.step()) {
        val _tmpGid: String
        _tmpGid = _stmt.getText(_columnIndexOfGid)
        _result = CurrentGroup(_tmpGid)
      } else {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'io.cynolin.android.app.model.CurrentGroup'.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
