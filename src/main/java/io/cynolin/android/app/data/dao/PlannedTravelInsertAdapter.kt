/*
 * Binds a PlannedTravel to an INSERT OR REPLACE statement covering its twelve columns. Booleans
 * become 1 or 0 and null times become SQL NULL.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.PlannedTravel


@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class PlannedTravelInsertAdapter : EntityInsertAdapter<PlannedTravel>() {
  /**
   * nullif stores a travelId of 0 as NULL. If the new row clashes with a unique key, OR REPLACE
   * deletes the old row first.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PlannedTravel` (`travelId`,`name`,`active`,`fromLat`,`fromLng`,`toLat`,`toLng`,`fromAddress`,`toAddress`,`startTime`,`finishTime`,`routeCompleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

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
    // A null time is bound with bindNull so that it reads back as null, because bindLong needs a
    // non-null Long.
    if (_tmpStartTime == null) {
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
  }
}
