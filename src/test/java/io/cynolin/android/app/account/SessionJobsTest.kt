package io.cynolin.android.app.account

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest.Companion.alertMessage
import io.cynolin.android.app.account.LoginTest.Companion.logIn
import io.cynolin.android.app.account.LoginTest.Companion.openLogin
import io.cynolin.android.app.account.LoginTest.Companion.pressAlert
import io.cynolin.android.app.account.LoginTest.Companion.type
import io.cynolin.android.app.account.LoginTest.Companion.waitForStart
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.time.Duration

/** Register, the login's refusals, password recovery, log off and an expired session. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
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

    private fun click(login: LoginOrRegisterActivity, id: Int) = login.findViewById<View>(id).performClick()

    private fun routeFromLauncher(): String =
        AppHarness.nextStarted(AppHarness.launch(AppHarness.launcherIntent()))!!.component!!.className

    @Test
    fun unknownEmailRegistersAndTheNewAccountLogsIn() {
        val login = openLogin()
        type(login, R.id.user_email, "bob@example.com")
        click(login, R.id.continue_pre_auth)
        AppHarness.waitUntil({ login.findViewById<View>(R.id.create_account).isShown }, Duration.ofSeconds(10))
        type(login, R.id.account_create_full_name, "Bob")
        type(login, R.id.account_create_password, "secret1")
        click(login, R.id.continue_register)

        assertEquals(login.getString(R.string.account_creation_success), alertMessage(login))
        pressAlert(login)
        assertTrue(login.isFinishing)
        val again = openLogin()
        logIn(again, "bob@example.com", "secret1")
        assertEquals(AIOActivity::class.java.name, waitForStart(again).component!!.className)
    }

    @Test
    fun malformedEmailShortPasswordTakenEmailAndWrongPasswordAreRefused() {
        server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        val login = openLogin()
        type(login, R.id.user_email, "ann@example")
        click(login, R.id.continue_pre_auth)
        assertEquals(login.getString(R.string.invalid_email), alertMessage(login))
        pressAlert(login)

        type(login, R.id.user_email, "cid@example.com")
        click(login, R.id.continue_pre_auth)
        AppHarness.waitUntil({ login.findViewById<View>(R.id.create_account).isShown }, Duration.ofSeconds(10))
        type(login, R.id.account_create_full_name, "Cid")
        type(login, R.id.account_create_password, "12345")
        click(login, R.id.continue_register)
        assertEquals(login.getString(R.string.password_must_have_at_least_six_characters), alertMessage(login))
        pressAlert(login)
        // The form's address edited to one the server already holds.
        type(login, R.id.account_create_email, "ann@example.com")
        type(login, R.id.account_create_password, "123456")
        click(login, R.id.continue_register)
        assertEquals(login.getString(R.string.account_already_exists), alertMessage(login))
        pressAlert(login)

        click(login, R.id.already_has_account)
        logIn(login, "ann@example.com", "wrong-password")
        assertEquals(login.getString(R.string.incorrect_credentials), alertMessage(login))
        assertNull(AppHarness.nextStarted(login))
    }

    @Test
    fun forgottenPasswordIsRecoveredAndTheMailedCodeLogsIn() {
        val account = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        val login = openLogin()
        type(login, R.id.user_email, "ann@example.com")
        click(login, R.id.continue_pre_auth)
        AppHarness.waitUntil({ login.findViewById<View>(R.id.continue_login).isShown }, Duration.ofSeconds(10))
        click(login, R.id.forgot_password)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertEquals(login.getString(R.string.recover_toast_sent), alertMessage(login))
        pressAlert(login)
        val code = server.seed { account.recoveryCode }!!
        type(login, R.id.password, code)
        click(login, R.id.continue_auth)
        assertEquals(AIOActivity::class.java.name, waitForStart(login).component!!.className)
        assertEquals(code, server.seed { account.password })
    }

    @Test
    fun expiredSessionLeadsBackToLoginAndTheStoredSessionIsGone() {
        val account = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        LoginTest.mainScreen("ann@example.com", "secret1").finish()
        server.seed { expireSessions(account.uid) }
        LoginTest.restartApp(server)

        val splash = AppHarness.launch(AppHarness.launcherIntent())
        val restarted = AppHarness.launch(AppHarness.nextStarted(splash)!!)
        assertTrue(restarted is AIOActivity)
        assertEquals(LoginOrRegisterActivity::class.java.name, waitForStart(restarted).component!!.className)
        assertEquals(LoginOrRegisterActivity::class.java.name, routeFromLauncher())
    }
}
