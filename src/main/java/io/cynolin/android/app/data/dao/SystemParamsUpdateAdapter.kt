/*
 * Rewrites every column of the SystemParams row whose id equals the entity's id, aborting the
 * statement on a constraint conflict.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.SystemParams

internal class SystemParamsUpdateAdapter : EntityDeleteOrUpdateAdapter<SystemParams>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `SystemParams` SET `id` = ?,`isOnline` = ?,`model` = ?,`UUID` = ?,`version` = ?,`platform` = ?,`lang` = ?,`appVersion` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: SystemParams) {
        // id is bound both as the new value and as the WHERE key, so the key never changes: for id
        // 3 the statement sets id = 3 where id = 3.
        statement.bindLong(1, entity.id.toLong())
        // isOnline is written as 1 or 0, the same encoding the insert adapter uses and get()
        // decodes.
        val _tmp: Int = if (entity.isOnline) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.model)
        statement.bindText(4, entity.UUID)
        statement.bindText(5, entity.version)
        statement.bindText(6, entity.platform)
        statement.bindText(7, entity.lang)
        statement.bindText(8, entity.appVersion)
        // Last parameter is the id in the WHERE clause
        statement.bindLong(9, entity.id.toLong())
    }
}
