/*
 * Carries out ChatDao against a Room database by passing each call to performSuspending, which
 * lends a SQLiteConnection to a companion helper that runs the SQL. Writes go through three entity
 * adapters built once in init: insert-or-replace, delete by id, and update by id. Reads prepare a
 * statement, bind the group or id, step through rows and map each one into ChatData by column
 * name. The flags given to performSuspending mark reads as read-only and run writes inside a
 * transaction. Each helper closes its statement in a finally block, so the statement is freed even
 * when an error is rethrown.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.chat.ChatData
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class ChatDao_Impl(
  __db: RoomDatabase,
) : ChatDao {
  /**
   * Set once in init from the constructor parameter of the same name; every public method hands it
   * to performSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfChatData: EntityInsertAdapter<ChatData>

  private val __deleteAdapterOfChatData: EntityDeleteOrUpdateAdapter<ChatData>

  private val __updateAdapterOfChatData: EntityDeleteOrUpdateAdapter<ChatData>

  init {
    this.__db = __db
    // INSERT OR REPLACE means a row whose id already exists is replaced instead of making the
    // insert fail. A null id is still bound, as NULL, so the statement always fills all twelve
    // placeholders.
    this.__insertAdapterOfChatData = object : EntityInsertAdapter<ChatData>()
    {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ChatData` (`id`,`uid`,`msgType`,`dest`,`destType`,`body`,`recvTs`,`isRead`,`readTs`,`deleted`,`deletedTs`,`ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 12 follow the column list in createQuery, so reordering columns
      // means changing both places. The isRead and deleted Ints are stored as integers through
      // toLong.
      public override fun bind(statement: SQLiteStatement, entity: ChatData) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id.toLong())
        }
        statement.bindText(2, entity.uid)
        statement.bindText(3, entity.msgType)
        statement.bindText(4, entity.dest)
        statement.bindText(5, entity.destType)
        statement.bindText(6, entity.body)
        statement.bindLong(7, entity.recvTs)
        statement.bindLong(8, entity.isRead.toLong())
        statement.bindLong(9, entity.readTs)
        statement.bindLong(10, entity.deleted.toLong())
        statement.bindLong(11, entity.deletedTs)
        statement.bindLong(12, entity.ts)
      }
    }
    // Matches on id only, and every other field of the entity is ignored. An entity with a null id
    // binds NULL, and SQL's "id = NULL" is never true, so such an entity deletes nothing.
    this.__deleteAdapterOfChatData = object : EntityDeleteOrUpdateAdapter<ChatData>()
    {
      public override fun createQuery(): String = "DELETE FROM `ChatData` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ChatData) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id.toLong())
        }
      }
    }
    // Rewrites all twelve columns of the row whose id matches placeholder 13, and OR ABORT stops
    // the statement on a constraint violation. A null id matches no row, so nothing is updated.
    this.__updateAdapterOfChatData = object : EntityDeleteOrUpdateAdapter<ChatData>()
    {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `ChatData` SET `id` = ?,`uid` = ?,`msgType` = ?,`dest` = ?,`destType` = ?,`body` = ?,`recvTs` = ?,`isRead` = ?,`readTs` = ?,`deleted` = ?,`deletedTs` = ?,`ts` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ChatData) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id.toLong())
        }
        statement.bindText(2, entity.uid)
        statement.bindText(3, entity.msgType)
        statement.bindText(4, entity.dest)
        statement.bindText(5, entity.destType)
        statement.bindText(6, entity.body)
        statement.bindLong(7, entity.recvTs)
        statement.bindLong(8, entity.isRead.toLong())
        statement.bindLong(9, entity.readTs)
        statement.bindLong(10, entity.deleted.toLong())
        statement.bindLong(11, entity.deletedTs)
        statement.bindLong(12, entity.ts)
        // The WHERE id is bound from the same entity as SET id, so the matched row keeps its id
        // and only the other eleven columns can change.
        if (entity.id == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, entity.id.toLong())
        }
      }
    }
  }

  /**
   * Runs writable and in a transaction, so all the given entities are stored or, if one fails,
   * none are.
   */
  public override suspend fun insert(vararg chatData: ChatData): Unit = performSuspending(this.__db, false, true, {
    ChatDao_Impl.insertInTransaction(this, chatData, it)
  })

  /**
   * Read-only and outside a transaction; returns an empty list when no row has this dest.
   */
  public override suspend fun getDataFromGroup(gid: String): List<ChatData> = performSuspending(this.__db, true, false, {
    ChatDao_Impl.queryDataFromGroup(gid, it)
  })

  /**
   * Returns the largest ts stored for the group, or null when the group has no rows.
   */
  public override suspend fun getLastSequenceNumber(gid: String): Long? = performSuspending(this.__db, true, false, {
    ChatDao_Impl.queryLastSequenceNumber(gid, it)
  })

  /**
   * Each entity updates the row with its own id. Entities whose id matches no row are passed over
   * without an error.
   */
  public override suspend fun update(vararg chatData: ChatData): Unit = performSuspending(this.__db, false, true, {
    ChatDao_Impl.updateInTransaction(this, chatData, it)
  })

  public override suspend fun delete(vararg chatData: ChatData): Unit = performSuspending(this.__db, false, true, {
    ChatDao_Impl.deleteInTransaction(this, chatData, it)
  })

  /**
   * Removes the rows of every group, not just one.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(this.__db, false, true, {
    ChatDao_Impl.deleteAllRows(it)
  })

  public override suspend fun getMessageById(id: Int): ChatData? = performSuspending(this.__db, true, false, {
    ChatDao_Impl.queryMessageById(id, it)
  })

  public override suspend fun getUnreadDataFromGroup(gid: String): List<ChatData> = performSuspending(this.__db, true, false, {
    ChatDao_Impl.queryUnreadDataFromGroup(gid, it)
  })

  /**
   * Changes only isRead, so readTs keeps its old value. An id with no row changes nothing and
   * raises no error.
   */
  public override suspend fun markMessageAsRead(messageId: Int): Unit = performSuspending(this.__db, false, true, {
    ChatDao_Impl.markAsReadInTransaction(messageId, it)
  })

  /**
   * Counts unread rows across all groups, not for one dest.
   */
  public override suspend fun getUnreadDataCount(): Int = performSuspending(this.__db, true, false, {
    ChatDao_Impl.queryUnreadDataCount(it)
  })

  /**
   * Returns every row whose dest differs from gid, which is the complement of getDataFromGroup.
   */
  public override suspend fun getDataFromOtherGroups(gid: String): List<ChatData> = performSuspending(this.__db, true, false, {
    ChatDao_Impl.queryDataFromOtherGroups(gid, it)
  })

  public companion object {
    // Empty because every column maps directly to an Int, Long or String.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Exact match on dest. With no ORDER BY, rows come back in whatever order SQLite yields them.
    private fun queryDataFromGroup(gid: String, _connection: SQLiteConnection): List<ChatData> {
      val _sql: String = "SELECT * FROM ChatData WHERE dest = ?"
      return try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gid)
        // Column positions are looked up once by name before stepping, so the column order of
        // SELECT * does not matter. getColumnIndexOrThrow throws if a column is missing from the
        // result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msgType")
        val _columnIndexOfDest: Int = getColumnIndexOrThrow(_stmt, "dest")
        val _columnIndexOfDestType: Int = getColumnIndexOrThrow(_stmt, "destType")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfRecvTs: Int = getColumnIndexOrThrow(_stmt, "recvTs")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deletedTs")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: MutableList<ChatData> = ArrayList<ChatData>()
        while (_stmt.step()) {
          val _item: ChatData
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            // Narrows the 64-bit stored value to the Int that ChatData's id uses.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpDest: String
          _tmpDest = _stmt.getText(_columnIndexOfDest)
          val _tmpDestType: String
          _tmpDestType = _stmt.getText(_columnIndexOfDestType)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpRecvTs: Long
          _tmpRecvTs = _stmt.getLong(_columnIndexOfRecvTs)
          val _tmpIsRead: Int
          // isRead is kept as an integer flag. markAsReadInTransaction writes 1 and the unread
          // queries look for 0.
          _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpReadTs: Long
          _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpDeletedTs: Long
          _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          // Arguments go in by position, so their order must match ChatData's constructor
          // parameters.
          _item =
              ChatData(_tmpId,_tmpUid,_tmpMsgType,_tmpDest,_tmpDestType,_tmpBody,_tmpRecvTs,_tmpIsRead,_tmpReadTs,_tmpDeleted,_tmpDeletedTs,_tmpTs)
          _result.add(_item)
        }
        // Becomes the value of the try expression, and the finally block closes the statement
        // before it is returned.
        _result
      } finally {
        _stmt.close()
      }
    } catch (e: Throwable) {
        throw e
      }
    }

    // Sorting ts in descending order and keeping one row gives the maximum. For example, rows with
    // ts 5, 9 and 7 in the group return 9.
    private fun queryLastSequenceNumber(gid: String, _connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT ts FROM ChatData WHERE dest = ? ORDER BY ts DESC LIMIT 1"
      return try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gid)
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    } catch (e: Throwable) {
        throw e
      }
    }

    // Steps at most once. If several rows somehow shared an id, only the first would be read.
    private fun queryMessageById(id: Int, _connection: SQLiteConnection): ChatData? {
      val _sql: String = "SELECT * FROM ChatData WHERE id = ?"
      return try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msgType")
        val _columnIndexOfDest: Int = getColumnIndexOrThrow(_stmt, "dest")
        val _columnIndexOfDestType: Int = getColumnIndexOrThrow(_stmt, "destType")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfRecvTs: Int = getColumnIndexOrThrow(_stmt, "recvTs")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deletedTs")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: ChatData?
        if (_stmt.step()) {
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpDest: String
          _tmpDest = _stmt.getText(_columnIndexOfDest)
          val _tmpDestType: String
          _tmpDestType = _stmt.getText(_columnIndexOfDestType)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpRecvTs: Long
          _tmpRecvTs = _stmt.getLong(_columnIndexOfRecvTs)
          val _tmpIsRead: Int
          _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpReadTs: Long
          _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpDeletedTs: Long
          _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          _result =
              ChatData(_tmpId,_tmpUid,_tmpMsgType,_tmpDest,_tmpDestType,_tmpBody,_tmpRecvTs,_tmpIsRead,_tmpReadTs,_tmpDeleted,_tmpDeletedTs,_tmpTs)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    } catch (e: Throwable) {
        throw e
      }
    }

    // Keeps only rows with isRead exactly 0; any other value, such as the 1 written by
    // markAsReadInTransaction, is left out.
    private fun queryUnreadDataFromGroup(gid: String, _connection: SQLiteConnection): List<ChatData> {
      val _sql: String = "SELECT * FROM ChatData WHERE dest = ? AND isRead = 0"
      return try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msgType")
        val _columnIndexOfDest: Int = getColumnIndexOrThrow(_stmt, "dest")
        val _columnIndexOfDestType: Int = getColumnIndexOrThrow(_stmt, "destType")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfRecvTs: Int = getColumnIndexOrThrow(_stmt, "recvTs")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deletedTs")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: MutableList<ChatData> = ArrayList<ChatData>()
        while (_stmt.step()) {
          val _item: ChatData
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpDest: String
          _tmpDest = _stmt.getText(_columnIndexOfDest)
          val _tmpDestType: String
          _tmpDestType = _stmt.getText(_columnIndexOfDestType)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpRecvTs: Long
          _tmpRecvTs = _stmt.getLong(_columnIndexOfRecvTs)
          val _tmpIsRead: Int
          _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpReadTs: Long
          _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpDeletedTs: Long
          _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          _item =
              ChatData(_tmpId,_tmpUid,_tmpMsgType,_tmpDest,_tmpDestType,_tmpBody,_tmpRecvTs,_tmpIsRead,_tmpReadTs,_tmpDeleted,_tmpDeletedTs,_tmpTs)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    } catch (e: Throwable) {
        throw e
      }
    }

    // count(*) always yields one row. For example, three unread rows give 3, and the else branch
    // returning 0 is only a fallback.
    private fun queryUnreadDataCount(_connection: SQLiteConnection): Int {
      val _sql: String = "SELECT count(*) FROM ChatData WHERE isRead = 0"
      return try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    } catch (e: Throwable) {
        throw e
      }
    }

    private fun queryDataFromOtherGroups(gid: String, _connection: SQLiteConnection):
        List<ChatData> {
      // For example, with gid "a" and rows whose dest is a, b and c, this returns the b and c
      // rows.
      val _sql: String = "SELECT * FROM ChatData WHERE dest != ?"
      return try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msgType")
        val _columnIndexOfDest: Int = getColumnIndexOrThrow(_stmt, "dest")
        val _columnIndexOfDestType: Int = getColumnIndexOrThrow(_stmt, "destType")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfRecvTs: Int = getColumnIndexOrThrow(_stmt, "recvTs")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfReadTs: Int = getColumnIndexOrThrow(_stmt, "readTs")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deletedTs")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: MutableList<ChatData> = ArrayList<ChatData>()
        while (_stmt.step()) {
          val _item: ChatData
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpDest: String
          _tmpDest = _stmt.getText(_columnIndexOfDest)
          val _tmpDestType: String
          _tmpDestType = _stmt.getText(_columnIndexOfDestType)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpRecvTs: Long
          _tmpRecvTs = _stmt.getLong(_columnIndexOfRecvTs)
          val _tmpIsRead: Int
          _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpReadTs: Long
          _tmpReadTs = _stmt.getLong(_columnIndexOfReadTs)
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpDeletedTs: Long
          _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          _item =
              ChatData(_tmpId,_tmpUid,_tmpMsgType,_tmpDest,_tmpDestType,_tmpBody,_tmpRecvTs,_tmpIsRead,_tmpReadTs,_tmpDeleted,_tmpDeletedTs,_tmpTs)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    } catch (e: Throwable) {
        throw e
      }
    }

    // Takes the DAO instance because the companion cannot reach the instance's adapters. It runs
    // on the connection that performSuspending supplies, inside its transaction.
    private fun insertInTransaction(
      __dao: ChatDao_Impl,
      chatData: Array<out ChatData>,
      _connection: SQLiteConnection,
    ) {
      __dao.__insertAdapterOfChatData.insert(_connection, chatData)
    }

    // handleMultiple runs the UPDATE once for each entity; the count of changed rows it reports is
    // not used.
    private fun updateInTransaction(
      __dao: ChatDao_Impl,
      chatData: Array<out ChatData>,
      _connection: SQLiteConnection,
    ) {
      __dao.__updateAdapterOfChatData.handleMultiple(_connection, chatData)
    }

    // Deletes each entity by its id through the delete adapter, in the same transaction that
    // performSuspending opened.
    private fun deleteInTransaction(
      __dao: ChatDao_Impl,
      chatData: Array<out ChatData>,
      _connection: SQLiteConnection,
    ) {
      __dao.__deleteAdapterOfChatData.handleMultiple(_connection, chatData)
    }

    // With no WHERE clause, a single step empties the whole table.
    private fun deleteAllRows(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM `ChatData`"
      try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
      } catch (e: Throwable) {
        throw e
      }
    }

    // The UPDATE is stepped once and the number of rows changed is not checked, so an unknown id
    // passes without notice.
    private fun markAsReadInTransaction(messageId: Int, _connection: SQLiteConnection) {
      val _sql: String = "UPDATE ChatData SET isRead = 1 WHERE id = ?"
      try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, messageId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
      } catch (e: Throwable) {
        throw e
      }
    }
  }
}
