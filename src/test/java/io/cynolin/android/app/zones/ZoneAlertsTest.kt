package io.cynolin.android.app.zones

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import android.view.ViewGroup
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.map.LiveMapTest
import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import android.location.LocationManager
import stubs.server.Alert
import stubs.server.Comment
import stubs.server.now
import stubs.server.StandInServer
import stubs.server.join
import java.time.Duration
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import unnamed.RecordingDialogFragment
import unnamed.RegionalAlertViewHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

/** Zone alerts as two users of one group see them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ZoneAlertsTest {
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
    fun aPostsTwoAlertsOfDifferentTypesAtTwoPlaces() {
        val ann = server.seed { createAccount("ann@example.com", "secret1", "Ann").also { createGroup(it.uid, "Family") } }
        val aio = LiveMapTest.logIn("ann@example.com", "secret1")
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.55, -46.63))
        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        waitForView<View>(aio, R.id.createAlert).performClick()

        postAlert(aio, 0, "Two men on a motorbike")
        AppHarness.waitUntil({ server.seed { alerts.size == 1 } }, Duration.ofSeconds(20))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(LiveMapTest.fix(-23.60, -46.70).apply { time += 10_000 })
        AppHarness.waitUntil({ server.seed { ann.lat == -23.60 } }, Duration.ofSeconds(20))
        postAlert(aio, 2, "Street under water")
        AppHarness.waitUntil({ server.seed { alerts.size == 2 } }, Duration.ofSeconds(20))

        val (first, second) = server.seed { alerts.values.toList() }
        assertEquals(listOf("robbery", "flood"), listOf(first.type, second.type))
        assertEquals(listOf(-23.55, -46.63, -23.60, -46.70), listOf(first.lat, first.lng, second.lat, second.lng))
        assertEquals("Two men on a motorbike", first.description)
        assertEquals(ann.uid, second.uid)
    }

    /** On the type picker: the type at typeIndex -> the text -> create, which returns to the picker. */
    private fun postAlert(aio: android.app.Activity, typeIndex: Int, text: String, attach: () -> Unit = {}) {
        val types = waitForView<RecyclerView>(aio, R.id.recyclerView)
        AppHarness.waitUntil({ types.childCount > typeIndex }, Duration.ofSeconds(20))
        types.getChildAt(typeIndex).performClick()
        waitForView<EditText>(aio, R.id.description_input).setText(text)
        AppHarness.waitUntil({ aio.findViewById<View>(R.id.tv_selected_addr)?.let { (it as android.widget.TextView).text.isNotEmpty() } == true }, Duration.ofSeconds(20))
        attach()
        aio.findViewById<View>(R.id.btn_create_alert).performClick()
        waitForView<View>(aio, R.id.recyclerView)
    }

    @Test
    fun aPostsAnAnonymousAlertWithAPhotoAndARecording() {
        server.seed { createAccount("ann@example.com", "secret1", "Ann").also { createGroup(it.uid, "Family") } }
        val aio = LiveMapTest.logIn("ann@example.com", "secret1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.55, -46.63))
        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        waitForView<View>(aio, R.id.createAlert).performClick()
        waitForView<View>(aio, R.id.anonymousAlert).performClick()
        val photo = Uri.parse("content://media/photo/7")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        val voice = "#!AMR\nvoice".toByteArray()

        postAlert(aio, 0, "Two men on a motorbike") {
            assertEquals(false, aio.findViewById<View>(R.id.loading_overlay).isShown)
            // The photo: the picker's gallery item -> the chosen image comes back.
            reachable(aio.findViewById(R.id.btn_attach_photo)).performClick()
            AppHarness.waitUntil({ ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }, Duration.ofSeconds(20))
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            val pick = shadowOf(aio).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            shadowOf(aio).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
            waitForView<View>(aio, R.id.photo_preview_container)
            // The recording: record -> the microphone's part fills the recorder's file -> stop.
            reachable(aio.findViewById(R.id.btn_attach_audio)).performClick()
            AppHarness.waitUntil({ ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.record_btn) != null }, Duration.ofSeconds(20))
            val record = ShadowDialog.getLatestDialog().findViewById<View>(R.id.record_btn)
            record.performClick()
            File(shadowOf(FragmentManager.findFragment<RecordingDialogFragment>(record).recorder).outputPath).apply { writeBytes(voice); deleteOnExit() }
            record.performClick()
            waitForView<View>(aio, R.id.audio_preview_container)
        }
        AppHarness.waitUntil({ server.seed { alerts.size == 1 } }, Duration.ofSeconds(20))
        val alert = server.seed { alerts.values.single() }
        assertEquals(listOf(true, Base64.getEncoder().encodeToString(voice), true), listOf(alert.anonymous, alert.audio, alert.images.single().isNotEmpty()))
    }

    @Test
    fun bSeesTheAlertNearByOpensItLikesAndComments() {
        val (near, far) = server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann")
            val bob = createAccount("bob@example.com", "secret2", "Bob")
            val group = createGroup(ann.uid, "Family").also { join(it, bob.uid) }
            val near = Alert(id(), "robbery", -23.56, -46.632, group.gid, ann.uid, false).also { alerts[it.id] = it }
            val far = Alert(id(), "flood", -22.90, -43.20, group.gid, ann.uid, false).also { alerts[it.id] = it }
            near to far
        }
        val aio = LiveMapTest.logIn("bob@example.com", "secret2")
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.55, -46.63))

        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        val list = waitForView<RecyclerView>(aio, R.id.alertsRecyclerView)
        AppHarness.waitUntil({ list.childCount == 1 }, Duration.ofSeconds(30))
        // The row's "Warning" badge in white on its amber fill.
        val badge = (list.getChildViewHolder(list.getChildAt(0)) as RegionalAlertViewHolder).itemBinding.alertTypeBadge
        assertEquals(listOf(true, "Warning", android.graphics.Color.WHITE), listOf(badge.isShown, badge.text.toString(), badge.currentTextColor))
        list.getChildAt(0).performClick()

        reachable(waitForView(aio, R.id.dislike))
        assertEquals(false, aio.findViewById<View>(R.id.send_comment_progress).isShown)
        reachable(waitForView(aio, R.id.like)).performClick()
        AppHarness.waitUntil({ server.seed { near.likes.isNotEmpty() } }, Duration.ofSeconds(20))
        reachable(waitForView<EditText>(aio, R.id.comment_input)).setText("Seen it too")
        reachable(aio.findViewById(R.id.send_comment_button)).performClick()
        AppHarness.waitUntil({ server.seed { near.comments.isNotEmpty() } }, Duration.ofSeconds(20))
        assertEquals("Seen it too", server.seed { near.comments.single().text })
        assertEquals(0, server.seed { far.likes.size + far.comments.size })
    }

    @Test
    fun theFilterChipsNarrowTheListByTypeAndNearness() {
        server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann")
            createAccount("bob@example.com", "secret2", "Bob")
            // 0.44 degrees south is ~30.4 miles: in the list but not "near me" (under 30 miles).
            for ((type, lat) in listOf("robbery" to -23.56, "flood" to -23.565, "robbery" to -23.99))
                Alert(id(), type, lat, -46.63, 0, ann.uid, false).also { alerts[it.id] = it }
        }
        val aio = LiveMapTest.logIn("bob@example.com", "secret2")
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.55, -46.63))
        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        val list = waitForView<RecyclerView>(aio, R.id.alertsRecyclerView)
        val chips = aio.findViewById<ViewGroup>(R.id.optionFilters)
        AppHarness.waitUntil({ list.adapter!!.itemCount == 3 && chips.childCount == 3 }, Duration.ofSeconds(30))
        reachable(aio.findViewById(R.id.createAlert))

        for ((chip, shown) in listOf("Robbery" to 2, "Near me" to 1, "Robbery" to 2, "Near me" to 3)) {
            AppHarness.waitUntil({ chips.childCount == 3 }, Duration.ofSeconds(20))
            reachable((0 until chips.childCount).map { chips.getChildAt(it) as android.widget.TextView }.first { it.text == chip }).performClick()
            AppHarness.waitUntil({ list.adapter!!.itemCount == shown }, Duration.ofSeconds(20))
        }
    }

    @Test
    fun aFailedRefreshKeepsTheStoredAlerts() {
        server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann")
            createAccount("bob@example.com", "secret2", "Bob")
            Alert(id(), "robbery", -23.56, -46.632, 0, ann.uid, false).also { alerts[it.id] = it }
        }
        val aio = LiveMapTest.logIn("bob@example.com", "secret2")
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.55, -46.63))
        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        val list = waitForView<RecyclerView>(aio, R.id.alertsRecyclerView)
        AppHarness.waitUntil({ list.adapter!!.itemCount == 1 }, Duration.ofSeconds(30))

        // Offline, the alerts tab opened again still lists the alert it had.
        server.stop()
        aio.findViewById<View>(R.id.aioHomeFragment).performClick()
        AppHarness.settle(Duration.ofSeconds(1))
        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        val again = waitForView<RecyclerView>(aio, R.id.alertsRecyclerView)
        AppHarness.waitUntil({ again.adapter!!.itemCount == 1 }, Duration.ofSeconds(20))
        AppHarness.settle(Duration.ofSeconds(3))
        assertEquals(1, again.adapter!!.itemCount)
    }

    @Test
    fun bLikesOneCommentAndDislikesAnother() {
        val (liked, disliked) = server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann")
            createAccount("bob@example.com", "secret2", "Bob")
            val alert = Alert(id(), "robbery", -23.56, -46.632, 0, ann.uid, false).also { alerts[it.id] = it }
            alert.comments += Comment(id(), ann.uid, "Two of them", now()).also { it.likes[ann.uid] = now() }
            alert.comments += Comment(id(), ann.uid, "Gone now", now() - 60)
            alert.comments += Comment(id(), ann.uid, "Still there", now() - 120)
            alert.comments[0] to alert.comments[1]
        }
        val aio = LiveMapTest.logIn("bob@example.com", "secret2")
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.55, -46.63))
        aio.findViewById<View>(R.id.aio_nav_alerts).performClick()
        val list = waitForView<RecyclerView>(aio, R.id.alertsRecyclerView)
        AppHarness.waitUntil({ list.childCount == 1 }, Duration.ofSeconds(30))
        list.getChildAt(0).performClick()

        val comments = waitForView<RecyclerView>(aio, R.id.comments_recycler_view)
        fun row(text: String): View? = (0 until comments.childCount).map { comments.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.comment_text).text == text }
        fun count(text: String, id: Int) = row(text)?.findViewById<android.widget.TextView>(id)?.text?.toString()
        AppHarness.waitUntil({ count("Two of them", R.id.like_count) == "1" }, Duration.ofSeconds(20))
        // The like control a user taps shows (the thumb in its layout).
        val like = row("Two of them")!!.findViewById<View>(R.id.like_layout)
        assertEquals(listOf(true, true), listOf(like.isShown, like.height > 0))
        like.performClick()
        AppHarness.waitUntil({ count("Two of them", R.id.like_count) == "2" }, Duration.ofSeconds(20))
        comments.scrollToPosition(1)
        AppHarness.waitUntil({ row("Gone now") != null }, Duration.ofSeconds(20))
        row("Gone now")!!.findViewById<View>(R.id.dislike_layout).performClick()
        AppHarness.waitUntil({ count("Gone now", R.id.dislike_count) == "1" }, Duration.ofSeconds(20))

        val bob = server.seed { account("bob@example.com")!!.uid }
        assertEquals(listOf(true, true, 0), server.seed { listOf(bob in liked.likes, bob in disliked.dislikes, disliked.likes.size) })
        assertEquals(false, row("Gone now")!!.findViewById<View>(R.id.like_layout).isEnabled)

        // With the server gone a rating fails, and the comment's like comes back for another try.
        comments.scrollToPosition(2)
        AppHarness.waitUntil({ row("Still there") != null }, Duration.ofSeconds(20))
        server.stop()
        row("Still there")!!.findViewById<View>(R.id.like_layout).performClick()
        AppHarness.settle(Duration.ofSeconds(2))
        AppHarness.waitUntil({ row("Still there")!!.findViewById<View>(R.id.like_layout).let { it.isShown && it.isEnabled } }, Duration.ofSeconds(20))
        assertEquals("0", count("Still there", R.id.like_count))
    }

    @Test
    fun enteringAnAlertsAreaWarnsAndEnteringACriticalZoneRaisesItsAlarm() {
        val (robbery, flood) = server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann")
            createAccount("bob@example.com", "secret2", "Bob")
            // Two alerts in one ~1 km cell: the server counts it as a critical zone (level 1).
            Alert(id(), "robbery", -23.5440, -46.6360, 0, ann.uid, false).also { alerts[it.id] = it } to
                Alert(id(), "flood", -23.5460, -46.6340, 0, ann.uid, false).also { alerts[it.id] = it }
        }
        val aio = LiveMapTest.logIn("bob@example.com", "secret2")
        val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.56, -46.66))
        AppHarness.settle(Duration.ofSeconds(3))

        // The device plays the alarm sound it is given (a 1 s clip).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // 22 m from the robbery: the server is told, and the zone's level shows.
        locations.simulateLocation(LiveMapTest.fix(-23.5442, -46.6360).apply { time += 10_000 })
        AppHarness.waitUntil({ server.seed { robbery.notified.isNotEmpty() } }, Duration.ofSeconds(30))
        warned(aio)
        AppHarness.waitUntil({ ShadowToast.getLatestToast() != null }, Duration.ofSeconds(20))
        assertEquals("L1", ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.level).text.toString())
        assertEquals(0, server.seed { flood.notified.size })
        // The alarm plays to its end, and its player and sound file are released.
        AppHarness.waitUntil({ players.singleOrNull()?.state == ShadowMediaPlayer.State.END }, Duration.ofSeconds(10))
    }

    @Test
    fun aTypeTurnedOffInTheSettingsIsNotWarnedOf() {
        val (robbery, accident) = server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann")
            createAccount("bob@example.com", "secret2", "Bob")
            Alert(id(), "robbery", -23.5440, -46.6360, 0, ann.uid, false).also { alerts[it.id] = it } to
                Alert(id(), "accident", -23.5443, -46.6362, 0, ann.uid, false).also { alerts[it.id] = it }
        }
        val aio = LiveMapTest.logIn("bob@example.com", "secret2")
        val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        LiveMapTest.startForegroundService(aio, LiveMapTest.fix(-23.56, -46.66))
        AppHarness.settle(Duration.ofSeconds(3))
        // Account tab -> settings -> alert types: a tap turns Robbery off.
        aio.findViewById<View>(R.id.aio_nav_settings).performClick()
        waitForView<View>(aio, R.id.edit_settings).performClick()
        val config = AppHarness.launch(LoginTest.waitForStart(aio))
        config.findViewById<View>(R.id.cz_more_btn).performClick()
        val types = AppHarness.launch(LoginTest.waitForStart(config)) as ZAPickupActivity
        val robberyButton = types.findViewById<ViewGroup>(R.id.DSLinearContainer).let { (it.getChildAt(0) as ViewGroup).getChildAt(0) }
        assertEquals("Robbery", robberyButton.findViewById<android.widget.TextView>(R.id.np_typeName).text.toString())
        robberyButton.performClick()
        types.findViewById<View>(R.id.zaFinish).performClick()

        locations.simulateLocation(LiveMapTest.fix(-23.5442, -46.6361).apply { time += 10_000 })
        AppHarness.waitUntil({ server.seed { accident.notified.isNotEmpty() } }, Duration.ofSeconds(30))
        warned(aio)
        assertEquals(0, server.seed { robbery.notified.size })
    }

    /** The warning screen opens (waited for, so that it doesn't open in the next test). */
    private fun warned(aio: android.app.Activity) = AppHarness.waitUntil({
        AppHarness.nextStarted(aio)?.component?.className == io.cynolin.android.app.DSZANotificationAct::class.java.name
    }, Duration.ofSeconds(20))

    companion object {
        fun <T : View> waitForView(activity: android.app.Activity, id: Int): T {
            AppHarness.waitUntil({ activity.findViewById<View>(id)?.isShown == true }, Duration.ofSeconds(30))
            return activity.findViewById(id)
        }

        /** The control is shown and, scrolled to as a user brings it into view, lies whole on the window. */
        fun <T : View> reachable(view: T): T {
            AppHarness.settle(Duration.ofMillis(200))
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            AppHarness.settle(Duration.ofMillis(200))
            val seen = android.graphics.Rect()
            val whole = view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height
            assertEquals("$view", listOf(true, true, true), listOf(view.isShown, view.width > 0 && view.height > 0, whole))
            return view
        }
    }
}
