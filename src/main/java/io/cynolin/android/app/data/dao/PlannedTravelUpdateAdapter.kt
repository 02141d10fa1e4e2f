package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravel

import unnamed.hm2
import unnamed.kj0

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelUpdateAdapter : kj0<PlannedTravel>() {
  /**
   * The row is found by travelId, and the same travelId is written back, so an update never
   * changes a travel's id. Entities with no matching row change nothing.
   */
  public override fun createQuery(): String =
      "UPDATE OR REPLACE `PlannedTravel` SET `travelId` = ?,`name` = ?,`active` = ?,`fromLat` = ?,`fromLng` = ?,`toLat` = ?,`toLng` = ?,`fromAddress` = ?,`toAddress` = ?,`startTime` = ?,`finishTime` = ?,`routeCompleted` = ? WHERE `travelId` = ?"

  public override fun bind(statement: hm2, entity: PlannedTravel) {
    statement.c(1, entity.travelId.toLong())
    statement.s(2, entity.name)
    val _tmp: Int = if (entity.active) 1 else 0
    statement.c(3, _tmp.toLong())
    statement.a(4, entity.fromLat)
    statement.a(5, entity.fromLng)
    statement.a(6, entity.toLat)
    statement.a(7, entity.toLng)
    statement.s(8, entity.fromAddress)
    statement.s(9, entity.toAddress)
    // startTime and finishTime are the only nullable columns. Each needs its own null branch so
    // that null survives a round trip.
    val _tmpStartTime: Long? = entity.startTime
    if (_tmpStartTime == null) {
      statement.e(10)
    } else {
      statement.c(10, _tmpStartTime)
    }
    val _tmpFinishTime: Long? = entity.finishTime
    if (_tmpFinishTime == null) {
      statement.e(11)
    } else {
      statement.c(11, _tmpFinishTime)
    }
    val _tmp_1: Int = if (entity.routeCompleted) 1 else 0
    statement.c(12, _tmp_1.toLong())
    // The thirteenth placeholder feeds the WHERE clause and must stay the entity's own travelId.
    statement.c(13, entity.travelId.toLong())
  }
}
