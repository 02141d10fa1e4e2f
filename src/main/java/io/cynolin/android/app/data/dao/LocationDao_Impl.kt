package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.Location
import kotlin.reflect.KClass

/**
 * Keeps the device's last location in the `Location` table; updateTransaction leaves one row.
 */
public class LocationDao_Impl(
  private val __db: RoomDatabase,
) : LocationDao {
  private val __insertAdapterOfLocation: EntityInsertAdapter<Location> = LocationInsertAdapter()

  private val __updateAdapterOfLocation: EntityDeleteOrUpdateAdapter<Location> = LocationUpdateAdapter()

  /**
   * Reads the first row, or null when the table is empty.
   */
  public override suspend fun `get`(): Location? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM Location LIMIT 1")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
      val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
      val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "lastUpdate")
      val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
      if (_stmt.step()) {
        Location(
          _stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getDouble(_columnIndexOfLatitude),
          _stmt.getDouble(_columnIndexOfLongitude),
          _stmt.getDouble(_columnIndexOfBearing).toFloat(),
          _stmt.getLong(_columnIndexOfIsMock).toInt() != 0,
          _stmt.getLong(_columnIndexOfLastUpdate),
          _stmt.getDouble(_columnIndexOfSpeed).toFloat()
        )
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun insert(location: Location): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocation.insert(_connection, location)
  }

  public override suspend fun update(location: Location): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLocation.handle(_connection, location)
  }

  public override suspend fun delete(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM Location")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  // Runs the interface's default implementation inside a database transaction.
  public override suspend fun updateTransaction(location: Location): Unit = performInTransactionSuspending(__db) {
    super@LocationDao_Impl.updateTransaction(location)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
