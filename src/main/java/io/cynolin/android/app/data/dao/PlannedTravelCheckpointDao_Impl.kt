package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravelCheckpoint

import kotlin.reflect.KClass

import unnamed.bm2
import unnamed.hm2
import unnamed.kj0
import unnamed.mj0
import unnamed.od2
import unnamed.rk2
import unnamed.yo3

/**
 * DAO for PlannedTravelCheckpoint rows. Each public method runs its SQL inside od2.I against __db,
 * and the companion functions do the statement work.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class PlannedTravelCheckpointDao_Impl(
  private val __db: rk2,
) : PlannedTravelCheckpointDao {
  /**
   * One adapter of each kind is created per DAO instance and reused on every insert or update
   * call.
   */
  private val __insertAdapterOfPlannedTravelCheckpoint: mj0<PlannedTravelCheckpoint> = PlannedTravelCheckpointInsertAdapter()

  private val __updateAdapterOfPlannedTravelCheckpoint: kj0<PlannedTravelCheckpoint> = PlannedTravelCheckpointUpdateAdapter()

  /**
   * Writes pass false, true to od2.I and reads pass true, false. Keep that pairing when adding
   * methods.
   */
  override suspend fun insert(plannedTravelCheckpoints: Array<PlannedTravelCheckpoint>): Unit =
      od2.I({
    insertCheckpoints(this@PlannedTravelCheckpointDao_Impl, plannedTravelCheckpoints, it)
    return@I
  }, __db, false, true)

  override suspend fun update(plannedTravelCheckpoints: Array<PlannedTravelCheckpoint>): Unit =
      od2.I({
    updateCheckpoints(this@PlannedTravelCheckpointDao_Impl, plannedTravelCheckpoints, it)
    return@I
  }, __db, false, true)

  override suspend fun getByTravelId(travelId: Int): List<PlannedTravelCheckpoint> =
      od2.I({
    val _result: List<PlannedTravelCheckpoint> = queryByTravelId(travelId, it)
    return@I _result
  }, __db, true, false)

  override suspend fun getAll(): List<PlannedTravelCheckpoint> = od2.I({
    val _result: List<PlannedTravelCheckpoint> = queryAllCheckpoints(it)
    return@I _result
  }, __db, true, false)

  /**
   * The argument is matched against the pointId column, not travelId, so at most the checkpoint
   * with that id is removed. No matching row leaves the table unchanged.
   */
  override suspend fun deleteByPointId(travelId: Int): Unit = od2.I({ bm ->
    runDeleteByPointId(travelId, bm)
    return@I
  }, __db, false, true)

  public companion object {
    // No type converters are needed because every column maps to Int, Long, Double, String or
    // Boolean.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Entry points invoked by the connection lambdas above.
    fun insertCheckpoints(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<PlannedTravelCheckpoint>,
      bm: bm2,
    ) {
      insertCheckpointsInto(__dbImpl, plannedTravelCheckpoints, bm)
    }

    fun updateCheckpoints(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<PlannedTravelCheckpoint>,
      bm: bm2,
    ) {
      updateCheckpointsInto(__dbImpl, plannedTravelCheckpoints, bm)
    }

    fun queryByTravelId(travelId: Int, bm: bm2): List<PlannedTravelCheckpoint> {
      // Several checkpoints can share a travelId. No ORDER BY is given, so do not rely on
      // pointSequence order in the result.
      val _query: String = "SELECT * FROM PlannedTravelCheckpoint WHERE travelId = ?"
      return getByTravelIdQuery(_query, travelId, bm)
    }

    fun queryAllCheckpoints(bm: bm2): List<PlannedTravelCheckpoint> {
      val _query: String = "SELECT * FROM PlannedTravelCheckpoint"
      return getAllQuery(_query, bm)
    }

    fun runDeleteByPointId(travelId: Int, bm: bm2) {
      val _query: String = "DELETE FROM PlannedTravelCheckpoint WHERE pointId = ?"
      return deleteByPointIdQuery(_query, travelId, bm)
    }

    private fun getByTravelIdQuery(
      sqlQuery: String,
      travelId: Int,
      bm: bm2,
    ): List<PlannedTravelCheckpoint> {
      val _stmt: hm2 = bm.k0(sqlQuery)
      try {
        var _argIndex: Int = 1
        _stmt.c(_argIndex, travelId.toLong())
        // Column positions are looked up by name once before the loop, so the column order that
        // SELECT * returns does not matter.
        val _columnIndexOfPointId: Int = yo3.u(_stmt, "pointId")
        val _columnIndexOfPointSequence: Int = yo3.u(_stmt, "pointSequence")
        val _columnIndexOfTravelId: Int = yo3.u(_stmt, "travelId")
        val _columnIndexOfLat: Int = yo3.u(_stmt, "lat")
        val _columnIndexOfLng: Int = yo3.u(_stmt, "lng")
        val _columnIndexOfAddress: Int = yo3.u(_stmt, "address")
        val _columnIndexOfPointChecked: Int = yo3.u(_stmt, "pointChecked")
        val _columnIndexOfPointCheckedTime: Int = yo3.u(_stmt, "pointCheckedTime")
        val _result: MutableList<PlannedTravelCheckpoint> = mutableListOf()
        while (_stmt.h0()) {
          val _item: PlannedTravelCheckpoint
          val _tmpPointId: Int
          // Long.toInt keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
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
          _tmpAddress = _stmt.a0(_columnIndexOfAddress)
          val _tmpPointChecked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPointChecked).toInt()
          // Any non-zero value reads as true, matching the 1 or 0 that the adapters write.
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

    // Uses the same row mapping as getByTravelIdQuery with no bound argument. An empty table gives
    // an empty list.
    private fun getAllQuery(sqlQuery: String, bm: bm2): List<PlannedTravelCheckpoint> {
      val _stmt: hm2 = bm.k0(sqlQuery)
      try {
        val _columnIndexOfPointId: Int = yo3.u(_stmt, "pointId")
        val _columnIndexOfPointSequence: Int = yo3.u(_stmt, "pointSequence")
        val _columnIndexOfTravelId: Int = yo3.u(_stmt, "travelId")
        val _columnIndexOfLat: Int = yo3.u(_stmt, "lat")
        val _columnIndexOfLng: Int = yo3.u(_stmt, "lng")
        val _columnIndexOfAddress: Int = yo3.u(_stmt, "address")
        val _columnIndexOfPointChecked: Int = yo3.u(_stmt, "pointChecked")
        val _columnIndexOfPointCheckedTime: Int = yo3.u(_stmt, "pointCheckedTime")
        val _result: MutableList<PlannedTravelCheckpoint> = mutableListOf()
        while (_stmt.h0()) {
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
          _tmpAddress = _stmt.a0(_columnIndexOfAddress)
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
      bm: bm2,
    ) {
      val _stmt: hm2 = bm.k0(sqlQuery)
      try {
        var _argIndex: Int = 1
        _stmt.c(_argIndex, travelId.toLong())
        // The result of the delete is not read, so callers cannot tell how many rows went.
        _stmt.h0()
      } finally {
        _stmt.close()
      }
    }

    private fun insertCheckpointsInto(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<PlannedTravelCheckpoint>,
      bm: bm2,
    ) {
      __dbImpl.__insertAdapterOfPlannedTravelCheckpoint.insert(bm, plannedTravelCheckpoints)
    }

    private fun updateCheckpointsInto(
      __dbImpl: PlannedTravelCheckpointDao_Impl,
      plannedTravelCheckpoints: Array<PlannedTravelCheckpoint>,
      bm: bm2,
    ) {
      __dbImpl.__updateAdapterOfPlannedTravelCheckpoint.handleMultiple(bm, plannedTravelCheckpoints)
    }
  }
}
