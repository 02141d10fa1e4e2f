/*
 * Shows the regional alert feed with filter chips for alert groups, and opens the comments screen
 * or the alert-creation flow from it. Rendering starts from view creation and from
 * RegionAlertsUpdatedEvent: render reads the current alerts under a mutex, rebuilds the group
 * list, applies the active filters and turns each alert into a presentation row through
 * loadPresentation. The main-thread part of render replaces the adapter contents, restarts the
 * chip loading job and prefetches photo and description extras for the first rows into
 * feedExtrasCache, which later renders read. Other events and onViewCreated only start a server
 * refresh on IO and never render directly. binding is set in onCreateView and ctx in
 * onViewCreated; render returns early until binding exists.
 */
package io.cynolin.android.app.presentation.regionalAlertsFragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.ZoneAlertCreateEvent
import io.cynolin.android.app.bus.events.AvatarDownloadedEvent
import io.cynolin.android.app.bus.events.RegionAlertsUpdatedEvent
import io.cynolin.android.app.bus.events.ZoneAlertEvaluatedEvent
import io.cynolin.android.app.data.repository.GroupPartnerRepository
import io.cynolin.android.app.databinding.RegionalAlertsFragmentBinding
import io.cynolin.android.app.model.RegionAlert
import io.cynolin.android.app.model.RegionAlertPresentation
import io.cynolin.android.app.model.ZoneAlert
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.model.sortedByPriority
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertViewListener
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertsClickListener
import io.cynolin.android.app.presentation.zoneAlertPickFragment.ZoneAlertPickFragmentPresenter
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.get

import unnamed.PartnerUseCase
import unnamed.RegionalAlertsAdapter
import unnamed.RegionalAlertsChipsLoader
import unnamed.ViewedAlertRepository
import unnamed.ZoneAlertUseCase
import unnamed.showMessage

/**
 * Passed to the adapter as both listeners: onClick opens the comments screen and onView records
 * that an alert was seen.
 */
class RegionalAlertsFragment : BaseFragment(), RegionalAlertsClickListener, RegionalAlertViewListener {
    /**
     * Dependencies resolve from Koin on first use; SYNCHRONIZED makes a first access from an IO
     * coroutine and one from the main thread initialize each property only once.
     */
    private val regionalAlertUseCase: RegionAlertsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val viewedAlertsUseCase: ViewedAlertRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    internal val zoneAlertUseCase: ZoneAlertUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val partnerUseCase: PartnerUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val groupPartnerRepository: GroupPartnerRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    internal val pickerPresenter: ZoneAlertPickFragmentPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val systemParamsUseCase: SystemParamsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var ctx: Context
    internal lateinit var binding: RegionalAlertsFragmentBinding

    // alert groups selected as filters
    internal val activeFilters = arrayListOf<String>()

    // alert types available, rendered in the filter chips
    internal val alertsGroup = arrayListOf<String>()

    /**
     * Cached alert types used to match alert.alertType to an icon; shared with the adapter through
     * setTypes, filled in onViewCreated and refilled in loadPresentation when empty.
     */
    internal val zoneAlertTypes = arrayListOf<ZoneAlertType>()

    /**
     * Lazy because requireContext needs an attached fragment; the first access is in
     * onViewCreated.
     */
    internal val adapter by lazy { RegionalAlertsAdapter(requireContext(), this, this) }

    /**
     * The chip loading job started by the latest renderGroup, cancelled when a newer one starts or
     * the fragment is destroyed.
     */
    private var renderJob : Job? = null

    // renders run one at a time, so alertsGroup is only rebuilt by one of them
    private val renderMutex = Mutex()

    /**
     * The defaults mean no photo and an empty description, so both are hidden in the row.
     */
    data class FeedAlertExtras(val image: Bitmap? = null, val description: String = "")

    // cache of async-loaded bitmap + description per alert id, so each alert is only fetched once
    internal val feedExtrasCache = mutableMapOf<String, FeedAlertExtras>()
    /**
     * Ids whose extras loader is still running, so repeated renders do not launch a second loader
     * for the same alert.
     */
    internal val feedExtrasLoading = mutableSetOf<String>()

