package io.cynolin.android.app.legacy

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.allViews
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.DSAdaptativeDialog
import io.cynolin.android.app.DSChatAct
import io.cynolin.android.app.DSConfigManager
import io.cynolin.android.app.DSGroupListModel
import io.cynolin.android.app.DSGroupMemberProfileAct
import io.cynolin.android.app.DSGroupsAct
import io.cynolin.android.app.DSHeadService
import io.cynolin.android.app.DSInitWizardAct
import io.cynolin.android.app.DSLandingAct
import io.cynolin.android.app.DSLocationSingleton
import io.cynolin.android.app.DSMailboxAct
import io.cynolin.android.app.DSMailboxService
import io.cynolin.android.app.DSMainAct
import io.cynolin.android.app.DSMap
import io.cynolin.android.app.DSMediaCallback
import io.cynolin.android.app.DSMediaContainer
import io.cynolin.android.app.DSMediaManager
import io.cynolin.android.app.DSMessaging
import io.cynolin.android.app.DSMyLiveRecordingsAct
import io.cynolin.android.app.DSMyVehiclesAct
import io.cynolin.android.app.DSOnBoardingAct
import io.cynolin.android.app.DSPasswordChange
import io.cynolin.android.app.DSProfileAct
import io.cynolin.android.app.DSSvcTable
import io.cynolin.android.app.DSVehiclePropsAct
import io.cynolin.android.app.DSWatcherService
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.presentation.sos.SOSActivity
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import android.view.WindowManager
import android.view.WindowManagerGlobal
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.GetResponse
import org.json.JSONObject
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.server.Account
import stubs.server.LegacyBroker
import stubs.server.LiveSession
import stubs.server.Member
import stubs.server.StandInServer
import stubs.server.Vehicle
import stubs.server.now
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration
import java.util.Base64

