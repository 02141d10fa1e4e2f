/*
 * Implements AirportScheduleDao against a RoomDatabase by preparing SQLite statements on a
 * connection that performSuspending lends for each call. getAll runs read-only outside a
 * transaction, while insert and both deletes run on a writable connection inside a transaction.
 * Inserts go through one insert adapter built in init, and every statement prepared by hand is
 * closed in a finally block whether or not it throws.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.AirportSchedule
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AirportScheduleDao_Impl(
  __db: RoomDatabase,
) : AirportScheduleDao {
  private val __db: RoomDatabase

  /**
   * Holds the insert statement text and the field binding, built once and reused by every insert
   * call.
   */
  private val __insertAdapterOfAirportSchedule: EntityInsertAdapter<AirportSchedule>

  init {
    this.__db = __db
    this.__insertAdapterOfAirportSchedule = object : EntityInsertAdapter<AirportSchedule>() {
      // nullif turns an id of 0 into NULL so the database assigns one, e.g. id 0 gets a new id
      // while id 7 hits the existing row 7, which OR REPLACE deletes before writing the new one.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `AirportSchedule` (`id`,`airport`,`flight`,`target`,`pureDatetime`,`datetime`,`place`,`status`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Bind positions follow the column list in createQuery one to one, so reordering either side
      // alone writes fields into the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: AirportSchedule) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.airport)
        statement.bindText(3, entity.flight)
        statement.bindText(4, entity.target)
        statement.bindText(5, entity.pureDatetime)
        statement.bindText(6, entity.datetime)
        statement.bindText(7, entity.place)
        statement.bindText(8, entity.status)
        statement.bindText(9, entity.type)
      }
    }
  }

  public override suspend fun getAll(airport: String): List<AirportSchedule> {
    // The flags mean read-only and no transaction, since a single SELECT needs neither.
    return performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM AirportSchedule WHERE airport = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, airport)
          // Columns are looked up by name once, before the loop, so the order SELECT * returns
          // does not matter, and a missing column throws instead of reading the wrong one.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfAirport: Int = getColumnIndexOrThrow(_stmt, "airport")
          val _columnIndexOfFlight: Int = getColumnIndexOrThrow(_stmt, "flight")
          val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
          val _columnIndexOfPureDatetime: Int = getColumnIndexOrThrow(_stmt, "pureDatetime")
          val _columnIndexOfDatetime: Int = getColumnIndexOrThrow(_stmt, "datetime")
          val _columnIndexOfPlace: Int = getColumnIndexOrThrow(_stmt, "place")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _result: MutableList<AirportSchedule> = ArrayList()
          while (_stmt.step()) {
            // The id is read as a 64-bit integer and narrowed to Int, mirroring the toLong
            // widening done when binding.
            val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpAirport: String = _stmt.getText(_columnIndexOfAirport)
            val _tmpFlight: String = _stmt.getText(_columnIndexOfFlight)
            val _tmpTarget: String = _stmt.getText(_columnIndexOfTarget)
            val _tmpPureDatetime: String = _stmt.getText(_columnIndexOfPureDatetime)
            val _tmpDatetime: String = _stmt.getText(_columnIndexOfDatetime)
            val _tmpPlace: String = _stmt.getText(_columnIndexOfPlace)
            val _tmpStatus: String = _stmt.getText(_columnIndexOfStatus)
            val _tmpType: String = _stmt.getText(_columnIndexOfType)
            _result.add(AirportSchedule(_tmpId, _tmpAirport, _tmpFlight, _tmpTarget, _tmpPureDatetime, _tmpDatetime, _tmpPlace, _tmpStatus, _tmpType))
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  public override suspend fun insert(vararg schedule: AirportSchedule) {
    // A multi-entity call runs in one transaction, so it stores all rows or none if one fails.
    return performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfAirportSchedule.insert(_connection, schedule)
    }
  }

  public override suspend fun deleteFrom(airport: String) {
    return performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM AirportSchedule WHERE airport = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, airport)
          // One step runs the delete, and matching no rows is not an error.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  public override suspend fun deleteAll() {
    return performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM AirportSchedule"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  public companion object {
    /**
     * Empty because every column maps straight to Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
