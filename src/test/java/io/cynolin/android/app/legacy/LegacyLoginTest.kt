package io.cynolin.android.app.legacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import io.cynolin.android.app.DSGroupListModel
import io.cynolin.android.app.DSGroupsAct
import io.cynolin.android.app.DSInitWizardAct
import io.cynolin.android.app.DSLandingAct
import io.cynolin.android.app.DSMainAct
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
import stubs.server.StandInServer
import java.time.Duration

/** Issue 17: the legacy login (DSLandingAct -> DSLoginLastAct -> DSInitAct -> DSMainAct) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginTest {
    private val server = StandInServer()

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
    fun legacyLoginOpensTheMainScreenWithTheServersGroups() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family") }
        val main = logIn("ann@example.com", "secret1")
        main.findViewById<NavigationView>(R.id.header).menu.performIdentifierAction(R.id.nav_groups, 0)
        val groups = next(main) as DSGroupsAct
        val list = groups.findViewById<ListView>(R.id.groupList)
        AppHarness.waitUntil({ list.adapter.count == 1 }, Duration.ofSeconds(10))
        assertEquals("Family", (list.adapter.getItem(0) as DSGroupListModel).groupName)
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
