package io.cynolin.android.app.sos

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.account.config.ConfigActivity
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.main.mainMapFragment.MainMapFragment
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Member
import stubs.server.StandInServer
import java.time.Duration

/** SOS sent from the dashboard, received by push, monitoring asked and accepted, member alert notices. */
@RunWith(RobolectricTestRunner::class)
class SosTest {
    private val server = StandInServer()
    private lateinit var ann: stubs.server.Account
    private lateinit var bob: stubs.server.Account

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        server.seed {
            ann = createAccount("ann@example.com", "secret1", "Ann").apply { lat = -23.55; lng = -46.63 }
            bob = createAccount("bob@example.com", "secret2", "Bob").apply { lat = -23.56; lng = -46.64 }
            createGroup(ann.uid, "Family").members[bob.uid] = Member(bob.uid, "1")
        }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun sosFromTheDashboardIsSentOnlyWhenConfirmed() {
        val main = MainScreen.logIn("ann@example.com", "secret1").get()
        val dashboard = MainScreen.visible(main) as HomeDashboardFragment

        dashboard.binding.floatingSosButton.performClick()
        val cancelled = MainScreen.sosConfirmation()
        // Its bar counts the 10 s down.
        assertFalse(cancelled.binding.pgBar.isIndeterminate)
        cancelled.binding.cancelSOS.performClick()
        assertTrue(cancelled.isFinishing)

        dashboard.binding.floatingSosButton.performClick()
        val confirm = MainScreen.sosConfirmation()
        confirm.binding.dispatchSOS.performClick()
        AppHarness.waitUntil({ confirm.isFinishing }, Duration.ofSeconds(20))

        val sent = server.seed { sos.single() }
        assertEquals(ann.uid, sent.uid)
        assertEquals("SOSNotice", server.seed { takePushes(bob.uid) }.single().notice.substringAfter("\"type\":\"").substringBefore('"'))
    }

    @Test
    fun withoutConfirmationInTheSettingsTheDashboardSendsTheSosAtOnce() {
        val main = MainScreen.logIn("ann@example.com", "secret1").get()
        val dashboard = MainScreen.visible(main) as HomeDashboardFragment
        dashboard.binding.settingsButton.performClick()
        val settings = MainScreen.open(ConfigActivity::class.java)
        settings.findViewById<View>(R.id.sos_confirm).performClick()
        settings.finish()

        dashboard.binding.floatingSosButton.performClick()
        AppHarness.waitUntil({ server.seed { sos.size } == 1 }, Duration.ofSeconds(20))
        // The confirmation screen would send "common".
        assertEquals("dashboard", server.seed { sos.single().source })
    }

    @Test
    fun sosOfAMemberArrivesByPushWithTheAlarmAndOpensTheMapFollowingIt() {
        val main = MainScreen.logIn("bob@example.com", "secret2")
        MainScreen.startForegroundService()
        main.pause().stop()
        MainScreen.call(server, ann.uid, "POST", "sos", """{"share":true,"source":"dashboard"}""")

        assertEquals(1, MainScreen.deliverPushes(server, bob.uid))
        val alarm = MainScreen.alarmScreen()
        assertEquals("Ann", alarm.get().binding.requesterName.text.toString())
        MainScreen.press(alarm, alarm.get().binding.secondaryActionButton)
        val dashboard = MainScreen.visible(main.start().resume().get()) as HomeDashboardFragment
        AppHarness.waitUntil({ "Ann" in MainScreen.texts(dashboard.binding.activeSosRecyclerView) }, Duration.ofSeconds(20))

        val map = MainScreen.open(AIOActivity::class.java)
        AppHarness.waitUntil({ (MainScreen.visible(map) as? NetworkViewerFragment)?.childFragmentManager?.fragments?.filterIsInstance<MainMapFragment>()?.firstOrNull()?.mapViewLock == ann.uid }, Duration.ofSeconds(30))
    }

    @Test
    fun monitoringAskedFromTheToolsSheetReachesTheGroup() {
        val main = MainScreen.logIn("ann@example.com", "secret1").get()
        MainScreen.tap(MainScreen.openTools(main), main.getString(R.string.str_label_aio_item_monitoring_label))
        MainScreen.confirm(main)
        AppHarness.waitUntil({ server.seed { ann.uid in monitoringRequests } }, Duration.ofSeconds(10))
        assertEquals("MonitoringRequestNotice", server.seed { takePushes(bob.uid) }.single().notice.substringAfter("\"type\":\"").substringBefore('"'))
    }

    @Test
    fun monitoringRequestArrivesByPushAndIsAccepted() {
        MainScreen.logIn("bob@example.com", "secret2")
        MainScreen.startForegroundService()
        MainScreen.call(server, ann.uid, "POST", "monitoring")

        assertEquals(1, MainScreen.deliverPushes(server, bob.uid))
        val alarm = MainScreen.alarmScreen()
        assertEquals("Ann", alarm.get().binding.requesterName.text.toString())
        MainScreen.press(alarm, alarm.get().binding.secondaryActionButton)
        val request = MainScreen.open(DSMonitoringRequestAct::class.java)
        request.findViewById<View>(R.id.acceptBtn).performClick()
        AppHarness.waitUntil({ server.seed { monitoring[bob.uid]?.contains(ann.uid) == true } }, Duration.ofSeconds(10))
        assertEquals(1, server.seed { takePushes(ann.uid) }.count { "MonitoringAcceptedNotice" in it.notice })
    }

    @Test
    fun alertOfAMemberIsNoticed() {
        MainScreen.logIn("bob@example.com", "secret2")
        MainScreen.startForegroundService()
        MainScreen.call(server, ann.uid, "POST", "alerts/create",
            """{"type":"robbery","location":[-23.55,-46.63],"gid":${server.seed { groups.keys.first() }},"isAnonymous":false}""")

        assertEquals(1, MainScreen.deliverPushes(server, bob.uid))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        AppHarness.waitUntil({ notifications.allNotifications.any { "Ann" in it.extras.getCharSequence(Notification.EXTRA_TEXT, "").toString() + it.extras.getCharSequence(Notification.EXTRA_TITLE, "") } }, Duration.ofSeconds(10))
    }
}
