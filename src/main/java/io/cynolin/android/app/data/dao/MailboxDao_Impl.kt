/*
 * Keeps Mailbox entries in a Room table named Mailbox and reads them back. Writes go through two
 * adapters built once in init, which bind the nine entity fields in the same column order, and
 * reads go through top-level exec functions that prepare a SELECT, map rows back into Mailbox
 * objects and close the statement. Each public method passes its work to performSuspending on the
 * shared RoomDatabase, which supplies the connection. Writes are flagged as not read-only and run
 * in a transaction, while reads are read-only with no transaction. Booleans are stored as 1 or 0
 * and read back as true for any non-zero value.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.Mailbox
import kotlin.reflect.KClass

public class MailboxDao_Impl(
  private val __db: RoomDatabase,
) : MailboxDao {
  /**
   * Built in init. Its INSERT OR REPLACE means a new row that clashes with an existing row on a
   * uniqueness constraint makes SQLite delete that row and insert the new one, rather than fail.
   */
  private val __insertAdapterOfMailbox: EntityInsertAdapter<Mailbox>

  /**
   * Rewrites all nine columns of the row whose id equals the entity's id. OR REPLACE resolves any
   * uniqueness clash caused by the new values by removing the clashing row.
   */
  private val __updateAdapterOfMailbox: EntityDeleteOrUpdateAdapter<Mailbox>
  init {
    this.__insertAdapterOfMailbox = object : EntityInsertAdapter<Mailbox>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `Mailbox` (`id`,`mid`,`readTs`,`receivedTS`,`isRead`,`isPush`,`title`,`content`,`type`) VALUES (?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: Mailbox) {
        // Placeholder indexes start at 1 and follow the column list in the query. The Int fields
        // id and mid are widened to Long for binding.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.mid.toLong())
        statement.bindLong(3, entity.readTs)
        statement.bindLong(4, entity.receivedTS)
        // SQLite has no boolean type, so true is bound as 1 and false as 0. The read paths turn
        // any non-zero value back into true.
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isPush) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        // title, content and type are bound as non-null text, and the read paths take them back as
        // non-null String.
        statement.bindText(7, entity.title)
        statement.bindText(8, entity.content)
        statement.bindText(9, entity.type)
      }
    }
    this.__updateAdapterOfMailbox = object : EntityDeleteOrUpdateAdapter<Mailbox>() {
      public override fun createQuery(): String = "UPDATE OR REPLACE `Mailbox` SET `id` = ?,`mid` = ?,`readTs` = ?,`receivedTS` = ?,`isRead` = ?,`isPush` = ?,`title` = ?,`content` = ?,`type` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Mailbox) {
        // Positions 1 to 9 match the SET list exactly as in the insert adapter, so the two binders
        // must change together if a column is added or reordered.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.mid.toLong())
        statement.bindLong(3, entity.readTs)
        statement.bindLong(4, entity.receivedTS)
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isPush) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.title)
        statement.bindText(8, entity.content)
        statement.bindText(9, entity.type)
        // The id is bound a second time for the WHERE clause.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  /**
   * Every entity in the vararg array is written inside the same performSuspending block, so one
   * call shares one transaction.
   */
  public override suspend fun insert(vararg mailbox: Mailbox) {
    val _tmpDb: RoomDatabase = __db
    return performSuspending(_tmpDb, false, true) { _connection ->
      __insertAdapterOfMailbox.insert(_connection, mailbox)
    }
  }

  /**
   * handleMultiple runs the UPDATE once per entity. A Mailbox whose id matches no row changes
   * nothing and raises no error.
   */
  public override suspend fun update(vararg mailbox: Mailbox) {
    val _tmpDb: RoomDatabase = __db
    return performSuspending(_tmpDb, false, true) { _connection ->
      __updateAdapterOfMailbox.handleMultiple(_connection, mailbox)
    }
  }

  /**
   * Empties the table in one write transaction, and the table itself is kept.
   */
  public override suspend fun deleteAll() {
    val _tmpDb: RoomDatabase = __db
    return performSuspending(_tmpDb, false, true) { _connection -> execDeleteAll(_connection) }
  }

  public override suspend fun getAll(): List<Mailbox> {
    val _tmpDb: RoomDatabase = __db
    return performSuspending(_tmpDb, true, false) { _connection -> execGetAll(_connection) }
  }

  /**
   * The String argument is bound as text against the id column, and a miss gives null.
   */
  public override suspend fun getById(id: String): Mailbox? {
    val _tmpDb: RoomDatabase = __db
    return performSuspending(_tmpDb, true, false) { _connection -> execGetById(id, _connection) }
  }

  /**
   * The argument is compared with the mid column, not id. If several rows share a mid, only the
   * first one stepped to is returned; with none, null.
   */
  public override suspend fun getByMid(id: String): Mailbox? {
    val _tmpDb: RoomDatabase = __db
    return performSuspending(_tmpDb, true, false) { _connection -> execGetByMid(id, _connection) }
  }

  public companion object {
    /**
     * The list is empty because every Mailbox field maps straight to an integer or text column
     * without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/**
 * Column positions are looked up by name once, before stepping, so the column order of SELECT *
 * does not matter. A missing column makes getColumnIndexOrThrow throw before any row is read.
 */
private fun execGetAll(_connection: SQLiteConnection): List<Mailbox> {
  val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM Mailbox")
  try {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfMid: Int = getColumnIndexOrThrow(_stmt, "mid")
    val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
    val _columnIndexOfReceivedTS: Int = getColumnIndexOrThrow(_stmt, "receivedTS")
    val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
    val _columnIndexOfIsPush: Int = getColumnIndexOrThrow(_stmt, "isPush")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    // An empty table yields an empty list, never null.
    val _result: MutableList<Mailbox> = ArrayList<Mailbox>()
    while (_stmt.step()) {
      val _item: Mailbox
      val _tmpId: Int
      // getLong followed by toInt keeps only the low 32 bits, so a stored value outside the Int
      // range comes back changed.
      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpMid: Int
      _tmpMid = _stmt.getLong(_columnIndexOfMid).toInt()
      val _tmpReadTs: Long
      _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
      val _tmpReceivedTS: Long
      _tmpReceivedTS = _stmt.getLong(_columnIndexOfReceivedTS)
      val _tmpIsRead: Boolean
      val _tmp: Int
      // A stored 2 gives true, and only 0 gives false.
      _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
      _tmpIsRead = _tmp != 0
      val _tmpIsPush: Boolean
      val _tmp_1: Int
      _tmp_1 = _stmt.getLong(_columnIndexOfIsPush).toInt()
      _tmpIsPush = _tmp_1 != 0
      val _tmpTitle: String
      _tmpTitle = _stmt.getText(_columnIndexOfTitle)
      val _tmpContent: String
      _tmpContent = _stmt.getText(_columnIndexOfContent)
      val _tmpType: String
      _tmpType = _stmt.getText(_columnIndexOfType)
      // The arguments follow the Mailbox constructor order, which is the same order the adapters
      // bind.
      _item = Mailbox(_tmpId,_tmpMid,_tmpReadTs,_tmpReceivedTS,_tmpIsRead,_tmpIsPush,_tmpTitle,_tmpContent,_tmpType)
      _result.add(_item)
    }
    return _result
  } finally {
    // The finally block closes the statement even when a lookup or mapping step throws.
    _stmt.close()
  }
}

/**
 * Reads one Mailbox by id and maps the row in the same way as execGetAll.
 */
private fun execGetById(
  id: String,
  _connection: SQLiteConnection,
): Mailbox? {
  val _sql: String = "SELECT * FROM Mailbox WHERE id = ?"
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    var _argIndex: Int = 1
    // Index 1 fills the single placeholder in the WHERE clause.
    _stmt.bindText(_argIndex, id)
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfMid: Int = getColumnIndexOrThrow(_stmt, "mid")
    val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
    val _columnIndexOfReceivedTS: Int = getColumnIndexOrThrow(_stmt, "receivedTS")
    val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
    val _columnIndexOfIsPush: Int = getColumnIndexOrThrow(_stmt, "isPush")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _result: Mailbox?
    // Only the first row is read. With no row the result is null.
    if (_stmt.step()) {
      val _tmpId: Int
      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpMid: Int
      _tmpMid = _stmt.getLong(_columnIndexOfMid).toInt()
      val _tmpReadTs: Long
      _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
      val _tmpReceivedTS: Long
      _tmpReceivedTS = _stmt.getLong(_columnIndexOfReceivedTS)
      val _tmpIsRead: Boolean
      val _tmp: Int
      _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
      _tmpIsRead = _tmp != 0
      val _tmpIsPush: Boolean
      val _tmp_1: Int
      _tmp_1 = _stmt.getLong(_columnIndexOfIsPush).toInt()
      _tmpIsPush = _tmp_1 != 0
      val _tmpTitle: String
      _tmpTitle = _stmt.getText(_columnIndexOfTitle)
      val _tmpContent: String
      _tmpContent = _stmt.getText(_columnIndexOfContent)
      val _tmpType: String
      _tmpType = _stmt.getText(_columnIndexOfType)
      _result = Mailbox(_tmpId,_tmpMid,_tmpReadTs,_tmpReceivedTS,_tmpIsRead,_tmpIsPush,_tmpTitle,_tmpContent,_tmpType)
    } else {
      _result = null
    }
    return _result
  } finally {
    _stmt.close()
  }
}

