/*
 * Binds a Location to an UPDATE that rewrites every column of the row whose id matches.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Location

public class LocationUpdateAdapter : EntityDeleteOrUpdateAdapter<Location>() {
  /**
   * OR ABORT makes a constraint conflict abort this statement instead of replacing the row.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Location` SET `id` = ?,`latitude` = ?,`longitude` = ?,`bearing` = ?,`isMock` = ?,`lastUpdate` = ?,`speed` = ? WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: Location) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindDouble(2, entity.latitude)
    statement.bindDouble(3, entity.longitude)
    statement.bindDouble(4, entity.bearing.toDouble())
    val _tmp: Int = (if (entity.isMock) 1 else 0)
    statement.bindLong(5, _tmp.toLong())
    statement.bindLong(6, entity.lastUpdate)
    statement.bindDouble(7, entity.speed.toDouble())
    // Placeholder 8 is the WHERE id. It reuses the entity's own id, so the row with that id is
    // updated. If no row has that id, nothing changes.
    statement.bindLong(8, entity.id.toLong())
  }
}
