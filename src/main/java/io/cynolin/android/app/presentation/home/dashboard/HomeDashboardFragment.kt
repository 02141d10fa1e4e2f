/*
 * Home dashboard screen: an app bar with the user's name, avatar and account status, overview
 * cards, a carousel of active groups, lists of active SOS and spy camera events, recent regional
 * alerts, an embedded mini map, and floating SOS and camera buttons. Content loads through
 * loadDashboardData, which runs one background job at a time and queues at most one rerun.
 * onResume calls it, and so do most event bus events; the bus is registered in onStart and
 * unregistered in onStop. Background coroutines check _binding before touching views, because the
 * binding lives from onCreateView until onDestroy. A sticky DashboardActiveEvent is posted as true
 * in onResume and false in onPause.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.button.MaterialButton
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.AlertNoticeEvent
import io.cynolin.android.app.bus.events.ConfigUpdatedEvent
import io.cynolin.android.app.bus.events.DashboardActiveEvent
import io.cynolin.android.app.bus.events.ForegroundServiceStartedEvent
import io.cynolin.android.app.bus.events.GroupListUpdatedEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.NewLocationEvent
import io.cynolin.android.app.bus.events.ProfileUpdatedEvent
import io.cynolin.android.app.bus.events.RegionAlertsUpdatedEvent
import io.cynolin.android.app.bus.events.ResumeBundleUpdatedEvent
import io.cynolin.android.app.bus.events.RewardedPremiumAvailableEvent
import io.cynolin.android.app.bus.events.SOSDispatchEvent
import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import io.cynolin.android.app.bus.events.SpyCamUpdateEvent
import io.cynolin.android.app.business.AlarmBusinessLogic
import io.cynolin.android.app.data.repository.GroupPartnerRepository
import io.cynolin.android.app.data.repository.SOSEventRepository
import io.cynolin.android.app.databinding.FragmentHomeDashboardLayoutBinding
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.LocationShareUpdateEvent
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.model.RegionAlert
import io.cynolin.android.app.model.RegionAlertPresentation
import io.cynolin.android.app.model.SystemParams
import io.cynolin.android.app.model.UserConfig
import io.cynolin.android.app.model.ZoneAlert
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.model.dto.GeocodeDTO
import io.cynolin.android.app.model.dto.SOSRequestDTO
import io.cynolin.android.app.model.dto.SummaryDTO
import io.cynolin.android.app.presentation.LocationSharingBottomSheetDialogFragment
import io.cynolin.android.app.presentation.account.config.ConfigActivity
import io.cynolin.android.app.presentation.aio.AIOHomeFragmentDirections
import io.cynolin.android.app.presentation.home.dashboard.adapter.ActiveSosAdapter
import io.cynolin.android.app.presentation.home.dashboard.adapter.ActiveSpyCamAdapter
import io.cynolin.android.app.presentation.home.dashboard.adapter.RecentAlertsAdapter
import io.cynolin.android.app.presentation.home.tools.ToolsBottomSheetFragment
import io.cynolin.android.app.presentation.main.mainMapFragment.MainMapFragment
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.regionalAlertsFragment.components.FloatingAlertPicker
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertViewListener
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertsClickListener
import io.cynolin.android.app.presentation.rewarded.RewardedActivity
import io.cynolin.android.app.presentation.spyCameraViewer.SpyCameraViewerActivity
import io.cynolin.android.app.presentation.zoneAlertPickFragment.ZoneAlertPickFragmentPresenter
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.services.SpyCameraService
import io.cynolin.android.app.threads.AppDispatchers
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.usecases.ResumeBundleUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase
import io.cynolin.android.app.util.JsonUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import retrofit2.Response
import retrofit2.awaitResponse
import unnamed.ActiveGroupsAdapter
import unnamed.PartnerUseCase
import unnamed.RewardUseCase
import unnamed.ViewedAlertRepository
import unnamed.ZoneAlertUseCase
import unnamed.findActivityNavController

class HomeDashboardFragment : Fragment() {
    internal val profileUseCase: ProfileUseCase by inject()
    internal val groupPartnerUseCase: GroupPartnerUseCase by inject()
    internal val groupPartnerRepository: GroupPartnerRepository by inject()
    internal val loadGroupsUseCase: LoadGroupsUseCase by inject()
    internal val regionAlertsUseCase: RegionAlertsUseCase by inject()
    internal val zoneAlertUseCase: ZoneAlertUseCase by inject()
    internal val systemParamsUseCase: SystemParamsUseCase by inject()
    internal val sessionUseCase: SessionUseCase by inject()
    private val configUseCase: ConfigUseCase by inject()
    private val alarmBusinessLogic: AlarmBusinessLogic by inject()
    internal val sosEventRepository: SOSEventRepository by inject()
    private val partnerUseCase: PartnerUseCase by inject()
    internal val avatarUseCase: AvatarUseCase by inject()
    private val resumeBundleUseCase: ResumeBundleUseCase by inject()
    internal val viewedAlertsUseCase: ViewedAlertRepository by inject()
    internal val rewardUseCase: RewardUseCase by inject()

    /**
     * The one dashboard load in flight. It is used to tell whether a new request must wait, and
     * onStop cancels it.
     */
    private var dashboardUpdateJob: Job? = null
    private var eventBusRegistered = false
    /**
     * Set when loads are requested while a job runs. Any number of such requests collapse into one
     * rerun after the job ends.
     */
    private var hasAnotherRequestToUpdateDashboard = false
    internal val eventBus: EventBus = EventBus.getDefault()
    private val restClientService: RestClientService by inject()
    /**
     * Built from restClientService on first use, not when the fragment is created.
     */
    internal val restClient: RestClient by lazy { restClientService.service }
    /**
     * While false, each load shows the placeholder shimmers before it starts.
     */
    internal var contentLoaded = false

    internal var _binding: FragmentHomeDashboardLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy. Code that runs off the main thread
     * checks _binding first.
     */
    internal val binding: FragmentHomeDashboardLayoutBinding
        get() = _binding!!
    internal var _avatarBitmap: Bitmap? = null

    /**
     * Kept across view re-creation so the same MainMapFragment instance is reused. Only destroyMap
     * clears it.
     */
    private var miniMap: MainMapFragment? = null

    internal var sosAdapter: ActiveSosAdapter? = null
    internal var spyCamAdapter: ActiveSpyCamAdapter? = null
    internal var recentAlertsAdapter: RecentAlertsAdapter? = null
    private var activeGroupsAdapter: ActiveGroupsAdapter? = null
    /**
     * One instance is kept so that the helper attached to the carousel is also the one asked for
     * the snapped view in findSnappedCarouselPosition.
     */
    private val activeGroupsSnapHelper = PagerSnapHelper()
    /**
     * Held so it can be removed before a new listener is added, which keeps one listener per
     * carousel.
     */
    private var activeGroupsScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set from RewardedPremiumAvailableEvent. A banner tap does nothing while this is null.
     */
    internal var currentRewardedHash: String? = null
    /**
     * Camera notifications shown in the active list, with no two sharing a hash. Copies of it are
     * submitted to spyCamAdapter.
     */
    internal val activeSpyCams = mutableListOf<SpyCamNotificationEvent>()
    internal val pickerPresenter: ZoneAlertPickFragmentPresenter by inject()

    /**
     * Cached count from the summary call. Null means not fetched yet; once set, openSpyCamera uses
     * it without asking the server again.
     */
    internal var remainingSpyCamActivations: Int? = null

    /**
     * Starts a dashboard load unless one is running, in which case it only marks a rerun. For
     * example, if requests B and C arrive while load A runs, one more load starts after A, not
     * two.
     */
    internal fun loadDashboardData() {
        if (dashboardUpdateJob?.isActive == true) {
            hasAnotherRequestToUpdateDashboard = true
            Log.w("HomeDashboardFragment", "already running. Another update cycle has been scheduled to be started on as this current ends.")
        } else {
            if (!contentLoaded) {
                startShimmers()
            }

            // lifecycleScope ties the job to the fragment's lifecycle, and the work runs on IO.
            dashboardUpdateJob =
                lifecycleScope.launch(Dispatchers.IO) {
                    // coroutineScope waits for every child started inside the load, so the job,
                    // and its completion handler, cover the whole load.
                    coroutineScope {
                        loadDashboardContentCoroutine()
                    }
                }

            // The handler runs when the job finishes, fails or is cancelled. It may run on an IO
            // thread, so the flag check and rerun are moved onto lifecycleScope, which runs on the
            // main thread before views are touched.
            dashboardUpdateJob?.invokeOnCompletion {
                lifecycleScope.launch {
                    if (hasAnotherRequestToUpdateDashboard) {
                        Log.w("HomeDashboardFragment", "another dashboard content update has been requested.")
                        // Cleared before the rerun starts so that requests made during the rerun
                        // can queue another one.
                        hasAnotherRequestToUpdateDashboard = false

                        // Skips the rerun once the fragment is detached. onStop also clears the
                        // flag, so a cancelled job triggers no rerun.
                        if (isAdded) {
                            loadDashboardData()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager inserts the returned root itself.
        _binding = FragmentHomeDashboardLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map instance survives onDestroyView, so it is only created when none is kept.
        if (miniMap == null) {
            miniMap = MainMapFragment()
        }

        // On restore, and when the view comes back from the back stack, the child fragment manager
        // re-creates the mini map itself, so adding it again would duplicate it.
        if (savedInstanceState == null && miniMap?.isAdded != true) {
            miniMap?.let { fragment ->
                fragment.setMiniMode(true)
                childFragmentManager.beginTransaction().apply {
                    add(binding.dashboardMinimapContainer.id, fragment)
                    commit()
                }
            }
        }

        // The adapters and the carousel are wired before the click handlers, and the app bar load
        // runs last, once all views are set up.
        setupActiveGroupsCarousel()
        setupActiveEventsLists()
        setupOnlineStatusSwitcher()

        binding.frameLayout4.setOnClickListener { view1 ->
            navigateToProfile()
        }
        // The toggle refreshes the system parameters on IO; the UI changes follow from that call.
        binding.onlineToggleButton.setOnClickListener { view1 ->
            lifecycleScope.launch(Dispatchers.IO) {
                loadSystemParams()
            }
        }
        binding.settingsButton.setOnClickListener { view1 ->
            navigateToSettings()
        }
        binding.accountStatusCard.setOnClickListener { view1 ->
            navigateToAccountStatus()
        }
        // The hash is passed to RewardedActivity under "idHash".
        binding.rewardedPremiumBanner.setOnClickListener { view1 ->
            currentRewardedHash?.let { hash ->
                val intent = Intent(requireContext(), RewardedActivity::class.java)
                intent.putExtra("idHash", hash)
                startActivity(intent)
            }
        }
        binding.globalOnlineCard.setOnClickListener { view1 ->
            navigateToGroups()
        }
        binding.globalMembersCard.setOnClickListener { view1 ->
            navigateToGroups()
        }
        binding.globalAlertsCard.setOnClickListener { view1 ->
            navigateToAlerts()
        }
        binding.addAlertButton.setOnClickListener { view1 ->
            showFloatingPicker(view1)
        }
        binding.floatingSosButton.setOnClickListener { view1 ->
            openSOS()
        }
        binding.floatingSpyCamButton.setOnClickListener { view1 ->
            openSpyCamera()
        }

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent)
        // A pull refreshes both the app bar and the dashboard body.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadAppBarData()
            loadDashboardData()
        }

        loadAppBarData()
    }

    /**
     * Reads the cached profile and premium flag on IO, renders them on the main thread, then asks
     * for a server refresh, so cached data appears without waiting for the network.
     */
    private fun loadAppBarData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Skips the work if the view is already gone when the coroutine starts.
            if (_binding == null) {
                return@launch
            }
            val profile: Profile? = profileUseCase.getProfileAsync()
            val isPremium: Boolean = sessionUseCase.getIsPremium()

            withContext(Dispatchers.Main) {
                profileUiUpdateCoroutine(profile, this@HomeDashboardFragment, isPremium)
            }
            profileUseCase.updateFromServer()
        }
    }

    /**
     * Returns the first run of Latin-1 letters, so "123 Ann Lee" gives "Ann" and "José Silva"
     * gives "José". With no such letters, it returns the text before the first space: "李 明" gives
     * "李". Blank input gives "".
     */
    internal fun formatDisplayName(fullname: String): String {
        if (fullname.isBlank()) {
            return ""
        }
        // First run of Latin letters (accented ones included) in the name.
        Regex("[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff]+").find(fullname)?.let { match ->
            return match.value
        }
        return fullname.split(" ").firstOrNull() ?: fullname
    }

    /**
     * Builds the ZoneAlert that the alert view screen reads. A missing uid becomes "", missing
     * like and dislike counts become 0, and the author name comes from the presentation's partner.
     */
    private fun convertRegionAlertToZoneAlert(regionAlert: RegionAlert, presentation: RegionAlertPresentation): ZoneAlert =
        ZoneAlert(
            regionAlert.id,
            regionAlert.alertType,
            regionAlert.geoData,
            "",
            regionAlert.uid ?: "",
            "",
            regionAlert.timestamp,
            false,
            regionAlert.lat,
            regionAlert.lng,
            true,
            false,
            false,
            presentation.partner?.fullName ?: "",
            "",
            regionAlert.like ?: 0,
            regionAlert.dislike ?: 0,
            true,
        )

    /**
     * Fills every display field of a RegionAlertPresentation: name, icon, address, distance, age
     * and counters. Lookup and decoding failures leave a field empty or use a fallback, so no
     * exception escapes.
     */
    internal fun prepareAlertPresentation(alert: RegionAlert, zoneAlertTypes: List<ZoneAlertType>): RegionAlertPresentation {
        var presentation = RegionAlertPresentation(alert, null, null, null)
        // Keeps at most two decimals: 2.5 miles × 1.60934 = 4.02335, shown as "4.02 km".
        val format: NumberFormat = DecimalFormat("#.##")

        // SOS alerts use a fixed name and a vector icon instead of the zone type table.
        if (alert.isSOS) {
            presentation.displayName = getString(R.string.emergency_button)
            presentation.icon =
                VectorDrawableCompat.create(
                    resources,
                    2131231113,
                    requireContext().theme,
                )?.toBitmap()
        } else {
            // Matches on the type code. With no match, the name falls back to "Alert" and no icon
            // is set.
            val alertType = zoneAlertTypes.firstOrNull { it.type == alert.alertType }
            presentation.displayName =
                alertType?.let {
                    // Portuguese locales get the PT name; every other language gets the EN name.
                    if (Locale.getDefault().language == "pt") it.displayNamePT else it.displayNameEN
                } ?: "Alert"

            // A value with no comma makes get(1) throw, and the catch leaves the icon null. A
            // bitmap that fails to decode also leaves it null.
            try {
                // The icon is a data URI; the Base64 payload follows the comma.
                alertType?.alertIcon?.split(",")?.get(1)?.let { b64 ->
                    val data = Base64.decode(b64, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    presentation.icon = bitmap
                }
            } catch (ignored: Exception) { }
        }

        try {
            // Blank geoData leaves displayAddress unset. JSON that fails to parse falls back to
            // "lat, lng" in the catch below.
            if (alert.geoData.isNotBlank()) {
                val geocode: GeocodeDTO? = JsonUtils.json.decodeFromString(GeocodeDTO.serializer(), alert.geoData)
                if (geocode != null && geocode.displayName.isNotBlank()) {
                    // Example: "12, Main Street, City" gives "Main Street, 12", and "Main Street,
                    // City" gives "Main Street".
                    val parts = geocode.displayName.split(",")
                    // A leading number (house number) is moved behind the street name.
                    val formatted =
                        if (parts.size > 1 && parts[0].toIntOrNull() != null) {
                            "${parts[1]}, ${parts[0]}".trim()
                        } else {
                            parts[0].trim()
                        }
                    presentation.displayAddress = formatted
                }
            }
        } catch (ignored: Exception) {
            presentation.displayAddress = "${alert.lat}, ${alert.lng}"
        }

        // A distance of 1.0 or less shows the "close" text; larger values are converted to km. A
        // missing distance gives "".
        presentation.displayDistance =
            alert.distance?.let { value ->
                if (value > 1.0) {
                    // Miles to kilometres.
                    getString(
                        R.string.map_radius_away_km,
                        format.format(value * 1.60934) + " km",
                    )
                } else {
                    getString(R.string.location_block_distance_close)
                }
            }.orEmpty()

        // diff is in seconds because timestamp is compared with epoch seconds. 90000 s shows 1 day
        // and 7200 s shows 2 hours. Exactly 86400 s shows 24 hours, because the days case needs
        // strictly more. Anything under an hour uses the minutes text, which takes no number.
        val diff = (System.currentTimeMillis() / 1000) - alert.timestamp
        presentation.displayTime =
            when {
                diff > 86400 -> getString(R.string.alert_timestamp_days, (diff / 86400).toString())
                diff >= 3600 -> getString(R.string.alert_timestamp_hours, (diff / 3600).toString())
                else -> getString(R.string.alert_timestamp_minutes)
            }

        // Missing counters are shown as "0".
        presentation.likes = alert.like?.toString() ?: "0"
        presentation.dislikes = alert.dislike?.toString() ?: "0"
        presentation.comments = alert.commentsCount?.toString() ?: "0"

        return presentation
    }

    /**
     * Detaches each adapter from its RecyclerView and drops the reference. Camera adapter
     * resources are released first. onDestroyView and onDestroy both call this; on the second call
     * the adapters are null, so the safe calls do nothing.
     */
    private fun destroyAdapters() {
        if (_binding == null) {
            return
        }

        recentAlertsAdapter?.alerts?.clear()
        binding.recentAlertsRecyclerView.adapter = null
        recentAlertsAdapter = null
        spyCamAdapter?.releaseAll()
        binding.activeSpyCamRecyclerView.adapter = null
        spyCamAdapter = null
        binding.activeSosRecyclerView.adapter = null
        sosAdapter = null
        binding.activeGroupsCarousel.adapter = null
        activeGroupsAdapter = null
    }

    /**
     * Creates fresh SOS, camera and recent-alert adapters for the current view. SOS taps pass the
     * online check before opening the event; camera taps open the viewer with uid, gid and rtmp.
     */
    private fun setupActiveEventsLists() {
        sosAdapter =
            ActiveSosAdapter(partnerUseCase, avatarUseCase, loadGroupsUseCase) { sosEvent ->
                checkOnlineAndNavigate { onSosEvent(this, sosEvent) }
            }

        spyCamAdapter =
            ActiveSpyCamAdapter { spy ->
                val intent = Intent(requireContext(), SpyCameraViewerActivity::class.java)
                intent.putExtra("uid", spy.uid)
                intent.putExtra("gid", spy.gid)
                intent.putExtra("rtmp", spy.rtmp)
                startActivity(intent)
            }

        binding.activeSosRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.activeSosRecyclerView.adapter = sosAdapter
        binding.activeSpyCamRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.activeSpyCamRecyclerView.adapter = spyCamAdapter

        recentAlertsAdapter =
            RecentAlertsAdapter(
                Objects.requireNonNull(requireContext()),
                object : RegionalAlertsClickListener {
                    override fun onClick(alertPresentation: RegionAlertPresentation) {
                        // Presentations with no alert data ignore the tap.
                        alertPresentation.data?.let { regionAlert ->
                            val bnd =
                                Bundle().apply {
                                    putParcelable("zoneAlert", convertRegionAlertToZoneAlert(regionAlert, alertPresentation))
                                }
                            findNavController().navigate(R.id.zoneAlertViewFragment, bnd)
                        }
                    }
                },
                object : RegionalAlertViewListener {
                    override fun onView(alertPresentation: RegionAlertPresentation) {
                    }
                },
            )
        // A horizontal list with its own PagerSnapHelper; the RecyclerView is new for each view,
        // so a new helper is attached each time.
        binding.recentAlertsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recentAlertsRecyclerView.adapter = recentAlertsAdapter
        PagerSnapHelper().attachToRecyclerView(binding.recentAlertsRecyclerView)
    }

    /**
     * The adapter is created once and reused across view re-creation, while the layout manager and
     * scroll listener are rebuilt for the new RecyclerView.
     */
    private fun setupActiveGroupsCarousel() {
        if (activeGroupsAdapter == null) {
            activeGroupsAdapter =
                ActiveGroupsAdapter { position ->
                    handleActiveGroupCardClick(position)
                }
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.activeGroupsCarousel.layoutManager = layoutManager
        binding.activeGroupsCarousel.adapter = activeGroupsAdapter
        binding.activeGroupsCarousel.isNestedScrollingEnabled = false
        // SnapHelper.attachToRecyclerView throws when a different OnFlingListener is already set,
        // so the helper is attached only when none is present.
        if (binding.activeGroupsCarousel.onFlingListener == null) {
            activeGroupsSnapHelper.attachToRecyclerView(binding.activeGroupsCarousel)
        }

        activeGroupsScrollListener?.let { binding.activeGroupsCarousel.removeOnScrollListener(it) }
        activeGroupsScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Waits until scrolling stops, so the group centred after a swipe or a smooth
                    // scroll becomes the current group.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        syncCarouselSelectionWithSnap(layoutManager)
                    }
                }
            }
        binding.activeGroupsCarousel.addOnScrollListener(activeGroupsScrollListener!!)
    }

    /**
     * Returns -1 when nothing is snapped or there is no layout manager. getOrNull(-1) then yields
     * null, so no group is selected.
     */
    private fun findSnappedCarouselPosition(layoutManager: LinearLayoutManager?): Int {
        val snapView = activeGroupsSnapHelper.findSnapView(layoutManager) ?: return -1
        return layoutManager?.getPosition(snapView) ?: -1
    }

    private fun handleActiveGroupCardClick(position: Int) {
        val activeGroupsCarousel = binding.activeGroupsCarousel
        // A tap on the card already in the centre opens its map; any other card is scrolled into place.
        if (findSnappedCarouselPosition(activeGroupsCarousel.layoutManager as? LinearLayoutManager) == position) {
            openCurrentGroupMap()
            return
        }
        // When the smooth scroll settles, the idle listener selects the group at that card.
        activeGroupsCarousel.smoothScrollToPosition(position)
    }

    /**
     * With no layout manager given, it reads the carousel's own one.
     */
    private fun syncCarouselSelectionWithSnap(layoutManager: LinearLayoutManager? = null) {
        val manager = layoutManager ?: binding.activeGroupsCarousel.layoutManager as? LinearLayoutManager
        val snappedPosition = findSnappedCarouselPosition(manager)
        val group = activeGroupsAdapter?.currentList?.getOrNull(snappedPosition)
        if (group != null) {
            selectActiveGroup(group)
        }
    }

    /**
     * Shows the carousel only when the system is online and there are groups. Otherwise an
     * empty-state text is shown, chosen by the online state.
     */
    internal fun renderActiveGroupsCarousel(groups: List<Group>, selectedGroupId: String?, isSystemOnline: Boolean) {
        if (_binding == null) {
            return
        }
        val showCarousel = isSystemOnline && groups.isNotEmpty()
        binding.activeGroupsCarousel.visibility = if (showCarousel) View.VISIBLE else View.GONE
        binding.activeGroupEmptyState.visibility = if (showCarousel) View.GONE else View.VISIBLE
        binding.activeGroupEmptyState.text = getString(if (isSystemOnline) 2132017361 else 2132018061)
        // The callback runs after the diff has been applied, so the selection and scroll act on
        // the new list.
        activeGroupsAdapter?.submitList(groups) {
            activeGroupsAdapter?.setSelectedGroupId(selectedGroupId)
            if (showCarousel && selectedGroupId != null) {
                val index = groups.indexOfFirst { it.gid == selectedGroupId }
                if (index >= 0) {
                    // Posted so the scroll runs after the next layout, when the new items have
                    // positions.
                    binding.activeGroupsCarousel.post {
                        (binding.activeGroupsCarousel.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(index, 0)
                    }
                }
            }
        }
    }

    private fun setupOnlineStatusSwitcher() {
    }

    private fun openTools() {
        ToolsBottomSheetFragment.show(parentFragmentManager)
    }

    private fun openLocationSharing() {
        val dialog = LocationSharingBottomSheetDialogFragment()
        dialog.show(parentFragmentManager, "locationShare")
    }

    private fun openCurrentGroupMap() {
        checkOnlineAndNavigate { openCurrentGroupMapInternal() }
    }

    /**
     * Treats the current group as active when its stored status is "1" or "99". No current group,
     * or a group that is not found, counts as inactive.
     */
    internal fun openCurrentGroupMapInternal() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (_binding == null) {
                return@launch
            }
            val currentGroup = groupPartnerUseCase.getCurrentGroup()
            val group = currentGroup?.gid?.let { loadGroupsUseCase.loadGroupSync(it) }
            val isActive = group?.status == "1" || group?.status == "99"

            withContext(Dispatchers.Main) {
                navigateToNetworkOrGroupsCoroutine(isActive)
            }
        }
    }

    /**
     * Navigates with the activity-level controller. Any exception, for example from a destination
     * the current graph can't reach, is printed and the tap does nothing.
     */
    internal fun navigateToGroups() {
        try {
            findActivityNavController(requireActivity()).navigate(R.id.groupsFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToProfile() {
        try {
            findActivityNavController(requireActivity()).navigate(R.id.profileFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToAlerts() {
        try {
            findActivityNavController(requireActivity()).navigate(R.id.alertListFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToSettings() {
        val intent = Intent(requireContext(), ConfigActivity::class.java)
        startActivity(intent)
    }

    /**
     * Premium users go to the activated screen. Others get the SKU list, launched with their
     * profile once it has been read on IO.
     */
    private fun navigateToAccountStatus() {
        if (sessionUseCase.getIsPremium()) {
            try {
                findActivityNavController(requireActivity()).navigate(R.id.premiumActivatedFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val intent = Intent(requireContext(), PremiumSkuListActivity::class.java)
            lifecycleScope.launch(Dispatchers.IO) {
                if (_binding != null) {
                    val profile = profileUseCase.getProfileSync()
                    withContext(Dispatchers.Main) {
                        launchProfileIntent(intent, profile)
                    }
                }
            }
        }
    }

    /**
     * A live camera is stopped by a broadcast and a stopService call, with spyCamDoNotResume set.
     * Otherwise the remaining activations are worked out and passed to spyCamPermission on the
     * main thread.
     */
    private fun openSpyCamera() {
        // Requires the host activity to be an AppCompatActivity; the cast throws otherwise.
        val ctx = requireActivity() as AppCompatActivity
        if (CynoLin.spyCamLive) {
            val intent = Intent()
            intent.action = "io.cynolin.android.app.SPY_CAM_STOP"
            ctx.sendBroadcast(intent)
            ctx.stopService(Intent(ctx, SpyCameraService::class.java))
            CynoLin.spyCamDoNotResume = true
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val premium = sessionUseCase.getIsPremium()
                // Premium users skip the count and pass 0 with premium set to true.
                var rem = 0
                if (!premium) {
                    rem = remainingSpyCamActivations ?: run {
                        try {
                            val response: Response<SummaryDTO> =
                                restClient.getSummary().execute()

                            if (response.isSuccessful) {
                                val summaryDTO = response.body()
                                val remainingLiveActivations =
                                    if (summaryDTO != null && !summaryDTO.hasUnlimitedLiveActivations) {
                                        summaryDTO.remainingLiveActivations
                                    } else {
                                        0
                                    }
                                remainingSpyCamActivations = remainingLiveActivations
                                rem = remainingLiveActivations
                            } else {
                                // On failure the cache stays null, so the next tap asks the server
                                // again.
                                response.errorBody()?.close()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        rem
                    }
                }
                val remFinal = rem
                withContext(Dispatchers.Main) {
                    spyCamPermission(remFinal, premium, ctx)
                }
            }
        }
    }

    /**
     * Runs setSystemStatus on IO and hands onComplete through to it.
     */
    fun toggleSystemOnline(
        newState: Boolean,
        onComplete: (() -> Unit)? = null,
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            setSystemStatus(newState, onComplete)
        }
    }

    internal fun updateSystemOnlineStatus(online: Boolean) {
        toggleSystemOnline(online)
    }

    /**
     * Reads isOnline on IO, then passes it and the destination to confirmActionCoroutine on the
     * main thread, which decides whether the destination runs.
     */
    private fun checkOnlineAndNavigate(destination: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (_binding == null) {
                return@launch
            }
            val systemParams: SystemParams = systemParamsUseCase.getSystemParams()
            val isOnline: Boolean = systemParams.isOnline

            withContext(Dispatchers.Main) {
                confirmActionCoroutine(isOnline, destination, this@HomeDashboardFragment)
            }
        }
    }

    private fun showFloatingPicker(anchor: View) {
        val picker =
            FloatingAlertPicker(Objects.requireNonNull(requireContext())) { zoneAlertType, isPrivate ->
                val gid = groupPartnerUseCase.getCurrentGroup()?.gid ?: ""
                val displayName = pickerPresenter.getDisplayName(zoneAlertType)
                findNavController().navigate(
                    AIOHomeFragmentDirections.actionAioHomeFragmentToZoneAlertCreateFragment(
                        gid,
                        zoneAlertType.type,
                        displayName,
                        isPrivate,
                    ),
                )
            }
        // The picker is handed to floatingPickerCoroutine with its anchor view from an IO
        // coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            floatingPickerCoroutine(picker, anchor)
        }
    }

    private fun selectActiveGroup(group: Group) {
        lifecycleScope.launch(Dispatchers.IO) {
            val currentPartnerGroup = groupPartnerUseCase.getCurrentGroup()
            // Writes the current group only when it differs, so a snap back onto the same card
            // changes nothing.
            if (currentPartnerGroup?.gid != group.gid) {
                groupPartnerUseCase.setCurrentGroup(group.gid)
            }
        }
    }

    /**
     * Only the adapters go here; the binding itself is kept until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        destroyAdapters()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map goes first, while childFragmentManager still holds it.
        destroyMap()
        destroyAdapters()
        activeGroupsScrollListener?.let { binding.activeGroupsCarousel.removeOnScrollListener(it) }
        activeGroupsScrollListener = null
        _avatarBitmap = null
        if (_binding == null) {
            return
        }

        binding.avatar.setImageBitmap(null)
        _binding = null
    }

    private fun destroyMap() {
        miniMap?.let { fragmentReference ->
            childFragmentManager.beginTransaction().apply {
                remove(fragmentReference)
                // Allows state loss because the state may already be saved when onDestroy runs.
                commitAllowingStateLoss()
            }
        }
        miniMap = null
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the flag guards against that.
        if (!eventBusRegistered) {
            eventBus.register(this)
            eventBusRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any running load and clears the pending rerun, so no load starts while the
        // fragment is stopped.
        dashboardUpdateJob?.cancel()
        hasAnotherRequestToUpdateDashboard = false

        if (eventBusRegistered) {
            eventBus.unregister(this)
            eventBusRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Sticky, so subscribers that register later still see that the dashboard is active.
        eventBus.postSticky(DashboardActiveEvent(true))
        loadDashboardData()
        updateSpyCamCardUI()
        lifecycleScope.launch(Dispatchers.IO) {
            // The returned bundle is not read here.
            resumeBundleUseCase.getResumeBundle()
        }
    }

    override fun onPause() {
        super.onPause()
        eventBus.postSticky(DashboardActiveEvent(false))
    }

    /**
     * Receives every BaseEvent on the main thread while registered. Most types trigger a full
     * reload; the camera events update the local list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        if (event is GroupSelectedEvent ||
            event is GroupListUpdatedEvent ||
            event is ResumeBundleUpdatedEvent ||
            event is RegionAlertsUpdatedEvent ||
            event is AlertNoticeEvent ||
            event is LocationShareUpdateEvent ||
            event is ProfileUpdatedEvent ||
            event is SOSEvent ||
            event is NewLocationEvent ||
            event is ForegroundServiceStartedEvent ||
            event is ConfigUpdatedEvent
        ) {
            loadDashboardData()
        } else if (event is RewardedPremiumAvailableEvent) {
            // Stores the hash so the banner's tap can open RewardedActivity.
            currentRewardedHash = event.idHash
            binding.rewardedPremiumBanner.visibility = View.VISIBLE
            loadDashboardData()
        } else if (event is SOSDispatchEvent) {
            lifecycleScope.launch(Dispatchers.IO) {
                val currentProfile = profileUseCase.getProfileSync()
                // No alarm for an SOS sent by this user.
                if (event.sosEvent.uid != currentProfile?.uid) {
                    alarmBusinessLogic.fireCount("sos", 3)
                }
            }
            loadDashboardData()
        } else if (event is SpyCamNotificationEvent) {
            // A repeat notification for the same hash is ignored.
            if (activeSpyCams.any { it.hash == event.hash }) return
            activeSpyCams.add(event)
            // A new copy is submitted because ListAdapter ignores a list with the same reference
            // as the current one.
            spyCamAdapter?.submitList(activeSpyCams.toList())
            updateActiveEventsVisibility()
        } else if (event is SpyCamUpdateEvent) {
            updateSpyCamCardUI()
            // An inactive update with a hash removes the matching cards and returns without a
            // reload. A null hash or an active camera falls through to a full reload.
            event.hash?.let { hash ->
                if (!event.active) {
                    activeSpyCams.removeAll { handleSpyCamUpdate(event, it) }
                    spyCamAdapter?.submitList(activeSpyCams.toList())
                    updateActiveEventsVisibility()
                    return
                }
            }
            loadDashboardData()
        }
    }

    /**
     * Shows the loading placeholders and hides the real sections until content arrives.
     */
    internal fun startShimmers() {
        binding.profileShimmer.visibility = View.VISIBLE
        binding.profileShimmer.startShimmer()
        binding.metricsShimmer.visibility = View.VISIBLE
        binding.metricsShimmer.startShimmer()
        binding.recentAlertsShimmer.visibility = View.VISIBLE
        binding.recentAlertsShimmer.startShimmer()
        binding.groupsShimmer.visibility = View.VISIBLE
        binding.groupsShimmer.startShimmer()
        binding.userNameAppBar.visibility = View.GONE
        binding.globalOverviewGrid.visibility = View.GONE
        binding.globalOverviewTitle.visibility = View.GONE
        binding.recentAlertsRecyclerView.visibility = View.GONE
        binding.activeGroupsCarousel.visibility = View.GONE
    }

    internal fun updateAccountStatusUI(isPremium: Boolean) {
        // Text, icon and tint all follow the premium flag.
        binding.accountStatusValue.text = getString(if (isPremium) 2132017180 else 2132017179)
        binding.accountStatusLabel.text = getString(if (isPremium) 2132017346 else 2132017347)
        binding.accountStatusIcon.setImageResource(if (isPremium) 2131231101 else 2131231079)
        binding.accountStatusIcon.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (isPremium) 2131100654 else 2131100667))
        binding.accountStatusCard.visibility = View.VISIBLE
        // Run after the card is shown, so the title and grid reflect the new visibility.
        updateGlobalOverviewVisibility()
    }

    internal fun updateActiveEventsVisibility() {
        // A null adapter counts as empty.
        val hasSos = sosAdapter?.currentList?.isNotEmpty() ?: false
        val hasSpyCams = spyCamAdapter?.currentList?.isNotEmpty() ?: false
        binding.activeSosRecyclerView.visibility = if (hasSos) View.VISIBLE else View.GONE
        binding.activeSpyCamList.visibility = if (hasSpyCams) View.VISIBLE else View.GONE
        binding.activeSpyCamRecyclerView.visibility = if (hasSpyCams) View.VISIBLE else View.GONE
        // The container shows when either list has items.
        binding.activeEventsContainer.visibility = if (hasSos || hasSpyCams) View.VISIBLE else View.GONE
    }

    internal fun updateGlobalOverviewVisibility() {
        // The title and grid show when at least one of the four cards is visible. They must be
        // recomputed whenever a card's visibility changes.
        val anyCardVisible =
            binding.accountStatusCard.visibility == View.VISIBLE ||
                binding.globalOnlineCard.visibility == View.VISIBLE ||
                binding.globalMembersCard.visibility == View.VISIBLE ||
                binding.globalAlertsCard.visibility == View.VISIBLE
        binding.globalOverviewTitle.visibility = if (anyCardVisible) View.VISIBLE else View.GONE
        binding.globalOverviewGrid.visibility = if (anyCardVisible) View.VISIBLE else View.GONE
    }

    internal fun updateOnlineStatusUI(isSystemOnline: Boolean) {
        val onlineToggleButton: MaterialButton = binding.onlineToggleButton
        // Text and tint both follow the online state; online uses the accent colour.
        onlineToggleButton.text = getString(if (isSystemOnline) 2132017212 else 2132017611)
        onlineToggleButton.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(onlineToggleButton.context, if (isSystemOnline) R.color.accent else 2131100667),
            )
    }

    internal fun updatePrivateModeUI() {
    }

    internal fun updateSpyCamCardUI() {
        // Called from onResume and from events, so it checks that the view exists and the fragment
        // is attached.
        if (_binding != null && isAdded) {
            val spyCamLive = CynoLin.spyCamLive
            val isPremium = sessionUseCase.getIsPremium()
            // An unknown count is treated as activations left.
            val hasActivationsLeft = (remainingSpyCamActivations ?: 1) > 0
            val canActivate = isPremium || hasActivationsLeft
            binding.floatingSpyCamButton.setCardBackgroundColor(
                if (spyCamLive) requireActivity().getColor(R.color.accent) else requireActivity().getColor(R.color.primary),
            )
            binding.floatingSpyCamButton.alpha = if (!spyCamLive && !canActivate) 0.5f else 1.0f
        }
    }

    /**
     * Reads the config and current group on IO. When sosConfirm is off the SOS is sent at once;
     * otherwise the confirmation is shown on the main thread.
     */
    private fun openSOS() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (_binding == null) {
                return@launch
            }

            val config = configUseCase.getConfig()
            val currentGroup = groupPartnerUseCase.getCurrentGroup()

            if (!config.sosConfirm) {
                sendDirectSOS(currentGroup?.gid)
            } else {
                withContext(Dispatchers.Main) {
                    openSosConfirmation(currentGroup)
                }
            }
        }
    }

    /**
     * Runs on the critical dispatcher. It records sosLastRecvTime in epoch seconds before sending,
     * and hands the response and config to sosResponseCoroutine on the main thread.
     */
    private fun sendDirectSOS(groupId: String?) {
        lifecycleScope.launch(AppDispatchers.critical) {
            if (_binding == null) {
                return@launch
            }
            val config: UserConfig = configUseCase.getConfig()
            CynoLin.sosLastRecvTime = System.currentTimeMillis() / 1000
            try {
                // A broadcast SOS goes to everyone, so no group is given.
                val request =
                    restClient.sendSOS(SOSRequestDTO(config.shareSOS, "dashboard", if (config.sosBroadcast) null else groupId))
                // awaitResponse suspends instead of blocking and throws on network failure, which
                // ends in the error toast.
                val response = request.awaitResponse()
                withContext(Dispatchers.Main) {
                    sosResponseCoroutine(response, config)
                }
            } catch (anyException: Exception) {
                anyException.printStackTrace()
                withContext(Dispatchers.Main) {
                    sosErrorToastCoroutine()
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 triggers a reload.
        if (requestCode == 100) {
            loadDashboardData()
        }
    }

    /**
     * Premium users call the server and update the UI only after a successful response.
     * Non-premium users get an alert instead.
     */
    private fun togglePrivateMode() {
        lifecycleScope.launch(Dispatchers.IO) {
            val premium = sessionUseCase.getIsPremium()

            if (premium) {
                try {
                    val enablePvMode = restClient.enablePrivateMode()
                    val enablePvModeRes = enablePvMode.execute()
                    if (!enablePvModeRes.isSuccessful) {
                        enablePvModeRes.errorBody()?.close()
                    } else {
                        withContext(Dispatchers.Main) {
                            privateModeUi()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                withContext(Dispatchers.Main) {
                    privateModeAlert()
                }
            }
        }
    }

    companion object {
        /**
         * The SOS card's action once the online check has passed: opens that SOS on the map.
         */
        @JvmStatic
        fun onSosEvent(fragment: HomeDashboardFragment, sosEvent: SOSEvent) {
            // The work runs on the fragment's lifecycleScope, so it is cancelled along with the
            // fragment.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.openSosEventCoroutine(sosEvent)
            }
        }

        /**
         * Whether a camera card belongs to the camera an update is about.
         */
        @JvmStatic
        fun handleSpyCamUpdate(event: SpyCamUpdateEvent, spyCam: SpyCamNotificationEvent): Boolean =
            spyCam.hash == event.hash
    }
}
