package io.cynolin.android.app.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity
import io.cynolin.android.app.testing.AppHarness
import io.cynolin.android.app.usecases.SessionUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.time.Duration

/** The login screen as the launcher opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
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
    fun knownUserLogsInFromTheLauncherAndTheSessionStarts() {
        val account = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        val login = openLogin()

        logIn(login, "Ann@Example.com ", "secret1")

        val next = waitForStart(login)
        assertEquals(AIOActivity::class.java.name, next.component!!.className)
        AppHarness.launch(next)
        // AIOActivity.onCreate: user/device (SystemParamsUseCase), then user/initialize-session.
        AppHarness.waitUntil({ server.seed { account.device != null && account.lastSeen > 0 } }, Duration.ofSeconds(20))
        assertEquals("Android", server.seed { account.device!!["platform"] })
    }

    companion object {
        /** Launcher -> SplashActivity -> LoginOrRegisterActivity, its e-mail form shown. */
        fun openLogin(): LoginOrRegisterActivity {
            val splash = AppHarness.launch(AppHarness.launcherIntent())
            val login = AppHarness.launch(AppHarness.nextStarted(splash)) as LoginOrRegisterActivity
            AppHarness.waitUntil({ login.findViewById<View>(R.id.login_form).isShown }, Duration.ofSeconds(10))
            return login
        }

        /** The e-mail step, then (for a known address) the password step. */
        fun logIn(login: LoginOrRegisterActivity, email: String, password: String) {
            type(login, R.id.user_email, email)
            login.findViewById<View>(R.id.continue_pre_auth).performClick()
            AppHarness.waitUntil({ login.findViewById<View>(R.id.continue_login).isShown }, Duration.ofSeconds(10))
            type(login, R.id.password, password)
            login.findViewById<View>(R.id.continue_auth).performClick()
        }

        fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

        fun waitForStart(from: Activity): android.content.Intent {
            var next: android.content.Intent? = null
            AppHarness.waitUntil({ next = AppHarness.nextStarted(from); next != null }, Duration.ofSeconds(20))
            return next!!
        }

        /** Waits for the session start (AIOActivity's InitializeSession), which stores the groups the screens read. */
        fun awaitSessionStart() {
            val session = org.koin.java.KoinJavaComponent.get<SessionUseCase>(SessionUseCase::class.java)
            AppHarness.waitUntil({ session.initializeJobResult?.isCompleted == true }, Duration.ofSeconds(20))
        }

        /** Launcher -> login -> the main screen, as the user with these credentials. */
        fun mainScreen(email: String, password: String): AIOActivity {
            val login = openLogin()
            logIn(login, email, password)
            val aio = AppHarness.launch(waitForStart(login)) as AIOActivity
            // The session start ends on the dashboard (AIOActivity.handleInitialization); a user
            // goes on from there.
            awaitSessionStart()
            val end = System.nanoTime() + 1_000_000_000L
            AppHarness.waitUntil({ System.nanoTime() > end }, Duration.ofSeconds(5))
            return aio
        }

        /** The app's process started anew: the statics of the last run forgotten, the Application created again. */
        fun restartApp(server: StandInServer) {
            AppHarness.reset()
            org.robolectric.RuntimeEnvironment.getApplication().onCreate()
            AppHarness.pointAt(server)
        }

        /** Presses the shown DSAlert's button (R.id.positive or R.id.negative_button). */
        fun pressAlert(activity: AppCompatActivity, button: Int = R.id.positive) {
            var alert: androidx.fragment.app.Fragment? = null
            AppHarness.waitUntil({ alert = activity.supportFragmentManager.findFragmentByTag("DSAlert"); alert?.view != null }, Duration.ofSeconds(10))
            alert!!.requireView().findViewById<View>(button).performClick()
            AppHarness.settle(Duration.ofMillis(300))
        }

        /** The message of the DSAlert the activity shows, once it shows. */
        fun alertMessage(activity: AppCompatActivity): String {
            var message: String? = null
            AppHarness.waitUntil({
                message = activity.supportFragmentManager.findFragmentByTag("DSAlert")?.arguments?.getString("mMessage")
                message != null
            }, Duration.ofSeconds(10))
            assertNotNull(message)
            return message!!
        }
    }
}
