/*
 * Binds a Location's seven fields to an INSERT OR REPLACE statement, one placeholder per column in
 * the listed order.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Location

public class LocationInsertAdapter : EntityInsertAdapter<Location>() {
  /**
   * nullif turns an id of 0 into NULL, so a Location with id 0 is inserted without an explicit id.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Location` (`id`,`latitude`,`longitude`,`bearing`,`isMock`,`lastUpdate`,`speed`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: Location) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindDouble(2, entity.latitude)
    statement.bindDouble(3, entity.longitude)
    statement.bindDouble(4, entity.bearing.toDouble())
    // The Boolean is stored as the integer 1 or 0.
    val _tmp: Int = (if (entity.isMock) 1 else 0)
    statement.bindLong(5, _tmp.toLong())
    statement.bindLong(6, entity.lastUpdate)
    statement.bindDouble(7, entity.speed.toDouble())
  }
}
