/*
 * Writes a VehicleColor as one row of the VehicleColor table, binding its five text fields to the
 * placeholders in column order. Under INSERT OR REPLACE, a row that collides with an existing one
 * on a key or unique column replaces it instead of failing.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.VehicleColor

class VehicleColorInsertAdapter : EntityInsertAdapter<VehicleColor>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `VehicleColor` (`id`,`colorType`,`hexCode`,`colorPT`,`colorEN`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: VehicleColor) {
    var _argIndex: Int = 1
    statement.bindText(_argIndex, entity.id)
    _argIndex = 2
    statement.bindText(_argIndex, entity.colorType)
    _argIndex = 3
    statement.bindText(_argIndex, entity.hexCode)
    _argIndex = 4
    statement.bindText(_argIndex, entity.colorPT)
    _argIndex = 5
    statement.bindText(_argIndex, entity.colorEN)
  }
}
