package io.cynolin.android.app.background

import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.services.MessagingListenerService
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import io.cynolin.android.app.usecases.ConfigUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Account
import stubs.server.Member
import stubs.server.StandInServer
import java.time.Duration
import java.util.Base64

/** Boot start, the foreground service, the push token and messages, the floating head. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val server = StandInServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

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

    private fun boot(): Intent? {
        while (shadowOf(app).nextStartedService != null) Unit
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppHarness.settle(Duration.ofMillis(200))
        return shadowOf(app).nextStartedService
    }

    @Test
    fun bootWithAStoredSessionStartsTheForegroundService() {
        SessionManager.getInstance(app).setSessionKey("session-key")
        val started = boot()!!
        assertEquals(AndroidForegroundService::class.java.name, started.component!!.className)
        assertEquals("true", started.getStringExtra("bootInit"))
    }

    @Test
    fun bootStartsNothingWithoutASessionOrWithStartOnBootOff() {
        assertNull(boot())
        SessionManager.getInstance(app).setSessionKey("session-key")
        val config = KoinJavaComponent.get<ConfigUseCase>(ConfigUseCase::class.java)
        config.saveConfig(config.getConfig().copy(startOnBoot = false))
        assertNull(boot())
    }

    @Test
    fun foregroundServiceShowsItsNotificationAndItsEndFinishesTheOnlineSession() {
        val ann = seed()
        MainScreen.logIn("ann@example.com", "secret1")
        val service = MainScreen.startForegroundService()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        assertEquals(1, notifications.allNotifications.size)
        AppHarness.waitUntil({ server.seed { ann.online } }, Duration.ofSeconds(10))

        service.onDestroy()
        AppHarness.waitUntil({ server.seed { !ann.online } }, Duration.ofSeconds(10))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aRefreshedPushTokenReachesTheServer() {
        val ann = seed()
        MainScreen.logIn("ann@example.com", "secret1")
        Robolectric.buildService(MessagingListenerService::class.java).create().get().onNewToken("token-2")
        AppHarness.waitUntil({ server.seed { ann.fcmToken } == "token-2" }, Duration.ofSeconds(10))
    }

    @Test
    fun aPushedChatMessageBecomesANotification() {
        val ann = seed()
        MainScreen.logIn("ann@example.com", "secret1")
        MainScreen.startForegroundService()
        val (bob, gid) = server.seed { account("bob@example.com")!!.uid to groups.keys.first() }
        val message = Base64.getEncoder().encodeToString("Hello Ann".toByteArray())
        MainScreen.call(server, bob, "POST", "chat", """{"destination":"$gid","destinationType":"GROUP","messageType":"TEXT","message":"$message"}""")

        assertEquals(1, MainScreen.deliverPushes(server, ann.uid))
        AppHarness.waitUntil({ notifications.allNotifications.any { it.extras.getString("android.text") == "Bob: Hello Ann" } }, Duration.ofSeconds(10))
    }

    @Test
    fun floatingHeadShowsWhileTheAppIsInTheBackground() {
        seed()
        MainScreen.logIn("ann@example.com", "secret1")
        MainScreen.startForegroundService()
        // The process's lifecycle as Android moves it (Robolectric leaves it unstarted): in front, then behind.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        AppHarness.settle(Duration.ofMillis(200))
        assertFalse(CynoLin.isDSHeadVisible)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        AppHarness.waitUntil({ CynoLin.isDSHeadVisible }, Duration.ofSeconds(10))
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        AppHarness.waitUntil({ !CynoLin.isDSHeadVisible }, Duration.ofSeconds(10))
    }

    /** Ann, owner of the group "Family" with Bob in it. */
    private fun seed(): Account = server.seed {
        val ann = createAccount("ann@example.com", "secret1", "Ann")
        val bob = createAccount("bob@example.com", "secret1", "Bob")
        createGroup(ann.uid, "Family").members[bob.uid] = Member(bob.uid, "1")
        ann
    }
}
