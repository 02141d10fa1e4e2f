package io.cynolin.android.app.data

import android.app.Application
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import io.cynolin.android.app.data.dao.CurrentGroupDao
import io.cynolin.android.app.data.repository.GroupPartnerRepository
import io.cynolin.android.app.di.AppDatabase
import io.cynolin.android.app.di.AppDatabase_Impl
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.chat.ChatData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ChatRepositoryImpl
import unnamed.CurrentGroupRepositoryImpl
import unnamed.GroupPartnerRepositoryImpl
import unnamed.GroupRepositoryImpl
import unnamed.RoomOpenCallback

/** The app's Room database opened as the app opens it, through the repositories the jobs use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "cynolin_database").build()
    }

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    @Test
    fun schemaCreatedByTheOpenCallbackPassesItsOwnValidation() {
        AndroidSQLiteDriver().open(":memory:").use { connection ->
            val callback = RoomOpenCallback(db as AppDatabase_Impl)
            callback.createAllTables(connection)
            val result = callback.onValidateSchema(connection)
            assertTrue(result.expectedFoundMsg, result.isValid)
        }
    }

    @Test
    fun groupsAndMembersRoundTrip() = runBlocking {
        val groups = GroupRepositoryImpl(db.groupDao)
        groups.updateGroupsTransaction(Group(gid = "1", groupName = "Family", status = "on", avatarHash = null))
        db.currentGroupDao.selectGroup(CurrentGroup("1"))
        assertEquals("Family", groups.getSelectedGroup()?.groupName)

        val members: GroupPartnerRepository = GroupPartnerRepositoryImpl(db.groupPartnerDao)
        members.insert(
            GroupPartner("1", "10", false, "", isAuthorized = true, isOnline = true, isSOS = true),
            GroupPartner("1", "11", true, "tag", isAdmin = true, isAuthorized = true, isOnline = true),
            GroupPartner("1", "12", false, "")
        )
        val stats = members.getGroupPartnerStats("1")
        assertEquals(listOf(3, 1, 1, 2, 0, 1, 1), listOf(stats.totalCount, stats.activeCount, stats.adminCount,
            stats.onlineCount, stats.offlineCount, stats.sosCount, stats.unauthorizedCount))

        members.update(members.get("1", "10")!!.copy(isOnline = false))
        assertEquals(1, members.getOnlineCount("1"))
        assertEquals(true, members.get("1", "11")?.adminSilenced)
    }

    @Test
    fun chatKeepsUnreadCountAndNewestTimestampPerGroup() = runBlocking {
        val chat = ChatRepositoryImpl(db.chatDao)
        assertEquals(0L, chat.getLastSequenceNumber("1"))
        chat.insert(
            ChatData(null, "10", "TEXT", "1", "group", "hi", ts = 100),
            ChatData(null, "11", "TEXT", "1", "group", "hello", ts = 300),
            ChatData(null, "10", "TEXT", "2", "group", "other", ts = 500)
        )
        assertEquals(300L, chat.getLastSequenceNumber("1"))
        assertEquals(3, chat.getUnreadDataCount())
        chat.markMessageAsRead(chat.getUnreadDataFromGroup("1").first().id!!)
        assertEquals(listOf("hello"), chat.getUnreadDataFromGroup("1").map { it.body })
        assertNull(chat.getMessageById(999))
    }

    @Test
    fun lookupsOfAMissingRowGiveNull() = runBlocking {
        assertNull(db.mailboxDao.getById("1"))
        assertNull(db.mailboxDao.getByMid("1"))
        assertNull(db.vehicleDao.getVehicleById("1"))
    }

    @Test
    fun currentGroupIsNullUntilOneIsSelected() {
        startKoin { modules(module { single<CurrentGroupDao> { db.currentGroupDao } }) }
        val current = CurrentGroupRepositoryImpl()
        assertNull(current.getCurrentGroup())
        current.selectGroup(CurrentGroup("7"))
        assertEquals("7", current.getCurrentGroup()?.gid)
        current.clear()
        assertNull(current.getCurrentGroup())
    }
}
