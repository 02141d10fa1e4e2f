package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravelCheckpoint

import unnamed.hm2
import unnamed.kj0

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelCheckpointUpdateAdapter :
    kj0<PlannedTravelCheckpoint>() {
  /**
   * Rows are found by pointId and the same pointId is written back, so an update never moves a row
   * to another id. Entities without a matching row change nothing.
   */
  public override fun createQuery(): String =
      "UPDATE OR REPLACE `PlannedTravelCheckpoint` SET `pointId` = ?,`pointSequence` = ?,`travelId` = ?,`lat` = ?,`lng` = ?,`address` = ?,`pointChecked` = ?,`pointCheckedTime` = ? WHERE `pointId` = ?"

  public override fun bind(statement: hm2, entity: PlannedTravelCheckpoint) {
    statement.c(1, entity.pointId.toLong())
    statement.c(2, entity.pointSequence.toLong())
    statement.c(3, entity.travelId.toLong())
    statement.a(4, entity.lat)
    statement.a(5, entity.lng)
    statement.s(6, entity.address)
    val _tmp: Int = if (entity.pointChecked) 1 else 0
    statement.c(7, _tmp.toLong())
    statement.c(8, entity.pointCheckedTime)
    // The ninth placeholder feeds the WHERE clause and must stay the entity's own pointId.
    statement.c(9, entity.pointId.toLong())
  }
}