/** The legacy generation's jobs, from its login (DSLandingAct -> DSLoginLastAct -> DSInitAct -> DSMainAct), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyJobsTest {
    private val server = StandInServer()
    private val services = mutableListOf<ServiceController<*>>()

    @Before
    fun start() {
        // Statics the last test's app left that a new app starts without: the legacy services'
        // running flags and the main screen's active flag (the login starts the services only without it).
        DSSvcTable.getInstance().serviceTable.clear()
        CynoLin.isDSMainActive = false
        server.start()
        AppHarness.pointAt(server)
    }

    @After
    fun stop() {
        services.forEach { it.destroy() }
        server.stop()
        server.state.broker?.close()
        AppHarness.reset()
    }

    @Test
    fun legacyLoginOpensTheMainScreenWithTheServersGroups() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family") }
        val main = logIn("ann@example.com", "secret1")
        // The group's map shows the bottom bar of the current theme, the other one stays hidden.
        val (bar, other) = listOf(R.id.bottomNavViewDay, R.id.bottomNavViewNight).map { main.findViewById<View>(it) }.let { if (CynoLin.isNightTheme) it.reversed() else it }
        AppHarness.waitUntil({ bar.isShown }, Duration.ofSeconds(10))
        assertEquals(false, other.isShown)
        main.findViewById<NavigationView>(R.id.header).menu.performIdentifierAction(R.id.nav_groups, 0)
        val groups = next(main) as DSGroupsAct
        val list = groups.findViewById<ListView>(R.id.groupList)
        AppHarness.waitUntil({ list.adapter.count == 1 }, Duration.ofSeconds(10))
        assertEquals("Family", (list.adapter.getItem(0) as DSGroupListModel).groupName)
        // A theme change or rotation recreates the main screen; the restored map fragment reports ready with its bundle.
        main.recreate()
        AppHarness.settle(Duration.ofSeconds(1))
        // The restored map fragment is the one replaced, not stacked under a second one.
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<DSMainAct>().single()
        assertEquals(1, again.supportFragmentManager.fragments.count { it.tag == "mapView" })
    }

    @Test
    fun firstGroupMapLoadCentresOnTheFirstFixWithoutAPauseAndResume() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family") }
        val main = logIn("ann@example.com", "secret1")
        // The group's bar comes with the map ready; the map itself shows once its markers are out
        // (here the 10 s fallback, as the stand-in renderer deploys none).
        val (bar, map) = listOf(if (CynoLin.isNightTheme) R.id.bottomNavViewNight else R.id.bottomNavViewDay, R.id.mapViewContainer).map { main.findViewById<View>(it) }
        AppHarness.waitUntil({ bar.isShown }, Duration.ofSeconds(10))
        AppHarness.waitUntil({ map.isShown }, Duration.ofSeconds(30))
        AppHarness.settle(Duration.ofSeconds(1))
        // What the screen tells the renderer to centre on.
        val centres = java.util.Collections.synchronizedList(mutableListOf<String>())
        map.allViews.filterIsInstance<DSMap>().single().setMapCenterListenner { lat, lng -> centres += "$lat,$lng" }
        // The device's first fix comes in; the location service stores it where the screens read it.
        DSLocationSingleton.getInstance().apply { setLatitude("-23.55"); setLongitude("-46.63") }
        AppHarness.waitUntil({ "-23.55,-46.63" in centres }, Duration.ofSeconds(10))
    }

    @Test
    fun legacyHeaderOpensProfileAndMailboxAndMyVehiclesAddsAndRemovesAVehicle() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann", "5550100").uid, "Family") }
        ShadowSettings.setCanDrawOverlays(true)
        val main = logIn("ann@example.com", "secret1")
        // The group's bundle names the screen after it and sets up the drawer header.
        AppHarness.waitUntil({ main.findViewById<Toolbar>(R.id.toolbar).title == "Family" }, Duration.ofSeconds(10))
        // The user opens the drawer and taps the photo, which lies in headerImg, the header's profile link.
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        val (headerImg, photo) = listOf(R.id.headerImg, R.id.ciDrawPhoto).map { main.findViewById<View>(it) }
        AppHarness.waitUntil({ photo.isShown }, Duration.ofSeconds(10))
        assertEquals(true, whole(headerImg) && rect(headerImg).contains(rect(photo)))
        headerImg.performClick()
        val profile = MainScreen.open(DSProfileAct::class.java)
        val shown = listOf(R.id.profFullname, R.id.profEmail, R.id.profPhone).map { profile.findViewById<TextView>(it) }
        AppHarness.waitUntil({ shown.all { it.isShown && it.text.isNotEmpty() } }, Duration.ofSeconds(10))
        assertEquals(listOf("Ann", "ann@example.com", "5550100"), shown.map { it.text.toString() })
        // Its menu opens the live recordings, with the stand-in's recording, and the password change under one bar.
        server.seed { liveSessions += LiveSession("rec1", account("ann@example.com")!!.uid, now() - 600).apply { stoppedAt = now() - 900; recording = byteArrayOf(1) } }
        profile.findViewById<View>(R.id.moreButton).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.changepw, 0)
        val password = MainScreen.open(DSPasswordChange::class.java)
        assertEquals(listOf(true, false), listOf(androidx.appcompat.R.id.action_bar, R.id.app_bar_layout).map { password.findViewById<View>(it).isShown })
        profile.findViewById<View>(R.id.moreButton).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.myliverecords, 0)
        val recordings = MainScreen.open(DSMyLiveRecordingsAct::class.java)
        AppHarness.waitUntil({ recordings.findViewById<View>(R.id.rec_title)?.isShown == true }, Duration.ofSeconds(10))
        // Its name row opens the edit dialog; the changed name shows the save button.
        profile.findViewById<View>(R.id.TIprofFullName).performClick()
        val ask = MainScreen.next(DSAdaptativeDialog::class.java)
        val nameBox = AppHarness.launch(ask)
        LoginTest.type(nameBox, R.id.value_input, "Ann Lee")
        nameBox.findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(profile).receiveResult(ask, shadowOf(nameBox).resultCode, shadowOf(nameBox).resultIntent)
        profile.findViewById<View>(R.id.SaveProfile).apply { assertEquals(true, isShown) }.performClick()
        AppHarness.waitUntil({ server.seed { account("ann@example.com")!!.fullName } == "Ann Lee" }, Duration.ofSeconds(10))
        main.findViewById<View>(R.id.nav_mbox).performClick()
        val mailbox = MainScreen.open(DSMailboxAct::class.java)
        startService(DSMailboxService::class.java)
        val mails = mailbox.findViewById<ListView>(R.id.mboxpane)
        AppHarness.waitUntil({ mails.adapter?.count == 1 }, Duration.ofSeconds(10))

        main.findViewById<NavigationView>(R.id.header).menu.performIdentifierAction(R.id.nav_car, 0)
        val myVehicles = Robolectric.buildActivity(DSMyVehiclesAct::class.java, MainScreen.next(DSMyVehiclesAct::class.java)).setup()
        val none = myVehicles.get().findViewById<View>(R.id.tvNoVehicles)
        AppHarness.waitUntil({ none.isShown }, Duration.ofSeconds(10))
        myVehicles.get().findViewById<View>(R.id.add_new_vehicle).performClick()
        val add = MainScreen.open(DSVehiclePropsAct::class.java)
        // The form reads as it is filled: toolbar, type, model, colour, plate, features, then Save.
        val form = listOf(R.id.toolbar, R.id.vehicle_type, R.id.vehicle_model, R.id.vehicle_color, R.id.vehicle_lic_plate, R.id.vehicle_unique_features, R.id.vehicle_submit_button)
            .map { add.findViewById<View>(it) }
        assertEquals(true, form.all { it.isShown } && form.zipWithNext().all { (above, below) -> top(above) < top(below) })
        LoginTest.type(add, R.id.vehicle_model, "Civic")
        LoginTest.type(add, R.id.vehicle_lic_plate, "ABC1D23")
        add.findViewById<View>(R.id.vehicle_submit_button).performClick()
        AppHarness.waitUntil({ add.isFinishing }, Duration.ofSeconds(10))
        myVehicles.pause().resume()
        val list = myVehicles.get().findViewById<ViewGroup>(R.id.vehiclesList)
        AppHarness.waitUntil({ list.childCount == 1 }, Duration.ofSeconds(10))
        assertEquals(listOf("Civic", "ABC1D23"), listOf(R.id.tvVehicleModel, R.id.tvVehicleLicPlate).map { list.findViewById<TextView>(it).text.toString() })

        list.getChildAt(0).performClick()
        val edit = MainScreen.open(DSVehiclePropsAct::class.java)
        shadowOf(edit).clickMenuItem(R.id.removeVehicle)
        AppHarness.waitUntil({ edit.isFinishing }, Duration.ofSeconds(10))
        myVehicles.pause().resume()
        AppHarness.waitUntil({ none.isShown }, Duration.ofSeconds(10))

        // The selected vehicle is marked, the other is not.
        server.seed { account("ann@example.com")!!.uid.let { uid -> vehicles += listOf(Vehicle(id(), uid, "", "", "A", "Golf", "", true), Vehicle(id(), uid, "", "", "B", "Polo", "", false)) } }
        myVehicles.pause().resume()
        AppHarness.waitUntil({ list.childCount == 2 }, Duration.ofSeconds(10))
        val (golf, polo) = (0..1).map { list.getChildAt(it).findViewById<ImageView>(R.id.selectedDivider) }
        assertEquals(listOf(true, true, false), listOf(golf.isShown, golf.drawable != null, polo.isShown))
    }

    @Test
    fun memberSosOverTheBrokerOpensTheAlarmWithGroupAndSenderNames() {
        val (ann, bob) = seedFamily()
        ShadowSettings.setCanDrawOverlays(true)
        logIn("ann@example.com", "secret1")
        startWatcher(ann)

        legacyCall(bob, "sendSOS", """{"share":"false","source":"common"}""")
        val alarm = MainScreen.open(SOSActivity::class.java)
        assertEquals(listOf("Family", "Bob"), listOf(R.id.group_name, R.id.partner_name).map { alarm.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun chatMessageFromTheLegacyChatReachesTheOtherMemberThroughTheBroker() {
        val (ann, bob) = seedFamily()
        val broker = server.state.broker!!
        // Bob's device: his broker login (pushSetup) and his queue, as DSWatcherService declares it.
        val (user, password) = broker.login(bob.uid)
        val channel = ConnectionFactory().apply { host = broker.host; virtualHost = LegacyBroker.VHOST; username = user; this.password = password }
            .newConnection().createChannel()
        channel.queueDeclare(user, false, false, false, null)
        val main = logIn("ann@example.com", "secret1")
        // Ann's own legacy messaging logs in to the broker over TLS with what pushSetup gave it.
        AppHarness.waitUntil({ DSMessaging.getInstance().isConnectionOpen }, Duration.ofSeconds(20))
        startWatcher(ann)

        main.findViewById<View>(R.id.openChat).performClick()
        val chat = next(main) as DSChatAct
        AppHarness.waitUntil({ chat.findViewById<View>(R.id.chatInnerLayout)?.isShown == true }, Duration.ofSeconds(10))
        AppHarness.settle(Duration.ofMillis(500))
        val input = chat.findViewById<View>(R.id.chatMessageContainer)
        val foot = top(input)
        for (message in listOf("On my way", "Ten minutes")) {
            LoginTest.type(chat, R.id.messageArea, message)
            chat.findViewById<View>(R.id.sendButton).performClick()
        }

        var delivery: GetResponse? = null
        AppHarness.waitUntil({ delivery = channel.basicGet(user, true); delivery != null }, Duration.ofSeconds(10))
        val notice = JSONObject(String(delivery!!.body))
        assertEquals("ChatMessage", notice.getString("type"))
        assertEquals("On my way", notice.getJSONObject("data").getString("message"))
        channel.connection.close()
        // The server sends them back to Ann too: her chat shows what she sent.
        val messages = chat.findViewById<View>(R.id.msgView)
        AppHarness.waitUntil({ MainScreen.texts(messages).containsAll(listOf("On my way", "Ten minutes")) }, Duration.ofSeconds(10))

        // A member Ann's device does not know yet answers while her chat is open; the watcher looks the name up.
        val carol = server.seed { createAccount("carol@example.com", "secret3", "Carol").also { groups.values.first().members[it.uid] = Member(it.uid, "1") } }
        val gid = server.seed { groups.keys.first() }
        legacyCall(carol, "chatMessage", Base64.getEncoder().encodeToString("""{"dest":"$gid","destType":"group","message":"See you","type":"text"}""".toByteArray()))
        AppHarness.waitUntil({ "See you" in MainScreen.texts(messages) }, Duration.ofSeconds(10))
        AppHarness.settle(Duration.ofSeconds(2))
        // One title bar heads the chat; the input row stays whole in the window below it, where it was before the messages came.
        val bar = chat.window.decorView.allViews.filterIsInstance<Toolbar>().single { it.isShown }
        assertEquals(listOf<Any>("Family", true, foot, true), listOf(bar.title, top(bar) < foot, top(input), whole(input)))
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
    fun firstRunOnboardingShowsSkipUntilItsLastPage() {
        val landing = AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), DSLandingAct::class.java))
        val board = AppHarness.launch(LoginTest.waitForStart(landing)) as DSOnBoardingAct
        val skip = board.findViewById<View>(R.id.btn_skip)
        for (shown in listOf(true, false)) {
            board.findViewById<View>(R.id.btn_next).performClick()
            AppHarness.settle(Duration.ofMillis(500))
            assertEquals(shown, skip.isShown)
        }
    }

    @Test
    fun legacySosConfirmationSendsAnSosTheServerRecords() {
        val ann = server.seed { createAccount("ann@example.com", "secret1", "Ann").also { createGroup(it.uid, "Family") } }
        ShadowSettings.setCanDrawOverlays(true)
        val main = logIn("ann@example.com", "secret1")

        // The SOS button shows whole in the window; the user long-presses it.
        val fab = main.findViewById<View>(R.id.fabQAP)
        AppHarness.waitUntil({ fab.isShown }, Duration.ofSeconds(10))
        assertEquals(true, whole(fab))
        fab.performLongClick()
        val windows = WindowManagerGlobal.getInstance()
        val window = windows.viewRootNames.map { windows.getRootView(it) }.first { it.findViewById<View>(R.id.dispatchSOS) != null }
        window.findViewById<View>(R.id.dispatchSOS).performClick()

        AppHarness.waitUntil({ server.seed { sos.isNotEmpty() } }, Duration.ofSeconds(10))
        // The settings' default broadcasts the SOS to every group (no gid) and shares it.
        server.seed { assertEquals(listOf(ann.uid to true), sos.map { it.uid to it.share }) }
    }

    @Test
    fun ownerOpensAMemberFromThePartnersListAndSetsHisTag() {
        val bob = server.seed {
            val bob = createAccount("bob@example.com", "secret2", "Bob")
            createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family").members[bob.uid] = Member(bob.uid, "1")
            bob
        }
        val main = logIn("ann@example.com", "secret1")
        AppHarness.waitUntil({ main.findViewById<Toolbar>(R.id.toolbar).title == "Family" }, Duration.ofSeconds(10))
        val bar = main.findViewById<View>(if (CynoLin.isNightTheme) R.id.bottomNavViewNight else R.id.bottomNavViewDay)
        AppHarness.waitUntil({ bar.isShown }, Duration.ofSeconds(10))
        // The members' list shows on the Partners tab only; the user scrolls down to Bob's row.
        val list = main.findViewById<ExpandableListView>(R.id.usersList)
        assertEquals(false, main.findViewById<View>(R.id.partnersView).isShown)
        bar.findViewById<View>(R.id.bottomNavPartner).performClick()
        AppHarness.waitUntil({ if (list.count > 0) list.setSelection(list.count - 1); list.isShown && (0 until list.childCount).any { list.getChildAt(it).tag == bob.uid.toInt() } }, Duration.ofSeconds(10))
        val row = (0 until list.childCount).first { list.getChildAt(it).tag == bob.uid.toInt() }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, 0)
        val profile = MainScreen.open(DSGroupMemberProfileAct::class.java)
        val (edit, done, player) = listOf(R.id.userTagEdit, R.id.userTagDone, R.id.rtmpPlayerFrame).map { profile.findViewById<View>(it) }
        // The owner may tag Bob: the pencil shows, the done mark only while editing; Bob is not live, so no player.
        AppHarness.waitUntil({ edit.isShown }, Duration.ofSeconds(10))
        assertEquals(listOf(false, false), listOf(done.isShown, player.isShown))
        // The user scrolls down to the pencil.
        edit.requestRectangleOnScreen(android.graphics.Rect(0, 0, edit.width, edit.height), true)
        assertEquals(true, edit.getGlobalVisibleRect(android.graphics.Rect()))
        edit.performClick()
        LoginTest.type(profile, R.id.userTag, "Driver")
        done.apply { assertEquals(true, isShown) }.performClick()
        AppHarness.waitUntil({ server.seed { groups.values.first().members.getValue(bob.uid).tag } == "Driver" }, Duration.ofSeconds(10))
    }

    @Test
    fun memberProfileOpenedInPictureInPictureShowsItsPanelsAgainBackInFullScreen() {
        val (bob, gid) = server.seed {
            val bob = createAccount("bob@example.com", "secret2", "Bob")
            val family = createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family")
            family.members[bob.uid] = Member(bob.uid, "1")
            bob to groups.keys.first()
        }
        logIn("ann@example.com", "secret1")
        // The watcher opens a spy-cam member's profile straight into picture-in-picture.
        val profile = AppHarness.launch(Intent(RuntimeEnvironment.getApplication(), DSGroupMemberProfileAct::class.java)
            .putExtra("gid", gid.toString()).putExtra("uid", bob.uid.toString()).putExtra("goPip", true))
        AppHarness.waitUntil({ profile.isInPictureInPictureMode }, Duration.ofSeconds(10))
        AppHarness.settle(Duration.ofMillis(500))
        // The user expands the window back to full screen.
        profile.onPictureInPictureModeChanged(false, profile.resources.configuration)
        assertEquals(listOf(true, true), listOf(R.id.obsPanel, R.id.userPanel).map { profile.findViewById<View>(it).isShown })
    }

    @Test
    fun draggingTheLegacyFloatingHeadMovesItWithoutOpeningTheSafetyOptions() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family") }
        ShadowSettings.setCanDrawOverlays(true)
        logIn("ann@example.com", "secret1")
        // The user has the floating head on in the legacy settings; the location service starts it.
        DSConfigManager.getInstance(RuntimeEnvironment.getApplication()).let { it.saveConfig(it.config.put("dsHeadEnabled", "true")) }
        services += Robolectric.buildService(DSHeadService::class.java).create().startCommand(0, 1)
        AppHarness.settle(Duration.ofMillis(200))
        val windows = WindowManagerGlobal.getInstance()
        val head = windows.viewRootNames.map { windows.getRootView(it) }.first { it.findViewById<View>(R.id.img_Logo) != null }
        // Down on the head, a drag of 100 px each way and the release; the head follows the finger.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f))
            head.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0).apply { offsetLocation(10 - at, 10 - at) })
        AppHarness.settle(Duration.ofMillis(200))
        assertEquals(listOf<Any>(true, 400), listOf(head.isShown, (head.layoutParams as WindowManager.LayoutParams).x))
    }

    @Test
    fun legacyVoiceClipsPlayThroughABusyMainThreadAndReportTheirOwnPrepareTimeout() {
        var prepareMs = 0
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, prepareMs) }
        val heard = java.util.Collections.synchronizedList(mutableListOf<String>())
        fun play(name: String) {
            val clip = DSMediaContainer(JSONObject().put("base64", Base64.getEncoder().encodeToString(byteArrayOf(1, 2, 3))).put("type", "3gp"))
            clip.setCallback(object : DSMediaCallback {
                override fun playerIsPlaying(id: String, time: Int) { heard += "$name playing" }
                override fun playerIsCompleted(id: String) { heard += "$name completed" }
                override fun playerError(id: String) { heard += "$name error" }
            })
            DSMediaManager.getInstance().startPlayImmediate(clip)
            // The main thread comes back only after the 300 ms prepare timeout has run out.
            Thread.sleep(400)
            AppHarness.settle(Duration.ofMillis(500))
        }
        play("ready")
        // A clip whose prepare takes a second (on the player's clock) times out.
        prepareMs = 1000
        play("slow")
        assertEquals(listOf("ready playing", "ready completed", "slow error"), heard.toList())
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    private fun rect(view: View) = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }

    /** Whether the view shows whole within the window. */
    private fun whole(view: View) = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect()) && rect(view).let { it.width() == view.width && it.height() == view.height }

    /** Ann and Bob in Ann's group Family, with the legacy messaging broker. */
    private fun seedFamily(): Pair<Account, Account> = server.seed {
        broker = LegacyBroker()
        val bob = createAccount("bob@example.com", "secret2", "Bob")
        val ann = createAccount("ann@example.com", "secret1", "Ann")
        createGroup(ann.uid, "Family").members[bob.uid] = Member(bob.uid, "1")
        ann to bob
    }

    /** Starts the service as the system does when the app asks for it (other services it starts meanwhile are passed over). */
    private fun <T : Service> startService(type: Class<T>): T {
        var intent: Intent? = null
        AppHarness.waitUntil({ intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService; intent?.component?.className == type.name }, Duration.ofSeconds(20))
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).also { services += it }.get()
    }

    /** Starts DSWatcherService and waits until it consumes the user's queue on the broker. */
    private fun startWatcher(user: Account) {
        startService(DSWatcherService::class.java)
        val broker = server.state.broker!!
        val connection = ConnectionFactory().apply { host = broker.host; virtualHost = LegacyBroker.VHOST }.newConnection()
        AppHarness.waitUntil({ runCatching { connection.createChannel().use { it.consumerCount(user.uid.toString()) > 0 } }.getOrDefault(false) }, Duration.ofSeconds(20))
        connection.close()
    }

    /** A legacy form API call to the stand-in as the user (a session of its own), e.g. another member acting. */
    private fun legacyCall(user: Account, action: String, argument: String) {
        val key = server.seed { "legacy${user.uid}".also { sessions[it] = user.uid } }
        val http = URI(server.baseUrl + "DSAPI/api19.php").toURL().openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { out ->
            out.write(mapOf("sessionkey" to key, "action" to action, "argument" to argument).entries
                .joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        http.inputStream.use { it.readBytes() }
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
