/*
 * Writes a Partner with INSERT OR REPLACE, so a conflicting row is overwritten rather than
 * rejected, and bind fills the ten placeholders in column order.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Partner

internal class PartnerDaoInsertAdapter : EntityInsertAdapter<Partner>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Partner` (`uid`,`fullName`,`lastUpdate`,`latitude`,`longitude`,`bearing`,`sponsor`,`vehiclePlate`,`avatarHash`,`vehicleType`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(
        statement: SQLiteStatement,
        entity: Partner
    ) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.fullName)
        // The four nullable fields bind NULL when absent and a typed value otherwise. For example,
        // a Partner with no latitude gets bindNull(4), and one with 48.1 gets bindDouble(4, 48.1).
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
        // sponsor is widened with toLong to fit an integer column.
        statement.bindLong(7, entity.sponsor.toLong())
        statement.bindText(8, entity.vehiclePlate)
        statement.bindText(9, entity.avatarHash)
        statement.bindText(10, entity.vehicleType)
    }
}
