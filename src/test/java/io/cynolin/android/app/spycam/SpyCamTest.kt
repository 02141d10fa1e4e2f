package io.cynolin.android.app.spycam

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.liveRecordings.MyLiveRecordingsActivity
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.spyCameraViewer.SpyCameraViewerActivity
import io.cynolin.android.app.services.SpyCameraService
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Account
import stubs.server.LiveSession
import stubs.server.StandInServer
import stubs.server.liveSessionOf
import stubs.server.now
import java.time.Duration

/** The spy camera, the live viewer and my recordings, from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class SpyCamTest {
    private val server = StandInServer()
    private lateinit var ann: Account
    private lateinit var bob: Account

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        server.seed {
            ann = createAccount("ann@example.com", "secret1", "Ann")
            bob = createAccount("bob@example.com", "secret1", "Bob")
            createGroup(ann.uid, "Family").members[bob.uid] = stubs.server.Member(bob.uid, "1")
        }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun annStartsAndStopsHerSpyCameraFromTheDashboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (aio, dashboard) = openDashboard("ann@example.com")

        dashboard.requireView().findViewById<View>(R.id.floating_spy_cam_button).performClick()
        LoginTest.pressAlert(aio)
        val camera = Robolectric.buildService(SpyCameraService::class.java, startedCamera(aio)).create().startCommand(0, 1)

        AppHarness.waitUntil({ server.seed { liveSessionOf(ann.uid) != null } }, Duration.ofSeconds(10))
        val live = server.seed { liveSessionOf(ann.uid)!! }
        val notice = server.seed { takePushes(bob.uid) }.single().notice
        assertTrue(notice, notice.contains("LiveNotice") && notice.contains("rtmp://127.0.0.1/live/${live.session}"))

        // A second tap while live stops it: the stop broadcast reaches the camera, which ends.
        AppHarness.waitUntil({ io.cynolin.android.app.CynoLin.spyCamLive }, Duration.ofSeconds(5))
        dashboard.requireView().findViewById<View>(R.id.floating_spy_cam_button).performClick()
        AppHarness.settle(Duration.ofMillis(200))
        assertTrue(shadowOf(camera.get()).isStoppedBySelf)
        camera.destroy()
        AppHarness.waitUntil({ server.seed { live.stoppedAt != null } }, Duration.ofSeconds(10))
    }

    @Test
    fun aFreeAccountPastItsDailyLimitIsOfferedPremiumInstead() {
        server.seed { ann.liveActivationsDay = now() / 86_400; ann.liveActivations = maxLiveActivations }
        val (aio, dashboard) = openDashboard("ann@example.com")

        dashboard.requireView().findViewById<View>(R.id.floating_spy_cam_button).performClick()

        assertEquals(aio.getString(R.string.permission_spycam_recording_message), LoginTest.alertMessage(aio))
        LoginTest.pressAlert(aio)
        assertEquals(PremiumSkuListActivity::class.java.name, AppHarness.nextStarted(aio).component!!.className)
        assertNull(startedCamera(aio))
        assertNull(server.seed { liveSessionOf(ann.uid) })
    }

    @Test
    fun bobGetsTheNoticeOfAnnsCameraAndWatchesIt() {
        val main = MainScreen.logIn("bob@example.com", "secret1")
        MainScreen.startForegroundService()
        // Ann's phone asks for a session; the server tells her group, and Bob's phone gets the push.
        MainScreen.call(server, ann.uid, "POST", "live/request-session")
        val session = server.seed { liveSessionOf(ann.uid)!!.session }
        assertEquals(1, MainScreen.deliverPushes(server, bob.uid))

        val cams = main.get().findViewById<RecyclerView>(R.id.active_spy_cam_recyclerView)
        AppHarness.waitUntil({ cams.adapter?.itemCount == 1 && cams.findViewHolderForAdapterPosition(0) != null }, Duration.ofSeconds(10))
        cams.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.spy_cam_fullscreen_btn).performClick()

        val screen = MainScreen.open(SpyCameraViewerActivity::class.java)
        val player = screen.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view).player!!
        assertEquals("rtmp://127.0.0.1/live/$session", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // No member's profile is open over the viewer: its back button closes it at once.
        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun annListsAndDownloadsHerRecordingsFromHerAccount() {
        val media = "recorded stream".toByteArray()
        server.seed {
            liveSessions += LiveSession("rec1", ann.uid, now() - 600).apply { stoppedAt = now() - 900; recording = media }
            liveSessions += LiveSession("rec2", ann.uid, now() - 60).apply { stoppedAt = now() - 120 }
            liveSessions += LiveSession("bobs", bob.uid, now() - 60).apply { stoppedAt = now() - 120; recording = media }
        }
        val (aio, _) = openDashboard("ann@example.com")

        aio.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.aio_nav_settings
        AppHarness.waitUntil({ aio.findViewById<View>(R.id.my_recordings)?.isShown == true }, Duration.ofSeconds(10))
        aio.findViewById<View>(R.id.my_recordings).performClick()

        val screen = AppHarness.launch(AppHarness.nextStarted(aio)) as MyLiveRecordingsActivity
        val list = screen.findViewById<RecyclerView>(R.id.recordings_list)
        AppHarness.waitUntil({ list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }, Duration.ofSeconds(10))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val player = LoginTest.waitForStart(screen)
        assertEquals(Intent.ACTION_VIEW to "video/*", player.action to player.type)
        assertEquals(String(media), java.io.File(screen.filesDir, "records/rec1").readText())
    }

    /** The spy camera's start, among the services the app asked for. */
    private fun startedCamera(aio: Activity): Intent? = generateSequence { shadowOf(aio).nextStartedService }
        .firstOrNull { it.component?.className == SpyCameraService::class.java.name }

    companion object {
        /** Launcher -> login -> AIOActivity, its dashboard resumed. */
        fun openDashboard(email: String): Pair<AIOActivity, HomeDashboardFragment> {
            val login = LoginTest.openLogin()
            LoginTest.logIn(login, email, "secret1")
            val aio = AppHarness.launch(LoginTest.waitForStart(login)) as AIOActivity
            var dashboard: HomeDashboardFragment? = null
            AppHarness.waitUntil({
                val host = aio.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                dashboard = host.childFragmentManager.primaryNavigationFragment as? HomeDashboardFragment
                dashboard?.isResumed == true
            }, Duration.ofSeconds(20))
            AppHarness.settle(Duration.ofSeconds(1))
            return aio to dashboard!!
        }
    }
}
