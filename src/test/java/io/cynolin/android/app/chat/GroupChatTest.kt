package io.cynolin.android.app.chat

import android.app.NotificationManager
import android.graphics.Rect
import android.widget.TextView
import androidx.core.view.allViews
import io.cynolin.android.app.R
import io.cynolin.android.app.groups.GroupsTest.Companion.WAIT
import io.cynolin.android.app.groups.GroupsTest.Companion.call
import io.cynolin.android.app.groups.GroupsTest.Companion.current
import io.cynolin.android.app.groups.GroupsTest.Companion.deliverPushes
import io.cynolin.android.app.groups.GroupsTest.Companion.openGroups
import io.cynolin.android.app.groups.GroupsTest.Companion.openMain
import io.cynolin.android.app.groups.GroupsTest.Companion.row
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.groupchat.GroupChatActivity
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment
import io.cynolin.android.app.presentation.groupListFragment.GroupListFragment
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.Account
import stubs.server.StandInServer
import stubs.server.join
import unnamed.GroupListViewHolder
import java.time.Duration
import java.util.Base64

/** Group chat between two members, from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    private val server = StandInServer()
    private lateinit var ann: Account
    private lateinit var bob: Account
    private var gid = 0L

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        ann = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        bob = server.seed { createAccount("bob@example.com", "secret1", "Bob") }
        gid = server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid) }.gid }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun typesTwoMessagesAndSendsThem() {
        val chat = openChat(ann)
        for (text in listOf("Hello", "Where are you?")) {
            chat.binding.textArea.setText(text)
            chat.binding.chatButton.performClick()
            AppHarness.waitUntil({ chat.adapter.messageList.any { it.chatData.body == text } && chat.binding.textArea.isEnabled }, WAIT)
        }
        assertEquals(listOf("Hello", "Where are you?"), server.seed { this.chat.map { it.data.decodeToString() } })
        assertEquals(setOf(ann.uid), server.seed { this.chat.map { it.uid }.toSet() })
    }

    @Test
    fun receivesMessagesByPushWithBadgeAndNotificationThenReadsThemInOrder() {
        val aio = openMain(bob)
        for ((count, text) in listOf("Hello", "Where are you?").withIndex()) {
            send(ann, "TEXT", text.toByteArray())
            deliverPushes(server, bob, aio)
            AppHarness.waitUntil({ aio.binding.bottomNavigationView.getBadge(R.id.aio_nav_group_list)?.number == count + 1 }, WAIT)
        }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        var notification: android.app.Notification? = null
        AppHarness.waitUntil({
            notification = notifications.allNotifications.firstOrNull { shadowOf(it.contentIntent).savedIntent.component?.className == GroupChatActivity::class.java.name }
            notification != null
        }, WAIT)

        // A tap on the notification opens the group's chat.
        val screen = AppHarness.launch(shadowOf(notification!!.contentIntent).savedIntent) as GroupChatActivity
        val chat = screen.supportFragmentManager.findFragmentByTag("chatFragment") as GroupChatFragment
        AppHarness.waitUntil({ chat.adapter.messageList.size == 2 }, WAIT)
        assertEquals(listOf("Hello", "Where are you?"), chat.adapter.messageList.map { it.chatData.body })
        assertEquals(listOf("Ann", "Ann"), chat.adapter.messageList.map { it.fullName })
    }

    @Test
    fun twoPushesInARowNotifyTheSecondMessage() {
        val aio = openMain(bob)
        send(ann, "TEXT", "A".toByteArray())
        send(ann, "TEXT", "B".toByteArray())
        deliverPushes(server, bob, aio)
        // The notification of the later push shows the later message.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val texts = { notifications.allNotifications.filter { shadowOf(it.contentIntent).savedIntent.component?.className == GroupChatActivity::class.java.name }
            .map { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString() } }
        AppHarness.waitUntil({ texts().size == 2 }, WAIT)
        assertTrue(texts().toString(), "Ann: B" in texts())
    }

    @Test
    fun anEmptyMessageIsNotSentWhereOnlyTextIsAllowed() {
        // Without push-to-talk the button always sends; an empty box sends nothing.
        server.seed { groups.getValue(gid).pttEnabled = false }
        val chat = openChat(ann)
        chat.binding.textArea.setText("")
        chat.binding.chatButton.performClick()
        AppHarness.settle(Duration.ofSeconds(2))
        assertTrue(server.seed { this.chat.isEmpty() })
        assertTrue(chat.binding.textArea.isEnabled)
    }

    @Test
    fun aVoiceMessageIsFetchedAndPlayed() {
        // A voice message as the chat's recorder sends it: the clip, base64, in a JSON body.
        val clip = Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() })
        send(bob, "AUDIO", """{"priority":"low","type":"3gp","base64":"$clip"}""".toByteArray())
        // The device plays any clip it is given for one second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val chat = openChat(ann)
        // The row plays once the clip is fetched (chat/blob) in place of its id.
        AppHarness.waitUntil({ chat.adapter.messageList.singleOrNull()?.chatData?.body?.startsWith("{") == true }, WAIT)
        val row = row<unnamed.GroupChatAdapter.ChatViewHolder>(chat.binding.recyclerView, 0)
        // Frames run on the test's clock: left to advance it themselves, the row's progress animation
        // would play the clip to its end in the same step that starts it.
        ShadowChoreographer.setPaused(true)
        row.binding.audioReceivedPlay.performClick()
        AppHarness.waitUntil({ chat.adapter.messageList[0].isPlaying }, WAIT)
    }

    @Test
    fun eachMessageShowsOnceOnItsSide() {
        val sides = listOf("Hi Ann" to R.id.receivedText, "Lunch?" to R.id.receivedText, "Hi Bob" to R.id.sentText, "Yes" to R.id.sentText)
        for ((text, side) in sides) send(if (side == R.id.receivedText) bob else ann, "TEXT", text.toByteArray())
        val chat = openChat(ann)
        val recycler = chat.binding.recyclerView
        AppHarness.waitUntil({ chat.adapter.messageList.size == 4 && !recycler.isLayoutRequested }, WAIT)
        // The text box stays whole on the window below the messages.
        val box = Rect().also { assertTrue(chat.binding.textArea.isShown && chat.binding.textArea.getGlobalVisibleRect(it)) }
        assertEquals(chat.binding.textArea.height, box.height())
        for ((text, side) in sides) {
            // The user scrolls to the message's row.
            recycler.scrollToPosition(chat.adapter.messageList.indexOfFirst { it.chatData.body == text })
            AppHarness.waitUntil({ !recycler.isLayoutRequested }, WAIT)
            val shown = recycler.allViews.filterIsInstance<TextView>().filter { it.isShown }.toList()
            assertEquals(text, listOf(side), shown.filter { it.text.toString() == text }.map { it.id })
        }
    }

    private fun send(from: Account, type: String, data: ByteArray) =
        assertEquals(200, call(server, from, "POST", "/api/v1/chat",
            """{"destinationType":"GROUP","destination":"$gid","messageType":"$type","message":"${Base64.getEncoder().encodeToString(data)}","extras":null}"""))

    private fun openChat(account: Account): GroupChatFragment {
        val (aio, list) = openGroups(account)
        return chatFrom(aio, list)
    }

    /** The chat button of the group's row in the Groups tab. */
    private fun chatFrom(aio: AIOActivity, opened: GroupListFragment? = null): GroupChatFragment {
        val list = opened ?: run {
            aio.findViewById<android.view.View>(R.id.aio_nav_group_list).performClick()
            var found: GroupListFragment? = null
            AppHarness.waitUntil({
                found = current<io.cynolin.android.app.presentation.networkFragment.NetworkFragment>(aio)?.childFragmentManager?.fragments?.filterIsInstance<GroupListFragment>()?.firstOrNull()
                found != null
            }, WAIT)
            found!!
        }
        AppHarness.waitUntil({ list.adapter.groupPresentationList.any { it.group.gid == gid.toString() && it.chatButtonEnabled } }, WAIT)
        row<GroupListViewHolder>(list.binding.groupsListRecycler, 0).binding.chatButton.performClick()
        var chat: GroupChatFragment? = null
        AppHarness.waitUntil({ chat = current(aio); chat?.view != null }, WAIT)
        return chat!!
    }
}
