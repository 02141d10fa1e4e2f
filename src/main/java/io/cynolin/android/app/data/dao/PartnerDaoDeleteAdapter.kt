package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Partner
import unnamed.EntityDeleteOrUpdateAdapter
import unnamed.ResettableCloseable

internal class PartnerDaoDeleteAdapter : EntityDeleteOrUpdateAdapter<Partner>() {
    public override fun createQuery(): String = "DELETE FROM `Partner` WHERE `uid` = ?"

    public override fun bind(
        statement: ResettableCloseable,
        entity: Partner
    ) {
        // Only uid selects the row. The other fields of the entity are ignored.
        statement.bindString(1, entity.uid)
    }
}
