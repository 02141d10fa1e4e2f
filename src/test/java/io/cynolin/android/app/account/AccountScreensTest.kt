package io.cynolin.android.app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.DSCustomNotificationAct
import io.cynolin.android.app.DSMailboxFragment
import io.cynolin.android.app.DSMailboxViewer
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest.Companion.alertMessage
import io.cynolin.android.app.account.LoginTest.Companion.logIn
import io.cynolin.android.app.account.LoginTest.Companion.mainScreen
import io.cynolin.android.app.account.LoginTest.Companion.openLogin
import io.cynolin.android.app.account.LoginTest.Companion.pressAlert
import io.cynolin.android.app.account.LoginTest.Companion.waitForStart
import io.cynolin.android.app.bus.events.ProfileUpdatedEvent
import io.cynolin.android.app.presentation.account.AccountLandingFragment
import io.cynolin.android.app.presentation.account.config.ConfigActivity
import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity
import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment
import io.cynolin.android.app.presentation.liveRecordings.MyLiveRecordingsActivity
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity
import io.cynolin.android.app.testing.AppHarness
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Account
import stubs.server.StandInServer
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Mailbox, account menu, profile and photo, password change, settings, custom notification texts. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val server = StandInServer()
    private lateinit var ann: Account

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        ann = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    private fun <T : Fragment> shown(aio: AIOActivity, type: Class<T>): T {
        var found: Fragment? = null
        AppHarness.waitUntil({
            found = aio.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            type.isInstance(found) && found!!.isResumed
        }, Duration.ofSeconds(15))
        return type.cast(found)
    }

    /** The main screen's Account tab. */
    private fun accountTab(aio: AIOActivity): AccountLandingFragment {
        aio.findViewById<View>(R.id.aio_nav_settings).performClick()
        return shown(aio, AccountLandingFragment::class.java)
    }

    /** The profile form once it has taken the server's answer: after opening it refills its fields from the server. */
    private fun profile(aio: AIOActivity): ProfileFragment {
        val refill = ServerRefill(aio)
        EventBus.getDefault().register(refill)
        accountTab(aio).binding.editMyProfile.performClick()
        val profile = shown(aio, ProfileFragment::class.java)
        AppHarness.waitUntil({ profile.binding.profileContent.isShown && refill.done }, Duration.ofSeconds(15))
        EventBus.getDefault().unregister(refill)
        return profile
    }

    /** The form's refill after the server's profile is stored sets its fields on the main thread after this event. */
    class ServerRefill(private val aio: AIOActivity) {
        @Volatile var done = false

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onProfileUpdated(event: ProfileUpdatedEvent) {
            val form = aio.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            (form as? ProfileFragment)?.binding?.fullName?.doAfterTextChanged { done = true }
        }
    }

    private fun open(from: Activity): Activity = AppHarness.launch(waitForStart(from))

    private fun config(aio: AIOActivity): ConfigActivity {
        accountTab(aio).binding.editSettings.performClick()
        return open(aio) as ConfigActivity
    }

    @Test
    fun mailboxShowsTheServerMessagesAndOpeningOneMarksItRead() {
        server.seed { mail(ann.uid, "News", "Read me") }
        val landing = accountTab(mainScreen("ann@example.com", "secret1"))
        val box = landing.childFragmentManager.findFragmentById(R.id.fragmentContainerView) as DSMailboxFragment
        val list = box.binding.recyclerView
        AppHarness.waitUntil({ list.adapter!!.itemCount == 2 && list.childCount == 2 }, Duration.ofSeconds(15))
        val row = (0 until 2).map(list::getChildAt).first { it.findViewById<TextView>(R.id.message_title).text == "News" }
        val unread = row.findViewById<ImageView>(R.id.is_new_message)
        assertTrue(unread.isShown && unread.drawable != null)

        row.performClick()
        val viewer = waitForStart(landing.requireActivity())
        assertEquals(DSMailboxViewer::class.java.name, viewer.component!!.className)
        assertEquals("Read me", viewer.getStringExtra("content"))
        AppHarness.launch(viewer)
        AppHarness.waitUntil({ server.seed { mailbox.first { it.title == "News" }.readTs != null } }, Duration.ofSeconds(10))
        assertEquals(null, server.seed { mailbox.first { it.title == "Welcome" }.readTs })
    }

    @Test
    fun accountMenuShowsTheAccountAndOpensItsScreens() {
        val aio = mainScreen("ann@example.com", "secret1")
        val landing = accountTab(aio)
        AppHarness.waitUntil({ landing.binding.fullname.text == "Ann" }, Duration.ofSeconds(15))
        assertTrue(landing.binding.getPremium.isShown)
        assertFalse(landing.binding.premiumBadge.isShown)
        // My recordings sits at the tab's foot: the user scrolls it fully into view, then taps it.
        val recordings = landing.binding.myRecordings
        recordings.requestRectangleOnScreen(Rect(0, 0, recordings.width, recordings.height), true)
        assertTrue(Rect().let { recordings.getGlobalVisibleRect(it) && it.height() == recordings.height })
        recordings.performClick()
        assertEquals(MyLiveRecordingsActivity::class.java.name, waitForStart(aio).component!!.className)

        landing.binding.editSettings.performClick()
        assertEquals(ConfigActivity::class.java.name, waitForStart(aio).component!!.className)
        landing.binding.editMyProfile.performClick()
        shown(aio, ProfileFragment::class.java)
    }

    @Test
    fun profileNameAndPhotoAreSavedAndBothShowAfterARestart() {
        val aio = mainScreen("ann@example.com", "secret1")
        val profile = profile(aio)
        profile.binding.fullName.setText("Ann Lee")
        profile.binding.profileAvatar.performClick()
        val pick = shadowOf(aio).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val photo = Uri.parse("content://media/photo/1")
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        shadowOf(aio).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        AppHarness.waitUntil({ profile.binding.save.isShown }, Duration.ofSeconds(15))
        profile.binding.save.performClick()

        AppHarness.waitUntil({ server.seed { ann.fullName == "Ann Lee" && ann.avatar != null } }, Duration.ofSeconds(30))
        val saved = shown(aio, AccountLandingFragment::class.java)
        AppHarness.waitUntil({ showsThePhoto(saved) }, Duration.ofSeconds(15))
        aio.finish()
        LoginTest.restartApp(server)
        val restarted = open(AppHarness.launch(AppHarness.launcherIntent())) as AIOActivity
        val landing = accountTab(restarted)
        AppHarness.waitUntil({ landing.binding.fullname.text == "Ann Lee" && showsThePhoto(landing) }, Duration.ofSeconds(30))
    }

    /** The 8x8 photo the test picked, not the 64x64 placeholder. */
    private fun showsThePhoto(landing: AccountLandingFragment) =
        (landing.binding.imgProfile.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 8

    @Test
    fun passwordChangeRefusesAWrongCurrentPasswordAndTheNewOneLogsIn() {
        val aio = mainScreen("ann@example.com", "secret1")
        val profile = profile(aio)
        val entry = profile.binding.passwordChange
        assertTrue(entry.isShown && entry.height > 0)
        entry.performClick()
        val change = open(aio) as PasswordChangeActivity
        fun page(): View = change.binding.viewPager.let { pager -> pager.getChildAt(pager.currentItem) }
        fun field(id: Int, text: String) = page().findViewById<EditText>(id).setText(text)

        field(R.id.oldPasswordField, "not-it")
        page().findViewById<View>(R.id.changeButton).performClick()
        assertEquals(change.getString(R.string.passwordConfirmWrongPassword), alertMessage(change))
        pressAlert(change)
        field(R.id.oldPasswordField, "secret1")
        page().findViewById<View>(R.id.changeButton).performClick()
        AppHarness.waitUntil({ change.binding.viewPager.currentItem == 1 }, Duration.ofSeconds(10))
        field(R.id.newPasswordField, "better2")
        field(R.id.confirmPasswordField, "better3")
        page().findViewById<View>(R.id.changeButton).performClick()
        // A confirmation that differs is refused on its field; the pager stays on the new password.
        assertEquals(change.getString(R.string.myprofile_passwordchange_donotmatch), page().findViewById<EditText>(R.id.confirmPasswordField).error?.toString())
        field(R.id.confirmPasswordField, "better2")
        page().findViewById<View>(R.id.changeButton).performClick()
        AppHarness.waitUntil({ change.binding.viewPager.currentItem == 2 }, Duration.ofSeconds(10))
        change.findViewById<View>(R.id.continueButton).performClick()
        profile.binding.logoff.performClick()
        pressAlert(aio)
        assertEquals(LoginOrRegisterActivity::class.java.name, waitForStart(aio).component!!.className)

        val old = openLogin()
        logIn(old, "ann@example.com", "secret1")
        assertEquals(old.getString(R.string.incorrect_credentials), alertMessage(old))
        val new = openLogin()
        logIn(new, "ann@example.com", "better2")
        assertEquals(AIOActivity::class.java.name, waitForStart(new).component!!.className)
    }

    @Test
    fun forgottenCurrentPasswordIsRecoveredFromThePasswordChangeScreen() {
        val aio = mainScreen("ann@example.com", "secret1")
        profile(aio).binding.passwordChange.performClick()
        val change = open(aio) as PasswordChangeActivity
        change.findViewById<View>(R.id.oldPasswordEmailReset).performClick()
        AppHarness.waitUntil({ ShadowDialog.getLatestDialog()?.isShowing == true }, Duration.ofSeconds(10))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(change.getString(R.string.recover_toast_sent), alertMessage(change))
        assertNotNull(server.seed { ann.recoveryCode })
    }

    @Test
    fun settingsSwitchedAreKeptAfterARestart() {
        val aio = mainScreen("ann@example.com", "secret1")
        val settings = config(aio)
        assertTrue(settings.findViewById<CompoundButton>(R.id.sos_confirm).isChecked)
        assertFalse(settings.findViewById<CompoundButton>(R.id.use_waze_as_navigator).isChecked)
        settings.findViewById<CompoundButton>(R.id.sos_confirm).performClick()
        settings.findViewById<CompoundButton>(R.id.use_waze_as_navigator).performClick()
        settings.findViewById<CompoundButton>(R.id.nightMode_always).performClick()
        settings.finish()
        aio.finish()
        LoginTest.restartApp(server)

        val again = config(open(AppHarness.launch(AppHarness.launcherIntent())) as AIOActivity)
        assertFalse(again.findViewById<CompoundButton>(R.id.sos_confirm).isChecked)
        assertTrue(again.findViewById<CompoundButton>(R.id.use_waze_as_navigator).isChecked)
        assertTrue(again.findViewById<CompoundButton>(R.id.nightMode_always).isChecked)
        assertFalse(again.findViewById<CompoundButton>(R.id.nightMode_automatic).isChecked)
    }

    @Test
    fun premiumSettingIsRefusedForAFreeAccountAndOffersThePlans() {
        val settings = config(mainScreen("ann@example.com", "secret1"))
        val spyCameraStart = settings.findViewById<CompoundButton>(R.id.spy_camera_start)
        spyCameraStart.performClick()
        assertFalse(spyCameraStart.isChecked)
        assertEquals(settings.getString(R.string.general_premium_resource), alertMessage(settings))
        pressAlert(settings)
        assertEquals(PremiumSkuListActivity::class.java.name, waitForStart(settings).component!!.className)
    }

    @Test
    fun customNotificationTextsAreRefusedForAFreeAccount() {
        val settings = config(mainScreen("ann@example.com", "secret1"))
        settings.findViewById<View>(R.id.nc_more).performClick()
        val texts = open(settings) as DSCustomNotificationAct
        texts.findViewById<View>(R.id.location_row).performClick()
        assertEquals(texts.getString(R.string.premium_only_feature), alertMessage(texts))
    }

    @Test
    fun premiumAccountSetsACustomLocationTextThatIsKept() {
        server.seed { grantPremium(ann.uid, 30, "GooglePlay") }
        val settings = config(mainScreen("ann@example.com", "secret1"))
        settings.findViewById<View>(R.id.nc_more).performClick()
        val texts = open(settings) as DSCustomNotificationAct
        texts.findViewById<View>(R.id.location_row).performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.findViewById<EditText>(R.id.TextValue).setText("On my way")
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppHarness.settle(Duration.ofMillis(200))
        assertEquals("On my way", texts.locationText.text.toString())
        texts.finish()

        settings.findViewById<View>(R.id.nc_more).performClick()
        val again = open(settings) as DSCustomNotificationAct
        assertEquals("On my way", again.findViewById<TextView>(R.id.locationText).text.toString())
    }

    @Test
    fun profileWithAnotherAccountsEmailIsRefusedAndNotSaved() {
        server.seed { createAccount("bob@example.com", "secret1", "Bob") }
        val aio = mainScreen("ann@example.com", "secret1")
        val profile = profile(aio)
        profile.binding.email.setText("bob@example.com")
        profile.binding.save.performClick()
        assertEquals(aio.getString(R.string.email_in_use), alertMessage(aio))
        assertEquals("ann@example.com", server.seed { ann.email })
    }

    @Test
    fun logOffFromTheProfileOpensLoginAndForgetsTheSession() {
        val aio = mainScreen("ann@example.com", "secret1")
        profile(aio).binding.logoff.performClick()
        pressAlert(aio)
        assertEquals(LoginOrRegisterActivity::class.java.name, waitForStart(aio).component!!.className)
        val splash = AppHarness.launch(AppHarness.launcherIntent())
        assertEquals(LoginOrRegisterActivity::class.java.name, AppHarness.nextStarted(splash)!!.component!!.className)
    }
}
