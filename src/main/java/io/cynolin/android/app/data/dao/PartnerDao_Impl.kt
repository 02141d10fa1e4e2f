package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.Partner
import kotlin.reflect.KClass

/**
 * Maps Partner rows to and from the `Partner` table, keyed by uid. Writes go through the three
 * Partner adapters; every read maps rows with readPartners.
 */
public class PartnerDao_Impl(
  private val __db: RoomDatabase,
) : PartnerDao {
  private val __insertAdapterOfPartner: EntityInsertAdapter<Partner> = PartnerDaoInsertAdapter()

  private val __deleteAdapterOfPartner: EntityDeleteOrUpdateAdapter<Partner> = PartnerDaoDeleteAdapter()

  private val __updateAdapterOfPartner: EntityDeleteOrUpdateAdapter<Partner> = PartnerDaoUpdateAdapter()

  public override suspend fun insert(vararg partner: Partner): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPartner.insert(_connection, partner)
  }

  public override suspend fun update(vararg partner: Partner): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPartner.handleMultiple(_connection, partner)
  }

  public override suspend fun delete(vararg partner: Partner): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPartner.handleMultiple(_connection, partner)
  }

  // Runs the interface's default implementation inside a database transaction.
  public override suspend fun insertAndUpdateTransaction(insertPartner: Array<Partner>, updatePartner: Array<Partner>): Unit =
      performInTransactionSuspending(__db) {
    super@PartnerDao_Impl.insertAndUpdateTransaction(insertPartner, updatePartner)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM Partner")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(): List<Partner>? = performSuspending(__db, true, false) { _connection ->
    readPartners(_connection, "SELECT * FROM Partner", emptyList())
  }

  public override suspend fun getList(list: List<String>): List<Partner>? = getPartnersFromIds(list)

  public override suspend fun getPartnersFromIds(list: List<String>): List<Partner> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Partner WHERE uid IN (")
    // One placeholder per uid; an empty list gives "IN ()", which matches no rows.
    appendPlaceholders(_stringBuilder, list.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      readPartners(_connection, _sql, list)
    }
  }

  public override suspend fun `get`(uid: String): Partner? = performSuspending(__db, true, false) { _connection ->
    readPartners(_connection, "SELECT * FROM Partner WHERE uid = ?", listOf(uid)).firstOrNull()
  }

  public override suspend fun getNameById(uid: String): String? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT fullName FROM Partner WHERE uid = ?")
    try {
      _stmt.bindText(1, uid)
      if (_stmt.step()) _stmt.getText(0) else null
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds args as text from position 1 and maps every row. lastUpdate, latitude, longitude and
     * bearing may be NULL and read back as null.
     */
    private fun readPartners(_connection: SQLiteConnection, _sql: String, args: List<String>): List<Partner> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in args) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "lastUpdate")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfSponsor: Int = getColumnIndexOrThrow(_stmt, "sponsor")
        val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
        val _columnIndexOfAvatarHash: Int = getColumnIndexOrThrow(_stmt, "avatarHash")
        val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
        val _result: MutableList<Partner> = mutableListOf()
        while (_stmt.step()) {
          _result.add(Partner(
            _stmt.getText(_columnIndexOfUid),
            _stmt.getText(_columnIndexOfFullName),
            if (_stmt.isNull(_columnIndexOfLastUpdate)) null else _stmt.getLong(_columnIndexOfLastUpdate),
            if (_stmt.isNull(_columnIndexOfLatitude)) null else _stmt.getDouble(_columnIndexOfLatitude),
            if (_stmt.isNull(_columnIndexOfLongitude)) null else _stmt.getDouble(_columnIndexOfLongitude),
            if (_stmt.isNull(_columnIndexOfBearing)) null else _stmt.getDouble(_columnIndexOfBearing),
            _stmt.getLong(_columnIndexOfSponsor).toInt(),
            _stmt.getText(_columnIndexOfVehiclePlate),
            _stmt.getText(_columnIndexOfAvatarHash),
            _stmt.getText(_columnIndexOfVehicleType)
          ))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
