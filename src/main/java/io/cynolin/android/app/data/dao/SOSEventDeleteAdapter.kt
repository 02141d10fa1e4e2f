/*
 * Deletes a single SOSEvent row by its id; an id with no matching row deletes nothing and raises
 * no error.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.bus.events.SOSEvent

internal class SOSEventDeleteAdapter : EntityDeleteOrUpdateAdapter<SOSEvent>() {
    protected override fun createQuery(): String = "DELETE FROM `SOSEvent` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: SOSEvent) {
        statement.bindLong(1, entity.id.toLong())
    }
}
