/*
 * Implements GeofenceDao on top of a RoomDatabase. Each method runs its SQL through
 * performSuspending on a connection taken from __db; reads are marked read-only, and writes run
 * inside a transaction. Inserts, whole-row updates and deletes go through three adapters that are
 * built once per instance, and each adapter pairs a SQL string with a bind function that fills the
 * placeholders from a Geofence. The single-column update and the selects instead prepare their own
 * statement, bind arguments, step through the rows and close the statement in a finally block.
 * isTriggered is stored as the integer 1 or 0 and is read back as true for any non-zero value.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Geofence
import kotlin.reflect.KClass

/**
 * Holds no state besides the database handle; the three adapters are created with the instance and
 * reused on every call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class GeofenceDao_Impl(
  private val __db: RoomDatabase,
) : GeofenceDao {
  /**
   * Binds all five columns in the order the INSERT lists them. With OR REPLACE, a row whose key
   * collides is removed and the new one written, so insert also overwrites an existing fence.
   */
  private val insertAdapterOfGeofence: EntityInsertAdapter<Geofence> = object : EntityInsertAdapter<Geofence>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Geofence` (`fenceId`,`latitude`,`longitude`,`isTriggered`,`radius`) VALUES (?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: Geofence) {
      statement.bindText(1, entity.fenceId)
      statement.bindDouble(2, entity.latitude)
      statement.bindDouble(3, entity.longitude)
      // The Boolean is written as 1 for true and 0 for false; the readers below rebuild it by
      // testing for non-zero.
      val _tmp: Int = if (entity.isTriggered) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      statement.bindLong(5, entity.radius)
    }
  }

  /**
   * Matches the row by fenceId alone, so the other fields of the passed Geofence have no effect on
   * which row is deleted.
   */
  private val deleteAdapterOfGeofence: EntityDeleteOrUpdateAdapter<Geofence> = object : EntityDeleteOrUpdateAdapter<Geofence>() {
    public override fun createQuery(): String =
        "DELETE FROM `Geofence` WHERE `fenceId` = ?"

    public override fun bind(statement: SQLiteStatement, entity: Geofence) {
      statement.bindText(1, entity.fenceId)
    }
  }

  private val updateAdapterOfGeofence: EntityDeleteOrUpdateAdapter<Geofence> = object : EntityDeleteOrUpdateAdapter<Geofence>() {
    public override fun createQuery(): String =
        "UPDATE OR ABORT `Geofence` SET `fenceId` = ?,`latitude` = ?,`longitude` = ?,`isTriggered` = ?,`radius` = ? WHERE `fenceId` = ?"

    public override fun bind(statement: SQLiteStatement, entity: Geofence) {
      statement.bindText(1, entity.fenceId)
      statement.bindDouble(2, entity.latitude)
      statement.bindDouble(3, entity.longitude)
      val _tmp: Int = if (entity.isTriggered) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      statement.bindLong(5, entity.radius)
      // fenceId is bound twice: slot 1 sets the column and slot 6 selects the row. The key is
      // therefore rewritten to its own value and only the other four columns change. OR ABORT
      // makes a constraint violation fail the statement instead of replacing a row.
      statement.bindText(6, entity.fenceId)
    }
  }

  /**
   * All arguments are written in vararg order on one connection within one transaction; an empty
   * call writes nothing.
   */
  public override suspend fun insert(vararg geofence: Geofence): Unit = performSuspending(__db, false, true) {
      _connection ->
    insertAdapterOfGeofence.insert(_connection, geofence)
  }

  /**
   * A Geofence whose fenceId matches no row updates nothing and raises no error, since the
   * affected-row count is not returned.
   */
  public override suspend fun update(geofence: Geofence): Unit = performSuspending(__db, false, true) {
      _connection ->
    updateAdapterOfGeofence.handle(_connection, geofence)
  }

  public override suspend fun delete(geofence: Geofence): Unit = performSuspending(__db, false, true) {
      _connection ->
    deleteAdapterOfGeofence.handle(_connection, geofence)
  }

  /**
   * Changes only isTriggered and leaves position and radius untouched; an unknown fenceId matches
   * no row and changes nothing.
   */
  public override suspend fun setFenceState(
    fenceId: String,
    triggered: Boolean,
  ) {
    val _sql: String = "UPDATE Geofence SET isTriggered = ? WHERE fenceId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _tmp: Int = if (triggered) 1 else 0
      try {
        var _argIndex: Int = 1
        // Indices follow the placeholder order in the SQL: 1 is the new state and 2 is the key.
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, fenceId)
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads at most the first row, because step() is called once; null comes back when the query
   * yields no row.
   */
  public override suspend fun getFence(fenceId: String): Geofence? {
    val _sql: String = "SELECT * FROM Geofence WHERE fenceId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, fenceId)
        // Column positions are looked up by name once before any row is read, and the lookup
        // throws if the result lacks a column. A renamed column therefore fails here instead of
        // being read from the wrong position.
        val _columnIndexOfFenceId: Int = getColumnIndexOrThrow(_stmt, "fenceId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfIsTriggered: Int = getColumnIndexOrThrow(_stmt,
            "isTriggered")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _result: Geofence? = if (_stmt.step()) {
          val _tmpFenceId: String
          _tmpFenceId = _stmt.getText(_columnIndexOfFenceId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsTriggered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTriggered).toInt()
          // For example, a stored 1 gives true and a stored 0 gives false.
          _tmpIsTriggered = _tmp != 0
          val _tmpRadius: Long
          _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
          Geofence(
            fenceId = _tmpFenceId,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            isTriggered = _tmpIsTriggered,
            radius = _tmpRadius,
          )
        } else {
          null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Steps until no row is left and builds one Geofence per row; an empty table yields an empty
   * list.
   */
  public override suspend fun getAll(): List<Geofence> {
    val _sql: String = "SELECT * FROM Geofence"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFenceId: Int = getColumnIndexOrThrow(_stmt, "fenceId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfIsTriggered: Int = getColumnIndexOrThrow(_stmt,
            "isTriggered")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _result: MutableList<Geofence> = mutableListOf()
        while (_stmt.step()) {
          val _item: Geofence
          val _tmpFenceId: String
          _tmpFenceId = _stmt.getText(_columnIndexOfFenceId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsTriggered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTriggered).toInt()
          _tmpIsTriggered = _tmp != 0
          val _tmpRadius: Long
          _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
          _item = Geofence(_tmpFenceId,_tmpLatitude,_tmpLongitude,_tmpIsTriggered,_tmpRadius)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as getAll, filtered in SQL to rows whose stored flag equals 1.
   */
  public override suspend fun getTriggeredFences(): List<Geofence> {
    val _sql: String = "SELECT * FROM Geofence WHERE isTriggered = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFenceId: Int = getColumnIndexOrThrow(_stmt, "fenceId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfIsTriggered: Int = getColumnIndexOrThrow(_stmt,
            "isTriggered")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _result: MutableList<Geofence> = mutableListOf()
        while (_stmt.step()) {
          val _item: Geofence
          val _tmpFenceId: String
          _tmpFenceId = _stmt.getText(_columnIndexOfFenceId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsTriggered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTriggered).toInt()
          _tmpIsTriggered = _tmp != 0
          val _tmpRadius: Long
          _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
          _item = Geofence(_tmpFenceId,_tmpLatitude,_tmpLongitude,_tmpIsTriggered,_tmpRadius)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects rows stored with 0, that is, those written with isTriggered false by insert, update or
   * setFenceState.
   */
  public override suspend fun getNonTriggeredFences(): List<Geofence> {
    val _sql: String = "SELECT * FROM Geofence WHERE isTriggered = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFenceId: Int = getColumnIndexOrThrow(_stmt, "fenceId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfIsTriggered: Int = getColumnIndexOrThrow(_stmt,
            "isTriggered")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _result: MutableList<Geofence> = mutableListOf()
        while (_stmt.step()) {
          val _item: Geofence
          val _tmpFenceId: String
          _tmpFenceId = _stmt.getText(_columnIndexOfFenceId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsTriggered: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTriggered).toInt()
          _tmpIsTriggered = _tmp != 0
          val _tmpRadius: Long
          _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
          _item = Geofence(_tmpFenceId,_tmpLatitude,_tmpLongitude,_tmpIsTriggered,_tmpRadius)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; every column is bound and read directly as text, double or long, with
     * no type converter in between.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
