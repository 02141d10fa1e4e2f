package io.cynolin.android.app.home

import android.Manifest
import android.content.Intent
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.cynolin.android.app.R
import io.cynolin.android.app.model.LocationShareUpdateEvent
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.presentation.LocationSharingBottomSheetDialogFragment
import io.cynolin.android.app.presentation.PermissionsBottomSheetDialogFragment
import io.cynolin.android.app.presentation.account.AccountLandingFragment
import io.cynolin.android.app.presentation.account.config.ConfigActivity
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.home.tools.ToolsBottomSheetFragment
import io.cynolin.android.app.presentation.networkFragment.NetworkFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.testing.AppHarness
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import stubs.server.Account
import stubs.server.Member
import stubs.server.StandInServer
import java.time.Duration

/** The main screen after login, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HomeDashboardTest {
    private val server = StandInServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun dashboardShowsTheUserAndGroupsFromTheServer() {
        val main = Home.logIn(server)
        AppHarness.waitUntil({ text(main, R.id.global_members_value) == "2 members" }, Duration.ofSeconds(20))
        assertEquals("Ann", text(main, R.id.user_name_appBar))
        assertEquals("1 groups", text(main, R.id.global_groups_value))
        AppHarness.screenshot(main, "home-dashboard")
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        val main = Home.logIn(server)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        for ((tab, screen) in listOf(R.id.aio_nav_group_list to NetworkFragment::class.java, R.id.aio_nav_alerts to RegionalAlertsFragment::class.java,
            R.id.aio_nav_settings to AccountLandingFragment::class.java, R.id.aioHomeFragment to HomeDashboardFragment::class.java)) {
            tabs.selectedItemId = tab
            AppHarness.settle(Duration.ofMillis(500))
            assertEquals(screen, Home.screen(main).javaClass)
        }
    }

    @Test
    fun goingOnlineStartsTheForegroundServiceAndOfflineStopsIt() {
        val main = Home.logIn(server)
        Home.grantDevicePermissions()
        val services = shadowOf(app)
        while (services.nextStartedService != null) Unit // the start at launch, before the permission check took it offline

        main.findViewById<View>(R.id.online_toggle_button).performClick()
        AppHarness.waitUntil({ services.peekNextStartedService() != null }, Duration.ofSeconds(10))
        assertEquals(AndroidForegroundService::class.java.name, services.nextStartedService.component!!.className)
        AppHarness.waitUntil({ text(main, R.id.online_toggle_button) == main.getString(R.string.dashboard_go_offline) }, Duration.ofSeconds(10))

        main.findViewById<View>(R.id.online_toggle_button).performClick()
        AppHarness.waitUntil({ services.nextStoppedService != null }, Duration.ofSeconds(10))
        assertTrue(main.findViewById<View>(R.id.warningText).isShown)
        assertEquals(main.getString(R.string.aio_options_home_system_not_online), text(main, R.id.warningText))
    }

    @Test
    fun goingOnlineWithoutPermissionsShowsWhatIsMissing() {
        val main = Home.logIn(server)
        main.findViewById<View>(R.id.online_toggle_button).performClick()
        val sheet = Home.shown<PermissionsBottomSheetDialogFragment>(Home.screen(main), "permission")
        val rows = sheet.requireDialog().window!!.decorView
        for (row in listOf(R.id.backgroundLocation, R.id.batteryOptimization, R.id.overlay, R.id.notification)) {
            assertTrue(rows.findViewById<View>(row).isShown)
        }
        rows.findViewById<View>(R.id.configureLocation).performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).lastRequestedPermission.requestedPermissions[0])

        Home.grantDevicePermissions()
        main.findViewById<View>(R.id.online_toggle_button).performClick()
        AppHarness.waitUntil({ text(main, R.id.online_toggle_button) == main.getString(R.string.dashboard_go_offline) }, Duration.ofSeconds(10))
    }

    @Test
    fun toolsSheetSwitchesLocationSharingOnTheServerAndSharesTheLink() {
        val (main, me) = Home.logInOnline(server)
        val told = SharingStates().also { EventBus.getDefault().register(it) }
        Home.tapOption(Home.openTools(main), R.string.str_label_aio_item_location_share_label)
        AppHarness.waitUntil({ server.seed { me.sharing } }, Duration.ofSeconds(20))

        val sharing = Home.shown<LocationSharingBottomSheetDialogFragment>(Home.screen(main), "locationShare", inChildren = true)
        AppHarness.waitUntil({ sharing.requireDialog().findViewById<View>(R.id.share_disable_btn).isShown }, Duration.ofSeconds(10))
        sharing.requireDialog().findViewById<View>(R.id.share_btn).performClick()
        assertEquals("${main.getString(R.string.my_location_share)} ${server.baseUrl}share/${me.shareHash}",
            shadowOf(main).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        sharing.requireDialog().findViewById<View>(R.id.share_disable_btn).performClick()
        AppHarness.waitUntil({ server.seed { !me.sharing } }, Duration.ofSeconds(10))
        // The sheet's read reported sharing off, then the sheet turned it on, and the button off.
        AppHarness.waitUntil({ told.states.size == 3 }, Duration.ofSeconds(10))
        EventBus.getDefault().unregister(told)
        assertEquals(listOf(false, true, false), told.states.toList())
    }

    /** What the app tells its subscribers of the sharing state, in order. */
    class SharingStates {
        val states: MutableList<Boolean> = java.util.Collections.synchronizedList(mutableListOf())

        @Subscribe
        fun onSharing(event: LocationShareUpdateEvent) {
            states += event.isEnabled
        }
    }

    @Test
    fun privateModeIsRefusedForAFreeAccount() {
        val (main, me) = Home.logInOnline(server)
        Home.tapOption(Home.openTools(main), R.string.str_label_aio_item_private_label)
        assertEquals(main.getString(R.string.private_mode_dialog), LoginTest.alertMessage(main))
        assertTrue(!server.seed { me.privateMode })
    }

    @Test
    fun settingsOpenFromTheDashboardAndTheToolsSheet() {
        val main = Home.logIn(server)
        main.findViewById<View>(R.id.settings_button).performClick()
        assertEquals(ConfigActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        Home.tapOption(Home.openTools(main), R.string.str_label_aio_item_settings_label)
        assertEquals(ConfigActivity::class.java.name, LoginTest.waitForStart(main).component!!.className)
        assertTrue(!(Home.screen(main).parentFragmentManager.findFragmentByTag(ToolsBottomSheetFragment.TAG) as ToolsBottomSheetFragment).requireDialog().isShowing)
    }

    private fun text(main: AIOActivity, id: Int) = main.findViewById<TextView>(id)?.text?.toString()
}

