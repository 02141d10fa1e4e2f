package io.cynolin.android.app.legacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import io.cynolin.android.app.DSChatAct
import io.cynolin.android.app.DSGroupListModel
import io.cynolin.android.app.DSGroupsAct
import io.cynolin.android.app.DSInitWizardAct
import io.cynolin.android.app.DSLandingAct
import io.cynolin.android.app.DSMainAct
import io.cynolin.android.app.DSMessaging
import io.cynolin.android.app.DSOnBoardingAct
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.WindowManagerGlobal
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.GetResponse
import org.json.JSONObject
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.server.LegacyBroker
import stubs.server.Member
import stubs.server.StandInServer
import java.time.Duration

/** Issue 17: the legacy generation's jobs, from its login (DSLandingAct -> DSLoginLastAct -> DSInitAct -> DSMainAct), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyJobsTest {
    private val server = StandInServer()

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
    }

    @After
    fun stop() {
        server.stop()
        server.state.broker?.close()
        AppHarness.reset()
    }

    @Test
    fun legacyLoginOpensTheMainScreenWithTheServersGroups() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family") }
        val main = logIn("ann@example.com", "secret1")
        main.findViewById<NavigationView>(R.id.header).menu.performIdentifierAction(R.id.nav_groups, 0)
        val groups = next(main) as DSGroupsAct
        val list = groups.findViewById<ListView>(R.id.groupList)
        AppHarness.waitUntil({ list.adapter.count == 1 }, Duration.ofSeconds(10))
        assertEquals("Family", (list.adapter.getItem(0) as DSGroupListModel).groupName)
    }

    @Test
    fun chatMessageFromTheLegacyChatReachesTheOtherMemberThroughTheBroker() {
        val broker = LegacyBroker()
        val bob = server.seed {
            this.broker = broker
            val bob = createAccount("bob@example.com", "secret2", "Bob")
            createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family").members[bob.uid] = Member(bob.uid, "1")
            bob
        }
        // Bob's device: his broker login (pushSetup) and his queue, as DSWatcherService declares it.
        val (user, password) = broker.login(bob.uid)
        val channel = ConnectionFactory().apply { host = broker.host; virtualHost = LegacyBroker.VHOST; username = user; this.password = password }
            .newConnection().createChannel()
        channel.queueDeclare(user, false, false, false, null)
        val main = logIn("ann@example.com", "secret1")
        // Ann's own legacy messaging logs in to the broker over TLS with what pushSetup gave it.
        AppHarness.waitUntil({ DSMessaging.getInstance().isConnectionOpen }, Duration.ofSeconds(20))

        main.findViewById<View>(R.id.openChat).performClick()
        val chat = next(main) as DSChatAct
        AppHarness.waitUntil({ chat.findViewById<View>(R.id.chatInnerLayout)?.isShown == true }, Duration.ofSeconds(10))
        LoginTest.type(chat, R.id.messageArea, "On my way")
        chat.findViewById<View>(R.id.sendButton).performClick()

        var delivery: GetResponse? = null
        AppHarness.waitUntil({ delivery = channel.basicGet(user, true); delivery != null }, Duration.ofSeconds(10))
        val notice = JSONObject(String(delivery!!.body))
        assertEquals("ChatMessage", notice.getString("type"))
        assertEquals("On my way", notice.getJSONObject("data").getString("message"))
        channel.connection.close()
    }

    @Test
    fun wrongPasswordKeepsTheLegacyLoginScreen() {
        server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        val landing = AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), DSLandingAct::class.java))
        LoginTest.type(landing, R.id.email, "ann@example.com")
        landing.findViewById<View>(R.id.btnContinue).performClick()
        val login = next(landing)
        LoginTest.type(login, R.id.DSLoginLastPassword, "wrong1")
        login.findViewById<View>(R.id.DSLoginLastBtnLogin).performClick()

        AppHarness.waitUntil({ ShadowToast.getTextOfLatestToast() == login.getString(R.string.login_toast_error) }, Duration.ofSeconds(10))
        assertEquals(true, login.findViewById<View>(R.id.DSLoginLastBtnLogin).isEnabled)
    }

    @Test
    fun legacySosConfirmationSendsAnSosTheServerRecords() {
        val ann = server.seed { createAccount("ann@example.com", "secret1", "Ann").also { createGroup(it.uid, "Family") } }
        ShadowSettings.setCanDrawOverlays(true)
        val main = logIn("ann@example.com", "secret1")

        main.findViewById<View>(R.id.fabQAP).performLongClick()
        val windows = WindowManagerGlobal.getInstance()
        val window = windows.viewRootNames.map { windows.getRootView(it) }.first { it.findViewById<View>(R.id.dispatchSOS) != null }
        window.findViewById<View>(R.id.dispatchSOS).performClick()

        AppHarness.waitUntil({ server.seed { sos.isNotEmpty() } }, Duration.ofSeconds(10))
        // The settings' default broadcasts the SOS to every group (no gid) and shares it.
        server.seed { assertEquals(listOf(ann.uid to true), sos.map { it.uid to it.share }) }
    }

    companion object {
        /** Landing (e-mail) -> password screen -> first-run wizard -> DSInitAct -> DSMainAct. */
        fun logIn(email: String, password: String): DSMainAct {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val landing = AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), DSLandingAct::class.java))
            LoginTest.type(landing, R.id.email, email)
            landing.findViewById<View>(R.id.btnContinue).performClick()
            val login = next(landing)
            LoginTest.type(login, R.id.DSLoginLastPassword, password)
            login.findViewById<View>(R.id.DSLoginLastBtnLogin).performClick()
            var screen = next(login)
            if (screen is DSInitWizardAct) {
                val pager = screen.window.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as ViewPager }
                pager.currentItem = pager.adapter!!.count - 1
                screen = next(screen)
            }
            while (screen !is DSMainAct) screen = next(screen)
            return screen
        }

        /** The next screen the app opens; the first-run onboarding (DSLandingAct opens it) is skipped as a user does. */
        fun next(from: Activity): Activity {
            val screen = AppHarness.launch(LoginTest.waitForStart(from))
            if (screen !is DSOnBoardingAct) return screen
            screen.findViewById<View>(R.id.btn_skip).performClick()
            return next(from)
        }
    }
}
