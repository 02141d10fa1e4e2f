/*
 * Deletes a Partner row by uid alone; every other field of the passed Partner is ignored, and an
 * unknown uid deletes nothing.
 */
package io.cynolin.android.app.data.dao

import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Partner
import androidx.room.EntityDeleteOrUpdateAdapter

internal class PartnerDaoDeleteAdapter : EntityDeleteOrUpdateAdapter<Partner>() {
    public override fun createQuery(): String = "DELETE FROM `Partner` WHERE `uid` = ?"

    public override fun bind(
        statement: SQLiteStatement,
        entity: Partner
    ) {
        statement.bindText(1, entity.uid)
    }
}
