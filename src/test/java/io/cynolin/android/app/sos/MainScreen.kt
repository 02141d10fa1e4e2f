package io.cynolin.android.app.sos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.business.AlarmBusinessLogic
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.alert.IncomingAlertActivity
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.home.tools.ToolsBottomSheetFragment
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.services.MessagingListenerService
import io.cynolin.android.app.testing.AppHarness
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import stubs.server.StandInServer
import unnamed.MessagingService
import java.time.Duration

/** What the SOS, vehicle and PaniKey job tests share: the main screen reached by logging in, and pushes delivered. */
object MainScreen {
    /** Launcher -> splash -> login -> AIOActivity, its dashboard shown, on a device where the user granted what the app asks. */
    fun logIn(email: String, password: String): ActivityController<AIOActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        ShadowSettings.setCanDrawOverlays(true)
        // The device's player: every sound the app plays (alarms) is a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val login = LoginTest.openLogin()
        LoginTest.logIn(login, email, password)
        val main = Robolectric.buildActivity(AIOActivity::class.java, LoginTest.waitForStart(login)).setup()
        AppHarness.waitUntil({ visible(main.get()) != null }, Duration.ofSeconds(20))
        // The session start stores the groups the tools sheet's options count as online.
        LoginTest.awaitSessionStart()
        return main
    }

    /** The fragment the nav host shows. */
    fun visible(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it.isResumed }

    /** Starts AndroidForegroundService as the system does when the main screen asks, and waits until its services run. */
    fun startForegroundService(): AndroidForegroundService {
        var intent: Intent? = null
        AppHarness.waitUntil({
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            intent?.component?.className == AndroidForegroundService::class.java.name
        }, Duration.ofSeconds(20))
        val service = Robolectric.buildService(AndroidForegroundService::class.java, intent).create().startCommand(0, 1).get()
        AppHarness.waitUntil({ KoinJavaComponent.getKoin().get<MessagingService>().isActive }, Duration.ofSeconds(20))
        return service
    }

    /** The pushes the server queued for uid, delivered as FCM messages to MessagingListenerService. */
    fun deliverPushes(server: StandInServer, uid: Long): Int {
        val pushes = server.seed { takePushes(uid) }
        val listener = Robolectric.buildService(MessagingListenerService::class.java).create().get()
        for (push in pushes) listener.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("notice", push.notice).build())
        return pushes.size
    }

    /** The next start of an activity of the given type the app asked for (others started meanwhile are passed over). */
    fun <T : Activity> next(type: Class<T>): Intent {
        var intent: Intent? = null
        AppHarness.waitUntil({ intent = AppHarness.nextStarted(null); intent?.component?.className == type.name }, Duration.ofSeconds(20))
        return intent!!
    }

    fun <T : Activity> open(type: Class<T>): T = type.cast(AppHarness.launch(next(type)))

    /**
     * The alarm screen the app opened, once its alarm sounds. Frames run on the test's clock here: left to
     * advance it themselves, the screen's 60 s countdown would run out at once, with the looping alarm's
     * clip repeating all along.
     */
    fun alarmScreen(): ActivityController<IncomingAlertActivity> {
        ShadowChoreographer.setPaused(true)
        val alarm = Robolectric.buildActivity(IncomingAlertActivity::class.java, next(IncomingAlertActivity::class.java)).setup()
        AppHarness.waitUntil({ KoinJavaComponent.get<AlarmBusinessLogic>(AlarmBusinessLogic::class.java).mediaPlayer?.isPlaying == true }, Duration.ofSeconds(10))
        return alarm
    }

    /** The user presses a button of the alarm screen: it finishes, and the system destroys it (its alarm stops). */
    fun press(alarm: ActivityController<IncomingAlertActivity>, button: View) {
        button.performClick()
        assertTrue(alarm.get().isFinishing)
        alarm.pause().stop().destroy()
    }

    /** The SOS confirmation the app opened, within its 10 s countdown (not drawn: drawing runs the clock past it). */
    fun sosConfirmation(): SOSConfirmationActivity =
        Robolectric.buildActivity(SOSConfirmationActivity::class.java, next(SOSConfirmationActivity::class.java)).create().start().resume().get()

    /** Clicks the clickable view around the text shown under root, as a tap on that row. */
    fun tap(root: View, text: String) {
        texts(root)
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: throw AssertionError("no \"$text\" shown")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * The dashboard's tools sheet as its openTools shows it (no view of the current dashboard calls
     * openTools), once its option list shows.
     */
    fun openTools(main: AIOActivity): View {
        val fragments = (visible(main) as HomeDashboardFragment).parentFragmentManager
        ToolsBottomSheetFragment.show(fragments)
        var sheet: View? = null
        AppHarness.waitUntil({ sheet = fragments.findFragmentByTag(ToolsBottomSheetFragment.TAG)?.view; sheet != null && texts(sheet!!).size > 3 }, Duration.ofSeconds(10))
        return sheet!!
    }

    /** Taps the positive button of the DSAlert the activity shows. */
    fun confirm(activity: FragmentActivity) {
        var alert: DialogFragment? = null
        AppHarness.waitUntil({ alert = activity.supportFragmentManager.findFragmentByTag("DSAlert") as DialogFragment?; alert?.view != null }, Duration.ofSeconds(10))
        alert!!.requireView().findViewById<View>(R.id.positive).performClick()
    }

    /** A request to the stand-in server as uid (a session of its own), e.g. another member acting. */
    fun call(server: StandInServer, uid: Long, method: String, path: String, json: String = "{}"): String {
        val token = server.seed { "t$uid".also { sessions[it] = uid } }
        val http = java.net.URL(server.baseUrl + "api/v1/" + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = method
        http.setRequestProperty("X-Authorization", token)
        http.setRequestProperty("Content-Type", "application/json")
        if (method != "GET") {
            http.doOutput = true
            http.outputStream.use { it.write(json.toByteArray()) }
        }
        return (if (http.responseCode < 400) http.inputStream else http.errorStream).use { it.readBytes().decodeToString() }
    }

    /** Every text the view tree shows (laid out again first, as the next frame would). */
    fun texts(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        fun walk(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(view)
    }
}
