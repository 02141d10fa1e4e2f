package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Location
import unnamed.hm2
import unnamed.mj0

public class LocationInsertAdapter : mj0<Location>() {
  /**
   * An id of 0 becomes NULL, so the database assigns the key. Other placeholders follow the column
   * list order.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Location` (`id`,`latitude`,`longitude`,`bearing`,`isMock`,`lastUpdate`,`speed`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

  public override fun bind(statement: hm2, entity: Location) {
    statement.c(1, entity.id.toLong())
    statement.a(2, entity.latitude)
    statement.a(3, entity.longitude)
    statement.a(4, entity.bearing)
    // isMock is stored as 1 or 0.
    val _tmp: Int = (if (entity.isMock) 1 else 0)
    statement.c(5, _tmp.toLong())
    statement.c(6, entity.lastUpdate)
    statement.a(7, entity.speed)
  }
}
