/*
 * Turns a ZoneAlert into one row of the ZoneAlert table for the DAO's insert path; createQuery
 * gives the statement with eighteen placeholders and bind fills them from one entity.
 */
package io.cynolin.android.app.data.dao

import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.ZoneAlert
import androidx.room.EntityInsertAdapter

class ZoneAlertInsertAdapter : EntityInsertAdapter<ZoneAlert>() {
    /**
     * OR REPLACE means a row that clashes with an existing one on a unique or primary key replaces
     * the old row instead of failing.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `ZoneAlert` (`id`,`type`,`geodata`,`mbbox_id`,`uid`,`gid`,`addedOn`,`anonymous`,`latitude`,`longitude`,`active`,`notified`,`evaluated`,`userName`,`groupName`,`like`,`dislike`,`hasResource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Positions follow the column list in createQuery, so position 8 is anonymous; moving a column
     * without moving its bind puts values in the wrong columns.
     */
    public override fun bind(statement: SQLiteStatement, entity: ZoneAlert) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.geodata)
        statement.bindText(4, entity.mbbox_id)
        statement.bindText(5, entity.uid)
        statement.bindText(6, entity.gid)
        statement.bindLong(7, entity.addedOn)
        // true is bound as 1 and false as 0; the DAO reads them back with != 0.
        val _tmp: Int = if (entity.anonymous) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindDouble(9, entity.latitude)
        statement.bindDouble(10, entity.longitude)
        val _tmp_1: Int = if (entity.active) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.notified) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.evaluated) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        statement.bindText(14, entity.userName)
        statement.bindText(15, entity.groupName)
        statement.bindLong(16, entity.like.toLong())
        statement.bindLong(17, entity.dislike.toLong())
        val _tmp_4: Int = if (entity.hasResource) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
    }
}
