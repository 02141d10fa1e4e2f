/*
 * Stores and reads RegionAlert rows through Room's SQLite connection API. Each of insert, getAll
 * and deleteAll hands a lambda to performSuspending, which picks a read-only or writable
 * connection and wraps the two writes in a transaction. The lambda then calls a companion helper
 * that binds or reads columns. Writes go through insertAdapterOfRegionAlert, which binds NULL for
 * the five nullable fields, and reads rebuild each row with matching isNull checks, so a null
 * value survives the round trip. Statements prepared in the companion are closed in finally
 * blocks.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.RegionAlert
import kotlin.reflect.KClass

/**
 * There is no update path, so an alert changes only when it is inserted again, which replaces a
 * row that clashes with it on a key.
 */
class RegionAlertDao_Impl(
    private val __db: RoomDatabase,
) : RegionAlertDao {
    private val insertAdapterOfRegionAlert: EntityInsertAdapter<RegionAlert> =
        object : EntityInsertAdapter<RegionAlert>() {
            // `like` is backtick-quoted because LIKE is an SQL keyword. The column order here
            // fixes placeholder positions 1 to 12.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RegionAlert` (`id`,`isSOS`,`alertType`,`uid`,`lat`,`lng`,`timestamp`,`geoData`,`distance`,`like`,`dislike`,`commentsCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: RegionAlert,
            ) {
                statement.bindText(1, entity.id)
                // The Boolean is stored as integer 1 or 0, and queryRegionAlerts reads any
                // non-zero value back as true.
                statement.bindLong(2, if (entity.isSOS) 1L else 0L)
                statement.bindText(3, entity.alertType)
                // The nullable field is copied to a local so Kotlin can smart-cast it after the
                // null check. A null value is stored as SQL NULL, not as a default.
                val tmpUid = entity.uid
                if (tmpUid == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, tmpUid)
                }
                statement.bindDouble(5, entity.lat)
                statement.bindDouble(6, entity.lng)
                statement.bindLong(7, entity.timestamp)
                statement.bindText(8, entity.geoData)
                val tmpDistance = entity.distance
                if (tmpDistance == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, tmpDistance)
                }
                val tmpLike = entity.like
                if (tmpLike == null) {
                    statement.bindNull(10)
                } else {
                    // like, dislike and commentsCount are Int? values widened to Long, so a null
                    // count stays NULL rather than becoming 0.
                    statement.bindLong(10, tmpLike.toLong())
                }
                val tmpDislike = entity.dislike
                if (tmpDislike == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, tmpDislike.toLong())
                }
                val tmpCommentsCount = entity.commentsCount
                if (tmpCommentsCount == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, tmpCommentsCount.toLong())
                }
            }
        }

    /**
     * The false, true flags give a writable connection inside a transaction, so either the whole
     * array is inserted or none of it is.
     */
    override suspend fun insert(regionAlert: Array<RegionAlert>) {
        performSuspending(
            __db,
            false,
            true,
            { connection: SQLiteConnection -> insertRegionAlerts(this@RegionAlertDao_Impl, regionAlert, connection) },
        )
    }

    /**
     * Runs read-only without a transaction. With no ORDER BY, list order is whatever SQLite
     * returns, and an empty table yields an empty list.
     */
    override suspend fun getAll(): List<RegionAlert> = performSuspending(__db, true, false, { connection: SQLiteConnection -> loadRegionAlerts(connection) })

    /**
     * Clears the whole table, since the interface offers no per-alert delete.
     */
    override suspend fun deleteAll() {
        performSuspending(__db, false, true, { connection: SQLiteConnection -> deleteAllRegionAlerts(connection) })
    }

    private fun insertAll(
        regionAlert: Array<RegionAlert>,
        connection: SQLiteConnection,
    ) {
        this.insertAdapterOfRegionAlert.insert(connection, regionAlert)
    }

    companion object {
        /**
         * Every field is a string, number or Boolean bound directly, so no type converters are
         * listed.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun loadRegionAlerts(connection: SQLiteConnection): List<RegionAlert> = queryRegionAlerts("SELECT * FROM RegionAlert", connection)

        private fun deleteAllRegionAlerts(connection: SQLiteConnection) {
            executeDelete("DELETE FROM RegionAlert", connection)
        }

        private fun insertRegionAlerts(
            impl: RegionAlertDao_Impl,
            alerts: Array<RegionAlert>,
            connection: SQLiteConnection,
        ) {
            impl.insertAll(alerts, connection)
        }

        private fun executeDelete(
            sql: String,
            connection: SQLiteConnection,
        ) {
            val st: SQLiteStatement = connection.prepare(sql)

            try {
                st.step()
            } finally {
                st.close()
            }
        }

        /**
         * Column indexes are looked up by name once, before the loop, so a missing column throws
         * before any row is read.
         */
        private fun queryRegionAlerts(
            sql: String,
            connection: SQLiteConnection,
        ): List<RegionAlert> {
            val st: SQLiteStatement = connection.prepare(sql)

            try {
                val cursorIndexOfId: Int = getColumnIndexOrThrow(st, "id")
                val cursorIndexOfIsSOS: Int = getColumnIndexOrThrow(st, "isSOS")
                val cursorIndexOfAlertType: Int = getColumnIndexOrThrow(st, "alertType")
                val cursorIndexOfUid: Int = getColumnIndexOrThrow(st, "uid")
                val cursorIndexOfLat: Int = getColumnIndexOrThrow(st, "lat")
                val cursorIndexOfLng: Int = getColumnIndexOrThrow(st, "lng")
                val cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(st, "timestamp")
                val cursorIndexOfGeoData: Int = getColumnIndexOrThrow(st, "geoData")
                val cursorIndexOfDistance: Int = getColumnIndexOrThrow(st, "distance")
                val cursorIndexOfLike: Int = getColumnIndexOrThrow(st, "like")
                val cursorIndexOfDislike: Int = getColumnIndexOrThrow(st, "dislike")
                val cursorIndexOfCommentsCount: Int = getColumnIndexOrThrow(st, "commentsCount")
                val result: MutableList<RegionAlert> = ArrayList<RegionAlert>()
                // Each step moves to the next row and returns false after the last one, so every
                // row becomes exactly one RegionAlert.
                while (st.step()) {
                    val item: RegionAlert
                    val tmpId: String
                    tmpId = st.getText(cursorIndexOfId)
                    val tmpIsSOS: Boolean
                    val _tmp: Int
                    // For example, a stored 1 gives _tmp 1 and tmpIsSOS true, while 0 gives false.
                    _tmp = st.getLong(cursorIndexOfIsSOS).toInt()
                    tmpIsSOS = _tmp != 0
                    val tmpAlertType: String
                    tmpAlertType = st.getText(cursorIndexOfAlertType)
                    // isNull is checked first because getText returns a non-null String and cannot
                    // represent NULL. The same check repeats for distance, like, dislike and
                    // commentsCount.
                    val tmpUid: String?
                    if (st.isNull(cursorIndexOfUid)) {
                        tmpUid = null
                    } else {
                        tmpUid = st.getText(cursorIndexOfUid)
                    }
                    val tmpLat: Double
                    tmpLat = st.getDouble(cursorIndexOfLat)
                    val tmpLng: Double
                    tmpLng = st.getDouble(cursorIndexOfLng)
                    val tmpTimestamp: Long
                    tmpTimestamp = st.getLong(cursorIndexOfTimestamp)
                    val tmpGeoData: String
                    tmpGeoData = st.getText(cursorIndexOfGeoData)
                    val tmpDistance: Double?
                    if (st.isNull(cursorIndexOfDistance)) {
                        tmpDistance = null
                    } else {
                        tmpDistance = st.getDouble(cursorIndexOfDistance)
                    }
                    val tmpLike: Int?
                    if (st.isNull(cursorIndexOfLike)) {
                        tmpLike = null
                    } else {
                        // toInt keeps the low 32 bits, and counts written by the adapter from Int
                        // always fit.
                        tmpLike = st.getLong(cursorIndexOfLike).toInt()
                    }
                    val tmpDislike: Int?
                    if (st.isNull(cursorIndexOfDislike)) {
                        tmpDislike = null
                    } else {
                        tmpDislike = st.getLong(cursorIndexOfDislike).toInt()
                    }
                    val tmpCommentsCount: Int?
                    if (st.isNull(cursorIndexOfCommentsCount)) {
                        tmpCommentsCount = null
                    } else {
                        tmpCommentsCount = st.getLong(cursorIndexOfCommentsCount).toInt()
                    }
                    // Arguments are positional, so they must follow the RegionAlert constructor's
                    // parameter order. Neighbours of the same type, such as lat and lng, would
                    // swap without any error if that order changed.
                    item = RegionAlert(tmpId, tmpIsSOS, tmpAlertType, tmpUid, tmpLat, tmpLng, tmpTimestamp, tmpGeoData, tmpDistance, tmpLike, tmpDislike, tmpCommentsCount)
                    result.add(item)
                }
                return result
            } finally {
                // Closes the statement after the list is returned, or if any read throws.
                st.close()
            }
        }
    }
}
