/*
 * Writes all SystemParams fields with one INSERT OR ABORT statement, so a row whose id already
 * exists causes an error instead of being replaced.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.SystemParams

internal class SystemParamsInsertAdapter : EntityInsertAdapter<SystemParams>() {
    /**
     * nullif turns id 0 into NULL, so a params object with id 0 is inserted without a key and
     * receives one chosen by the database.
     */
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `SystemParams` (`id`,`isOnline`,`model`,`UUID`,`version`,`platform`,`lang`,`appVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SystemParams) {
        statement.bindLong(1, entity.id.toLong())
        // The Boolean is stored as 1 or 0, which get() turns back into a Boolean with a nonzero
        // test.
        val _tmp: Int = if (entity.isOnline) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.model)
        statement.bindText(4, entity.UUID)
        statement.bindText(5, entity.version)
        statement.bindText(6, entity.platform)
        statement.bindText(7, entity.lang)
        statement.bindText(8, entity.appVersion)
    }
}
