/*
 * Rewrites all ten columns of an existing Partner row with UPDATE OR ABORT, which stops the
 * statement if a constraint is broken. The nullable fields follow the same NULL-or-value binding
 * as the insert adapter.
 */
package io.cynolin.android.app.data.dao

import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Partner
import androidx.room.EntityDeleteOrUpdateAdapter

internal class PartnerDaoUpdateAdapter : EntityDeleteOrUpdateAdapter<Partner>() {
    public override fun createQuery(): String = "UPDATE OR ABORT `Partner` SET `uid` = ?,`fullName` = ?,`lastUpdate` = ?,`latitude` = ?,`longitude` = ?,`bearing` = ?,`sponsor` = ?,`vehiclePlate` = ?,`avatarHash` = ?,`vehicleType` = ? WHERE `uid` = ?"

    public override fun bind(
        statement: SQLiteStatement,
        entity: Partner
    ) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.fullName)
        val lastUpdate: Long? = entity.lastUpdate
        if (lastUpdate == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, lastUpdate)
        }
        val latitude: Double? = entity.latitude
        if (latitude == null) {
            statement.bindNull(4)
        } else {
            statement.bindDouble(4, latitude)
        }
        val longitude: Double? = entity.longitude
        if (longitude == null) {
            statement.bindNull(5)
        } else {
            statement.bindDouble(5, longitude)
        }
        val bearing: Double? = entity.bearing
        if (bearing == null) {
            statement.bindNull(6)
        } else {
            statement.bindDouble(6, bearing)
        }
        statement.bindLong(7, entity.sponsor.toLong())
        statement.bindText(8, entity.vehiclePlate)
        statement.bindText(9, entity.avatarHash)
        statement.bindText(10, entity.vehicleType)
        // Placeholder 11 feeds the WHERE clause with the same uid as placeholder 1. The row is
        // therefore found by the entity's own uid, the uid itself never changes, and a uid with no
        // row updates nothing.
        statement.bindText(11, entity.uid)
    }
}
