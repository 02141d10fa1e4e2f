/*
 * Stores and loads planned travels in a Room database. Each public method passes a lambda to
 * performSuspending, which supplies the connection. The lambda calls a companion entry point that
 * holds the SQL and hands it to a private helper, which prepares, binds, steps and closes one
 * statement. Insert and update use the two adapter fields instead of hand-written SQL, and the
 * companion reaches those fields through the DAO passed in. Reads turn 0/1 integers into booleans
 * and NULL start and finish times into null.
 */
package io.cynolin.android.app.data.dao

import androidx.sqlite.SQLiteConnection

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PlannedTravel

import kotlin.reflect.KClass


/**
 * DAO for PlannedTravel rows. It has the same structure as the checkpoint DAO: performSuspending wraps each
 * call and the companion functions run the statements.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class PlannedTravelDao_Impl(
  private val __db: RoomDatabase,
) : PlannedTravelDao {
  /**
   * Created once with the DAO and reused for every insert call.
   */
  private val __insertAdapterOfPlannedTravel: EntityInsertAdapter<PlannedTravel> = PlannedTravelInsertAdapter()

  /**
   * Supplies the UPDATE statement, which matches rows by travelId.
   */
  private val __updateAdapterOfPlannedTravel: EntityDeleteOrUpdateAdapter<PlannedTravel> = PlannedTravelUpdateAdapter()

  /**
   * Writes pass false, true to performSuspending and reads pass true, false.
   */
  override suspend fun insert(plannedTravel: Array<PlannedTravel>): Unit =
      performSuspending(__db, false, true) {
    // Every array element is written on the single connection of this call. The write flags make
    // the call read-write and run it inside a transaction.
    insertTravels(this@PlannedTravelDao_Impl, plannedTravel, it)
    return@performSuspending
  }

  override suspend fun update(plannedTravel: Array<PlannedTravel>): Unit =
      performSuspending(__db, false, true) {
    // A travel whose travelId has no stored row is skipped without error.
    updateTravels(this@PlannedTravelDao_Impl, plannedTravel, it)
    return@performSuspending
  }

  override suspend fun getById(travelId: Int): PlannedTravel? = performSuspending(__db, true, false) {
    // Null when no row has that travelId.
    val _result: PlannedTravel? = queryTravelById(travelId, it)
    return@performSuspending _result
  }

  override suspend fun getAll(): List<PlannedTravel> = performSuspending(__db, true, false) {
    // An empty table gives an empty list, not null.
    val _result: List<PlannedTravel> = queryAllTravels(it)
    return@performSuspending _result
  }

  /**
   * Deletes only through the travelId column of PlannedTravel; a value with no matching row
   * deletes nothing.
   */
  override suspend fun delete(travelId: Int): Unit = performSuspending(__db, false, true) { bm ->
    runDeleteByTravelId(travelId, bm)
    return@performSuspending
  }

  public companion object {
    /**
     * Empty because all columns are Int, Long, Double, Boolean or String, none of which needs a
     * type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Entry points invoked by the connection lambdas above.
    fun insertTravels(
      __dbImpl: PlannedTravelDao_Impl,
      plannedTravel: Array<PlannedTravel>,
      bm: SQLiteConnection,
    ) {
      insertTravelsInto(__dbImpl, plannedTravel, bm)
    }

    fun updateTravels(
      __dbImpl: PlannedTravelDao_Impl,
      plannedTravel: Array<PlannedTravel>,
      bm: SQLiteConnection,
    ) {
      updateTravelsInto(__dbImpl, plannedTravel, bm)
    }

    fun queryTravelById(travelId: Int, bm: SQLiteConnection): PlannedTravel? {
      // getByIdQuery binds the travelId placeholder and reads at most one row.
      val _query: String = "SELECT * FROM PlannedTravel WHERE travelId = ?"
      return getByIdQuery(_query, travelId, bm)
    }

    fun queryAllTravels(bm: SQLiteConnection): List<PlannedTravel> {
      val _query: String = "SELECT * FROM PlannedTravel"
      return getAllQuery(_query, bm)
    }

    fun runDeleteByTravelId(travelId: Int, bm: SQLiteConnection) {
      val _query: String = "DELETE FROM PlannedTravel WHERE travelId = ?"
      return deleteByTravelIdQuery(_query, travelId, bm)
    }

    private fun getByIdQuery(
      sqlQuery: String,
      travelId: Int,
      bm: SQLiteConnection,
    ): PlannedTravel? {
      // The finally block closes the statement on every path, including a throw from a column
      // lookup.
      val _stmt: SQLiteStatement = bm.prepare(sqlQuery)
      try {
        var _argIndex: Int = 1
        // For travelId 5, this binds 5L to the only placeholder, at index 1.
        _stmt.bindLong(_argIndex, travelId.toLong())
        // Positions are resolved by name once, before stepping, so a missing column throws here
        // instead of a field being misread.
        val _columnIndexOfTravelId: Int = getColumnIndexOrThrow(_stmt, "travelId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfFromLat: Int = getColumnIndexOrThrow(_stmt, "fromLat")
        val _columnIndexOfFromLng: Int = getColumnIndexOrThrow(_stmt, "fromLng")
        val _columnIndexOfToLat: Int = getColumnIndexOrThrow(_stmt, "toLat")
        val _columnIndexOfToLng: Int = getColumnIndexOrThrow(_stmt, "toLng")
        val _columnIndexOfFromAddress: Int = getColumnIndexOrThrow(_stmt, "fromAddress")
        val _columnIndexOfToAddress: Int = getColumnIndexOrThrow(_stmt, "toAddress")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfFinishTime: Int = getColumnIndexOrThrow(_stmt, "finishTime")
        val _columnIndexOfRouteCompleted: Int = getColumnIndexOrThrow(_stmt, "routeCompleted")
        val _result: PlannedTravel?
        if (_stmt.step()) {
          val _tmpTravelId: Int
          _tmpTravelId = _stmt.getLong(_columnIndexOfTravelId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpActive: Boolean
          val _tmp: Int
          // Read as Long, then narrowed to Int; any nonzero value, such as 1 or 2, makes active
          // true.
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpFromLat: Double
          _tmpFromLat = _stmt.getDouble(_columnIndexOfFromLat)
          val _tmpFromLng: Double
          _tmpFromLng = _stmt.getDouble(_columnIndexOfFromLng)
          val _tmpToLat: Double
          _tmpToLat = _stmt.getDouble(_columnIndexOfToLat)
          val _tmpToLng: Double
          _tmpToLng = _stmt.getDouble(_columnIndexOfToLng)
          val _tmpFromAddress: String
          _tmpFromAddress = _stmt.getText(_columnIndexOfFromAddress)
          val _tmpToAddress: String
          _tmpToAddress = _stmt.getText(_columnIndexOfToAddress)
          val _tmpStartTime: Long?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null
          } else {
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          }
          val _tmpFinishTime: Long?
          if (_stmt.isNull(_columnIndexOfFinishTime)) {
            _tmpFinishTime = null
          } else {
            _tmpFinishTime = _stmt.getLong(_columnIndexOfFinishTime)
          }
          val _tmpRouteCompleted: Boolean
          val _tmp_1: Int
          // routeCompleted follows the same rule as active: any nonzero value is true.
          _tmp_1 = _stmt.getLong(_columnIndexOfRouteCompleted).toInt()
          _tmpRouteCompleted = _tmp_1 != 0
          // Twelve positional arguments; swapping two constructor parameters of the same type,
          // such as fromLat and fromLng, would compile and silently exchange their values.
          _result = PlannedTravel(_tmpTravelId,_tmpName,_tmpActive,_tmpFromLat,_tmpFromLng,_tmpToLat,_tmpToLng,_tmpFromAddress,_tmpToAddress,_tmpStartTime,_tmpFinishTime,_tmpRouteCompleted)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Uses the same column mapping as getByIdQuery but over every row, so a change to one mapping
     * must be repeated in the other.
     */
    private fun getAllQuery(sqlQuery: String, bm: SQLiteConnection): List<PlannedTravel> {
      val _stmt: SQLiteStatement = bm.prepare(sqlQuery)
      try {
        val _columnIndexOfTravelId: Int = getColumnIndexOrThrow(_stmt, "travelId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfFromLat: Int = getColumnIndexOrThrow(_stmt, "fromLat")
        val _columnIndexOfFromLng: Int = getColumnIndexOrThrow(_stmt, "fromLng")
        val _columnIndexOfToLat: Int = getColumnIndexOrThrow(_stmt, "toLat")
        val _columnIndexOfToLng: Int = getColumnIndexOrThrow(_stmt, "toLng")
        val _columnIndexOfFromAddress: Int = getColumnIndexOrThrow(_stmt, "fromAddress")
        val _columnIndexOfToAddress: Int = getColumnIndexOrThrow(_stmt, "toAddress")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfFinishTime: Int = getColumnIndexOrThrow(_stmt, "finishTime")
        val _columnIndexOfRouteCompleted: Int = getColumnIndexOrThrow(_stmt, "routeCompleted")
        val _result: MutableList<PlannedTravel> = mutableListOf()
        // Loops until step() reports no more rows, so zero rows give an empty list.
        while (_stmt.step()) {
          val _item: PlannedTravel
          val _tmpTravelId: Int
          _tmpTravelId = _stmt.getLong(_columnIndexOfTravelId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpFromLat: Double
          _tmpFromLat = _stmt.getDouble(_columnIndexOfFromLat)
          val _tmpFromLng: Double
          _tmpFromLng = _stmt.getDouble(_columnIndexOfFromLng)
          val _tmpToLat: Double
          _tmpToLat = _stmt.getDouble(_columnIndexOfToLat)
          val _tmpToLng: Double
          _tmpToLng = _stmt.getDouble(_columnIndexOfToLng)
          val _tmpFromAddress: String
          _tmpFromAddress = _stmt.getText(_columnIndexOfFromAddress)
          val _tmpToAddress: String
          _tmpToAddress = _stmt.getText(_columnIndexOfToAddress)
          val _tmpStartTime: Long?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null
          } else {
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          }
          val _tmpFinishTime: Long?
          if (_stmt.isNull(_columnIndexOfFinishTime)) {
            _tmpFinishTime = null
          } else {
            _tmpFinishTime = _stmt.getLong(_columnIndexOfFinishTime)
          }
          val _tmpRouteCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfRouteCompleted).toInt()
          _tmpRouteCompleted = _tmp_1 != 0
          _item =
              PlannedTravel(_tmpTravelId,_tmpName,_tmpActive,_tmpFromLat,_tmpFromLng,_tmpToLat,_tmpToLng,_tmpFromAddress,_tmpToAddress,_tmpStartTime,_tmpFinishTime,_tmpRouteCompleted)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun deleteByTravelIdQuery(
      sqlQuery: String,
      travelId: Int,
      bm: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = bm.prepare(sqlQuery)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, travelId.toLong())
        // A single step executes the DELETE, and no result rows are read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun insertTravelsInto(
      __dbImpl: PlannedTravelDao_Impl,
      plannedTravel: Array<PlannedTravel>,
      bm: SQLiteConnection,
    ) {
      // The insert adapter binds and runs its statement once for each element of the array.
      __dbImpl.__insertAdapterOfPlannedTravel.insert(bm, plannedTravel)
    }

    private fun updateTravelsInto(
      __dbImpl: PlannedTravelDao_Impl,
      plannedTravel: Array<PlannedTravel>,
      bm: SQLiteConnection,
    ) {
      // handleMultiple updates each element in turn, and the affected-row count it returns is
      // discarded.
      __dbImpl.__updateAdapterOfPlannedTravel.handleMultiple(bm, plannedTravel)
    }
  }
}
