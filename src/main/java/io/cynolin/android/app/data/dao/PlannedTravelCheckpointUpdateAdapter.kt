/*
 * Binds a PlannedTravelCheckpoint to an UPDATE OR REPLACE that rewrites every column of the row
 * with the same pointId.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PlannedTravelCheckpoint


@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelCheckpointUpdateAdapter :
    EntityDeleteOrUpdateAdapter<PlannedTravelCheckpoint>() {
  /**
   * With OR REPLACE, a new value that breaks another row's unique constraint deletes that row
   * instead of failing.
   */
  public override fun createQuery(): String =
      "UPDATE OR REPLACE `PlannedTravelCheckpoint` SET `pointId` = ?,`pointSequence` = ?,`travelId` = ?,`lat` = ?,`lng` = ?,`address` = ?,`pointChecked` = ?,`pointCheckedTime` = ? WHERE `pointId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: PlannedTravelCheckpoint) {
    statement.bindLong(1, entity.pointId.toLong())
    statement.bindLong(2, entity.pointSequence.toLong())
    statement.bindLong(3, entity.travelId.toLong())
    statement.bindDouble(4, entity.lat)
    statement.bindDouble(5, entity.lng)
    statement.bindText(6, entity.address)
    val _tmp: Int = if (entity.pointChecked) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    statement.bindLong(8, entity.pointCheckedTime)
    // Index 9 feeds the WHERE clause. pointId is bound both here and at index 1, so this statement
    // never changes a row's key.
    statement.bindLong(9, entity.pointId.toLong())
  }
}
