/*
 * Stores PaniKey rows and PaniKeyLabel rows in Room through prepared SQLite statements. The
 * constructor builds one insert, one update and one delete adapter per entity, each pairing a
 * fixed SQL string with a bind routine that fills the numbered placeholders from the entity. The
 * suspend methods hand one of these adapters, or a raw query, to performSuspending, which supplies
 * the connection. Writes ask for a writable connection inside a transaction, while the two list
 * reads ask for a read-only one without a transaction and map each result row back into a new
 * object.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.PaniKeyLabel
import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter

/**
 * Every method reaches the database only through the __db kept here.
 */
class PaniKeyDao_Impl(
  __db: RoomDatabase,
) : PaniKeyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPaniKey: EntityInsertAdapter<PaniKey>

  private val __insertAdapterOfPaniKeyLabel: EntityInsertAdapter<PaniKeyLabel>

  private val __deleteAdapterOfPaniKey: EntityDeleteOrUpdateAdapter<PaniKey>

  private val __deleteAdapterOfPaniKeyLabel: EntityDeleteOrUpdateAdapter<PaniKeyLabel>

  private val __updateAdapterOfPaniKey: EntityDeleteOrUpdateAdapter<PaniKey>

  private val __updateAdapterOfPaniKeyLabel: EntityDeleteOrUpdateAdapter<PaniKeyLabel>

  /**
   * All six adapters are created once per DAO instance and reused by each later call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfPaniKey = object : EntityInsertAdapter<PaniKey>() {
      // INSERT OR REPLACE makes an insert that conflicts with an existing key overwrite that row
      // instead of failing.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PaniKey` (`mac`,`type`,`btLabel`,`dsLabel`,`paired`,`connected`) VALUES (?,?,?,?,?,?)"

      // Placeholder numbers follow the column list above; paired and connected are Ints widened
      // with toLong, so paired = 1 is stored as 1.
      public override fun bind(statement: SQLiteStatement, entity: PaniKey) {
        statement.bindText(1, entity.mac)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.btLabel)
        statement.bindText(4, entity.dsLabel)
        statement.bindLong(5, entity.paired.toLong())
        statement.bindLong(6, entity.connected.toLong())
      }
    }
    this.__insertAdapterOfPaniKeyLabel = object : EntityInsertAdapter<PaniKeyLabel>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PaniKeyLabel` (`label`) VALUES (?)"

      public override fun bind(statement: SQLiteStatement, entity: PaniKeyLabel) {
        statement.bindText(1, entity.label)
      }
    }
    this.__deleteAdapterOfPaniKey = object : EntityDeleteOrUpdateAdapter<PaniKey>() {
      // Rows are matched only by mac, so the other fields of the passed object play no part, and a
      // mac not in the table deletes nothing.
      public override fun createQuery(): String = "DELETE FROM `PaniKey` WHERE `mac` = ?"

      public override fun bind(statement: SQLiteStatement, entity: PaniKey) {
        statement.bindText(1, entity.mac)
      }
    }
    this.__deleteAdapterOfPaniKeyLabel = object : EntityDeleteOrUpdateAdapter<PaniKeyLabel>() {
      public override fun createQuery(): String = "DELETE FROM `PaniKeyLabel` WHERE `label` = ?"

      public override fun bind(statement: SQLiteStatement, entity: PaniKeyLabel) {
        statement.bindText(1, entity.label)
      }
    }
    this.__updateAdapterOfPaniKey = object : EntityDeleteOrUpdateAdapter<PaniKey>() {
      // UPDATE OR ABORT stops the statement and undoes its change if a constraint is broken.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `PaniKey` SET `mac` = ?,`type` = ?,`btLabel` = ?,`dsLabel` = ?,`paired` = ?,`connected` = ? WHERE `mac` = ?"

      // Index 1 and index 7 both take mac, so the row is found by the entity's current mac. This
      // rewrites the other five columns of that row and cannot move a key to a new mac; an unknown
      // mac updates no row.
      public override fun bind(statement: SQLiteStatement, entity: PaniKey) {
        statement.bindText(1, entity.mac)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.btLabel)
        statement.bindText(4, entity.dsLabel)
        statement.bindLong(5, entity.paired.toLong())
        statement.bindLong(6, entity.connected.toLong())
        statement.bindText(7, entity.mac)
      }
    }
    this.__updateAdapterOfPaniKeyLabel = object : EntityDeleteOrUpdateAdapter<PaniKeyLabel>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `PaniKeyLabel` SET `label` = ? WHERE `label` = ?"

      public override fun bind(statement: SQLiteStatement, entity: PaniKeyLabel) {
        statement.bindText(1, entity.label)
        statement.bindText(2, entity.label)
      }
    }
  }

  public override suspend fun insert(paniKey: PaniKey) {
    // The flags false, true request a writable connection inside a transaction; every write below
    // uses the same pair.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfPaniKey.insert(_connection, paniKey)
    }
  }

  public override suspend fun update(paniKey: PaniKey) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfPaniKey.handle(_connection, paniKey)
    }
  }

  public override suspend fun delete(paniKey: PaniKey) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfPaniKey.handle(_connection, paniKey)
    }
  }

  public override suspend fun insertLabel(paniKeyLabel: PaniKeyLabel) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfPaniKeyLabel.insert(_connection, paniKeyLabel)
    }
  }

  public override suspend fun updateLabel(paniKeyLabel: PaniKeyLabel) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfPaniKeyLabel.handle(_connection, paniKeyLabel)
    }
  }

  public override suspend fun deleteLabel(paniKeyLabel: PaniKeyLabel) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfPaniKeyLabel.handle(_connection, paniKeyLabel)
    }
  }

  public override suspend fun deleteAllLabels() {
    val _sql: String = "DELETE FROM PaniKeyLabel"
    // step runs the DELETE once; with no WHERE clause it empties the whole label table.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        // Closing in finally frees the statement even if step throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<PaniKey> {
    val _sql: String = "SELECT * FROM PaniKey"
    // The flags true, false request a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name because SELECT * fixes no order in this code; a
        // missing column throws before any row is read.
        val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfBtLabel: Int = getColumnIndexOrThrow(_stmt, "btLabel")
        val _columnIndexOfDsLabel: Int = getColumnIndexOrThrow(_stmt, "dsLabel")
        val _columnIndexOfPaired: Int = getColumnIndexOrThrow(_stmt, "paired")
        val _columnIndexOfConnected: Int = getColumnIndexOrThrow(_stmt, "connected")
        val _result: MutableList<PaniKey> = mutableListOf<PaniKey>()
        // step returns true while a row is available, so an empty table yields an empty list,
        // never null.
        while (_stmt.step()) {
          val _item_mac: String
          _item_mac = _stmt.getText(_columnIndexOfMac)
          val _item_type: String
          _item_type = _stmt.getText(_columnIndexOfType)
          val _item_btLabel: String
          _item_btLabel = _stmt.getText(_columnIndexOfBtLabel)
          val _item_dsLabel: String
          _item_dsLabel = _stmt.getText(_columnIndexOfDsLabel)
          val _item_paired: Int
          // SQLite returns integers as Long, and toInt narrows them back to the Int fields, so a
          // stored 1 becomes 1.
          _item_paired = _stmt.getLong(_columnIndexOfPaired).toInt()
          val _item_connected: Int
          _item_connected = _stmt.getLong(_columnIndexOfConnected).toInt()
          val _item: PaniKey = PaniKey(_item_mac, _item_type, _item_btLabel, _item_dsLabel,
              _item_paired, _item_connected)
          _result.add(_item)
        }
        // The list is the block's value and is returned after the finally block has closed the
        // statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllLabels(): List<PaniKeyLabel> {
    val _sql: String = "SELECT * FROM PaniKeyLabel"
    // Same read-only pattern as getAll, with one column; each row becomes one PaniKeyLabel.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _result: MutableList<PaniKeyLabel> = mutableListOf<PaniKeyLabel>()
        while (_stmt.step()) {
          val _item_label: String
          _item_label = _stmt.getText(_columnIndexOfLabel)
          val _item: PaniKeyLabel = PaniKeyLabel(_item_label)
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
     * Reports that no type converters are needed, since every column is bound as plain text or
     * integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
