package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.CurrentGroup
import unnamed.ContextHolder2
import unnamed.InsertionAdapter
import unnamed.ResettableCloseable
import unnamed.columnIndexOf
import unnamed.execute
import kotlin.reflect.KClass

internal class CurrentGroupDao_Impl(
  __db: ContextHolder2,
) : CurrentGroupDao {
  private val db: ContextHolder2

  init {
    this.db = __db
  }

  private val insertAdapterOfCurrentGroup: InsertionAdapter<CurrentGroup> = object :
      InsertionAdapter<CurrentGroup>() {
    // gid is the only column written, bound at index 1.
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `CurrentGroup` (`gid`) VALUES (?)"

    public override fun bind(statement: ResettableCloseable, entity: CurrentGroup) {
      statement.bindText(1, entity.gid)
    }
  }

  public override suspend fun selectGroup(currentGroup: CurrentGroup): Unit = execute(db, false, true) {
      _connection ->
    insertAdapterOfCurrentGroup.insert(_connection, currentGroup)
  }

  public override suspend fun deselectGroup(): Unit = execute(db, false, true) {
    val _stmt: ResettableCloseable = it.prepare("DELETE FROM CurrentGroup")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only the first row is read: if several are stored, the rest are ignored. An empty table throws
   * IllegalStateException instead of returning null.
   */
  public override suspend fun getCurrentGroup(): CurrentGroup = execute(db, true, false) {
    val _stmt: ResettableCloseable = it.prepare("SELECT * FROM CurrentGroup")
    try {
      val _columnIndexOfGid: Int = columnIndexOf(_stmt, "gid")
      val _result: CurrentGroup
      // step is called once, so at most one row is mapped.
      if (_stmt.step()) {
        val _tmpGid: String
        _tmpGid = _stmt.getText(_columnIndexOfGid)
        _result = CurrentGroup(_tmpGid)
      } else {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'io.cynolin.android.app.model.CurrentGroup'.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
