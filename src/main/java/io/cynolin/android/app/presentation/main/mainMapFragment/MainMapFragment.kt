package io.cynolin.android.app.presentation.main.mainMapFragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ConfigUpdatedEvent
import io.cynolin.android.app.bus.events.CriticalZonesUpdatedEvent
import io.cynolin.android.app.bus.events.GroupPartnersUpdateEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.LockMapAndFollowEvent
import io.cynolin.android.app.bus.events.MapUnlockEvent
import io.cynolin.android.app.bus.events.MapUnlockRequestEvent
import io.cynolin.android.app.bus.events.RequestMapCenterEvent
import io.cynolin.android.app.databinding.MainMapFragmentLayoutBinding
import io.cynolin.android.app.enum_.MarkerMode
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.marker.MarkerListener
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.VehicleUseCase
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import unnamed.GroupDataFacade
import unnamed.MapStyleLoadedCallback
import kotlin.math.cos
import kotlin.math.pow

/**
 * The live map of the current group: its online members as markers (avatars or vehicles) that
 * follow the positions the location websocket delivers, the critical zones, and the member the
 * map is locked on. The network viewer shows it full screen, the dashboard as a mini map
 * (setMiniMode), whose tap opens the network viewer.
 */
class MainMapFragment : BaseFragment(), MarkerListener {

    private var _binding: MainMapFragmentLayoutBinding? = null

    private val scopeForPresenter = KoinJavaComponent.getKoin()
        .getOrCreateScope("MainMapFragmentPresenter", named("MainMapFragmentPresenter"))
    internal val presenter: GroupDataFacade = scopeForPresenter.get()

    internal val configUseCase: ConfigUseCase by lazy(ConfigUseCaseProvider(this, null, null))
    private val profileUseCase: ProfileUseCase by lazy(ProfileUseCaseProvider(this, null, null))
    internal val vehicleUseCase: VehicleUseCase by lazy(VehicleUseCaseProvider(this, null, null))

    internal var mapboxMap: MapLibreMap? = null
    internal var symbolMarkerManager: SymbolMarkerManager? = null
    internal val mapListener = MapListener()
    internal val vehicleBitmapCache = HashMap<String, Bitmap>()

    internal var zonesSourceAdded = false
    internal var zonesEventsSourceAdded = false
    internal var isInitialApproachRunning = false
    internal var isUserInteracting = false
    internal var isInForeground = false
    internal var isMiniMode = false
    internal val miniModeZoom = 11.0

    /** The uid the camera follows, or null while the map is free. */
    internal var mapViewLock: Long? = null
    private var markerMode = MarkerMode.Vehicle.mode
    private var mapLogicInitialized = false
    private var renderJob: Job? = null
    private var updateLoopJob: Job? = null
    private var followJob: Job? = null

