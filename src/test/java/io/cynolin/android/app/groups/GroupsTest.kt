package io.cynolin.android.app.groups

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment
import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragment
import io.cynolin.android.app.presentation.networkFragment.NetworkFragment
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.services.MessagingListenerService
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.server.Account
import stubs.server.StandInServer
import stubs.server.join
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Groups and members, from the launcher through the Groups tab, against the stand-in. */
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
    fun searchesAGroupOpensItsInfoJoinsAndEnters() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").gid }
        val (aio, list) = openGroups(bob)
        search(aio, "hik")
        AppHarness.waitUntil({ list.adapter.groupPresentationList.singleOrNull()?.group?.gid == gid.toString() }, WAIT)
        // The found group's row as laid out on the Groups tab.
        var shown: View? = null
        AppHarness.waitUntil({ shown = list.binding.groupsListRecycler.layoutManager?.findViewByPosition(0); shown?.isShown == true && shown!!.height > 0 }, WAIT)
        shown!!.performClick()

        var info: GroupInfoFragment? = null
        AppHarness.waitUntil({ info = current(aio); info?.view != null && info!!.binding.joinGroupBtn.isShown }, WAIT)
        assertEquals("Hikers", info!!.binding.groupName.text.toString())
        assertEquals(aio.getString(R.string.join), info!!.binding.joinGroupBtn.text.toString())
        assertEquals(false, info!!.binding.enterGroupBtn.isShown)
        info!!.binding.joinGroupBtn.performClick()
        AppHarness.waitUntil({ server.seed { groups.getValue(gid).members[bob.uid]?.status == "1" } }, WAIT)
        AppHarness.waitUntil({ info!!.binding.enterGroupBtn.isShown }, WAIT)
        // Enter opens the group's map.
        info!!.binding.enterGroupBtn.performClick()
        AppHarness.waitUntil({ current<NetworkViewerFragment>(aio) != null }, WAIT)
    }

    @Test
    fun theIconOfAJoinedGroupsRowOpensItsInfo() {
        server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid) } }
        val (aio, list) = openGroups(bob)
        var icon: View? = null
        AppHarness.waitUntil({ icon = list.binding.groupsListRecycler.layoutManager?.findViewByPosition(0)?.findViewById(R.id.group_icon)
            icon?.isShown == true && icon!!.width > 0 && icon!!.height > 0 }, WAIT)
        icon!!.performClick()
        var info: GroupInfoFragment? = null
        AppHarness.waitUntil({ info = current(aio); info?.view != null && info!!.binding.enterGroupBtn.isShown }, WAIT)
        assertEquals("Hikers", info!!.binding.groupName.text.toString())
    }

    @Test
    fun goesOfflineAndOnlineLeavesAGroupAndDeletesItsOwn() {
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
        groupMenu(list, other, R.id.groupMenuOnline)
        AppHarness.waitUntil({ server.seed { groups.getValue(other).members.getValue(ann.uid).status == "1" } }, WAIT)
        AppHarness.waitUntil({ list.adapter.groupPresentationList.first { it.group.gid == other.toString() }.group.status == "1" }, WAIT)
        groupMenu(list, other, R.id.groupMenuUnJoin)
        AppHarness.waitUntil({ server.seed { ann.uid !in groups.getValue(other).members } }, WAIT)
        groupMenu(list, own, R.id.groupMenuDel)
        AppHarness.waitUntil({ server.seed { own !in groups } }, WAIT)
        // None of Ann's own is left (the list may go on to suggest the group she left).
        AppHarness.waitUntil({ list.adapter.groupPresentationList.none { it.isLocalGroup } }, WAIT)
    }

    @Test
    fun ownerRenamesTheGroupAndChangesItsAvatarInItsSettingsAndAnEmptyNameIsNotSaved() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").gid }
        server.seed { ann.lat = -23.55; ann.lng = -46.63; ann.lastUpdate = stubs.server.now(); ann.lastSeen = ann.lastUpdate }
        val (aio, list) = openGroups(ann)
        val (map, _) = enterGroup(aio, list, gid, ann)
        // On the group's map, the owner's tap on its avatar opens the settings.
        val avatar = map.requireView().findViewById<View>(R.id.group_avatar)
        AppHarness.waitUntil({ avatar.hasOnClickListeners() }, WAIT)
        avatar.performClick()
        var settings: GroupSettingsFragment? = null
        AppHarness.waitUntil({ settings = current(aio); settings?.binding?.content?.groupSettingsControls?.isShown == true }, WAIT)
        val form = settings!!.binding!!.content

        form.groupSettingsName.setText("")
        form.groupSettingsSave.performClick()
        AppHarness.settle(Duration.ofSeconds(2))
        assertEquals("Hikers", server.seed { groups.getValue(gid).name })
        assertEquals(true, form.groupSettingsName.isEnabled)

        form.groupSettingsName.setText("Trail Hikers")
        form.groupSettingsSave.performClick()
        assertEquals(aio.getString(R.string.group_settings_save_success), LoginTest.alertMessage(aio))
        assertEquals("Trail Hikers", server.seed { groups.getValue(gid).name })

        // A photo picked from the gallery becomes the group's avatar.
        val photo = File(aio.cacheDir, "group.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The user taps the header's avatar, whole in the window.
        settings!!.binding!!.groupAvatarHeader.apply { assertEquals(true, android.graphics.Rect().let { getGlobalVisibleRect(it) && it.height() == height }) }.performClick()
        shadowOf(aio).receiveResult(shadowOf(aio).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppHarness.waitUntil({ server.seed { groups.getValue(gid).avatar != null } }, WAIT)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMembersSheetShowsItsRowsWholeWithAMutedMembersMark() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid); it.members.getValue(bob.uid).muted = true }.gid }
        val (aio, list) = openGroups(ann)
        val (_, members) = enterGroup(aio, list, gid, bob)
        val whole = { view: View? -> view?.isShown == true && android.graphics.Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && it.width() == view.width } }
        val row = { uid: Long -> members.binding.usersList.layoutManager?.findViewByPosition(members.adapter.getCurrentList().indexOfFirst { it.uid == uid.toString() }) }
        // Both rows fit the half-open sheet; Bob's row shows his muted mark.
        AppHarness.waitUntil({ whole(row(ann.uid)) && whole(row(bob.uid)?.findViewById(R.id.isSilenced)) }, WAIT)
    }

    @Test
    fun adminSeesAMemberGrantsAdminSetsATagMutesAndRemovesThem() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid) }.gid }
        val (screen, info) = memberProfile(gid, bob)
        AppHarness.waitUntil({ info.binding.admPromote.isShown }, WAIT)
        info.binding.admPromote.performClick()
        confirm(screen, 1)
        AppHarness.waitUntil({ server.seed { groups.getValue(gid).members.getValue(bob.uid).admin } }, WAIT)

        AppHarness.waitUntil({ info.binding.admTag.isShown }, WAIT)
        info.binding.admTag.performClick()
        AppHarness.waitUntil({ info.binding.newTagContainer.isShown }, WAIT)
        info.binding.newTag.setText("Guide")
        info.binding.btnConfirmTag.performClick()
        AppHarness.waitUntil({ server.seed { groups.getValue(gid).members.getValue(bob.uid).tag == "Guide" } }, WAIT)

        AppHarness.waitUntil({ info.binding.admDisablePTT.isShown }, WAIT)
        info.binding.admDisablePTT.performClick()
        confirm(screen, 2)
        AppHarness.waitUntil({ server.seed { groups.getValue(gid).members.getValue(bob.uid).muted } }, WAIT)

        AppHarness.waitUntil({ info.binding.admKick.isShown }, WAIT)
        info.binding.admKick.performClick()
        confirm(screen, 3)
        AppHarness.waitUntil({ server.seed { bob.uid !in groups.getValue(gid).members } }, WAIT)
    }

    @Test
    fun anActionTheServerRefusesIsToldAsGoneWrong() {
        val gid = server.seed { createGroup(ann.uid, "Hikers").also { join(it, bob.uid) }.gid }
        val (screen, info) = memberProfile(gid, bob)
        AppHarness.waitUntil({ info.binding.admPromote.isShown }, WAIT)
        // Bob leaves while his profile is open: the grant finds no member.
        assertEquals(200, call(server, bob, "POST", "/api/v1/group/left/$gid"))
        info.binding.admPromote.performClick()
        confirm(screen, 1)
        val wrong = screen.getString(R.string.something_wrong_happened)
        AppHarness.waitUntil({ screen.supportFragmentManager.fragments.any { it.tag == "DSAlert" && it.arguments?.getString("mMessage") == wrong } }, WAIT)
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

    /** Owner's Groups tab -> the group's members' sheet -> a tap on member's row: the member's profile. */
    private fun memberProfile(gid: Long, member: Account): Pair<GroupMemberInfoActivity, GroupMemberInfoFragment> {
        val (aio, list) = openGroups(ann)
        val (_, members) = enterGroup(aio, list, gid, member)
        val screen = openMember(aio, members, member)
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<GroupMemberInfoFragment>().single()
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
            // The session start stores the groups; a group list opened before it loads twice and adds both loads.
            LoginTest.awaitSessionStart()
            return aio
        }

        /** The main screen, then the Groups tab; its group list once loaded. */
        fun openGroups(account: Account, password: String = "secret1"): Pair<AIOActivity, GroupListFragment> {
            val aio = openMain(account, password)
            aio.findViewById<View>(R.id.aio_nav_group_list).performClick()
            var list: GroupListFragment? = null
            AppHarness.waitUntil({ list = current<NetworkFragment>(aio)?.childFragmentManager?.fragments?.filterIsInstance<GroupListFragment>()?.firstOrNull(); list != null }, WAIT)
            // Loaded: the first load (with the suggestions it may start) is over.
            AppHarness.waitUntil({ list!!.jobList.first().isCompleted && list!!.suggestedGroupsJob?.isActive != true && list!!.binding.loading.visibility == View.GONE }, WAIT)
            // and the refresh it starts alongside (untracked: it replaces the list when it ends).
            AppHarness.settle(Duration.ofSeconds(3))
            return aio to list!!
        }

        /** A tap on the joined group's row: its map opens with the members' sheet, member listed. */
        fun enterGroup(aio: AIOActivity, list: GroupListFragment, gid: Long, member: Account): Pair<NetworkViewerFragment, GroupPartnerFragment> {
            AppHarness.waitUntil({ list.adapter.groupPresentationList.any { it.group.gid == gid.toString() && it.isLocalGroup } }, WAIT)
            row(list.binding.groupsListRecycler, list.adapter.groupPresentationList.indexOfFirst { it.group.gid == gid.toString() }).itemView.performClick()
            var map: NetworkViewerFragment? = null
            var members: GroupPartnerFragment? = null
            AppHarness.waitUntil({
                map = current(aio)
                members = map?.childFragmentManager?.findFragmentById(R.id.navViewerFragPlaceHolder) as? GroupPartnerFragment
                members?.adapter?.getCurrentList()?.any { it.uid == member.uid.toString() } == true
            }, WAIT)
            return map!! to members!!
        }

        /** A tap on the member's row shown in the members' sheet opens the member's screen. A reload of the sheet empties
         *  its entries for a moment (a tap then does nothing), so the user taps again until the screen opens. */
        fun openMember(aio: AIOActivity, members: GroupPartnerFragment, member: Account): GroupMemberInfoActivity {
            var started: android.content.Intent? = null
            AppHarness.waitUntil({
                val position = members.adapter.getCurrentList().indexOfFirst { it.uid == member.uid.toString() }
                val shown = members.binding.usersList.layoutManager?.findViewByPosition(position)
                val end = { view: View -> IntArray(2).also(view::getLocationInWindow)[1] + view.height }
                // The user scrolls the row wholly into the sheet, then taps it.
                if (shown?.isShown == true && end(shown) <= end(members.binding.root)) shown.performClick()
                else if (position >= 0) members.binding.usersList.scrollToPosition(position)
                started = AppHarness.nextStarted(aio)
                // (the first test of a run may find the login's start of the main screen still queued)
                started?.component?.className == GroupMemberInfoActivity::class.java.name
            }, WAIT)
            return AppHarness.launch(started!!) as GroupMemberInfoActivity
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

        /** The user types in the Groups tab's search box, shown above the list. */
        fun search(aio: AIOActivity, term: String) = current<NetworkFragment>(aio)!!.binding.searchBox.run {
            assertEquals(true, isShown && height > 0)
            setText(term)
        }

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

        /** The positive button of the n-th DSAlert question the activity shows (from 1). */
        fun confirm(activity: FragmentActivity, n: Int) {
            var dialog: DialogFragment? = null
            AppHarness.waitUntil({
                dialog = activity.supportFragmentManager.fragments.filter { it.tag == "DSAlert" }.getOrNull(n - 1) as DialogFragment?
                dialog?.view != null
            }, WAIT)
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