/** The steps the home and background tests share. */
object Home {
    /** Launcher -> login -> AIOActivity for Ann, owner of the group "Family" with Bob in it. */
    fun logIn(server: StandInServer): AIOActivity = logInOnline(server, online = false).first

    /** As logIn; with online, the device grants what the app asks for and Ann goes online. */
    fun logInOnline(server: StandInServer, online: Boolean = true): Pair<AIOActivity, Account> {
        val me = server.seed {
            val me = createAccount("ann@example.com", "secret1", "Ann")
            val bob = createAccount("bob@example.com", "secret1", "Bob")
            createGroup(me.uid, "Family").members[bob.uid] = Member(bob.uid, "1")
            me
        }
        val login = LoginTest.openLogin()
        LoginTest.logIn(login, "ann@example.com", "secret1")
        val main = AppHarness.launch(LoginTest.waitForStart(login)) as AIOActivity
        AppHarness.waitUntil({ screen(main) is HomeDashboardFragment && main.findViewById<View>(R.id.online_toggle_button) != null }, Duration.ofSeconds(20))
        // The session start stores the groups the tools' options count as online.
        LoginTest.awaitSessionStart()
        if (online) {
            grantDevicePermissions()
            main.findViewById<View>(R.id.online_toggle_button).performClick()
            AppHarness.waitUntil({ main.findViewById<TextView>(R.id.online_toggle_button).text == main.getString(R.string.dashboard_go_offline) }, Duration.ofSeconds(10))
            AppHarness.settle(Duration.ofSeconds(1))
        }
        return main to me
    }

    /** What the user grants in the system's screens: location, notifications, overlay, no battery optimization. */
    fun grantDevicePermissions() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /** The screen the navigation host shows. */
    fun screen(main: AIOActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The tools sheet as the dashboard opens it (HomeDashboardFragment.openTools). */
    fun openTools(main: AIOActivity): ToolsBottomSheetFragment {
        ToolsBottomSheetFragment.show(screen(main).parentFragmentManager)
        return shown(screen(main), ToolsBottomSheetFragment.TAG)
    }

    /** Waits for the dialog fragment under tag, shown beside the fragment (or by one of its children). */
    fun <T : DialogFragment> shown(from: Fragment, tag: String, inChildren: Boolean = false): T {
        var found: DialogFragment? = null
        AppHarness.waitUntil({
            val managers = if (inChildren) from.parentFragmentManager.fragments.flatMap { listOf(it.childFragmentManager) + it.childFragmentManager.fragments.map { c -> c.childFragmentManager } }
            else listOf(from.parentFragmentManager)
            found = managers.firstNotNullOfOrNull { it.findFragmentByTag(tag) as DialogFragment? }?.takeIf { it.dialog?.isShowing == true }
            found != null
        }, Duration.ofSeconds(10))
        @Suppress("UNCHECKED_CAST")
        return found as T
    }

    /** Scrolls the sheet's option list to the option labelled label and taps it. */
    fun tapOption(sheet: ToolsBottomSheetFragment, label: Int) {
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.optionsRecycler)
        val text = sheet.getString(label)
        AppHarness.waitUntil({ (list.adapter?.itemCount ?: 0) > 0 }, Duration.ofSeconds(10))
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            AppHarness.settle(Duration.ofMillis(100))
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.optionLabel).text == text) {
                row.performClick()
                AppHarness.settle(Duration.ofMillis(500))
                return
            }
        }
        throw AssertionError("no option $text")
    }
}