    fun setMiniMode(miniMode: Boolean) {
        isMiniMode = miniMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MapLibre.getInstance(requireContext())
        val binding = MainMapFragmentLayoutBinding.inflate(inflater, container, false)
        _binding = binding
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { map ->
            mapboxMap = map
            map.setStyle(Style.Builder().fromUri(Utils.getMapStyleUrl()), MapStyleLoadedCallback(this, map, 0))
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        _binding?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        _binding?.mapView?.onResume()
        isInForeground = true
        lifecycleScope.launch { MapRefreshTask(this@MainMapFragment).run() }
        startUpdateLoop()
    }

    override fun onPause() {
        isInForeground = false
        updateLoopJob?.cancel()
        presenter.stopOnlineWatcher()
        _binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        _binding?.mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        _binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        _binding?.mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        followJob?.cancel()
        renderJob?.cancel()
        symbolMarkerManager?.destroy()
        symbolMarkerManager = null
        mapboxMap = null
        mapLogicInitialized = false
        zonesSourceAdded = false
        zonesEventsSourceAdded = false
        _binding?.mapView?.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        scopeForPresenter.close()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewMessage(event: BaseEvent) {
        super.onNewMessage(event)
        when (event) {
            is LockMapAndFollowEvent -> lockMapAndFollow(event.uid)
            is MapUnlockRequestEvent -> unlockMap()
            is RequestMapCenterEvent -> lifecycleScope.launch {
                presenter.getCurrentLocation()?.let { moveCameraToLocation(it) }
            }
            is GroupSelectedEvent -> {
                unlockMap()
                symbolMarkerManager?.clear()
                lifecycleScope.launch {
                    presenter.updateDataAsync(event.gid)
                    render()
                }
            }
            is GroupPartnersUpdateEvent -> if (event.gid == presenter.getCurrentGroup()?.gid) render()
            is CriticalZonesUpdatedEvent -> lifecycleScope.launch { getAndRenderCriticalZones() }
            is ConfigUpdatedEvent -> lifecycleScope.launch { updateMapStyleConfig() }
        }
    }

    /**
     * Runs once the map has its camera on the user (loadLocationCamera): listeners, the first
     * full member load, zones, marker style, a pending follow (SOS notification, dashboard), and
     * the update loop.
     */
    internal fun initializeMapLogic() {
        val map = mapboxMap ?: return
        if (mapLogicInitialized) return
        mapLogicInitialized = true
        map.addOnCameraMoveStartedListener(mapListener)
        map.addOnCameraIdleListener(mapListener)
        map.addOnMapClickListener(mapListener)
        if (isMiniMode) map.uiSettings.setAllGesturesEnabled(false)
        lifecycleScope.launch {
            presenter.updatePartners()
            getAndRenderCriticalZones()
            updateMapStyleConfig()
            presenter.getCurrentGroup()?.let { group ->
                // The pending follow is the full map's; the dashboard's mini map leaves it there.
                if (!isMiniMode && CynoLin.hasPendingFollow(group.gid)) {
                    FollowGroupTask(this@MainMapFragment, group).run()
                    CynoLin.clearPendingFollow()
                }
            }
        }
        startUpdateLoop()
    }

    /**
     * While the screen is in front and the map is ready: keeps the group's location websocket
     * open (polling the online members while it is not), and re-renders the markers from the
     * stored positions at the pace the markers move.
     */
    private fun startUpdateLoop() {
        if (!isInForeground || !mapLogicInitialized || updateLoopJob?.isActive == true) return
        updateLoopJob = lifecycleScope.launch {
            while (isActive) {
                presenter.getCurrentGroup()?.gid?.let { gid ->
                    if (!presenter.isWatcherActive && !presenter.isWatcherStarting) presenter.startOnlineWatcher(gid)
                    if (!presenter.isWatcherActive) presenter.updateGroupBuddies(gid)
                }
                internalRender()
                delay(symbolMarkerManager?.getRecommendedNextUpdateDelay() ?: 2500L)
            }
        }
    }

    internal fun render() {
        if (renderJob?.isActive == true) return
        renderJob = lifecycleScope.launch { internalRender() }
    }

    /**
     * The online members of the current group, each with its vehicle image in vehicle mode (a
     * member without a vehicle keeps the avatar), handed to the marker manager.
     */
    internal suspend fun internalRender() {
        if (symbolMarkerManager == null) return
        val group = presenter.getCurrentGroup() ?: return
        val partners = withContext(Dispatchers.IO) { presenter.loadOnlineGroupPartners(group.gid) }
        val presentations = presenter.loadGroupPartnersPresentation(partners)
        val myUid = profileUseCase.getProfileAsync()?.uid
        val updates = presentations.map { presentation ->
            val vehicleBitmap = if (markerMode == MarkerMode.Vehicle.mode) {
                VehicleBitmapLoader(presenter.getPartnerVehicle(presentation.partnerData), this).load()
            } else null
            SymbolMarkerManager.MarkerUpdate(presentation, vehicleBitmap)
        }
        withContext(Dispatchers.Main) {
            MarkerUpdateTask(this@MainMapFragment, presentations.associateBy { it.uid }, updates, myUid).run()
        }
    }

    internal suspend fun getPartner(partnerId: String): Partner? = presenter.getPartner(partnerId)

    internal suspend fun getAndRenderCriticalZones() {
        val style = mapboxMap?.style ?: return
        val zones = withContext(Dispatchers.IO) { presenter.getCriticalZones() }
        CriticalZonesRenderer(style, this, zones).render()
    }

    /**
     * The marker style of the settings: "avatar" shows avatars, "vehicle" and "auto" vehicles
     * ("auto" turns to avatars while a member is followed, AutoMarkerSelectTask).
     */
    internal suspend fun updateMapStyleConfig() {
        val style = withContext(Dispatchers.IO) { configUseCase.getConfig().mapMarkerStyle }
        setMarkerMode(if (style == MarkerMode.Avatar.mode) MarkerMode.Avatar.mode else MarkerMode.Vehicle.mode)
    }

    fun setMarkerMode(mode: String) {
        if (markerMode == mode) return
        markerMode = mode
        render()
    }

    /** Circle radius in pixels at zoom 19 that covers [meters] at [latitude] (512 px tiles). */
    fun getRadius(meters: Double, latitude: Double): Double =
        meters / (78271.517 * cos(Math.toRadians(latitude)) / 2.0.pow(19))

    internal fun setMapPadding(bottom: Int) {
        if (isMiniMode) return
        mapboxMap?.let { applyMapBottomPadding(it, bottom) }
    }

    internal fun moveCameraToLatLng(latLng: LatLng) {
        mapboxMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng), 300)
    }

