package io.cynolin.android.app.legacy

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.navigation.NavigationView
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.DSGroupListModel
import io.cynolin.android.app.DSGroupMemberProfileAct
import io.cynolin.android.app.DSGroupsAct
import io.cynolin.android.app.DSInitAct
import io.cynolin.android.app.DSLandingAct
import io.cynolin.android.app.DSLoginManager
import io.cynolin.android.app.DSMainAct
import io.cynolin.android.app.DSMemberCarAct
import io.cynolin.android.app.DSNewGroupAct
import io.cynolin.android.app.DSSvcTable
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.legacy.LegacyJobsTest.Companion.logIn
import io.cynolin.android.app.legacy.LegacyJobsTest.Companion.next
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Member
import stubs.server.StandInServer
import stubs.server.Vehicle
import java.time.Duration

/** The legacy screens that open from the landing, the groups screen and a member's profile. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    private val server = StandInServer()

    @Before
    fun start() {
        DSSvcTable.getInstance().serviceTable.clear()
        CynoLin.isDSMainActive = false
        server.start()
        AppHarness.pointAt(server)
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun registerFromTheLandingCreatesTheAccount() {
        val landing = AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), DSLandingAct::class.java))
        landing.findViewById<View>(R.id.btnRegister).performClick()
        val register = next(landing)
        // The form reads as it is filled: name, e-mail, phone, password, then the button.
        val form = listOf(R.id.regFullname, R.id.regEmail, R.id.regPhone, R.id.regPassword, R.id.doRegister).map { register.findViewById<View>(it) }
        assertEquals(true, form.all { it.isShown } && form.zipWithNext().all { (above, below) -> top(above) < top(below) })
        listOf("Dan", "dan@example.com", "5550199", "secret4").forEachIndexed { i, text -> LoginTest.type(register, form[i].id, text) }
        form.last().performClick()
        AppHarness.waitUntil({ server.seed { account("dan@example.com") } != null }, Duration.ofSeconds(10))
        server.seed { account("dan@example.com")!!.apply { assertEquals(listOf("Dan", "5550199", "secret4"), listOf(fullName, phone, password)) } }
    }

    @Test
    fun aGroupCreatedFromTheGroupsScreenShowsThere() {
        val ann = server.seed { createAccount("ann@example.com", "secret1", "Ann").also { createGroup(it.uid, "Family") } }
        val main = logIn("ann@example.com", "secret1")
        main.findViewById<NavigationView>(R.id.header).menu.performIdentifierAction(R.id.nav_groups, 0)
        val screen = Robolectric.buildActivity(DSGroupsAct::class.java, MainScreen.next(DSGroupsAct::class.java)).setup()
        screen.get().findViewById<View>(R.id.createGroupBtn).performClick()
        val create = MainScreen.open(DSNewGroupAct::class.java)
        LoginTest.type(create, R.id.createGroup, "Friends")
        create.findViewById<View>(R.id.createGroupButton).apply { assertEquals(true, isShown) }.performClick()
        AppHarness.waitUntil({ create.isFinishing }, Duration.ofSeconds(10))
        server.seed { assertEquals(listOf(ann.uid), groups.values.filter { it.name == "Friends" }.map { it.ownerUid }) }
        screen.pause().resume()
        val list = screen.get().findViewById<ListView>(R.id.groupList)
        AppHarness.waitUntil({ list.adapter.count == 2 }, Duration.ofSeconds(10))
        assertEquals(setOf("Family", "Friends"), (0..1).map { (list.adapter.getItem(it) as DSGroupListModel).groupName }.toSet())
    }

    @Test
    fun aMembersVehicleShowsFromHisProfile() {
        val bob = server.seed {
            val bob = createAccount("bob@example.com", "secret2", "Bob")
            createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family").members[bob.uid] = Member(bob.uid, "1")
            vehicles += Vehicle(id(), bob.uid, "", "", "ABC1D23", "Polo", "", true)
            bob
        }
        val main = logIn("ann@example.com", "secret1")
        val bar = main.findViewById<View>(if (CynoLin.isNightTheme) R.id.bottomNavViewNight else R.id.bottomNavViewDay)
        AppHarness.waitUntil({ bar.isShown }, Duration.ofSeconds(10))
        bar.findViewById<View>(R.id.bottomNavPartner).performClick()
        val list = main.findViewById<ExpandableListView>(R.id.usersList)
        fun row() = (0 until list.childCount).firstOrNull { list.getChildAt(it).tag == bob.uid.toInt() }
        AppHarness.waitUntil({ list.setSelection(list.count - 1); row() != null }, Duration.ofSeconds(10))
        list.performItemClick(list.getChildAt(row()!!), list.firstVisiblePosition + row()!!, 0)
        val profile = MainScreen.open(DSGroupMemberProfileAct::class.java)
        val vehicle = profile.getString(R.string.partner_profile_opt_title_1)
        AppHarness.waitUntil({ vehicle in MainScreen.texts(profile.window.decorView) }, Duration.ofSeconds(10))
        MainScreen.tap(profile.window.decorView, vehicle)
        val car = MainScreen.open(DSMemberCarAct::class.java)
        val shown = listOf(R.id.tv_car, R.id.tv_lic).map { car.findViewById<TextView>(it) }
        assertEquals(listOf(true, true), shown.map { it.isShown })
        assertEquals(listOf("Polo", "ABC1D23"), shown.map { it.text.toString() })
    }

    @Test
    fun aMapTapWithoutAGroupKeepsTheNotSelectedPanel() {
        server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        val main = logIn("ann@example.com", "secret1")
        val notSelected = main.findViewById<View>(R.id.notSelected)
        AppHarness.waitUntil({ notSelected.isShown }, Duration.ofSeconds(10))
        main.onDSMapClick()
        AppHarness.settle(Duration.ofSeconds(1))
        assertEquals(listOf(true, false), listOf(notSelected.isShown, main.findViewById<View>(R.id.openChat).isShown))
    }

    @Test
    fun anOfflineRestoreWithoutAGroupShowsTheNotSelectedPanel() {
        server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        val main = logIn("ann@example.com", "secret1")
        AppHarness.waitUntil({ main.findViewById<View>(R.id.notSelected).isShown }, Duration.ofSeconds(10))
        // Android restores the main screen in a new process while the phone is offline: the uid the
        // session start gave is gone, and the profile that gives it again can't be fetched.
        CynoLin.uid = null
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.recreate()
        // Past the lobby's 500 ms delay.
        AppHarness.settle(Duration.ofSeconds(1))
        val restored = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<DSMainAct>().single()
        assertEquals(true, restored.findViewById<View>(R.id.notSelected).isShown)
    }

    @Test
    fun theLoginManagerLaunchesTheInitScreen() {
        DSLoginManager().launchWithlastGroup()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // From the application context it starts in a new task, as a device requires.
        assertEquals(listOf(DSInitAct::class.java.name, true), listOf(started.component!!.className, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0))
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
}
