package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Profile
import kotlin.reflect.KClass
import unnamed.ConnectionRunner
import unnamed.ContextHolder2
import unnamed.DaoDatabase
import unnamed.InsertAdapter
import unnamed.ResettableCloseable
import unnamed.StatementColumns
import unnamed.UpdateAdapter

/**
 * DAO for the Profile table. Every method hands its work to ConnectionRunner.perform on the
 * database holder, reads with one flag pair and writes with the other.
 */
class ProfileDao_Impl(
    private val __db: ContextHolder2,
) : ProfileDao {
    /**
     * INSERT OR REPLACE means a row that hits a uniqueness conflict is replaced, not rejected, so
     * inserting an existing profile overwrites it.
     */
    private val insertAdapterOfProfile: InsertAdapter<Profile> =
        object : InsertAdapter<Profile>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Profile` (`uid`,`identifier`,`email`,`fullname`,`avatarHash`,`phone`,`markerColor`,`sponsor`,`premiumEnabled`,`pendingPremium`,`premiumExpiresAt`,`premiumStartedIn`,`premiumGap`,`premiumSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter indexes are 1-based and must match the column order in createQuery.
            // Reordering either one without the other stores values under the wrong columns.
            override fun bind(
                statement: ResettableCloseable,
                entity: Profile,
            ) {
                statement.bindText(1, entity.uid)
                statement.bindText(2, entity.identifier)
                statement.bindText(3, entity.email)
                statement.bindText(4, entity.fullname)
                statement.bindText(5, entity.avatarHash)
                statement.bindText(6, entity.phone)
                statement.bindText(7, entity.markerColor)
                // sponsor, premiumEnabled and pendingPremium are Ints widened to Long for SQLite
                // integer storage. queryProfile narrows them back with toInt().
                statement.bindLong(8, entity.sponsor.toLong())
                statement.bindLong(9, entity.premiumEnabled.toLong())
                statement.bindLong(10, entity.pendingPremium.toLong())
                statement.bindLong(11, entity.premiumExpiresAt)
                statement.bindLong(12, entity.premiumStartedIn)
                statement.bindDouble(13, entity.premiumGap)
                statement.bindText(14, entity.premiumSource)
            }
        }

    /**
     * UPDATE OR ABORT stops the statement on a constraint violation instead of replacing rows.
     */
    private val updateAdapterOfProfile: UpdateAdapter<Profile> =
        object : UpdateAdapter<Profile>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `Profile` SET `uid` = ?,`identifier` = ?,`email` = ?,`fullname` = ?,`avatarHash` = ?,`phone` = ?,`markerColor` = ?,`sponsor` = ?,`premiumEnabled` = ?,`pendingPremium` = ?,`premiumExpiresAt` = ?,`premiumStartedIn` = ?,`premiumGap` = ?,`premiumSource` = ? WHERE `uid` = ?"

            override fun bind(
                statement: ResettableCloseable,
                entity: Profile,
            ) {
                // uid is bound twice, here for SET and again for the WHERE clause. Both come from
                // entity.uid, so an update can never move a row to a different uid.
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
     * Returns null on an empty table. With several rows only the first one stepped is returned,
     * and SELECT * has no ORDER BY, so which row that is is not fixed.
     */
    override suspend fun get(): Profile? = ConnectionRunner.perform(__db, true, false, { connection: DaoDatabase -> loadProfile(connection) })

    override suspend fun insert(profile: Array<Profile>) {
        ConnectionRunner.perform(
            __db,
            false,
            true,
            { connection: DaoDatabase -> insertProfiles(this@ProfileDao_Impl, profile, connection) },
        )
    }

    override suspend fun update(profile: Array<Profile>) {
        ConnectionRunner.perform(
            __db,
            false,
            true,
            { connection: DaoDatabase -> updateProfiles(this@ProfileDao_Impl, profile, connection) },
        )
    }

    /**
     * Clears the whole table, not just one profile.
     */
    override suspend fun delete() {
        ConnectionRunner.perform(__db, false, true, { connection: DaoDatabase -> deleteAllProfiles(connection) })
    }

    private fun insertAll(
        profile: Array<Profile>,
        connection: DaoDatabase,
    ) {
        this.insertAdapterOfProfile.insert(connection, profile)
    }

    companion object {
        /**
         * Empty because every column maps directly to a String, Int, Long or Double.
         */
        val requiredConverters: List<KClass<*>>
            get() = emptyList()

        private fun loadProfile(connection: DaoDatabase): Profile? = queryProfile("SELECT * FROM Profile", connection)

        private fun insertProfiles(
            impl: ProfileDao_Impl,
            profiles: Array<Profile>,
            connection: DaoDatabase,
        ) {
            impl.insertAll(profiles, connection)
        }

        private fun updateProfiles(
            impl: ProfileDao_Impl,
            profiles: Array<Profile>,
            connection: DaoDatabase,
        ) {
            updateAll(impl, profiles, connection)
        }

        private fun deleteAllProfiles(connection: DaoDatabase) {
            executeDelete("DELETE FROM Profile", connection)
        }

        private fun executeDelete(
            sql: String,
            connection: DaoDatabase,
        ) {
            // The statement is closed in finally, even when step() throws.
            val st: ResettableCloseable = connection.prepare(sql)

            try {
                st.step()
            } finally {
                st.close()
            }
        }

        private fun queryProfile(
            sql: String,
            connection: DaoDatabase,
        ): Profile? {
            val st: ResettableCloseable = connection.prepare(sql)

            try {
                // Column indexes are looked up by name once, before stepping, so the reads do not
                // depend on the column order SELECT * returns.
                val cursorIndexOfUid: Int = StatementColumns.columnIndex(st, "uid")
                val cursorIndexOfIdentifier: Int = StatementColumns.columnIndex(st, "identifier")
                val cursorIndexOfEmail: Int = StatementColumns.columnIndex(st, "email")
                val cursorIndexOfFullname: Int = StatementColumns.columnIndex(st, "fullname")
                val cursorIndexOfAvatarHash: Int = StatementColumns.columnIndex(st, "avatarHash")
                val cursorIndexOfPhone: Int = StatementColumns.columnIndex(st, "phone")
                val cursorIndexOfMarkerColor: Int = StatementColumns.columnIndex(st, "markerColor")
                val cursorIndexOfSponsor: Int = StatementColumns.columnIndex(st, "sponsor")
                val cursorIndexOfPremiumEnabled: Int = StatementColumns.columnIndex(st, "premiumEnabled")
                val cursorIndexOfPendingPremium: Int = StatementColumns.columnIndex(st, "pendingPremium")
                val cursorIndexOfPremiumExpiresAt: Int = StatementColumns.columnIndex(st, "premiumExpiresAt")
                val cursorIndexOfPremiumStartedIn: Int = StatementColumns.columnIndex(st, "premiumStartedIn")
                val cursorIndexOfPremiumGap: Int = StatementColumns.columnIndex(st, "premiumGap")
                val cursorIndexOfPremiumSource: Int = StatementColumns.columnIndex(st, "premiumSource")
                val result: Profile?
                if (st.step()) {
                    val tmpUid: String = st.getText(cursorIndexOfUid)
                    val tmpIdentifier: String = st.getText(cursorIndexOfIdentifier)
                    val tmpEmail: String = st.getText(cursorIndexOfEmail)
                    val tmpFullname: String = st.getText(cursorIndexOfFullname)
                    val tmpAvatarHash: String = st.getText(cursorIndexOfAvatarHash)
                    val tmpPhone: String = st.getText(cursorIndexOfPhone)
                    val tmpMarkerColor: String = st.getText(cursorIndexOfMarkerColor)
                    // toInt() keeps only the low 32 bits of the stored Long, so values outside the
                    // Int range do not round-trip.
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
                    result = null
                }
                return result
            } finally {
                st.close()
            }
        }

        private fun updateAll(
            impl: ProfileDao_Impl,
            profile: Array<Profile>,
            connection: DaoDatabase,
        ) {
            impl.updateAdapterOfProfile.handleMultiple(connection, profile)
        }
    }
}
