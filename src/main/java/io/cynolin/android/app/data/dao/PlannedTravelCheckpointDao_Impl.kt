/*
 * Stores and loads planned travel checkpoints in a Room database. Each public method passes a
 * lambda to performSuspending, which supplies an SQLiteConnection. The lambda calls a companion
 * entry point, which holds the SQL and hands it to a private helper that prepares, binds, steps
 * and closes one statement. Inserts and updates do not use hand-written SQL; they go through the
 * two adapter fields, and these are the only instance state the companion reads. Reads map each
 * row into a PlannedTravelCheckpoint and turn 0/1 integers into booleans.
 */
package io.cynolin.android.app.data.dao

import androidx.sqlite.SQLiteConnection

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PlannedTravelCheckpoint

import kotlin.reflect.KClass


/**
 * DAO for PlannedTravelCheckpoint rows. Each public method runs its SQL inside performSuspending against __db,
 * and the companion functions do the statement work.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class PlannedTravelCheckpointDao_Impl(
  private val __db: RoomDatabase,
) : PlannedTravelCheckpointDao {
  /**
   * Created once with the DAO and reused for every insert call. The companion reaches it through
   * the __dbImpl argument, which is why the companion functions take the DAO instance.
   */
  private val __insertAdapterOfPlannedTravelCheckpoint: EntityInsertAdapter<PlannedTravelCheckpoint> = PlannedTravelCheckpointInsertAdapter()

  /**
   * Supplies the UPDATE statement, which matches rows by pointId.
   */
  private val __updateAdapterOfPlannedTravelCheckpoint: EntityDeleteOrUpdateAdapter<PlannedTravelCheckpoint> = PlannedTravelCheckpointUpdateAdapter()

  /**
   * Writes pass false, true to performSuspending and reads pass true, false. Keep that pairing when adding
   * methods.
   */
  override suspend fun insert(vararg plannedTravelCheckpoints: PlannedTravelCheckpoint): Unit =
      performSuspending(__db, false, true) {
    // All varargs are written on the single connection of this call. The flags make the call
    // read-write and run it inside one transaction.
    insertCheckpoints(this@PlannedTravelCheckpointDao_Impl, plannedTravelCheckpoints, it)
    return@performSuspending
  }

  override suspend fun update(vararg plannedTravelCheckpoints: PlannedTravelCheckpoint): Unit =
      performSuspending(__db, false, true) {
    // A checkpoint whose pointId matches no stored row is skipped without error, and no count of
    // changed rows is returned to the caller.
    updateCheckpoints(this@PlannedTravelCheckpointDao_Impl, plannedTravelCheckpoints, it)
    return@performSuspending
  }

  override suspend fun getByTravelId(travelId: Int): List<PlannedTravelCheckpoint> =
      performSuspending(__db, true, false) {
    // Read-only call that returns an empty list, not null, when no checkpoint has that travelId.
    val _result: List<PlannedTravelCheckpoint> = queryByTravelId(travelId, it)
    return@performSuspending _result
  }

  override suspend fun getAll(): List<PlannedTravelCheckpoint> = performSuspending(__db, true, false) {
    val _result: List<PlannedTravelCheckpoint> = queryAllCheckpoints(it)
    return@performSuspending _result
  }

  /**
   * runDeleteByPointId binds the value named travelId against the pointId column. For example,
   * deleteByPointId(7) removes the row whose pointId is 7, whatever its travelId.
   */
  override suspend fun deleteByPointId(travelId: Int): Unit = performSuspending(__db, false, true) { bm ->
    runDeleteByPointId(travelId, bm)
    return@performSuspending
  }

  public companion object {
    /**
     * Empty because every column maps to Int, Long, Double, Boolean or String, none of which needs
     * a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Entry points invoked by the connection lambdas above.
    fun insertCheckpoints(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<out PlannedTravelCheckpoint>,
      bm: SQLiteConnection,
    ) {
      insertCheckpointsInto(__dbImpl, plannedTravelCheckpoints, bm)
    }

    fun updateCheckpoints(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<out PlannedTravelCheckpoint>,
      bm: SQLiteConnection,
    ) {
      updateCheckpointsInto(__dbImpl, plannedTravelCheckpoints, bm)
    }

    /**
     * The query has no ORDER BY, so rows come back in whatever order SQLite yields; pointSequence
     * is not used to sort them.
     */
    fun queryByTravelId(travelId: Int, bm: SQLiteConnection): List<PlannedTravelCheckpoint> {
      val _query: String = "SELECT * FROM PlannedTravelCheckpoint WHERE travelId = ?"
      return getByTravelIdQuery(_query, travelId, bm)
    }

    fun queryAllCheckpoints(bm: SQLiteConnection): List<PlannedTravelCheckpoint> {
      val _query: String = "SELECT * FROM PlannedTravelCheckpoint"
      return getAllQuery(_query, bm)
    }

    fun runDeleteByPointId(travelId: Int, bm: SQLiteConnection) {
      val _query: String = "DELETE FROM PlannedTravelCheckpoint WHERE pointId = ?"
      return deleteByPointIdQuery(_query, travelId, bm)
    }

    private fun getByTravelIdQuery(
      sqlQuery: String,
      travelId: Int,
      bm: SQLiteConnection,
    ): List<PlannedTravelCheckpoint> {
      // The finally block closes the statement on every path, including when a column lookup or a
      // row read throws.
      val _stmt: SQLiteStatement = bm.prepare(sqlQuery)
      try {
        var _argIndex: Int = 1
        // Placeholder indexes start at 1, so for travelId 4 this binds 4L to the WHERE clause.
        _stmt.bindLong(_argIndex, travelId.toLong())
        // Column positions are looked up by name once, before stepping. A missing column makes
        // getColumnIndexOrThrow throw instead of reading the wrong field.
        val _columnIndexOfPointId: Int = getColumnIndexOrThrow(_stmt, "pointId")
        val _columnIndexOfPointSequence: Int = getColumnIndexOrThrow(_stmt, "pointSequence")
        val _columnIndexOfTravelId: Int = getColumnIndexOrThrow(_stmt, "travelId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfPointChecked: Int = getColumnIndexOrThrow(_stmt, "pointChecked")
        val _columnIndexOfPointCheckedTime: Int = getColumnIndexOrThrow(_stmt, "pointCheckedTime")
        val _result: MutableList<PlannedTravelCheckpoint> = mutableListOf()
        // step() returns true for each row and false after the last, so zero matching rows give an
        // empty list.
        while (_stmt.step()) {
          val _item: PlannedTravelCheckpoint
          val _tmpPointId: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits of values outside the Int range.
          _tmpPointId = _stmt.getLong(_columnIndexOfPointId).toInt()
          val _tmpPointSequence: Int
          _tmpPointSequence = _stmt.getLong(_columnIndexOfPointSequence).toInt()
          val _tmpTravelId: Int
          _tmpTravelId = _stmt.getLong(_columnIndexOfTravelId).toInt()
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpPointChecked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPointChecked).toInt()
          // Any nonzero stored value counts as checked: 1 and 2 both give true, and only 0 gives
          // false.
          _tmpPointChecked = _tmp != 0
          val _tmpPointCheckedTime: Long
          _tmpPointCheckedTime = _stmt.getLong(_columnIndexOfPointCheckedTime)
          // The arguments are positional, so reordering constructor parameters of the same type
          // would swap the values without a compile error.
          _item = PlannedTravelCheckpoint(_tmpPointId,_tmpPointSequence,_tmpTravelId,_tmpLat,_tmpLng,_tmpAddress,_tmpPointChecked,_tmpPointCheckedTime)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Uses the same row mapping as getByTravelIdQuery but binds no argument, so a change to either
     * mapping must be repeated in the other.
     */
    private fun getAllQuery(sqlQuery: String, bm: SQLiteConnection): List<PlannedTravelCheckpoint> {
      val _stmt: SQLiteStatement = bm.prepare(sqlQuery)
      try {
        val _columnIndexOfPointId: Int = getColumnIndexOrThrow(_stmt, "pointId")
        val _columnIndexOfPointSequence: Int = getColumnIndexOrThrow(_stmt, "pointSequence")
        val _columnIndexOfTravelId: Int = getColumnIndexOrThrow(_stmt, "travelId")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfPointChecked: Int = getColumnIndexOrThrow(_stmt, "pointChecked")
        val _columnIndexOfPointCheckedTime: Int = getColumnIndexOrThrow(_stmt, "pointCheckedTime")
        val _result: MutableList<PlannedTravelCheckpoint> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlannedTravelCheckpoint
          val _tmpPointId: Int
          _tmpPointId = _stmt.getLong(_columnIndexOfPointId).toInt()
          val _tmpPointSequence: Int
          _tmpPointSequence = _stmt.getLong(_columnIndexOfPointSequence).toInt()
          val _tmpTravelId: Int
          _tmpTravelId = _stmt.getLong(_columnIndexOfTravelId).toInt()
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpPointChecked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPointChecked).toInt()
          _tmpPointChecked = _tmp != 0
          val _tmpPointCheckedTime: Long
          _tmpPointCheckedTime = _stmt.getLong(_columnIndexOfPointCheckedTime)
          _item = PlannedTravelCheckpoint(_tmpPointId,_tmpPointSequence,_tmpTravelId,_tmpLat,_tmpLng,_tmpAddress,_tmpPointChecked,_tmpPointCheckedTime)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun deleteByPointIdQuery(
      sqlQuery: String,
      travelId: Int,
      bm: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = bm.prepare(sqlQuery)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, travelId.toLong())
        // A single step runs the DELETE. A value that matches no row deletes nothing and raises no
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun insertCheckpointsInto(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<out PlannedTravelCheckpoint>,
      bm: SQLiteConnection,
    ) {
      __dbImpl.__insertAdapterOfPlannedTravelCheckpoint.insert(bm, plannedTravelCheckpoints)
    }

    private fun updateCheckpointsInto(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<out PlannedTravelCheckpoint>,
      bm: SQLiteConnection,
    ) {
      // handleMultiple runs the UPDATE once per entity, and the affected-row count it returns is
      // dropped here.
      __dbImpl.__updateAdapterOfPlannedTravelCheckpoint.handleMultiple(bm, plannedTravelCheckpoints)
    }
  }
}
