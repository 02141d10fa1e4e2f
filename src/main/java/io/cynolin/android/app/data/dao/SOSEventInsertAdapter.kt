/*
 * Writes every SOSEvent field with one INSERT OR REPLACE statement, so an existing row with the
 * same id is replaced.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.bus.events.SOSEvent

internal class SOSEventInsertAdapter : EntityInsertAdapter<SOSEvent>() {
    /**
     * nullif turns an id of 0 into NULL, so an event with id 0 is inserted without a key and an
     * integer primary key then receives a new value.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `SOSEvent` (`id`,`uid`,`gid`,`hash`,`dateTime`,`shared`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SOSEvent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.uid)
        statement.bindText(3, entity.gid)
        statement.bindText(4, entity.hash)
        statement.bindText(5, entity.dateTime)
        statement.bindText(6, entity.shared)
        statement.bindText(7, entity.source)
    }
}
