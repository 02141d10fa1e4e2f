package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.VehicleType
import unnamed.InsertionAdapter
import unnamed.ResettableCloseable

/**
 * Positions 1 to 4 follow the column list in createQuery. With OR REPLACE, re-adding an existing
 * key overwrites that row.
 */
class VehicleTypeInsertAdapter : InsertionAdapter<VehicleType>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `VehicleType` (`id`,`type`,`namePT`,`nameEN`) VALUES (?,?,?,?)"

  public override fun bind(statement: ResettableCloseable, entity: VehicleType) {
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
