/*
 * Updates the Vehicle row whose id equals the entity's id, overwriting all nine columns with the
 * entity's values and storing selected as 1 or 0. Under UPDATE OR ABORT, a constraint violation
 * stops the statement and undoes its changes. An entity whose id matches no row changes nothing.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Vehicle

class VehicleUpdateAdapter : EntityDeleteOrUpdateAdapter<Vehicle>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Vehicle` SET `id` = ?,`remoteId` = ?,`uid` = ?,`vehicleModel` = ?,`selected` = ?,`vehiclePlate` = ?,`vehicleType` = ?,`vehicleColor` = ?,`vehicleUnique` = ? WHERE `id` = ?"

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
    // The id is bound twice, once as the new value and once in WHERE, so the row is found by its
    // own id and that id stays the same.
    _argIndex = 10
    statement.bindLong(_argIndex, entity.id.toLong())
  }
}
