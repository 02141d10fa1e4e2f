package io.cynolin.android.app.start

import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity
import io.cynolin.android.app.presentation.splash.SplashActivity
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher's two routes: no stored session -> login; a stored session -> the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {

    @After
    fun tearDown() = AppHarness.reset()

    private fun routeFromLauncher(): String {
        val intent = AppHarness.launcherIntent()
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = AppHarness.launch(intent)
        assertTrue(splash.isFinishing)
        return AppHarness.nextStarted(splash)!!.component!!.className
    }

    @Test
    fun withoutSessionOpensLogin() {
        assertEquals(LoginOrRegisterActivity::class.java.name, routeFromLauncher())
    }

    @Test
    fun withStoredSessionOpensMainScreen() {
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setSessionKey("session-key")
        assertEquals(AIOActivity::class.java.name, routeFromLauncher())
    }
}