/**
 * Matches the argument against mid. Apart from that, it binds, maps and closes exactly as
 * execGetById does.
 */
private fun execGetByMid(
  id: String,
  _connection: SQLiteConnection,
): Mailbox? {
  val _sql: String = "SELECT * FROM Mailbox WHERE mid = ?"
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    var _argIndex: Int = 1
    // The argument is bound as text even though mid is stored from an Int.
    _stmt.bindText(_argIndex, id)
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfMid: Int = getColumnIndexOrThrow(_stmt, "mid")
    val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
    val _columnIndexOfReceivedTS: Int = getColumnIndexOrThrow(_stmt, "receivedTS")
    val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
    val _columnIndexOfIsPush: Int = getColumnIndexOrThrow(_stmt, "isPush")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _result: Mailbox?
    if (_stmt.step()) {
      val _tmpId: Int
      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpMid: Int
      _tmpMid = _stmt.getLong(_columnIndexOfMid).toInt()
      val _tmpReadTs: Long
      _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
      val _tmpReceivedTS: Long
      _tmpReceivedTS = _stmt.getLong(_columnIndexOfReceivedTS)
      val _tmpIsRead: Boolean
      val _tmp: Int
      _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
      _tmpIsRead = _tmp != 0
      val _tmpIsPush: Boolean
      val _tmp_1: Int
      _tmp_1 = _stmt.getLong(_columnIndexOfIsPush).toInt()
      _tmpIsPush = _tmp_1 != 0
      val _tmpTitle: String
      _tmpTitle = _stmt.getText(_columnIndexOfTitle)
      val _tmpContent: String
      _tmpContent = _stmt.getText(_columnIndexOfContent)
      val _tmpType: String
      _tmpType = _stmt.getText(_columnIndexOfType)
      _result = Mailbox(_tmpId,_tmpMid,_tmpReadTs,_tmpReceivedTS,_tmpIsRead,_tmpIsPush,_tmpTitle,_tmpContent,_tmpType)
    } else {
      _result = null
    }
    return _result
  } finally {
    _stmt.close()
  }
}

/**
 * Deletes every row of Mailbox with one statement. There are no arguments and no result.
 */
private fun execDeleteAll(_connection: SQLiteConnection) {
  val _sql: String = "DELETE FROM Mailbox"
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    // A single step runs the DELETE. Its boolean result is ignored because the statement returns
    // no rows.
    _stmt.step()
  } finally {
    _stmt.close()
  }
}
