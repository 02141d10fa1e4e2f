package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.CriticalZone
import kotlin.reflect.KClass

/**
 * Maps CriticalZone rows to and from the `CriticalZone` table.
 */
public class CriticalZoneDao_Impl(
  private val __db: RoomDatabase,
) : CriticalZoneDao {
  private val __insertAdapterOfCriticalZone: EntityInsertAdapter<CriticalZone> = object : EntityInsertAdapter<CriticalZone>() {
    // OR ABORT, Room's default: a duplicate id fails the insert. An id of 0 becomes NULL through
    // nullif, so the table assigns the key.
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `CriticalZone` (`id`,`heatId`,`level`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: CriticalZone) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.heatId.toLong())
      statement.bindLong(3, entity.level.toLong())
      statement.bindDouble(4, entity.latitude)
      statement.bindDouble(5, entity.longitude)
    }
  }

  public override suspend fun insert(zone: CriticalZone): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCriticalZone.insert(_connection, zone)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM CriticalZone")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(): List<CriticalZone> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM CriticalZone")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHeatId: Int = getColumnIndexOrThrow(_stmt, "heatId")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _result: MutableList<CriticalZone> = mutableListOf()
      while (_stmt.step()) {
        _result.add(CriticalZone(
          _stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getLong(_columnIndexOfHeatId).toInt(),
          _stmt.getLong(_columnIndexOfLevel).toInt(),
          _stmt.getDouble(_columnIndexOfLatitude),
          _stmt.getDouble(_columnIndexOfLongitude)
        ))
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
