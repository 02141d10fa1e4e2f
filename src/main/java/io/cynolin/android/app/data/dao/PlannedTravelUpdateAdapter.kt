/*
 * Binds a PlannedTravel to an UPDATE OR REPLACE statement that rewrites all twelve columns of the
 * row with the same travelId.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PlannedTravel


@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelUpdateAdapter : EntityDeleteOrUpdateAdapter<PlannedTravel>() {
  /**
   * With OR REPLACE, a value that breaks a unique constraint deletes the clashing row instead of
   * aborting the update.
   */
  public override fun createQuery(): String =
      "UPDATE OR REPLACE `PlannedTravel` SET `travelId` = ?,`name` = ?,`active` = ?,`fromLat` = ?,`fromLng` = ?,`toLat` = ?,`toLng` = ?,`fromAddress` = ?,`toAddress` = ?,`startTime` = ?,`finishTime` = ?,`routeCompleted` = ? WHERE `travelId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: PlannedTravel) {
    statement.bindLong(1, entity.travelId.toLong())
    statement.bindText(2, entity.name)
    val _tmp: Int = if (entity.active) 1 else 0
    statement.bindLong(3, _tmp.toLong())
    statement.bindDouble(4, entity.fromLat)
    statement.bindDouble(5, entity.fromLng)
    statement.bindDouble(6, entity.toLat)
    statement.bindDouble(7, entity.toLng)
    statement.bindText(8, entity.fromAddress)
    statement.bindText(9, entity.toAddress)
    val _tmpStartTime: Long? = entity.startTime
    if (_tmpStartTime == null) {
      // Binding NULL here clears a stored start time when the entity's start time is null.
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpStartTime)
    }
    val _tmpFinishTime: Long? = entity.finishTime
    if (_tmpFinishTime == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpFinishTime)
    }
    val _tmp_1: Int = if (entity.routeCompleted) 1 else 0
    statement.bindLong(12, _tmp_1.toLong())
    // Index 13 feeds the WHERE clause, and travelId is also bound at index 1, so the row keeps its
    // key. An entity whose travelId matches no row changes nothing.
    statement.bindLong(13, entity.travelId.toLong())
  }
}
