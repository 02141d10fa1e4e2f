/*
 * Stores and reads CriticalZoneEvent rows through a RoomDatabase. Writes go through
 * performSuspending on a writable connection inside a transaction. Reads use a read-only
 * connection without one. Inserts share one adapter that binds entity fields in the column order
 * of its SQL. The two readers prepare SELECT * statements, find each column by name and turn every
 * row back into a CriticalZoneEvent. Every prepared statement is closed in a finally block, so it
 * is released even when binding, stepping or mapping throws.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.CriticalZoneEvent
import kotlin.reflect.KClass

internal class CriticalZoneEventDao_Impl(
  __db: RoomDatabase,
) : CriticalZoneEventDao {
  private val db: RoomDatabase

  init {
    this.db = __db
  }

  /**
   * Holds the INSERT text and the field binding that insert uses; the adapter prepares, binds and
   * steps the statement on the connection it is given.
   */
  private val insertAdapterOfCriticalZoneEvent: EntityInsertAdapter<CriticalZoneEvent> = object :
      EntityInsertAdapter<CriticalZoneEvent>() {
    // An id of 0 is bound as NULL rather than 0, which lets an integer primary key take a fresh
    // value. OR ABORT fails the insert when a row with the same key already exists.
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `CriticalZoneEvent` (`id`,`heatId`,`uid`,`requestTimestamp`,`latitude`,`longitude`,`displayName`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    // Parameter indexes are 1-based and must follow the column list in createQuery, so index 1 is
    // id and index 7 is displayName; adding a column means changing both places together.
    public override fun bind(statement: SQLiteStatement, entity: CriticalZoneEvent) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.heatId)
      statement.bindLong(3, entity.uid)
      statement.bindLong(4, entity.requestTimestamp)
      statement.bindDouble(5, entity.latitude)
      statement.bindDouble(6, entity.longitude)
      statement.bindText(7, entity.displayName)
    }
  }

  /**
   * Runs writable and inside a transaction; because of OR ABORT, a duplicate key makes the insert
   * throw instead of overwriting the existing row.
   */
  public override suspend fun insert(zone: CriticalZoneEvent): Unit = performSuspending(db, false, true) {
      _connection ->
    insertAdapterOfCriticalZoneEvent.insert(_connection, zone)
  }

  /**
   * Removes every row whose heatId equals the argument; when no row matches, nothing changes and
   * no error is raised.
   */
  public override suspend fun deleteEvents(heatId: String): Unit = performSuspending(db, false, true) {
    val _stmt: SQLiteStatement = it.prepare("DELETE FROM CriticalZoneEvent WHERE heatId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, heatId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the whole table in one statement, with no filter.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(db, false, true) {
    val _stmt: SQLiteStatement = it.prepare("DELETE FROM CriticalZoneEvent")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The parameter is compared against the heatId column. An empty list is returned when no row
   * matches.
   */
  public override suspend fun getZoneEvents(zone: String): List<CriticalZoneEvent> = performSuspending(db, true, false) {
    val _stmt: SQLiteStatement = it.prepare("SELECT * FROM CriticalZoneEvent WHERE heatId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, zone)
      // Positions are looked up by name because SELECT * gives no fixed column order; a missing
      // column throws here, before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHeatId: Int = getColumnIndexOrThrow(_stmt, "heatId")
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfRequestTimestamp: Int = getColumnIndexOrThrow(_stmt, "requestTimestamp")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
      val _result: MutableList<CriticalZoneEvent> = mutableListOf()
      // step returns true while a row is available, so the loop builds one entity per matching row
      // and ends after the last one.
      while (_stmt.step()) {
        val _item: CriticalZoneEvent
        val _tmpId: Int
        // The id column is read as a Long and narrowed to the entity's Int id.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHeatId: String
        _tmpHeatId = _stmt.getText(_columnIndexOfHeatId)
        val _tmpUid: Long
        _tmpUid = _stmt.getLong(_columnIndexOfUid)
        val _tmpRequestTimestamp: Long
        _tmpRequestTimestamp = _stmt.getLong(_columnIndexOfRequestTimestamp)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        _item =
            CriticalZoneEvent(_tmpId,_tmpHeatId,_tmpUid,_tmpRequestTimestamp,_tmpLatitude,_tmpLongitude,_tmpDisplayName)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses the same row mapping as getZoneEvents but with no WHERE clause, so it returns every
   * stored event, or an empty list for an empty table.
   */
  public override suspend fun getAll(): List<CriticalZoneEvent> = performSuspending(db, true, false) {
    val _stmt: SQLiteStatement = it.prepare("SELECT * FROM CriticalZoneEvent")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHeatId: Int = getColumnIndexOrThrow(_stmt, "heatId")
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfRequestTimestamp: Int = getColumnIndexOrThrow(_stmt, "requestTimestamp")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
      val _result: MutableList<CriticalZoneEvent> = mutableListOf()
      while (_stmt.step()) {
        val _item: CriticalZoneEvent
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHeatId: String
        _tmpHeatId = _stmt.getText(_columnIndexOfHeatId)
        val _tmpUid: Long
        _tmpUid = _stmt.getLong(_columnIndexOfUid)
        val _tmpRequestTimestamp: Long
        _tmpRequestTimestamp = _stmt.getLong(_columnIndexOfRequestTimestamp)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        _item =
            CriticalZoneEvent(_tmpId,_tmpHeatId,_tmpUid,_tmpRequestTimestamp,_tmpLatitude,_tmpLongitude,_tmpDisplayName)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are listed, since every field binds directly as text, long or double.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
