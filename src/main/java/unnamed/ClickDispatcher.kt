/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor fixes an
 * integer kind plus an untyped target and payload, and onClick picks a branch by kind, casts both
 * to that branch's types and calls into the target. No state is kept between clicks, and each
 * branch acts only on the target it was given. If the passed objects don't match a branch's types,
 * the first cast throws ClassCastException. Every kind not listed, such as 5 or 6, falls to the
 * else branch.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.PopupMenu

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer

import com.stfalcon.imageviewer.StfalconImageViewer

import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.model.AIOOptionsPresentation
import io.cynolin.android.app.model.BaseOptionsPresentation
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.model.RegionAlertPresentation
import io.cynolin.android.app.model.ZoneAlertOptionsPresentation
import io.cynolin.android.app.model.dto.LocationSharingDTO
import io.cynolin.android.app.model.dto.SkuDTO
import io.cynolin.android.app.model.marker.GroupPartnerMarker
import io.cynolin.android.app.model.marker.MarkerListener
import io.cynolin.android.app.presentation.LocationSharingBottomSheetDialogFragment
import io.cynolin.android.app.presentation.groupListFragment.GroupListFragment
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragment
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment
import io.cynolin.android.app.presentation.home.dashboard.adapter.ActiveSosAdapter
import io.cynolin.android.app.presentation.home.dashboard.adapter.ActiveSpyCamAdapter
import io.cynolin.android.app.presentation.home.dashboard.adapter.RecentAlertsAdapter
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyBuyFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.presentation.vehicles.MyVehiclesActivity
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

