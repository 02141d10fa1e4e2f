package io.cynolin.android.app.data.dao

import io.cynolin.android.app.bus.events.SOSEvent
import unnamed.DeleteAdapter
import unnamed.ResettableCloseable

internal class SOSEventDeleteAdapter : DeleteAdapter<SOSEvent>() {
    /**
     * Matches on id alone. Deleting an event whose id has no row affects nothing.
     */
    protected override fun createQuery(): String = "DELETE FROM `SOSEvent` WHERE `id` = ?"

    protected override fun bind(statement: ResettableCloseable, entity: SOSEvent) {
        statement.bindLong(1, entity.id.toLong())
    }
}
