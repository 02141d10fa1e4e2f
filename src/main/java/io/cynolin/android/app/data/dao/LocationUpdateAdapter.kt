package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Location
import unnamed.hm2
import unnamed.kj0

public class LocationUpdateAdapter : kj0<Location>() {
  /**
   * Placeholders 1 to 7 follow the SET order. The eighth is the WHERE id, so the row is matched by
   * its own id.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Location` SET `id` = ?,`latitude` = ?,`longitude` = ?,`bearing` = ?,`isMock` = ?,`lastUpdate` = ?,`speed` = ? WHERE `id` = ?"

  public override fun bind(statement: hm2, entity: Location) {
    statement.c(1, entity.id.toLong())
    statement.a(2, entity.latitude)
    statement.a(3, entity.longitude)
    statement.a(4, entity.bearing)
    val _tmp: Int = (if (entity.isMock) 1 else 0)
    statement.c(5, _tmp.toLong())
    statement.c(6, entity.lastUpdate)
    statement.a(7, entity.speed)
    // Must equal placeholder 1's value, or a different row is targeted.
    statement.c(8, entity.id.toLong())
  }
}
