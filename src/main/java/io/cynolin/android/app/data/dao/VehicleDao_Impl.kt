/*
 * Implements VehicleDao on a RoomDatabase for three tables: Vehicle, VehicleType and VehicleColor.
 * Inserts and the Vehicle update go through the adapter objects built in init. Deletes and reads
 * prepare their own SQL on the connection that performSuspending supplies, step it, and close it
 * in a finally block. Reads look up each column index by name and copy rows into Vehicle,
 * VehicleType or VehicleColor objects, returning either the first row or null, or a list of all
 * rows. insertOrUpdateTransaction is the only method that groups several statements into one
 * transaction.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType
import kotlin.reflect.KClass
import androidx.room.util.appendPlaceholders

/**
 * Each method below takes its own connection through performSuspending. Writes pass
 * (false, true) and reads pass (true, false); keep new methods to the same pairing.
 */
class VehicleDao_Impl(
  private val __db: RoomDatabase,
) : VehicleDao {
  /**
   * Adapters carry the SQL text and the field-to-placeholder binding and have no fields of their
   * own, so the same instances serve every call on any connection.
   */
  private val __insertAdapterOfVehicle: EntityInsertAdapter<Vehicle>

  private val __insertAdapterOfVehicleColor: EntityInsertAdapter<VehicleColor>

  private val __insertAdapterOfVehicleType: EntityInsertAdapter<VehicleType>

  /**
   * Used only by update; its statement matches rows by id, so it never creates rows.
   */
  private val __updateAdapterOfVehicle: EntityDeleteOrUpdateAdapter<Vehicle>

  init {
    this.__insertAdapterOfVehicle = VehicleInsertAdapter()
    this.__insertAdapterOfVehicleType = VehicleTypeInsertAdapter()
    this.__insertAdapterOfVehicleColor = VehicleColorInsertAdapter()
    this.__updateAdapterOfVehicle = VehicleUpdateAdapter()
  }

  /**
   * Each vehicle is written by VehicleInsertAdapter's INSERT OR REPLACE. An id of 0 is sent as
   * NULL, and a vehicle that collides with an existing row on a key or unique column replaces that
   * row instead of failing.
   */
  public override suspend fun insert(vararg vehicle: Vehicle): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVehicle.insert(_connection, vehicle)
    }
  }

  /**
   * INSERT OR REPLACE means that adding a type which collides with a stored one overwrites it
   * rather than raising a constraint error.
   */
  public override suspend fun addVehicleType(vehicleType: VehicleType): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVehicleType.insert(_connection, vehicleType)
    }
  }

  /**
   * Same replace-on-conflict behavior as addVehicleType, applied to VehicleColor rows.
   */
  public override suspend fun addVehicleColor(vehicleColor: VehicleColor): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVehicleColor.insert(_connection, vehicleColor)
    }
  }

  /**
   * Each vehicle is matched to the row with the same id. A vehicle whose id has no row changes
   * nothing and is not inserted, and a constraint violation aborts that statement.
   */
  public override suspend fun update(vararg vehicle: Vehicle): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfVehicle.handleMultiple(_connection, vehicle)
    }
  }

  /**
   * Clears every Vehicle row; VehicleType and VehicleColor rows stay until deleteAllTypes or
   * deleteAllColors runs.
   */
  public override suspend fun deleteAll(): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Vehicle"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step throws; every method
        // here keeps this prepare, step, close order.
        _stmt.close()
      }
    }
  }

  /**
   * The id parameter is bound to the uid column, so every row with that uid is removed, not the
   * row whose integer id matches.
   */
  public override suspend fun deleteVehicleById(id: String): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Vehicle WHERE uid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both conditions must hold: a row with the same uid but another plate is kept.
   */
  public override suspend fun deleteVehicleByUidAndPlate(uid: String, plate: String): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Vehicle WHERE uid = ? AND vehiclePlate = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        _argIndex = 2
        _stmt.bindText(_argIndex, plate)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on plate alone, so rows with that plate are removed whatever their uid.
   */
  public override suspend fun deleteVehiclesByPlate(plate: String): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Vehicle WHERE vehiclePlate = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, plate)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every VehicleColor row; Vehicle rows are not touched, even those whose vehicleColor
   * text named a removed color.
   */
  public override suspend fun deleteAllColors(): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM VehicleColor"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every VehicleType row; Vehicle rows keep their vehicleType text.
   */
  public override suspend fun deleteAllTypes(): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM VehicleType"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps, for each uid, only the row with the highest id and deletes the rest. Example: rows (id
   * 3, uid A), (id 7, uid A) and (id 5, uid B) give the subquery {7, 5}, so only id 3 is deleted.
   */
  public override suspend fun deleteDuplicates(): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "\n        DELETE FROM Vehicle \n        WHERE id NOT IN (\n            SELECT MAX(id) \n            FROM Vehicle \n            GROUP BY uid\n        )\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads at most one row even though several can share a uid, and with no ORDER BY the query does
   * not fix which of them comes back. Returns null when no row matches.
   */
  public override suspend fun getVehiclesByUid(uid: String): Vehicle? {
    val _sql: String = "SELECT * FROM Vehicle WHERE uid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // Indices are looked up by column name because the query uses SELECT *; a column that is
        // renamed or dropped makes getColumnIndexOrThrow throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfVehicleModel: Int = getColumnIndexOrThrow(_stmt, "vehicleModel")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
        val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
        // vehicleType and vehicleColor are read as plain text; nothing here joins them to the
        // VehicleType or VehicleColor tables.
        val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
        val _columnIndexOfVehicleColor: Int = getColumnIndexOrThrow(_stmt, "vehicleColor")
        val _columnIndexOfVehicleUnique: Int = getColumnIndexOrThrow(_stmt, "vehicleUnique")
        val _result: Vehicle?
        if (_stmt.step()) {
          val _tmpId: Int
          // The column is read as a 64-bit integer and narrowed to the Int that Vehicle's id
          // takes.
          val _tmp: Int = _stmt.getLong(_columnIndexOfId).toInt()
          _tmpId = _tmp
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpVehicleModel: String
          _tmpVehicleModel = _stmt.getText(_columnIndexOfVehicleModel)
          val _tmpSelected: Boolean
          // selected is stored as an integer: 0 becomes false and any other value true, matching
          // the 1 and 0 the adapters write.
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfSelected).toInt()
          _tmpSelected = _tmp_1 != 0
          val _tmpVehiclePlate: String
          _tmpVehiclePlate = _stmt.getText(_columnIndexOfVehiclePlate)
          val _tmpVehicleType: String
          _tmpVehicleType = _stmt.getText(_columnIndexOfVehicleType)
          val _tmpVehicleColor: String
          _tmpVehicleColor = _stmt.getText(_columnIndexOfVehicleColor)
          val _tmpVehicleUnique: String
          _tmpVehicleUnique = _stmt.getText(_columnIndexOfVehicleUnique)
          _result = Vehicle(_tmpId, _tmpRemoteId, _tmpUid, _tmpVehicleModel, _tmpSelected,
              _tmpVehiclePlate, _tmpVehicleType, _tmpVehicleColor, _tmpVehicleUnique)
        } else {
          // No matching row: callers get null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The argument is matched against the uid column, not id. Like getVehiclesByUid, only the
   * first matching row is read, and null is returned when none matches.
   */
  public override suspend fun getVehicleById(id: String): Vehicle? {
    val _sql: String = "SELECT * FROM Vehicle WHERE uid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // This row-to-Vehicle mapping is repeated in five read methods; a change to Vehicle's
        // columns or constructor must be made in each of them.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfVehicleModel: Int = getColumnIndexOrThrow(_stmt, "vehicleModel")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
        val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
        val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
        val _columnIndexOfVehicleColor: Int = getColumnIndexOrThrow(_stmt, "vehicleColor")
        val _columnIndexOfVehicleUnique: Int = getColumnIndexOrThrow(_stmt, "vehicleUnique")
        val _result: Vehicle?
        if (_stmt.step()) {
          val _tmpId: Int
          val _tmp: Int = _stmt.getLong(_columnIndexOfId).toInt()
          _tmpId = _tmp
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpVehicleModel: String
          _tmpVehicleModel = _stmt.getText(_columnIndexOfVehicleModel)
          val _tmpSelected: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfSelected).toInt()
          _tmpSelected = _tmp_1 != 0
          val _tmpVehiclePlate: String
          _tmpVehiclePlate = _stmt.getText(_columnIndexOfVehiclePlate)
          val _tmpVehicleType: String
          _tmpVehicleType = _stmt.getText(_columnIndexOfVehicleType)
          val _tmpVehicleColor: String
          _tmpVehicleColor = _stmt.getText(_columnIndexOfVehicleColor)
          val _tmpVehicleUnique: String
          _tmpVehicleUnique = _stmt.getText(_columnIndexOfVehicleUnique)
          _result = Vehicle(_tmpId, _tmpRemoteId, _tmpUid, _tmpVehicleModel, _tmpSelected,
              _tmpVehiclePlate, _tmpVehicleType, _tmpVehicleColor, _tmpVehicleUnique)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the first row matching both uid and plate is mapped; returns null when none matches.
   */
  public override suspend fun getVehicleByUidAndPlate(uid: String, plate: String): Vehicle? {
    val _sql: String = "SELECT * FROM Vehicle WHERE uid = ? AND vehiclePlate = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        _argIndex = 2
        _stmt.bindText(_argIndex, plate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfVehicleModel: Int = getColumnIndexOrThrow(_stmt, "vehicleModel")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
        val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
        val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
        val _columnIndexOfVehicleColor: Int = getColumnIndexOrThrow(_stmt, "vehicleColor")
        val _columnIndexOfVehicleUnique: Int = getColumnIndexOrThrow(_stmt, "vehicleUnique")
        val _result: Vehicle?
        if (_stmt.step()) {
          val _tmpId: Int
          val _tmp: Int = _stmt.getLong(_columnIndexOfId).toInt()
          _tmpId = _tmp
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpVehicleModel: String
          _tmpVehicleModel = _stmt.getText(_columnIndexOfVehicleModel)
          val _tmpSelected: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfSelected).toInt()
          _tmpSelected = _tmp_1 != 0
          val _tmpVehiclePlate: String
          _tmpVehiclePlate = _stmt.getText(_columnIndexOfVehiclePlate)
          val _tmpVehicleType: String
          _tmpVehicleType = _stmt.getText(_columnIndexOfVehicleType)
          val _tmpVehicleColor: String
          _tmpVehicleColor = _stmt.getText(_columnIndexOfVehicleColor)
          val _tmpVehicleUnique: String
          _tmpVehicleUnique = _stmt.getText(_columnIndexOfVehicleUnique)
          _result = Vehicle(_tmpId, _tmpRemoteId, _tmpUid, _tmpVehicleModel, _tmpSelected,
              _tmpVehiclePlate, _tmpVehicleType, _tmpVehicleColor, _tmpVehicleUnique)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every Vehicle row in the order SQLite yields them, since there is no ORDER BY; an
   * empty table gives an empty list.
   */
  public override suspend fun getAll(): List<Vehicle> {
    val _sql: String = "SELECT * FROM Vehicle"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfVehicleModel: Int = getColumnIndexOrThrow(_stmt, "vehicleModel")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
        val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
        val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
        val _columnIndexOfVehicleColor: Int = getColumnIndexOrThrow(_stmt, "vehicleColor")
        val _columnIndexOfVehicleUnique: Int = getColumnIndexOrThrow(_stmt, "vehicleUnique")
        val _result: MutableList<Vehicle> = mutableListOf<Vehicle>()
        // Each step advances to the next row and returns false after the last, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: Vehicle
          val _tmpId: Int
          val _tmp: Int = _stmt.getLong(_columnIndexOfId).toInt()
          _tmpId = _tmp
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpVehicleModel: String
          _tmpVehicleModel = _stmt.getText(_columnIndexOfVehicleModel)
          val _tmpSelected: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfSelected).toInt()
          _tmpSelected = _tmp_1 != 0
          val _tmpVehiclePlate: String
          _tmpVehiclePlate = _stmt.getText(_columnIndexOfVehiclePlate)
          val _tmpVehicleType: String
          _tmpVehicleType = _stmt.getText(_columnIndexOfVehicleType)
          val _tmpVehicleColor: String
          _tmpVehicleColor = _stmt.getText(_columnIndexOfVehicleColor)
          val _tmpVehicleUnique: String
          _tmpVehicleUnique = _stmt.getText(_columnIndexOfVehicleUnique)
          _item = Vehicle(_tmpId, _tmpRemoteId, _tmpUid, _tmpVehicleModel, _tmpSelected,
              _tmpVehiclePlate, _tmpVehicleType, _tmpVehicleColor, _tmpVehicleUnique)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each call builds a new list, so callers may change it without affecting the table or other
   * callers.
   */
  public override suspend fun getVehicleTypes(): MutableList<VehicleType> {
    val _sql: String = "SELECT * FROM VehicleType"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfNamePT: Int = getColumnIndexOrThrow(_stmt, "namePT")
        val _columnIndexOfNameEN: Int = getColumnIndexOrThrow(_stmt, "nameEN")
        val _result: MutableList<VehicleType> = mutableListOf<VehicleType>()
        while (_stmt.step()) {
          val _item: VehicleType
          val _tmpId: String
          // VehicleType ids are read as text, unlike the integer id on Vehicle.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpNamePT: String
          _tmpNamePT = _stmt.getText(_columnIndexOfNamePT)
          val _tmpNameEN: String
          _tmpNameEN = _stmt.getText(_columnIndexOfNameEN)
          _item = VehicleType(_tmpId, _tmpType, _tmpNamePT, _tmpNameEN)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as getVehicleTypes: a new mutable list of every VehicleColor row, empty when the
   * table is empty.
   */
  public override suspend fun getVehicleColors(): MutableList<VehicleColor> {
    val _sql: String = "SELECT * FROM VehicleColor"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColorType: Int = getColumnIndexOrThrow(_stmt, "colorType")
        val _columnIndexOfHexCode: Int = getColumnIndexOrThrow(_stmt, "hexCode")
        val _columnIndexOfColorPT: Int = getColumnIndexOrThrow(_stmt, "colorPT")
        val _columnIndexOfColorEN: Int = getColumnIndexOrThrow(_stmt, "colorEN")
        val _result: MutableList<VehicleColor> = mutableListOf<VehicleColor>()
        while (_stmt.step()) {
          val _item: VehicleColor
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpColorType: String
          _tmpColorType = _stmt.getText(_columnIndexOfColorType)
          val _tmpHexCode: String
          _tmpHexCode = _stmt.getText(_columnIndexOfHexCode)
          val _tmpColorPT: String
          _tmpColorPT = _stmt.getText(_columnIndexOfColorPT)
          val _tmpColorEN: String
          _tmpColorEN = _stmt.getText(_columnIndexOfColorEN)
          _item = VehicleColor(_tmpId, _tmpColorType, _tmpHexCode, _tmpColorPT, _tmpColorEN)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertOrUpdateTransaction(vehicleToUpdate: Array<Vehicle>,
      vehicleToInsert: Array<Vehicle>): Unit {
    // Runs the interface's default implementation inside a single transaction.
    return performInTransactionSuspending(__db) {
      // If the default implementation throws, the transaction is rolled back, so any writes it
      // made earlier in the same call are undone too.
      super.insertOrUpdateTransaction(vehicleToUpdate, vehicleToInsert)
    }
  }

  /**
   * Overload taking a list: returns every row whose uid is in the list, not just the first.
   * Duplicate uids in the list do not duplicate rows, since IN matches each row once.
   */
  public override suspend fun getVehiclesByUid(uid: List<String>): List<Vehicle> {
    // The placeholder count depends on the list size, so the SQL is assembled on each call.
    // Example: three uids give SELECT * FROM Vehicle WHERE uid IN (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM Vehicle WHERE uid IN (")
    val _inputSize: Int = uid.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Placeholders and bindings both come from the same list, so their counts agree.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are bound in list order starting at index 1, one for each placeholder appended
        // above.
        for (_uidItem: String in uid) {
          _stmt.bindText(_argIndex, _uidItem)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfVehicleModel: Int = getColumnIndexOrThrow(_stmt, "vehicleModel")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
        val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
        val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
        val _columnIndexOfVehicleColor: Int = getColumnIndexOrThrow(_stmt, "vehicleColor")
        val _columnIndexOfVehicleUnique: Int = getColumnIndexOrThrow(_stmt, "vehicleUnique")
        val _result: MutableList<Vehicle> = mutableListOf<Vehicle>()
        while (_stmt.step()) {
          val _item: Vehicle
          val _tmpId: Int
          val _tmp: Int = _stmt.getLong(_columnIndexOfId).toInt()
          _tmpId = _tmp
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpVehicleModel: String
          _tmpVehicleModel = _stmt.getText(_columnIndexOfVehicleModel)
          val _tmpSelected: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfSelected).toInt()
          _tmpSelected = _tmp_1 != 0
          val _tmpVehiclePlate: String
          _tmpVehiclePlate = _stmt.getText(_columnIndexOfVehiclePlate)
          val _tmpVehicleType: String
          _tmpVehicleType = _stmt.getText(_columnIndexOfVehicleType)
          val _tmpVehicleColor: String
          _tmpVehicleColor = _stmt.getText(_columnIndexOfVehicleColor)
          val _tmpVehicleUnique: String
          _tmpVehicleUnique = _stmt.getText(_columnIndexOfVehicleUnique)
          _item = Vehicle(_tmpId, _tmpRemoteId, _tmpUid, _tmpVehicleModel, _tmpSelected,
              _tmpVehiclePlate, _tmpVehicleType, _tmpVehicleColor, _tmpVehicleUnique)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converters this DAO needs; the list is empty because every column is read and
   * written directly as text or an integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