// Shared click listener; [kind] selects which screen's handler runs on [target] with [payload].
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The clicked view v is used only by kinds 12, 13, 15 and 24, and kind 13 requires it to be
     * non-null.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as AioHomeFragment
                val category = payload as String
                // Toggles the filter: if any active filter equals the category ignoring case, the
                // exact category string is removed, otherwise it is added; e.g. with filters
                // {"Fire"}, a click for "Fire" leaves the set empty.
                if (fragment.activeFilters.any { it.equals(category, ignoreCase = true) }) {
                    fragment.activeFilters.remove(category)
                } else {
                    fragment.activeFilters.add(category)
                }
                // Redraws on the lifecycle scope's main dispatcher, and only after the filter set
                // has changed.
                fragment.lifecycleScope.launch { fragment.renderList() }
            }
            1 -> {
                val presenter = target as OptionsPresenter
                val opt = payload as AIOOptionsPresentation
                presenter.listener.onOptionClick(opt)
            }
            2 -> {
                val adapter = target as ActiveSosAdapter
                val notification = payload as SOSEvent
                adapter.onHelpClick.invoke(notification)
            }
            3 -> {
                val viewHolder = target as ActiveSpyCamAdapter.SpyCamViewHolder
                val player = payload as ExoPlayer
                // The flag is flipped first, so the volume and icon below both show the new state:
                // muted gives volume 0, unmuted gives volume 1.
                viewHolder.isMuted = !viewHolder.isMuted
                player.volume = if (viewHolder.isMuted) 0f else 1f
                viewHolder.binding.spyCamMuteBtn.setImageResource(
                    if (viewHolder.isMuted) R.drawable.ic_baseline_volume_off_24 else R.drawable.ic_baseline_volume_up_24
                )
            }
            4 -> {
                val adapter = target as ActiveSpyCamAdapter
                val notification = payload as SpyCamNotificationEvent
                adapter.onFullscreenClick.invoke(notification)
            }
            7 -> {
                val optionsHolder = target as OptionsClickHolder
                val presentation = payload as BaseOptionsPresentation
                optionsHolder.listener.onClick(presentation)
            }
            8 -> {
                val mailboxHolder = target as MailboxHolder
                val holder = payload as ConfigHolder
                // The use case is read through a local delegated property on the fragment's
                // mailboxPresenter, and the message to open is picked by the holder's count
                // converted to text.
                val mailboxUseCase by mailboxHolder.fragment.mailboxPresenter
                mailboxUseCase.openMessage(holder.count.toString(), mailboxHolder.fragment.requireContext())
            }
            9 -> {
                val fragment = target as GroupInfoFragment
                val group = payload as Group
                // Opening the group runs on the IO dispatcher inside the fragment's lifecycle
                // scope, so it is cancelled together with that scope.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.openGroup(group)
                }
            }
            10 -> {
                val fragment = target as GroupListFragment
                val name = payload as String
                val binding = fragment.binding
                // The create button is disabled before the work starts, so further taps are not
                // delivered while the group is being created; this branch never re-enables it.
                binding.btnCreate.isEnabled = false
                val job = fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.createGroup(name)
                }
                // The job is kept in jobList so the fragment holds a handle to the running
                // creation.
                fragment.jobList.add(job)
            }
            11 -> {
                val fragment = target as GroupMemberInfoFragment
                val presentation = payload as GroupPartnerPresentation
                // The popup is anchored on the navigate view, and its item clicks go to a
                // FragmentMenuItemListener of kind 1 bound to the same fragment and member.
                val popup = PopupMenu(fragment.act, fragment.binding.usrNavigate)
                popup.menuInflater.inflate(R.menu.member_popup_menu, popup.menu)
                popup.setOnMenuItemClickListener(FragmentMenuItemListener(fragment, presentation, 1))
                // Outside activity mode the first menu item is hidden before the popup is shown.
                if (!fragment.isActivityMode) {
                    popup.menu.getItem(0).setVisible(false)
                }
                popup.show()
            }
            12 -> {
                val fragment = target as GroupPartnerFragment
                val vehicleId = payload as String
                GroupPartnerFragment.onChipClicked(fragment, vehicleId, v)
            }
            13 -> {
                GroupPartnerMarker.handleMarkerClick(
                    target as MarkerListener,
                    payload as GroupPartnerMarker,
                    v!!
                )
            }
            14 -> {
                val clickHolder = target as GroupPartnerClickHolder
                val presentation = payload as GroupPartnerPresentation
                // Only the member's group id and user id are passed on, not the presentation
                // itself.
                val gid = presentation.gid
                val uid = presentation.uid
                clickHolder.listener.onGroupPartnerClick(gid, uid)
            }
            15 -> {
                LocationSharingBottomSheetDialogFragment.onShareClicked(
                    target as LocationSharingBottomSheetDialogFragment,
                    payload as LocationSharingDTO,
                    v
                )
            }
            16 -> {
                val activity = target as MyVehiclesActivity
                val clickedVehicle = payload as MyVehicle
                // Opens the vehicle properties screen for the tapped vehicle with creationMode set
                // to false.
                Intent(activity, VehiclePropsActivity::class.java).also {
                    it.putExtra("creationMode", false)
                    it.putExtra("vehicle", clickedVehicle)
                    activity.startActivity(it)
                }
            }
            17 -> {
                val fragment = target as NetworkViewerFragment
                val group = payload as Group
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.openGroup(group)
                }
            }
            18 -> {
                val fragment = target as PaniKeyBuyFragment
                val sku = payload as JSONObject
                // The address combines the current session key with the SKU's "id" field;
                // getString throws JSONException if that field is missing.
                SessionManager.Companion.getInstance().also {
                    fragment.openCustomTab("https://store.example/cart/" + it.getSessionKey() + "/" + sku.getString("id"))
                }
                // After the tab is launched, the fragment's activity goes back; a detached
                // fragment has no activity, so this step is skipped.
                fragment.activity?.onBackPressed()
            }
            19 -> {
                val fragment = target as PaniKeyListFragment
                // Because as binds tighter than +, the payload is cast to String before it is
                // appended.
                val dest = "https://checkout.example/schedule/r/" + payload as String
                // The tab uses the accent color for its toolbar and shows the page title.
                CustomTabsIntent.Builder()
                    .setToolbarColor(fragment.requireContext().getColor(R.color.colorAccent))
                    .setShowTitle(true)
                    .build()
                    .launchUrl(fragment.requireContext(), Uri.parse(dest))
            }
            20 -> {
                val adapter = target as SkuListAdapter
                val sku = payload as SkuDTO
                adapter.callback.invoke(sku)
            }
            21 -> {
                val adapter = target as RecentAlertsAdapter
                val alert = payload as RegionAlertPresentation
                adapter.clickListener.onClick(alert)
            }
            22 -> {
                val viewHolder = target as RegionalAlertViewHolder
                val alert = payload as RegionAlertPresentation
                viewHolder.clickListener.onClick(alert)
            }
            23 -> {
                val fragment = target as RegionalAlertsFragment
                val category = payload as String
                if (fragment.activeFilters.any { it.equals(category, ignoreCase = true) }) {
                    fragment.activeFilters.remove(category)
                } else {
                    fragment.activeFilters.add(category)
                }
                // Unlike kind 0, the redraw here runs on the IO dispatcher.
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.render() }
            }
            24 -> {
                val tracker = target as ClickTrackerHolder
                val listener = payload as View.OnClickListener
                // The wrapped listener handles the click first, and only then does the tracker
                // record it with 1.
                listener.onClick(v)
                tracker.track(1)
            }
            25 -> {
                val fragment = target as ZoneAlertDetailFragment
                val bitmap = payload as Bitmap
                // Shows the single bitmap in an image viewer, whose loader just sets the bitmap on
                // each image view.
                StfalconImageViewer.Builder<Bitmap>(fragment.ctx, listOf(bitmap)) { imageView, image ->
                    imageView?.setImageBitmap(image)
                }.show()
            }
            else -> {
                // Reached for every kind not matched above; only the option's zoneAlertType is
                // passed to the listener.
                val viewHolder = target as ZoneAlertOptionViewHolder
                val option = payload as ZoneAlertOptionsPresentation
                viewHolder.zoneAlertListener.onClick(option.zoneAlertType)
            }
        }
    }
}
