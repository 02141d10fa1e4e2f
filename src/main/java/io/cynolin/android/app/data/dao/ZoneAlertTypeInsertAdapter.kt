/*
 * Binds a ZoneAlertType's six fields in the column order of its INSERT OR REPLACE query, so each
 * entity writes or overwrites one row of ZoneAlertType.
 */
package io.cynolin.android.app.data.dao

import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.ZoneAlertType
import androidx.room.EntityInsertAdapter

class ZoneAlertTypeInsertAdapter : EntityInsertAdapter<ZoneAlertType>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `ZoneAlertType` (`id`,`type`,`displayNameEN`,`displayNamePT`,`alertIcon`,`radius`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: ZoneAlertType) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.displayNameEN)
        statement.bindText(4, entity.displayNamePT)
        statement.bindText(5, entity.alertIcon)
        statement.bindLong(6, entity.radius)
    }
}
