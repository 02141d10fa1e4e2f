/*
 * Writes a Vehicle as one row of the Vehicle table. bind fills the nine placeholders in the column
 * order of the INSERT text and stores selected as 1 or 0, which the DAO's readers turn back into a
 * Boolean. Under INSERT OR REPLACE, a conflicting row is replaced instead of raising an error.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Vehicle

class VehicleInsertAdapter : EntityInsertAdapter<Vehicle>() {
  /**
   * nullif sends an id of 0 as NULL, so a Vehicle with no id yet is inserted without one; any
   * other id is stored as given.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Vehicle` (`id`,`remoteId`,`uid`,`vehicleModel`,`selected`,`vehiclePlate`,`vehicleType`,`vehicleColor`,`vehicleUnique`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: Vehicle) {
    var _argIndex: Int = 1
    statement.bindLong(_argIndex, entity.id.toLong())
    _argIndex = 2
    statement.bindText(_argIndex, entity.remoteId)
    _argIndex = 3
    statement.bindText(_argIndex, entity.uid)
    _argIndex = 4
    statement.bindText(_argIndex, entity.vehicleModel)
    _argIndex = 5
    val _tmp: Int = if (entity.selected) 1 else 0
    statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 6
    statement.bindText(_argIndex, entity.vehiclePlate)
    _argIndex = 7
    statement.bindText(_argIndex, entity.vehicleType)
    _argIndex = 8
    statement.bindText(_argIndex, entity.vehicleColor)
    _argIndex = 9
    statement.bindText(_argIndex, entity.vehicleUnique)
  }
}
