/*
 * Maps Profile objects to rows of the Profile table and back through Room's SQLite connection API.
 * Each public method passes a lambda to performSuspending, which supplies a connection, and the
 * lambda calls a companion helper. That helper either prepares raw SQL itself or delegates to one
 * of the two adapter fields built when the DAO is constructed. Both adapters bind the same
 * fourteen columns in the same order, while the read path maps one row back by looking up column
 * indexes by name. Statements the companion prepares itself are closed in finally blocks.
 */
package io.cynolin.android.app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.cynolin.android.app.model.Profile
import kotlin.reflect.KClass

/**
 * DAO for the Profile table. Every method hands its work to performSuspending on the
 * database holder, reads with one flag pair and writes with the other.
 */
class ProfileDao_Impl(
    private val __db: RoomDatabase,
) : ProfileDao {
    /**
     * Built once with the DAO and reused by insertAll on every insert call.
     */
    private val insertAdapterOfProfile: EntityInsertAdapter<Profile> =
        object : EntityInsertAdapter<Profile>() {
            // OR REPLACE means a row that clashes with an existing one on a unique or primary key
            // is deleted and the new one is written, so the insert overwrites rather than fails.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Profile` (`uid`,`identifier`,`email`,`fullname`,`avatarHash`,`phone`,`markerColor`,`sponsor`,`premiumEnabled`,`pendingPremium`,`premiumExpiresAt`,`premiumStartedIn`,`premiumGap`,`premiumSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder positions are 1-based and must follow the column list in createQuery
            // exactly. Adding a column means changing this SQL, this bind, the update adapter and
            // queryProfile together.
            override fun bind(
                statement: SQLiteStatement,
                entity: Profile,
            ) {
                statement.bindText(1, entity.uid)
                statement.bindText(2, entity.identifier)
                statement.bindText(3, entity.email)
                statement.bindText(4, entity.fullname)
                statement.bindText(5, entity.avatarHash)
                statement.bindText(6, entity.phone)
                statement.bindText(7, entity.markerColor)
                // The three Int fields are widened to Long because SQLiteStatement binds integers
                // as 64-bit values, and queryProfile narrows them back with toInt.
                statement.bindLong(8, entity.sponsor.toLong())
                statement.bindLong(9, entity.premiumEnabled.toLong())
                statement.bindLong(10, entity.pendingPremium.toLong())
                statement.bindLong(11, entity.premiumExpiresAt)
                statement.bindLong(12, entity.premiumStartedIn)
                // premiumGap is bound as a REAL and read back with getDouble.
                statement.bindDouble(13, entity.premiumGap)
                statement.bindText(14, entity.premiumSource)
            }
        }

    /**
     * Used only by updateAll. Unlike the insert adapter it never adds rows, so a Profile whose uid
     * matches no row changes nothing.
     */
    private val updateAdapterOfProfile: EntityDeleteOrUpdateAdapter<Profile> =
        object : EntityDeleteOrUpdateAdapter<Profile>() {
            // OR ABORT makes a constraint violation fail this statement and undo its changes
            // instead of replacing other rows.
            override fun createQuery(): String =
                "UPDATE OR ABORT `Profile` SET `uid` = ?,`identifier` = ?,`email` = ?,`fullname` = ?,`avatarHash` = ?,`phone` = ?,`markerColor` = ?,`sponsor` = ?,`premiumEnabled` = ?,`pendingPremium` = ?,`premiumExpiresAt` = ?,`premiumStartedIn` = ?,`premiumGap` = ?,`premiumSource` = ? WHERE `uid` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: Profile,
            ) {
                // Positions 1 to 14 mirror the insert binding, so uid is written back onto itself
                // while also filling the WHERE placeholder.
                statement.bindText(1, entity.uid)
                statement.bindText(2, entity.identifier)
                statement.bindText(3, entity.email)
                statement.bindText(4, entity.fullname)
                statement.bindText(5, entity.avatarHash)
                statement.bindText(6, entity.phone)
                statement.bindText(7, entity.markerColor)
                statement.bindLong(8, entity.sponsor.toLong())
                statement.bindLong(9, entity.premiumEnabled.toLong())
                statement.bindLong(10, entity.pendingPremium.toLong())
                statement.bindLong(11, entity.premiumExpiresAt)
                statement.bindLong(12, entity.premiumStartedIn)
                statement.bindDouble(13, entity.premiumGap)
                statement.bindText(14, entity.premiumSource)
                // the WHERE clause matches on the uid
                statement.bindText(15, entity.uid)
            }
        }

    /**
     * The true, false flags ask for a read-only connection without a transaction. The result is
     * the first row of the table, or null when the table is empty.
     */
    override suspend fun get(): Profile? = performSuspending(__db, true, false, { connection: SQLiteConnection -> loadProfile(connection) })

    /**
     * The false, true flags run the work on a writable connection inside a transaction, so a
     * failure on one profile leaves none of the array written. An empty array writes nothing.
     */
    override suspend fun insert(profile: Array<Profile>) {
        performSuspending(
            __db,
            false,
            true,
            { connection: SQLiteConnection -> insertProfiles(this@ProfileDao_Impl, profile, connection) },
        )
    }

    /**
     * Uses the same flags as insert. Each profile is matched by its uid, and profiles with no
     * matching row are skipped without error.
     */
    override suspend fun update(profile: Array<Profile>) {
        performSuspending(
            __db,
            false,
            true,
            { connection: SQLiteConnection -> updateProfiles(this@ProfileDao_Impl, profile, connection) },
        )
    }

    /**
     * Removes every row, not one profile, after which get() returns null.
     */
    override suspend fun delete() {
        performSuspending(__db, false, true, { connection: SQLiteConnection -> deleteAllProfiles(connection) })
    }

    /**
     * This is a private instance method reached from the companion through the impl reference,
     * because the adapter field belongs to the instance.
     */
    private fun insertAll(
        profile: Array<Profile>,
        connection: SQLiteConnection,
    ) {
        this.insertAdapterOfProfile.insert(connection, profile)
    }

    companion object {
        /**
         * Returns an empty list because every column binds directly as text, integer or real, so
         * the DAO needs no type converters.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The query has no WHERE or ORDER BY, so when there are several rows, the one returned is
         * whichever SQLite yields first.
         */
        private fun loadProfile(connection: SQLiteConnection): Profile? = queryProfile("SELECT * FROM Profile", connection)

        /**
         * Takes the DAO instance from the lambda in insert because companion functions have no
         * instance of their own to reach the adapter.
         */
        private fun insertProfiles(
            impl: ProfileDao_Impl,
            profiles: Array<Profile>,
            connection: SQLiteConnection,
        ) {
            impl.insertAll(profiles, connection)
        }

        private fun updateProfiles(
            impl: ProfileDao_Impl,
            profiles: Array<Profile>,
            connection: SQLiteConnection,
        ) {
            updateAll(impl, profiles, connection)
        }

        private fun deleteAllProfiles(connection: SQLiteConnection) {
            executeDelete("DELETE FROM Profile", connection)
        }

        /**
         * A DELETE produces no result rows, so a single step runs it to completion. The Boolean
         * that step returns is ignored.
         */
        private fun executeDelete(
            sql: String,
            connection: SQLiteConnection,
        ) {
            val st: SQLiteStatement = connection.prepare(sql)

            try {
                st.step()
            } finally {
                // Closing in finally releases the statement even when step throws.
                st.close()
            }
        }

        /**
         * All fourteen column indexes are resolved by name before stepping, so a missing column
         * throws before any value is read.
         */
        private fun queryProfile(
            sql: String,
            connection: SQLiteConnection,
        ): Profile? {
            val st: SQLiteStatement = connection.prepare(sql)

            try {
                val cursorIndexOfUid: Int = getColumnIndexOrThrow(st, "uid")
                val cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(st, "identifier")
                val cursorIndexOfEmail: Int = getColumnIndexOrThrow(st, "email")
                val cursorIndexOfFullname: Int = getColumnIndexOrThrow(st, "fullname")
                val cursorIndexOfAvatarHash: Int = getColumnIndexOrThrow(st, "avatarHash")
                val cursorIndexOfPhone: Int = getColumnIndexOrThrow(st, "phone")
                val cursorIndexOfMarkerColor: Int = getColumnIndexOrThrow(st, "markerColor")
                val cursorIndexOfSponsor: Int = getColumnIndexOrThrow(st, "sponsor")
                val cursorIndexOfPremiumEnabled: Int = getColumnIndexOrThrow(st, "premiumEnabled")
                val cursorIndexOfPendingPremium: Int = getColumnIndexOrThrow(st, "pendingPremium")
                val cursorIndexOfPremiumExpiresAt: Int = getColumnIndexOrThrow(st, "premiumExpiresAt")
                val cursorIndexOfPremiumStartedIn: Int = getColumnIndexOrThrow(st, "premiumStartedIn")
                val cursorIndexOfPremiumGap: Int = getColumnIndexOrThrow(st, "premiumGap")
                val cursorIndexOfPremiumSource: Int = getColumnIndexOrThrow(st, "premiumSource")
                // Only one step is taken, so rows after the first are never read.
                val result: Profile?
                if (st.step()) {
                    val tmpUid: String = st.getText(cursorIndexOfUid)
                    val tmpIdentifier: String = st.getText(cursorIndexOfIdentifier)
                    val tmpEmail: String = st.getText(cursorIndexOfEmail)
                    val tmpFullname: String = st.getText(cursorIndexOfFullname)
                    val tmpAvatarHash: String = st.getText(cursorIndexOfAvatarHash)
                    val tmpPhone: String = st.getText(cursorIndexOfPhone)
                    val tmpMarkerColor: String = st.getText(cursorIndexOfMarkerColor)
                    // These values are stored as 64-bit integers and narrowed to Int. Values
                    // written from Int by the adapters always fit.
                    val tmpSponsor: Int = st.getLong(cursorIndexOfSponsor).toInt()
                    val tmpPremiumEnabled: Int = st.getLong(cursorIndexOfPremiumEnabled).toInt()
                    val tmpPendingPremium: Int = st.getLong(cursorIndexOfPendingPremium).toInt()
                    val tmpPremiumExpiresAt: Long = st.getLong(cursorIndexOfPremiumExpiresAt)
                    val tmpPremiumStartedIn: Long = st.getLong(cursorIndexOfPremiumStartedIn)
                    val tmpPremiumGap: Double = st.getDouble(cursorIndexOfPremiumGap)
                    val tmpPremiumSource: String = st.getText(cursorIndexOfPremiumSource)
                    result =
                        Profile(
                            uid = tmpUid,
                            identifier = tmpIdentifier,
                            email = tmpEmail,
                            fullname = tmpFullname,
                            avatarHash = tmpAvatarHash,
                            phone = tmpPhone,
                            markerColor = tmpMarkerColor,
                            sponsor = tmpSponsor,
                            premiumEnabled = tmpPremiumEnabled,
                            pendingPremium = tmpPendingPremium,
                            premiumExpiresAt = tmpPremiumExpiresAt,
                            premiumStartedIn = tmpPremiumStartedIn,
                            premiumGap = tmpPremiumGap,
                            premiumSource = tmpPremiumSource,
                        )
                } else {
                    // Reached when the first step returns false, which means the table had no
                    // rows.
                    result = null
                }
                return result
            } finally {
                // Runs after the return value is computed and also on any exception raised while
                // reading.
                st.close()
            }
        }

        private fun updateAll(
            impl: ProfileDao_Impl,
            profile: Array<Profile>,
            connection: SQLiteConnection,
        ) {
            // handleMultiple runs the UPDATE once per profile in the array. Its count of changed
            // rows is discarded, so callers cannot tell whether any row matched.
            impl.updateAdapterOfProfile.handleMultiple(connection, profile)
        }
    }
}