    /** Locks the camera on the member: a close approach to it, then it follows each move. */
    fun lockMapAndFollow(uid: Long) {
        val map = mapboxMap ?: return
        lifecycleScope.launch(Dispatchers.IO) { loadPartnerCoroutine(uid, map) }
    }

    private fun unlockMap() {
        if (mapViewLock == null) return
        mapViewLock = null
        symbolMarkerManager?.selectMarker(null)
        eventBus.post(MapUnlockEvent())
        lifecycleScope.launch { updateMapStyleConfig() }
    }

    override fun onMarkerClick(id: Long) {
        lockMapAndFollow(id)
    }

    /** The followed marker's moves take the camera along, unless the user moves the map. */
    override fun onMarkerDidMove(uid: Long) {
        if (uid != mapViewLock || isInitialApproachRunning || isUserInteracting) return
        val target = symbolMarkerManager?.findMarkerLatLng(uid) ?: return
        followJob?.cancel()
        followJob = lifecycleScope.launch { moveCameraDelayed(target) }
    }

    override fun onMarkerDidDeploy(id: Long) {}
    override fun onMarkerDidRemove(id: Long) {}
    override fun onMarkerWillDeploy(id: Long) {}
    override fun onMarkerWillMove(id: Long) {}
    override fun onMarkerWillRemove(id: Long) {}

    internal inner class MapListener : MapLibreMap.OnCameraMoveStartedListener, MapLibreMap.OnCameraIdleListener,
        MapLibreMap.OnMapClickListener {

        override fun onCameraMoveStarted(reason: Int) {
            if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) isUserInteracting = true
        }

        override fun onCameraIdle() {
            isUserInteracting = false
            symbolMarkerManager?.onCameraIdle()
        }

        /** The mini map opens the network viewer; on the full map a tap on a member follows it. */
        override fun onMapClick(point: LatLng): Boolean {
            if (isMiniMode) {
                navigateToNetworkViewer()
                return true
            }
            val map = mapboxMap ?: return false
            val uid = map.queryRenderedFeatures(map.projection.toScreenLocation(point))
                .firstNotNullOfOrNull { if (it.hasProperty("uid")) it.getStringProperty("uid").toLongOrNull() else null }
                ?: return false
            onMarkerClick(uid)
            return true
        }
    }

    companion object {
        /**
         * The style is ready: markers and zones are drawn into it (a new style after a theme
         * change takes the markers over), then the camera goes to the user.
         */
        fun onStyleLoaded(fragment: MainMapFragment, map: MapLibreMap, style: Style) {
            if (!fragment.isAdded) return
            fragment.symbolMarkerManager?.injectStyle(style)
                ?: run { fragment.symbolMarkerManager = SymbolMarkerManager(fragment.requireContext(), map, style, fragment) }
            fragment.symbolMarkerManager?.startCleanupRoutine()
            fragment.zonesSourceAdded = false
            fragment.zonesEventsSourceAdded = false
            fragment.lifecycleScope.launch { fragment.loadLocationCamera(map) }
        }
    }
}