    /**
     * Builds one row per alert in input order; alerts without a matching type or whose conversion
     * throws are dropped, so the result can be shorter than the input.
     */
    private suspend fun loadPresentation(
        activeAlerts: List<RegionAlert>
    ): List<RegionAlertPresentation> {
        val result = mutableListOf<RegionAlertPresentation>()

        // load the partners of all alerts at once
        val uids = activeAlerts.mapNotNull { it.uid }
        // Partners are fetched in one call for every non-null uid and matched per alert below; an
        // alert without uid gets a null partner.
        val partners = partnerUseCase.getPartnerListAsync(uids)
        // get all group partner uids once
        val groupPartnerUids = groupPartnerRepository.getAllGroupPartnerUids().toSet()

        // fetch all viewed alerts once instead of per-item
        val viewedAlerts = viewedAlertsUseCase.getAll()

        // The types are refreshed and re-read only while the cached list is empty; a non-empty
        // list is kept as is.
        if (zoneAlertTypes.isEmpty()) {
            zoneAlertUseCase.updateAlertTypes()
            this.zoneAlertTypes.clear()
            this.zoneAlertTypes.addAll(zoneAlertUseCase.getAll())
            adapter.setTypes(this.zoneAlertTypes)
        }

        activeAlerts.forEach {
            try {
                // Linear search by uid; the first matching partner wins.
                val partner = it.uid?.let { uid -> partners.firstOrNull { partner -> partner.uid == uid } }
                // the alert comes from a group partner
                val hasPartnership = (it.uid != null) && groupPartnerUids.contains(it.uid)
                val isSOS = it.isSOS
                val extras = feedExtrasCache[it.id]

                if(isSOS) {
                    // Fragment.resources throws IllegalStateException when the fragment is not
                    // attached; the SOS row is then skipped and the loop continues.
                    try {
                        // SOS rows show the partner only for group partners, unlike other alerts.
                        val partnerIfGroup = if (hasPartnership) partner else null
                        val alertIcon: Bitmap? = VectorDrawableCompat
                            .create(resources, R.drawable.ic_flare, ctx.theme)
                            ?.toBitmap()
                        // The unviewed marker is VISIBLE unless a viewed record has this alert id;
                        // the description shows only when non-blank and the photo only when
                        // cached.
                        result.add(RegionAlertPresentation(
                            it,
                            alertIcon,
                            extras?.image,
                            partnerIfGroup,
                            if(partnerIfGroup != null) View.VISIBLE else View.GONE,
                            View.GONE,
                            View.GONE,
                            View.VISIBLE,
                            it.like?.toString() ?: "0",
                            it.dislike?.toString() ?: "0",
                            it.commentsCount?.toString() ?: "0",
                            if(viewedAlerts.any { v -> v.alertId == it.id }) View.GONE else View.VISIBLE,
                            displayDescription = extras?.description ?: "",
                            descriptionVisibility = if (!extras?.description.isNullOrBlank()) View.VISIBLE else View.GONE,
                            photoVisibility = if (extras?.image != null) View.VISIBLE else View.GONE,
                        ))
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                } else {
                    // Exact equality on the type string; with no match the return@forEach skips
                    // just this alert, like continue.
                    val alertTypes = zoneAlertTypes.filter { type -> type.type == it.alertType }
                    if(alertTypes.isEmpty()){
                        return@forEach
                    } else {
                        val alertType = alertTypes.first()
                        // the icon is a base64 data uri
                        val alertIcon = alertType.alertIcon

                        // The payload after the first comma is decoded, e.g. "prefix,payload"
                        // gives "payload". Without a comma index 1 throws and bad base64 makes
                        // decode throw; both reach the outer catch and the alert is dropped.
                        val icon = Base64.decode(alertIcon.split(",")[1], Base64.DEFAULT)
                        // decodeByteArray returns null for undecodable bytes, giving a row with no
                        // icon rather than a skipped alert.
                        val alertIconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.size)

                        // Here the partner is shown whenever one was found, group partner or not,
                        // and the second and third flags are VISIBLE.
                        result.add(
                            RegionAlertPresentation(
                                it,
                                alertIconBitmap,
                                extras?.image,
                                partner,
                                if(partner != null) View.VISIBLE else View.GONE,
                                View.VISIBLE,
                                View.VISIBLE,
                                View.VISIBLE,
                                it.like?.toString() ?: "0",
                                it.dislike?.toString() ?: "0",
                                it.commentsCount?.toString() ?: "0",
                                if(viewedAlerts.any { v -> v.alertId == it.id }) View.GONE else View.VISIBLE,
                                displayDescription = extras?.description ?: "",
                                descriptionVisibility = if (!extras?.description.isNullOrBlank()) View.VISIBLE else View.GONE,
                                photoVisibility = if (extras?.image != null) View.VISIBLE else View.GONE,
                            )
                        )
                    }
                }

            } catch (e: Exception) {
                // Catching per alert keeps one malformed alert from aborting the rest of the list.
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Only a default locale language of "pt" (e.g. pt-BR) selects the Portuguese name; every other
     * language uses English, and a null type gives "unknown alert".
     */
    fun getDisplayName(zoneAlertType: ZoneAlertType?): String {
        return zoneAlertType?.let {
            val language = Locale.getDefault().language
            when(language){
                "pt" -> it.displayNamePT
                "en" -> it.displayNameEN
                else -> it.displayNameEN
            }
        } ?: "unknown alert"
    }

    /**
     * Called from IO coroutines; the mutex makes overlapping renders run one after another, and
     * because the main-thread update sits inside the lock, adapter updates happen in the same
     * order as the renders.
     */
    suspend fun render(){
        // if the fragment was not inflated (view is not initialized), do not perform anything
        if(!this::binding.isInitialized) return

        renderMutex.withLock {
        val activeAlerts = regionalAlertUseCase.getCurrentAlerts().sortedByPriority()
        // Rebuilt from scratch each render, so groups whose alerts disappeared drop out of the
        // chips.
        alertsGroup.clear()

        // Distance is truncated before the comparison: 29.9 becomes 29 and counts as near, 30.0
        // does not.
        val nearby = activeAlerts.filter { it.distance!!.toInt() < 30 }
        if (nearby.isNotEmpty()) {
            // The pseudo-group "nearme" is added before any type, so it comes first in the chip
            // list.
            alertsGroup.add("nearme")
        }

        activeAlerts.forEach {
            try {
                // Adds each distinct non-null type once in first-seen order of the sorted alerts,
                // e.g. types A, B, A give A, B after any "nearme".
                if(alertsGroup.firstOrNull { g -> g.equals(it.alertType) } == null && it.alertType != null) {
                    val alertTypes = it.alertType
                    if(alertTypes != null){
                        alertsGroup.add(it.alertType!!)
                        Log.d("RegionalAlertsFragment", "alert group added: $alertTypes")
                    }
                }
            } catch(e : Exception) {
                e.printStackTrace()
            }
        }

        // Selected types are combined with OR and "nearme" with AND: [nearme, X] shows near alerts
        // of type X, [nearme] all near alerts, [X, Y] all alerts of type X or Y, and no filters
        // show everything.
        val _presentations = if(activeFilters.isNotEmpty()){
            if(activeFilters.contains("nearme")){
                val others = activeFilters.filterNot { s -> s == "nearme" }
                // nearby alerts, narrowed by the other selected groups if any
                if (others.isNotEmpty()) {
                    val filteredAlerts = nearby.filter { a -> others.contains(a.alertType) }
                    loadPresentation(filteredAlerts)
                } else {
                    val filteredAlerts = nearby
                    loadPresentation(filteredAlerts)
                }
            } else {
                val filteredAlerts = activeAlerts.filter { a -> activeFilters.contains(a.alertType) }
                loadPresentation(filteredAlerts)
            }

        } else {
            loadPresentation(activeAlerts)
        }

        // Adapter and views are touched only on the main thread.
        withContext(Dispatchers.Main){
            renderGroup()
            adapter.clear()
            // Full replacement followed by notifyDataSetChanged, since rows are rebuilt rather
            // than diffed.
            adapter.addAll(_presentations)
            adapter.notifyDataSetChanged()
            // Runs after the rows are in the adapter, so loaded extras have items to update.
            prefetchFeedExtras(_presentations)

            // show the empty state when there are no alerts
            val visibility = if(_presentations.isEmpty()){
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.emptyState.visibility = visibility
            // The empty state and the list are always shown mutually exclusively.
            binding.alertsRecyclerView.visibility = if(visibility == View.GONE) View.VISIBLE else View.GONE
        }
        }

    }

    /**
     * Only one chip loading job runs at a time; lifecycleScope also cancels it when the fragment
     * lifecycle is destroyed.
     */
    private fun renderGroup() {
        // if there is a job in process, stop it
        renderJob?.let {
            if(it.isActive){
                it.cancel()
            }
        }

        renderJob = lifecycleScope.launch(Dispatchers.IO) {
            // the filter chips, one per alert group with its display name
            RegionalAlertsChipsLoader(this@RegionalAlertsFragment).load()
        }
    }

    /**
     * Only the first 8 rows are considered, e.g. 20 rows start at most 8 loaders, fewer when some
     * are cached or loading; rows without data or id are skipped.
     */
    private fun prefetchFeedExtras(presentations: List<RegionAlertPresentation>) {
        // load the extras of the first items that are not cached and not already loading
        presentations.take(8).forEach { presentation ->
            val data = presentation.data ?: return@forEach
            val alertId = data.id
            if (alertId == null || feedExtrasCache.containsKey(alertId) || feedExtrasLoading.contains(alertId)) {
                return@forEach
            }
            // Marked before launching, on the main thread, so a later render cannot start a
            // duplicate loader for this id.
            feedExtrasLoading.add(alertId)
            // The loader caches the photo and description, clears the loading mark and updates
            // the items of this alert on the main thread.
            lifecycleScope.launch(Dispatchers.IO) { FeedExtrasLoader(this@RegionalAlertsFragment, alertId).load() }
        }
    }

    /**
     * Builds the ZoneAlert passed to the comments screen from the row's alert; a null uid becomes
     * "", null like and dislike counts become 0, and the partner's full name or "" is used.
     * Nothing happens for a row without data.
     */
    override fun onClick(alertPresentation: RegionAlertPresentation) {
        alertPresentation.data?.let { alert ->
            val zoneAlert = ZoneAlert(
                alert.id,
                alert.alertType,
                alert.geoData,
                "",
                alert.uid ?: "",
                "",
                alert.timestamp,
                false,
                alert.lat,
                alert.lng,
                true,
                false,
                false,
                alertPresentation.partner?.fullName ?: "",
                "",
                alert.like ?: 0,
                alert.dislike ?: 0,
                true,
            )
            findNavController().navigate(
                R.id.action_regionalAlertsFragment_to_zoneAlertComments,
                Bundle().apply {
                    putParcelable("zoneAlert", zoneAlert)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to the container; the
        // fragment framework adds the returned root.
        binding = RegionalAlertsFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // if there is a job in process, stop it
        renderJob?.let {
            if(it.isActive){
                it.cancel()
            }
        }
    }

    /**
     * EventBus calls this on the posting thread by default, so work that suspends or touches
     * storage is launched on IO.
     */
    @Subscribe
    override fun onNewMessage(event: BaseEvent) {
        super.onNewMessage(event)
        when(event){
            is RegionAlertsUpdatedEvent -> {
                lifecycleScope.launch(Dispatchers.IO) { render() }
            }
            is ZoneAlertCreateEvent -> {
                // make sure we have the latest data from the server
                if (event.isCreated) {
                    // Only a successful creation triggers a refresh; failed creations are ignored.
                    lifecycleScope.launch(Dispatchers.IO) {
                        regionalAlertUseCase.updateFromServer()
                    }
                }
            }

            is AvatarDownloadedEvent -> {
                // Events with an empty hash are ignored; positions are read right away and the
                // item changes are posted through lifecycleScope, which runs on the main thread.
                if(event.hash.isNotEmpty()){
                    // refresh the items showing this avatar
                    val positions = adapter.getPositionsByAvatar(event.hash)
                    lifecycleScope.launch {
                        positions.forEach { position -> adapter.notifyItemChanged(position) }
                    }
                }
            }

            is ZoneAlertEvaluatedEvent -> {
                // Evaluations also trigger a server refresh.
                lifecycleScope.launch(Dispatchers.IO) {
                    regionalAlertUseCase.updateFromServer()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the create button follows the current server state.
        lifecycleScope.launch(Dispatchers.IO) {
            val serviceParams = systemParamsUseCase.getSystemParams()

            withContext(Dispatchers.Main){
                // alerts can only be created while the server is online
                binding.createAlert.visibility = when(serviceParams.isOnline){
                    true -> { View.VISIBLE }
                    else -> {
                        View.GONE
                    }
                }
            }
        }
    }

    override fun onView(alertPresentation: RegionAlertPresentation) {
        alertPresentation.data?.let { alert ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Stores the viewed mark only once per alert; the next render then hides the
                // unviewed marker for it.
                val alreadyViewed = viewedAlertsUseCase.isAlreadyViewed(alert.id)
                if (!alreadyViewed) {
                    viewedAlertsUseCase.storeViewedAlert(alert.id)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the coroutine below starts, since render and loadPresentation read ctx.
        ctx = requireContext()
        val layoutManager = LinearLayoutManager(ctx)
        binding.alertsRecyclerView.adapter = adapter
        binding.alertsRecyclerView.layoutManager = layoutManager

        // Types load before the first render so loadPresentation can match icons, then local data
        // renders before the server refresh.
        lifecycleScope.launch(Dispatchers.IO) {
            // load the zone alert types before rendering
            zoneAlertTypes.clear()
            zoneAlertTypes.addAll(zoneAlertUseCase.getAll())
            adapter.setTypes(zoneAlertTypes)

            Log.d("RegionalAlertsFragment", "loaded ${zoneAlertTypes.size} alert types")
            zoneAlertTypes.forEach { type ->
                Log.d("RegionalAlertsFragment", "alert type: ${type.type}, ${type.displayNamePT}")
            }

            // first pass: render with whatever is locally stored
            render()
            // second pass: pull the latest server state
            regionalAlertUseCase.updateFromServer()
        }

        binding.createAlert.setOnClickListener {
            // Online state is checked again at click time because the button's visibility from
            // onResume may be stale; when offline a message is shown instead of navigating.
            lifecycleScope.launch(Dispatchers.IO) {
                val serviceParams = systemParamsUseCase.getSystemParams()

                withContext(Dispatchers.Main){
                    if(!serviceParams.isOnline) {
                        ctx.showMessage(getString(R.string.fide_server_is_offline), false)
                        return@withContext
                    }

                    findNavController().navigate(R.id.action_regionalAlertsFragment_to_zoneAlertPickFragment)
                }
            }
        }

    }
}
