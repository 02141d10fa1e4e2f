package io.cynolin.android.app.groups

import android.Manifest
import android.os.PowerManager
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.groupListFragment.GroupListFragment
import io.cynolin.android.app.presentation.groupMemberInfoActivity.GroupMemberInfoActivity
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment
import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragment
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment
import io.cynolin.android.app.presentation.networkFragment.NetworkFragment
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.services.MessagingListenerService
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.server.Account
import stubs.server.Member
import stubs.server.StandInServer
import stubs.server.join
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Issue 6: groups and members, from the launcher through the Groups tab, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    private val server = StandInServer()
    private lateinit var ann: Account
    private lateinit var bob: Account

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        ann = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
        bob = server.seed { createAccount("bob@example.com", "secret1", "Bob") }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun createsAGroupSeesItInTheListAndItsMapOpens() {
        val (aio, list) = openGroups(ann)
        search(aio, "Hikers")
        AppHarness.waitUntil({ list.binding.cardCreateGroup.isShown }, WAIT)
        list.binding.btnCreate.performClick()

        AppHarness.waitUntil({ list.adapter.groupPresentationList.any { it.group.groupName == "Hikers" } }, WAIT)
        // The new group is put online and selected: its map opens.
        AppHarness.waitUntil({ current<NetworkViewerFragment>(aio) != null }, WAIT)
        assertEquals("1", server.seed { groups.values.single { it.name == "Hikers" }.members.getValue(ann.uid).status })
    }

    @Test
    fun searchesAGroupOpensItsInfoAndJoins() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").gid }
        val (aio, list) = openGroups(bob)
        // With no group of his own, Bob is offered the public groups.
        AppHarness.waitUntil({ list.adapter.groupPresentationList.any { it.group.gid == gid.toString() } }, WAIT)
        search(aio, "hik")
        AppHarness.waitUntil({ list.binding.groupsListRecycler.adapter!!.itemCount == 1 && !list.binding.cardCreateGroup.isShown }, WAIT)
        row(list.binding.groupsListRecycler, 0).itemView.performClick()

        var info: GroupInfoFragment? = null
        AppHarness.waitUntil({ info = current(aio); info?.view != null && info!!.binding.joinGroupBtn.isShown }, WAIT)
        assertEquals("Hikers", info!!.binding.groupName.text.toString())
        info!!.binding.joinGroupBtn.performClick()
        AppHarness.waitUntil({ server.seed { groups.getValue(gid).members[bob.uid]?.status == "1" } }, WAIT)
        AppHarness.waitUntil({ info!!.binding.enterGroupBtn.isShown }, WAIT)
    }

    @Test
    fun goesOfflineLeavesAGroupAndDeletesItsOwn() {
        val (own, other) = server.seed {
            val own = createGroup(ann.uid, "Hikers").gid
            val other = createGroup(bob.uid, "Runners").also { join(it, ann.uid) }.gid
            own to other
        }
        val (_, list) = openGroups(ann)
        AppHarness.waitUntil({ list.adapter.itemCount == 2 }, WAIT)

        groupMenu(list, other, R.id.groupMenuOffline)
        AppHarness.waitUntil({ server.seed { groups.getValue(other).members.getValue(ann.uid).status == "0" } }, WAIT)
        AppHarness.waitUntil({ list.adapter.groupPresentationList.first { it.group.gid == other.toString() }.group.status == "0" }, WAIT)
        groupMenu(list, other, R.id.groupMenuUnJoin)
        AppHarness.waitUntil({ server.seed { ann.uid !in groups.getValue(other).members } }, WAIT)
        groupMenu(list, own, R.id.groupMenuDel)
        AppHarness.waitUntil({ server.seed { own !in groups } }, WAIT)
        AppHarness.waitUntil({ list.adapter.itemCount == 0 }, WAIT)
    }

    @Test
    fun groupNoticesArriveByPushAsToasts() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid) }.gid }
        val aio = openMain(bob)
        call(server, ann, "POST", "/api/v1/group/admin/${bob.uid}/$gid")
        deliverPushes(server, bob, aio)
        AppHarness.waitUntil({ ShadowToast.getTextOfLatestToast() == aio.getString(R.string.admin_promotion_text, "Hikers") }, WAIT)
        call(server, ann, "DELETE", "/api/v1/group/${bob.uid}/$gid")
        deliverPushes(server, bob, aio)
        AppHarness.waitUntil({ ShadowToast.getTextOfLatestToast() == aio.getString(R.string.group_removed_text, "Hikers") }, WAIT)
    }

    @Test
    fun onlyAnAdminAdministersAndTheOwnerCannotLeave() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid) }.gid }
        assertEquals(403, call(server, bob, "POST", "/api/v1/group/admin/${ann.uid}/$gid"))
        assertEquals(403, call(server, ann, "DELETE", "/api/v1/group/${ann.uid}/$gid"))
        assertFalse(server.seed { groups.getValue(gid).members.getValue(bob.uid).admin })
        call(server, ann, "POST", "/api/v1/group/left/$gid")
        assertEquals(true, server.seed { ann.uid in groups.getValue(gid).members })
        // A private group holds a new member until an admin authorizes.
        server.seed { groups.getValue(gid).isPrivate = true; groups.getValue(gid).members.remove(bob.uid) }
        call(server, bob, "POST", "/api/v1/group/join/$gid")
        assertEquals("-1", server.seed { groups.getValue(gid).members.getValue(bob.uid).status })
    }

    companion object {
        val WAIT: Duration = Duration.ofSeconds(20)

        /** Launcher -> login -> AIOActivity (the main screen), its foreground service running. */
        fun openMain(account: Account, password: String = "secret1"): AIOActivity {
            grantAll()
            val login = LoginTest.openLogin()
            LoginTest.logIn(login, account.email, password)
            val aio = AppHarness.launch(LoginTest.waitForStart(login)) as AIOActivity
            AppHarness.waitUntil({ aio.navController?.currentDestination?.id == R.id.aioHomeFragment }, WAIT)
            return aio
        }

        /** The main screen, then the Groups tab; its group list once loaded. */
        fun openGroups(account: Account, password: String = "secret1"): Pair<AIOActivity, GroupListFragment> {
            val aio = openMain(account, password)
            aio.findViewById<View>(R.id.aio_nav_group_list).performClick()
            var list: GroupListFragment? = null
            AppHarness.waitUntil({ list = current<NetworkFragment>(aio)?.childFragmentManager?.fragments?.filterIsInstance<GroupListFragment>()?.firstOrNull(); list != null }, WAIT)
            AppHarness.waitUntil({ list!!.binding.loading.visibility == View.GONE }, WAIT)
            return aio to list!!
        }

        /** A user who granted what the app asks for (else AIOActivity.onResume finishes the session). */
        fun grantAll() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO)
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            ShadowSettings.setCanDrawOverlays(true)
        }

        inline fun <reified T : Fragment> current(aio: AIOActivity): T? =
            (aio.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? T

        fun search(aio: AIOActivity, term: String) = current<NetworkFragment>(aio)!!.binding.searchBox.setText(term)

        /** The row the list's adapter makes for position, bound as the list binds it. */
        @Suppress("UNCHECKED_CAST")
        fun <VH : RecyclerView.ViewHolder> row(recycler: RecyclerView, position: Int): VH {
            val adapter = recycler.adapter as RecyclerView.Adapter<VH>
            return adapter.createViewHolder(recycler, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }

        private fun row(recycler: RecyclerView, position: Int) = row<unnamed.GroupListViewHolder>(recycler, position)

        /** The group's options button, then the item of the menu it pops up. */
        fun groupMenu(list: GroupListFragment, gid: Long, item: Int) {
            val position = list.adapter.groupPresentationList.indexOfFirst { it.group.gid == gid.toString() }
            row(list.binding.groupsListRecycler, position).binding.groupOptions.performClick()
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }

        /** The positive button of the DSAlert question the activity shows. */
        fun confirm(activity: FragmentActivity) {
            var dialog: DialogFragment? = null
            AppHarness.waitUntil({ dialog = activity.supportFragmentManager.findFragmentByTag("DSAlert") as DialogFragment?; dialog?.view != null }, WAIT)
            dialog!!.requireView().findViewById<View>(R.id.positive).performClick()
        }

        /** Another user's request, sent as that user's app would (a session of its own). */
        fun call(server: StandInServer, account: Account, method: String, path: String, body: String? = null): Int {
            val key = server.seed { "test-" + account.uid.toString().also { sessions["test-$it"] = account.uid } }
            val connection = URL(server.baseUrl + path.removePrefix("/")).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("X-Authorization", key)
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            return connection.responseCode.also { connection.disconnect() }
        }

        /**
         * The FCM messages the server queued for account, delivered as the device would: the app's
         * foreground service runs (it readies the push processor), then MessagingListenerService.
         */
        fun deliverPushes(server: StandInServer, account: Account, aio: AIOActivity) {
            startForegroundService(aio)
            val service = Robolectric.buildService(MessagingListenerService::class.java).create().get()
            for (push in server.seed { takePushes(account.uid) }) {
                service.onMessageReceived(RemoteMessage.Builder("app").addData("notice", push.notice).build())
            }
        }

        private var foreground: AndroidForegroundService? = null

        /** The foreground service AIOActivity asked for, created and started once per run. */
        fun startForegroundService(aio: AIOActivity) {
            val app = RuntimeEnvironment.getApplication()
            if (foreground?.application === app) return
            var intent: android.content.Intent? = null
            AppHarness.waitUntil({
                intent = intent ?: shadowOf(app).nextStartedService?.takeIf { it.component?.className == AndroidForegroundService::class.java.name }
                intent != null
            }, WAIT)
            foreground = Robolectric.buildService(AndroidForegroundService::class.java, intent).create().startCommand(0, 1).get()
            AppHarness.settle(Duration.ofMillis(500))
        }
    }
}
