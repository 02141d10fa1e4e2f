/*
 * Binds a PlannedTravelCheckpoint to an INSERT OR REPLACE statement, writing its eight columns in
 * order.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PlannedTravelCheckpoint


@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelCheckpointInsertAdapter :
    EntityInsertAdapter<PlannedTravelCheckpoint>() {
  /**
   * nullif turns a pointId of 0 into NULL before it reaches the column. Under OR REPLACE, a row
   * that clashes on a unique key is deleted and the new row is written.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PlannedTravelCheckpoint` (`pointId`,`pointSequence`,`travelId`,`lat`,`lng`,`address`,`pointChecked`,`pointCheckedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: PlannedTravelCheckpoint) {
    statement.bindLong(1, entity.pointId.toLong())
    statement.bindLong(2, entity.pointSequence.toLong())
    statement.bindLong(3, entity.travelId.toLong())
    statement.bindDouble(4, entity.lat)
    statement.bindDouble(5, entity.lng)
    statement.bindText(6, entity.address)
    // Booleans are stored as 1 or 0.
    val _tmp: Int = if (entity.pointChecked) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    statement.bindLong(8, entity.pointCheckedTime)
  }
}
