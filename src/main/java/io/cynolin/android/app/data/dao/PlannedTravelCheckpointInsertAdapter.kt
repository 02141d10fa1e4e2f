package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravelCheckpoint

import unnamed.hm2
import unnamed.mj0

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelCheckpointInsertAdapter :
    mj0<PlannedTravelCheckpoint>() {
  /**
   * nullif stores a pointId of 0 as NULL. An existing row that conflicts on a key is replaced
   * instead of the insert failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PlannedTravelCheckpoint` (`pointId`,`pointSequence`,`travelId`,`lat`,`lng`,`address`,`pointChecked`,`pointCheckedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

  /**
   * Placeholder numbers must follow the column order listed in createQuery.
   */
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
  }
}
