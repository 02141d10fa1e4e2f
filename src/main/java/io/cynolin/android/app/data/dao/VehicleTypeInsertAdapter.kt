/*
 * Writes a VehicleType as one row of the VehicleType table, binding its four text fields in column
 * order. A row that conflicts with an existing one on a key or unique column replaces it.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.VehicleType

class VehicleTypeInsertAdapter : EntityInsertAdapter<VehicleType>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `VehicleType` (`id`,`type`,`namePT`,`nameEN`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: VehicleType) {
    var _argIndex: Int = 1
    statement.bindText(_argIndex, entity.id)
    _argIndex = 2
    statement.bindText(_argIndex, entity.type)
    _argIndex = 3
    statement.bindText(_argIndex, entity.namePT)
    _argIndex = 4
    statement.bindText(_argIndex, entity.nameEN)
  }
}
