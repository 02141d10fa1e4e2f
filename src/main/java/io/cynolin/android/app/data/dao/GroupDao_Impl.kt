/*
 * Stores and loads Group records in an SQLite table named Group through a RoomDatabase, turning
 * each Group into a row and back. Three statement adapters, built once in init, hold the insert,
 * update and delete SQL. Each adapter's bind function fills the ? placeholders from a Group's
 * fields in column order. The write methods hand these adapters a connection inside a write
 * transaction. The read methods prepare a SELECT, find each column's index by name, step through
 * the rows and rebuild Group objects, closing the statement in a finally block; booleans travel as
 * 1 or 0 and a null avatar hash as SQL NULL.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.Group
import kotlin.reflect.KClass

@Suppress("ClassName", "unused", "LocalVariableName")
public class GroupDao_Impl(
  __db: RoomDatabase,
) : GroupDao {
  /**
   * Every query and write in this class obtains its connection from this database, so all of them
   * see the same tables and transactions.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert call, so its SQL text and bind positions must
   * stay in step with the Group columns.
   */
  private val __insertAdapterOfGroup: EntityInsertAdapter<Group>

  /**
   * Deletes by gid alone; the other fields of the passed Group are never read.
   */
  private val __deleteAdapterOfGroup: EntityDeleteOrUpdateAdapter<Group>

  /**
   * Rewrites every column of the row whose gid equals the entity's gid.
   */
  private val __updateAdapterOfGroup: EntityDeleteOrUpdateAdapter<Group>
  /**
   * The constructor parameter has the same name as the property, so the assignments below use
   * this. to reach the property.
   */
  init {
    this.__db = __db
    // The table name is backticked in every statement because GROUP is an SQL keyword; without the
    // quotes the SQL would not parse.
    this.__insertAdapterOfGroup = object : EntityInsertAdapter<Group>() {
      // OR REPLACE means that a row breaking a uniqueness constraint is removed and the new row
      // written in its place, instead of the insert failing.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `Group` (`gid`,`groupName`,`isGroupAdmin`,`isGroupOwner`,`status`,`isPrivateGroup`,`isChatEnabled`,`isPTTEnabled`,`avatarHash`,`onlineQty`,`groupUsers`,`groupDesc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions start at 1 and follow the column list above: gid is 1 and groupDesc
      // is 12.
      public override fun bind(statement: SQLiteStatement, entity: Group) {
        statement.bindText(1, entity.gid)
        statement.bindText(2, entity.groupName)
        // SQLite has no boolean type, so each flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        val _tmp: Int = if (entity.isGroupAdmin) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isGroupOwner) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.status)
        val _tmp_2: Int = if (entity.isPrivateGroup) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isChatEnabled) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isPTTEnabled) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        // The hash is copied to a local so the null check and the bind see the same value; a null
        // hash is written as SQL NULL, not as text.
        val _tmp_5: String? = entity.avatarHash
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_5)
        }
        // The Int counts are widened to Long for binding; the readers narrow them again with
        // toInt, so any Int value comes back unchanged.
        statement.bindLong(10, entity.onlineQty.toLong())
        statement.bindLong(11, entity.groupUsers.toLong())
        statement.bindText(12, entity.groupDesc)
      }
    }
    this.__deleteAdapterOfGroup = object : EntityDeleteOrUpdateAdapter<Group>() {
      // Removes at most the rows whose gid matches; a Group with no stored row changes nothing and
      // raises no error.
      public override fun createQuery(): String = "DELETE FROM `Group` WHERE `gid` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Group) {
        statement.bindText(1, entity.gid)
      }
    }
    this.__updateAdapterOfGroup = object : EntityDeleteOrUpdateAdapter<Group>() {
      // OR ABORT makes a constraint violation fail the statement. The row is found by the WHERE
      // gid, so gid is in effect only rewritten to its own value.
      public override fun createQuery(): String = "UPDATE OR ABORT `Group` SET `gid` = ?,`groupName` = ?,`isGroupAdmin` = ?,`isGroupOwner` = ?,`status` = ?,`isPrivateGroup` = ?,`isChatEnabled` = ?,`isPTTEnabled` = ?,`avatarHash` = ?,`onlineQty` = ?,`groupUsers` = ?,`groupDesc` = ? WHERE `gid` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Group) {
        statement.bindText(1, entity.gid)
        statement.bindText(2, entity.groupName)
        val _tmp: Int = if (entity.isGroupAdmin) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isGroupOwner) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.status)
        val _tmp_2: Int = if (entity.isPrivateGroup) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isChatEnabled) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isPTTEnabled) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        val _tmp_5: String? = entity.avatarHash
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_5)
        }
        statement.bindLong(10, entity.onlineQty.toLong())
        statement.bindLong(11, entity.groupUsers.toLong())
        statement.bindText(12, entity.groupDesc)
        // The 13th placeholder is the WHERE gid. It repeats position 1 because the row is found by
        // the same gid that is written back.
        statement.bindText(13, entity.gid)
      }
    }
  }

  /**
   * The second and third arguments ask for a writable connection inside a transaction, so a call
   * with several groups stores all of them or, on failure, none.
   */
  public override suspend fun insert(vararg group: Group): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfGroup.insert(_connection, group)
  }

  /**
   * Each group is updated by its own gid inside one transaction; groups with no matching row are
   * skipped without error.
   */
  public override suspend fun update(vararg group: Group): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfGroup.handleMultiple(_connection, group)
  }

  /**
   * Runs the delete statement once per passed group, all inside one write transaction.
   */
  public override suspend fun delete(vararg group: Group): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfGroup.handleMultiple(_connection, group)
  }

  /**
   * Returns the group stored under gid, or null when no row has that gid.
   */
  public override suspend fun get(gid: String): Group? {
    // SQLite table names are case-insensitive, so the lowercase group here refers to the same
    // table as Group in the write statements.
    val _sql: String = "SELECT * FROM `group` WHERE gid = ?"
    // A read-only connection outside a transaction is enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gid)
        // Column positions are found by name because SELECT * leaves their order to the table
        // layout; a missing column makes this throw before any row is read.
        val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
        val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "groupName")
        val _columnIndexOfIsGroupAdmin: Int = getColumnIndexOrThrow(_stmt, "isGroupAdmin")
        val _columnIndexOfIsGroupOwner: Int = getColumnIndexOrThrow(_stmt, "isGroupOwner")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsPrivateGroup: Int = getColumnIndexOrThrow(_stmt, "isPrivateGroup")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "isChatEnabled")
        val _columnIndexOfIsPTTEnabled: Int = getColumnIndexOrThrow(_stmt, "isPTTEnabled")
        val _columnIndexOfAvatarHash: Int = getColumnIndexOrThrow(_stmt, "avatarHash")
        val _columnIndexOfOnlineQty: Int = getColumnIndexOrThrow(_stmt, "onlineQty")
        val _columnIndexOfGroupUsers: Int = getColumnIndexOrThrow(_stmt, "groupUsers")
        val _columnIndexOfGroupDesc: Int = getColumnIndexOrThrow(_stmt, "groupDesc")
        val _result: Group?
        if (_stmt.step()) {
          val _tmpGid: String
          _tmpGid = _stmt.getText(_columnIndexOfGid)
          val _tmpGroupName: String
          _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
          val _tmpIsGroupAdmin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGroupAdmin).toInt()
          // Any nonzero value reads as true, so a stored 2 gives true and only 0 gives false.
          _tmpIsGroupAdmin = _tmp != 0
          val _tmpIsGroupOwner: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGroupOwner).toInt()
          _tmpIsGroupOwner = _tmp_1 != 0
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsPrivateGroup: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivateGroup).toInt()
          _tmpIsPrivateGroup = _tmp_2 != 0
          val _tmpIsChatEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          _tmpIsChatEnabled = _tmp_3 != 0
          val _tmpIsPTTEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPTTEnabled).toInt()
          _tmpIsPTTEnabled = _tmp_4 != 0
          val _tmpAvatarHash: String?
          if (_stmt.isNull(_columnIndexOfAvatarHash)) {
            _tmpAvatarHash = null
          } else {
            _tmpAvatarHash = _stmt.getText(_columnIndexOfAvatarHash)
          }
          val _tmpOnlineQty: Int
          _tmpOnlineQty = _stmt.getLong(_columnIndexOfOnlineQty).toInt()
          val _tmpGroupUsers: Int
          _tmpGroupUsers = _stmt.getLong(_columnIndexOfGroupUsers).toInt()
          val _tmpGroupDesc: String
          _tmpGroupDesc = _stmt.getText(_columnIndexOfGroupDesc)
          _result =
              Group(_tmpGid,_tmpGroupName,_tmpIsGroupAdmin,_tmpIsGroupOwner,_tmpStatus,_tmpIsPrivateGroup,_tmpIsChatEnabled,_tmpIsPTTEnabled,_tmpAvatarHash,_tmpOnlineQty,_tmpGroupUsers,_tmpGroupDesc)
        } else {
          // No row means the gid is not stored, so the caller gets null.
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closes the statement on every path, including when a column lookup throws, so the
        // prepared statement is not left open.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every stored group, or an empty list when the table has no rows; without ORDER BY the
   * row order is whatever SQLite returns.
   */
  public override suspend fun getAll(): List<Group> {
    val _sql: String = "SELECT * FROM `group`"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
        val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "groupName")
        val _columnIndexOfIsGroupAdmin: Int = getColumnIndexOrThrow(_stmt, "isGroupAdmin")
        val _columnIndexOfIsGroupOwner: Int = getColumnIndexOrThrow(_stmt, "isGroupOwner")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsPrivateGroup: Int = getColumnIndexOrThrow(_stmt, "isPrivateGroup")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "isChatEnabled")
        val _columnIndexOfIsPTTEnabled: Int = getColumnIndexOrThrow(_stmt, "isPTTEnabled")
        val _columnIndexOfAvatarHash: Int = getColumnIndexOrThrow(_stmt, "avatarHash")
        val _columnIndexOfOnlineQty: Int = getColumnIndexOrThrow(_stmt, "onlineQty")
        val _columnIndexOfGroupUsers: Int = getColumnIndexOrThrow(_stmt, "groupUsers")
        val _columnIndexOfGroupDesc: Int = getColumnIndexOrThrow(_stmt, "groupDesc")
        val _result: MutableList<Group> = mutableListOf()
        // Steps until no rows remain, adding one Group per row.
        while (_stmt.step()) {
          val _item: Group
          val _tmpGid: String
          _tmpGid = _stmt.getText(_columnIndexOfGid)
          val _tmpGroupName: String
          _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
          val _tmpIsGroupAdmin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGroupAdmin).toInt()
          _tmpIsGroupAdmin = _tmp != 0
          val _tmpIsGroupOwner: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGroupOwner).toInt()
          _tmpIsGroupOwner = _tmp_1 != 0
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsPrivateGroup: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivateGroup).toInt()
          _tmpIsPrivateGroup = _tmp_2 != 0
          val _tmpIsChatEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          _tmpIsChatEnabled = _tmp_3 != 0
          val _tmpIsPTTEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPTTEnabled).toInt()
          _tmpIsPTTEnabled = _tmp_4 != 0
          val _tmpAvatarHash: String?
          if (_stmt.isNull(_columnIndexOfAvatarHash)) {
            _tmpAvatarHash = null
          } else {
            _tmpAvatarHash = _stmt.getText(_columnIndexOfAvatarHash)
          }
          val _tmpOnlineQty: Int
          _tmpOnlineQty = _stmt.getLong(_columnIndexOfOnlineQty).toInt()
          val _tmpGroupUsers: Int
          _tmpGroupUsers = _stmt.getLong(_columnIndexOfGroupUsers).toInt()
          val _tmpGroupDesc: String
          _tmpGroupDesc = _stmt.getText(_columnIndexOfGroupDesc)
          _item =
              Group(_tmpGid,_tmpGroupName,_tmpIsGroupAdmin,_tmpIsGroupOwner,_tmpStatus,_tmpIsPrivateGroup,_tmpIsChatEnabled,_tmpIsPTTEnabled,_tmpAvatarHash,_tmpOnlineQty,_tmpGroupUsers,_tmpGroupDesc)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the group whose gid matches a row in CurrentGroup, or null when CurrentGroup is empty
   * or points at a gid that has no Group row.
   */
  public override suspend fun getSelectedGroup(): Group? {
    // trimMargin removes everything up to and including each leading bar; the remaining blank
    // lines and spaces do not change the SQL.
    val _sql: String = """
        |
        |        SELECT `Group`.* FROM `Group`, CurrentGroup
        |        WHERE `Group`.gid=CurrentGroup.gid
        |    
        """.trimMargin()
    // Columns come only from Group, so the same lookups by name as in get still apply even though
    // CurrentGroup is joined.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
        val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "groupName")
        val _columnIndexOfIsGroupAdmin: Int = getColumnIndexOrThrow(_stmt, "isGroupAdmin")
        val _columnIndexOfIsGroupOwner: Int = getColumnIndexOrThrow(_stmt, "isGroupOwner")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsPrivateGroup: Int = getColumnIndexOrThrow(_stmt, "isPrivateGroup")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "isChatEnabled")
        val _columnIndexOfIsPTTEnabled: Int = getColumnIndexOrThrow(_stmt, "isPTTEnabled")
        val _columnIndexOfAvatarHash: Int = getColumnIndexOrThrow(_stmt, "avatarHash")
        val _columnIndexOfOnlineQty: Int = getColumnIndexOrThrow(_stmt, "onlineQty")
        val _columnIndexOfGroupUsers: Int = getColumnIndexOrThrow(_stmt, "groupUsers")
        val _columnIndexOfGroupDesc: Int = getColumnIndexOrThrow(_stmt, "groupDesc")
        val _result: Group?
        if (_stmt.step()) {
          val _tmpGid: String
          _tmpGid = _stmt.getText(_columnIndexOfGid)
          val _tmpGroupName: String
          _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
          val _tmpIsGroupAdmin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGroupAdmin).toInt()
          _tmpIsGroupAdmin = _tmp != 0
          val _tmpIsGroupOwner: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGroupOwner).toInt()
          _tmpIsGroupOwner = _tmp_1 != 0
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsPrivateGroup: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivateGroup).toInt()
          _tmpIsPrivateGroup = _tmp_2 != 0
          val _tmpIsChatEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          _tmpIsChatEnabled = _tmp_3 != 0
          val _tmpIsPTTEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPTTEnabled).toInt()
          _tmpIsPTTEnabled = _tmp_4 != 0
          val _tmpAvatarHash: String?
          if (_stmt.isNull(_columnIndexOfAvatarHash)) {
            _tmpAvatarHash = null
          } else {
            _tmpAvatarHash = _stmt.getText(_columnIndexOfAvatarHash)
          }
          val _tmpOnlineQty: Int
          _tmpOnlineQty = _stmt.getLong(_columnIndexOfOnlineQty).toInt()
          val _tmpGroupUsers: Int
          _tmpGroupUsers = _stmt.getLong(_columnIndexOfGroupUsers).toInt()
          val _tmpGroupDesc: String
          _tmpGroupDesc = _stmt.getText(_columnIndexOfGroupDesc)
          _result =
              Group(_tmpGid,_tmpGroupName,_tmpIsGroupAdmin,_tmpIsGroupOwner,_tmpStatus,_tmpIsPrivateGroup,_tmpIsChatEnabled,_tmpIsPTTEnabled,_tmpAvatarHash,_tmpOnlineQty,_tmpGroupUsers,_tmpGroupDesc)
        } else {
          // Null here covers both an empty CurrentGroup and a gid in it with no matching Group.
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row from the table in one statement.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM `Group`"
    // Opened as a writable transaction, like the adapter-based writes above.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside a database transaction.
  public override suspend fun updateGroupsTransaction(vararg `group`: Group): Unit =
      performInTransactionSuspending(__db) {
    // If the default implementation throws, the transaction around it is rolled back, so none of
    // its writes stay in the table.
    super@GroupDao_Impl.updateGroupsTransaction(*group)
  }

  /**
   * Returns the stored groups whose gid is in ids; ids with no stored row are skipped and
   * duplicates in ids add no extra rows.
   */
  public override suspend fun findByIds(ids: List<String>): List<Group> {
    // The number of placeholders depends on the list size, so the SQL is built on each call
    // instead of being a constant.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM `group` WHERE gid IN (")
    val _inputSize: Int = ids.size
    // Writes one ? per id, separated by commas; for ids a, b, c the SQL ends in IN (?,?,?). An
    // empty list gives IN (), which SQLite accepts and which returns no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids in list order to positions 1, 2, 3 and so on, matching the placeholders
        // appended above one for one.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfGid: Int = getColumnIndexOrThrow(_stmt, "gid")
        val _columnIndexOfGroupName: Int = getColumnIndexOrThrow(_stmt, "groupName")
        val _columnIndexOfIsGroupAdmin: Int = getColumnIndexOrThrow(_stmt, "isGroupAdmin")
        val _columnIndexOfIsGroupOwner: Int = getColumnIndexOrThrow(_stmt, "isGroupOwner")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsPrivateGroup: Int = getColumnIndexOrThrow(_stmt, "isPrivateGroup")
        val _columnIndexOfIsChatEnabled: Int = getColumnIndexOrThrow(_stmt, "isChatEnabled")
        val _columnIndexOfIsPTTEnabled: Int = getColumnIndexOrThrow(_stmt, "isPTTEnabled")
        val _columnIndexOfAvatarHash: Int = getColumnIndexOrThrow(_stmt, "avatarHash")
        val _columnIndexOfOnlineQty: Int = getColumnIndexOrThrow(_stmt, "onlineQty")
        val _columnIndexOfGroupUsers: Int = getColumnIndexOrThrow(_stmt, "groupUsers")
        val _columnIndexOfGroupDesc: Int = getColumnIndexOrThrow(_stmt, "groupDesc")
        val _result: MutableList<Group> = mutableListOf()
        // The result order comes from SQLite, not from the order of ids.
        while (_stmt.step()) {
          val _item_1: Group
          val _tmpGid: String
          _tmpGid = _stmt.getText(_columnIndexOfGid)
          val _tmpGroupName: String
          _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
          val _tmpIsGroupAdmin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGroupAdmin).toInt()
          _tmpIsGroupAdmin = _tmp != 0
          val _tmpIsGroupOwner: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGroupOwner).toInt()
          _tmpIsGroupOwner = _tmp_1 != 0
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsPrivateGroup: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivateGroup).toInt()
          _tmpIsPrivateGroup = _tmp_2 != 0
          val _tmpIsChatEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsChatEnabled).toInt()
          _tmpIsChatEnabled = _tmp_3 != 0
          val _tmpIsPTTEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPTTEnabled).toInt()
          _tmpIsPTTEnabled = _tmp_4 != 0
          val _tmpAvatarHash: String?
          if (_stmt.isNull(_columnIndexOfAvatarHash)) {
            _tmpAvatarHash = null
          } else {
            _tmpAvatarHash = _stmt.getText(_columnIndexOfAvatarHash)
          }
          val _tmpOnlineQty: Int
          _tmpOnlineQty = _stmt.getLong(_columnIndexOfOnlineQty).toInt()
          val _tmpGroupUsers: Int
          _tmpGroupUsers = _stmt.getLong(_columnIndexOfGroupUsers).toInt()
          val _tmpGroupDesc: String
          _tmpGroupDesc = _stmt.getText(_columnIndexOfGroupDesc)
          _item_1 =
              Group(_tmpGid,_tmpGroupName,_tmpIsGroupAdmin,_tmpIsGroupOwner,_tmpStatus,_tmpIsPrivateGroup,_tmpIsChatEnabled,_tmpIsPTTEnabled,_tmpAvatarHash,_tmpOnlineQty,_tmpGroupUsers,_tmpGroupDesc)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every Group field is a String, Boolean or Int that binds directly
     * as text or an integer, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
