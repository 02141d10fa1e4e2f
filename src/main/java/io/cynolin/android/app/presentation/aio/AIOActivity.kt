/*
 * Hosts the app's main screen: a navigation host driven by a bottom navigation bar, plus an
 * optional banner ad and a warning text. It listens on the default EventBus and turns most events
 * into navigation actions between the group, network, map, chat and settings screens. The
 * destination listener records the current destination id, and that id drives layout, window
 * insets, the screen-on flag and bottom bar visibility. onCreate reads alert extras, deep links
 * and toFragment extras first. It then, on an IO coroutine, updates system params, starts or stops
 * the foreground service and initializes the session, whose status decides between the dashboard,
 * the landing page or SessionInitHandler. onResume refreshes ads, theme, badges and the online
 * warning each time the screen returns.
 */
package io.cynolin.android.app.presentation.aio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.DSSvcTable
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ChatDataReceivedEvent
import io.cynolin.android.app.bus.events.ForegroundServiceStartedEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.IMEHiddenEvent
import io.cynolin.android.app.bus.events.InitializationStartedEvent
import io.cynolin.android.app.bus.events.LogoffEvent
import io.cynolin.android.app.bus.events.NavigateFromChatToMapEvent
import io.cynolin.android.app.bus.events.NavigateFromChatToNetworkEvent
import io.cynolin.android.app.bus.events.NavigateFromGroupInfoToMapEvent
import io.cynolin.android.app.bus.events.NavigateFromGroupSettingsToNetworkEvent
import io.cynolin.android.app.bus.events.NavigateFromGroupSettingsToNetworkViewerEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToChatEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToGroupInfoEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToGroupSettingsEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToHomeEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToNetworkEvent
import io.cynolin.android.app.bus.events.NavigateFromNetworkToChatEvent
import io.cynolin.android.app.bus.events.NavigateFromNetworkToGroupSettingsEvent
import io.cynolin.android.app.bus.events.ResumeBundleUpdatedEvent
import io.cynolin.android.app.bus.events.ViewedAlertStoredEvent
import io.cynolin.android.app.data.repository.ChatRepository
import io.cynolin.android.app.data.repository.SOSEventRepository
import io.cynolin.android.app.databinding.ActivityAioactivityBinding
import io.cynolin.android.app.enum_.AdsBannerUnit
import io.cynolin.android.app.enum_.InitializeSessionStatus
import io.cynolin.android.app.factory.AdsFactory
import io.cynolin.android.app.model.AIOFilter
import io.cynolin.android.app.model.ToFragment
import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragmentDirections
import io.cynolin.android.app.presentation.groupchat.GroupChatFragmentDirections
import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragmentDirections
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity
import io.cynolin.android.app.presentation.networkFragment.NetworkFragmentDirections
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragmentDirections
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.MailboxUseCase
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.usecases.ResumeBundleUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase
import io.cynolin.android.app.utils.Utils

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.maplibre.android.MapLibre

class AIOActivity : AppCompatActivity() {

    /**
     * Registered in onCreate and unregistered in onDestroy; while registered, every BaseEvent
     * posted on the default bus reaches onNewMessage.
     */
    val eventBus: EventBus = EventBus.getDefault()

    /**
     * All use cases are resolved lazily by Koin on first access, not at construction.
     */
    internal val groupPartnerUseCase: GroupPartnerUseCase by inject()
    private val resumeBundleUseCase: ResumeBundleUseCase by inject()
    internal val loadGroupsUseCase: LoadGroupsUseCase by inject()
    private val regionAlertsUseCase: RegionAlertsUseCase by inject()
    private val chatRepository: ChatRepository by inject()
    private val mailboxUseCase: MailboxUseCase by inject()
    private val systemParamsUseCase: SystemParamsUseCase by inject()
    internal val sessionUseCase: SessionUseCase by inject()
    private val configUseCase: ConfigUseCase by inject()
    /**
     * Keeps loadAdView from adding a second banner; unloadAdsView resets it so a later loadAdView
     * can build a fresh AdView.
     */
    private var adsViewLoaded: Boolean = false
    private var _adView : AdView? = null
    /**
     * Read at construction to pick the system bar style in onCreate, then re-read in every
     * onResume to choose between setNightTheme and setDayTheme.
     */
    private var usingNightTheme: Boolean = Utils.isNightTheme()

    /**
     * For these destinations the root gets no top margin, the status bar turns black, the screen
     * is kept on and the bottom bar is hidden.
     */
    private val modifiedInsetsDestinations: List<Int> = listOf(R.id.aio_nav_settings)
    /**
     * The banner container is hidden while the current destination is in this list.
     */
    private val noAdsBannerDestination: List<Int> = listOf(2131362435)
    /**
     * Outside modifiedInsetsDestinations, the bottom bar is hidden only for destinations in this
     * list.
     */
    private val noBottomNavOnlyDestinations: List<Int> = listOf(2131362435, 2131362436, 2131362441)

    /**
     * The root insets listener sets both to 0; the inset animation callbacks add the live insets
     * on top of them, falling back to 0 while they are null.
     */
    private var originalTopMargin: Int? = null
    private var originalBottomMargin: Int? = null
    /**
     * Stays null until the first insets dispatch, and checkAioLayout leaves bottom bar visibility
     * alone until then.
     */
    private var systemBarInsets: Insets? = null
    private var imeInsets: Insets? = null
    private val REQUEST_FINE_LOCATION = 1
    /**
     * Id of the current navigation destination; 0 means none has been reached yet, which
     * goToDashboard treats as nothing to pop.
     */
    private var currentDestinationFragment = 0
    /**
     * Only read in onResume, where a true value sends the user back to the dashboard once and is
     * cleared.
     */
    private var changeOnResume = false
    /**
     * Set by handleAlertIntent; it makes handleInitialization try the map even when auto-open is
     * turned off in the config.
     */
    private var openMapOnStartup: Boolean = false
    /**
     * Group id from an alert intent, made the current group on the next onResume and then cleared
     * so it applies only once.
     */
    private var enforcedGroupId: String? = null
    private var needRemoveListener: Boolean = false
    /**
     * Set when toFragment asks for the alerts tab, so onCreate skips the automatic jump to alerts;
     * onStop clears it.
     */
    internal var suppressAlertWarning = false
    internal var _binding: ActivityAioactivityBinding? = null
    /**
     * Throws while _binding is null, that is before inflation in onCreate or after onDestroy, so
     * callbacks that can arrive then check _binding first.
     */
    val binding get() = _binding!!
    private var _adsFactory : AdsFactory? = null

    /**
     * Runs on each destination change and is removed in onDestroy.
     */
    private val destinationChangeListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        currentDestinationFragment = destination.id
        checkAioLayout()
        // The root insets listener picks the top margin from currentDestinationFragment, so insets
        // are re-dispatched to recompute it for the new destination.
        ViewCompat.requestApplyInsets(binding.root)
        // Every destination change is a chance to show an interstitial to a non-premium user.
        triggerInterstitialAd()
    }

    /**
     * Queries on IO and, when at least one nearby alert is unviewed, selects the alerts tab on
     * Main; selecting the tab fires the item listener, which navigates there.
     */
    private fun checkActiveNonViewedAlerts() {
        lifecycleScope.launch(Dispatchers.IO) {
            val unreadAlerts = regionAlertsUseCase.getNearNotViewedAlerts()
            if (unreadAlerts.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.bottomNavigationView.selectedItemId = R.id.aio_nav_alerts
                }
            }
        }
    }

    /**
     * The badge shows the unread chat count and is hidden at zero; a count of 3 shows "3", a count
     * of 0 hides it.
     */
    private fun updateGroupBadge() {
        lifecycleScope.launch(Dispatchers.IO) {
            val alertCount = chatRepository.getUnreadDataCount()
            withContext(Dispatchers.Main) {
                val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.aio_nav_group_list)
                badge.number = alertCount
                badge.isVisible = alertCount > 0
            }
        }
    }

    /**
     * Same pattern for alerts: the badge number is the list size and is visible only when the list
     * is non-empty.
     */
    private fun updateAlertsBadge() {
        lifecycleScope.launch(Dispatchers.IO) {
            val unreadAlerts = regionAlertsUseCase.getNearNotViewedAlerts()
            withContext(Dispatchers.Main) {
                val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.aio_nav_alerts)
                badge.number = unreadAlerts.size
                badge.isVisible = unreadAlerts.isNotEmpty()
            }
        }
    }

    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner; 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    fun getAdSize(activity: Activity): AdSize {
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels
        val density = outMetrics.density

        val adWidthPixels = widthPixels
        val adWidth = (adWidthPixels.toFloat() / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Shows the warning text while system params report offline and hides it while online.
     */
    private fun updateWarning() {
        lifecycleScope.launch(Dispatchers.IO) {
            val systemParams = systemParamsUseCase.getSystemParams()
            withContext(Dispatchers.Main) {
                binding.warningText.visibility = if (systemParams.isOnline) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The banner is built for the AIO unit, kept in _adView for pause, resume and destroy, and
     * added to the container only once.
     */
    private fun loadAdView() {
        if (!adsViewLoaded) {
            val adView = getBannerAdView(AdsBannerUnit.AIOUnit.unit)
            _adView = adView
            binding.aioAdView.addView(adView)
            binding.aioAdView.visibility = View.VISIBLE
            adsViewLoaded = true
        }
    }

    /**
     * Builds an AdView sized by getAdSize and starts loading a request at once.
     */
    fun getBannerAdView(adUnit: String): AdView {
        val adSize = getAdSize(this)
        val adView = AdView(applicationContext)
        adView.setAdSize(adSize)
        // Parses as 0 != (flags and FLAG_DEBUGGABLE), because infix calls bind tighter than
        // equality in Kotlin, so it is true only for debuggable builds.
        val isDebug = 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        // Debuggable builds always use the test unit id; release builds map the known units to
        // production ids, and any other unit string falls back to the test id.
        if (isDebug) {
            adView.setAdUnitId(CynoLin.AD_BANNER_UNIT_TEST_ID)
        } else {
            when (adUnit) {
                AdsBannerUnit.GroupUnit.unit -> adView.setAdUnitId(CynoLin.AD_BANNER_UNIT_PRODUCTION_ID)
                AdsBannerUnit.AIOUnit.unit -> adView.setAdUnitId(CynoLin.AD_BANNER_AIO_UNIT_PRODUCTION_ID)
                else -> adView.setAdUnitId(CynoLin.AD_BANNER_UNIT_TEST_ID)
            }
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        return adView
    }

    /**
     * Uses safe calls because it also runs from onDestroy; destroying and dropping the AdView lets
     * checkPremium load a new one later.
     */
    private fun unloadAdsView() {
        _binding?.aioAdView?.removeAllViews()
        _binding?.aioAdView?.visibility = View.GONE
        _adView?.destroy()
        _adView = null
        adsViewLoaded = false
    }

    /**
     * Runs on every onResume and on ResumeBundleUpdatedEvent, so a change in premium status adds
     * or removes the banner without a restart.
     */
    private fun checkPremium() {
        val isPremium = sessionUseCase.getIsPremium()
        if (!isPremium) {
            loadAdView()
        } else {
            unloadAdsView()
        }
    }

    /**
     * Built on first access only; its repositories are injected locally at that point, and
     * onDestroy destroys it and clears the cache.
     */
    internal val adsFactory : AdsFactory
        get() {
            if (_adsFactory == null) {
                val sosEventRepository: SOSEventRepository by inject()
                val locationUseCase: LocationUseCase by inject()
                _adsFactory = AdsFactory(sosEventRepository, locationUseCase, sessionUseCase)
            }
            return _adsFactory!!
        }

    private fun triggerInterstitialAd() {
        // Skipped for premium users and while the activity is finishing or destroyed, when it can
        // no longer host an ad.
        if (!sessionUseCase.getIsPremium()&&!isFinishing&&!isDestroyed) {
            adsFactory.showInterstitial(this)
        }
    }

    /**
     * Runs on IO. When online and the foreground service is not running it starts it; when offline
     * and it is running it stops it.
     */
    private fun checkServices() {
        lifecycleScope.launch(Dispatchers.IO) {
            val systemParams = systemParamsUseCase.getSystemParams()
            if (systemParams.isOnline && !CynoLin.getIsForegroundServiceRunning()) {
                val intent = Intent(CynoLin.getAppContext(), AndroidForegroundService::class.java)
                startDSService(intent)
            } else if (!systemParamsUseCase.getSystemParams().isOnline&& CynoLin.getIsForegroundServiceRunning()) {
                val intent = Intent(CynoLin.getAppContext(), AndroidForegroundService::class.java)
                stopService(intent)
            }
            // After a 2 s pause, DSHeadService is marked running in DSSvcTable unless it is
            // already marked.
            delay(2000)
            val service = DSSvcTable.getInstance()
            if (!service.isServiceRunning("DSHeadService")) {
                service.setServiceRunning("DSHeadService")
            }
        }
    }

    /**
     * startService can throw IllegalStateException when the platform refuses to start a service
     * from the background; the error is printed and a toast is shown instead.
     */
    private fun startDSService(intent: Intent) {
        try {
            startService(intent)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // The caller runs on an IO coroutine, so the toast is posted to the UI thread.
            runOnUiThread {
                Toast.makeText(
                    this,
                    "Error when starting a service. Try rebooting your smartphone before restarting CynoLin again.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * finish removes this activity, so Back from the landing page does not return here.
     */
    private fun toLandingPage() {
        val intent = Intent(this, LoginOrRegisterActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Only a call with fromStartButton false acts: it pops back to aioHomeFragment and keeps it on
     * the stack.
     */
    internal fun goToDashboard(fromStartButton: Boolean) {
        if (!fromStartButton) {
            lifecycleScope.launch {
                try {
                    // Nothing is popped when home is already current or no destination has been
                    // reached yet.
                    if (currentDestinationFragment != R.id.aioHomeFragment && currentDestinationFragment != 0) {
                        navController?.popBackStack(R.id.aioHomeFragment, false)
                    }
                } catch (e :Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setDayTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun setNightTheme() {
        // The night-mode bits of the current configuration are checked, so night mode is forced
        // only when the UI is in day mode; a redundant setDefaultNightMode call, which can
        // recreate activities, is avoided.
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (mode == Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    /**
     * One subscriber handles every BaseEvent subclass on the main thread; events arriving while
     * the binding is null are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: BaseEvent) {
        if (_binding==null) return
        when (event) {
            is IMEHiddenEvent -> {
                // The layout is rechecked 500 ms after the keyboard hides rather than at once.
                lifecycleScope.launch {
                    delay(500)
                    checkAioLayout()
                }
            }
            is NavigateFromGroupSettingsToNetworkEvent -> {
                val action = GroupSettingsFragmentDirections.actionGroupSettingsFragmentToNetworkFragment()
                navController?.navigate(action)
            }
            is NavigateFromGroupSettingsToNetworkViewerEvent -> {
                val action = GroupSettingsFragmentDirections.actionGroupSettingsFragmentToNetworkViewerFragment()
                navController?.navigate(action)
            }
            is NavigateFromNetworkToGroupSettingsEvent -> {
                // navigate throws when the action is not defined from the current destination; the
                // fallback tries the same move from the network viewer.
                try {
                    val action = NetworkFragmentDirections.actionNetworkFragmentToGroupSettingsFragment(event.gid)
                    navController?.navigate(action)
                } catch (e: Exception) {
                    val action = NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupSettingsFragment(event.gid)
                    navController?.navigate(action)
                }
            }
            is NavigateFromMapToGroupSettingsEvent -> {
                // The map event carries a non-String gid, so it is converted for the generated
                // argument.
                val action = NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupSettingsFragment(event.gid.toString())
                navController?.navigate(action)
            }
            is NavigateFromGroupInfoToMapEvent -> {
                val action = GroupInfoFragmentDirections.actionGroupInfoFragmentToNetworkViewerFragment()
                navController?.navigate(action)
            }
            is NavigateFromMapToGroupInfoEvent -> {
                val action = NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupInfoFragment(event.groupInfo)
                navController?.navigate(action)
            }
            is NavigateFromChatToNetworkEvent -> {
                val action = GroupChatFragmentDirections.actionGroupChatFragmentToNetworkFragment()
                navController?.navigate(action)
            }
            is NavigateFromNetworkToChatEvent -> {
                try {
                    val action =
                        NetworkFragmentDirections.actionNetworkFragmentToGroupChatFragment(event.gid)
                    navController?.navigate(action)
                } catch (e: Exception) {
                    val action =
                        NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupChatFragment(
                            event.gid
                        )
                    navController?.navigate(action)
                }
            }
            is NavigateFromChatToMapEvent -> {
                val action =
                    GroupChatFragmentDirections.actionGroupChatFragmentToNetworkViewerFragment()
                navController?.navigate(action)
            }
            is NavigateFromMapToChatEvent -> {
                // Reads the current group on IO; with no current group or a null gid nothing
                // happens, otherwise the gid is converted to Int for the chat action.
                lifecycleScope.launch(Dispatchers.IO) {
                    val currentGroup = groupPartnerUseCase.getCurrentGroup()
                    currentGroup?.let {
                        withContext(Dispatchers.Main) {
                            currentGroup.gid?.let { gid ->
                                navController?.navigate(
                                    NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupChatFragment(gid.toInt())
                                )
                            }
                        }
                    }
                }
            }
            is NavigateFromMapToNetworkEvent -> {
                val action = NetworkViewerFragmentDirections.actionNetworkViewerFragmentToNetworkFragment()
                navController?.navigate(action)
            }
            is NavigateFromMapToHomeEvent -> {
                val action =
                    NetworkViewerFragmentDirections.actionNetworkViewerFragmentToAioHomeFragment()
                navController?.navigate(action)

            }
            is GroupSelectedEvent -> {
                // The soft keyboard is hidden before leaving the network list for the viewer.
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
                val action =
                    NetworkFragmentDirections.actionNetworkFragmentToNetworkViewerFragment()
                navController?.navigate(action)
            }
            is InitializationStartedEvent -> {
                // Initialization reads config and repositories, so it runs on IO and switches to
                // Main only to navigate.
                lifecycleScope.launch(Dispatchers.IO) {
                    handleInitialization(event.fromUserInteraction)
                }
            }
            is ForegroundServiceStartedEvent -> {
                lifecycleScope.launch {
                    updateWarning()
                }
            }
            is LogoffEvent -> {
                // Closes this screen; the session itself is not touched here.
                finish()
            }
            is ChatDataReceivedEvent -> {
                // New chat data only refreshes the unread badge.
                updateGroupBadge()
            }
            is ResumeBundleUpdatedEvent -> {
                checkPremium()
            }
            is ViewedAlertStoredEvent -> {
                updateAlertsBadge()
            }
        }
    }

    /**
     * Runs off the main thread and switches to Main only to navigate. The group viewer opens only
     * when auto-open is enabled or an alert asked for the map, the app is online, a current group exists and its info loads.
     * Every other path goes to the dashboard. goToDashboard(true) does nothing.
     */
    private suspend fun handleInitialization(fromStartButton: Boolean) {
        if (fromStartButton) {
            withContext(Dispatchers.Main) {
                goToDashboard(true)
            }
            return
        } else if (!openMapOnStartup && !configUseCase.getConfig().autoOpenLastSelectedGroup) {
            withContext(Dispatchers.Main) {
                goToDashboard(false)
            }
            return
        }
        val systemParams = systemParamsUseCase.getSystemParams()
        if (!systemParams.isOnline) {
            withContext(Dispatchers.Main) {
                goToDashboard(false)
            }
            return
        }
        val currentGroup = groupPartnerUseCase.getCurrentGroup()
        if (currentGroup == null) {
            withContext(Dispatchers.Main) {
                goToDashboard(false)
            }
        } else {
            // The gid is asserted non-null, so a current group without a gid throws here.
            val groupInfo = groupPartnerUseCase.getGroup(currentGroup.gid!!)
            if (groupInfo == null) {
                withContext(Dispatchers.Main) {
                    goToDashboard(false)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The action belongs to NetworkFragment, so the group list tab is selected
                    // first.
                    binding.bottomNavigationView.selectedItemId = R.id.aio_nav_group_list
                    navController?.navigate(NetworkFragmentDirections.actionNetworkFragmentToNetworkViewerFragment())
                }
            }
        }
    }

    /**
     * Set in onCreate and nulled in onDestroy; every navigation call uses a safe call, so late
     * events and coroutines do nothing after destruction.
     */
    var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes before super.onCreate, so the subscriber is live during creation;
        // onNewMessage drops events until the binding exists.
        eventBus.register(this)
        super.onCreate(savedInstanceState)
        Utils.getMapStyleUrl()

        val barStyle = if (usingNightTheme)
            SystemBarStyle.dark(Color.TRANSPARENT)
        else
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)

        // Draws behind the system bars with a transparent status bar; the dark or light style
        // follows the theme read at construction.
        enableEdgeToEdge(statusBarStyle = barStyle)

        // Disables the enter transition for this activity.
        overridePendingTransition(0, 0)
        // MapLibre is initialized before the layout, and with it any map screen, is inflated.
        MapLibre.getInstance(this)

        // Alert extras are read before initialization starts, so openMapOnStartup and
        // enforcedGroupId are already set when the session status arrives.
        handleAlertIntent(intent)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = ActivityAioactivityBinding.inflate(inflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

        navController = navHostFragment?.let { NavHostFragment.findNavController(it) }
        val navView = binding.bottomNavigationView
        // Asserted non-null, so creation fails if the layout has no nav host fragment.
        val navController = this.navController!!
        // Bottom bar selection goes through NavigationUI, which navigates to the destination
        // matching the item id.
        navView.setOnItemSelectedListener {
            NavigationUI.onNavDestinationSelected(it, navController)
        }
        // The listener holds the bottom bar only weakly and removes itself once the view has been
        // collected.
        val weakReference = WeakReference(navView)
        navController.addOnDestinationChangedListener(object :
            NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination, arguments: Bundle?
            ) {
                val view = weakReference.get()
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this)
                    return
                }
                // Floating destinations such as dialogs leave the checked item as it was.
                if (destination is FloatingWindow) return
                // Check the menu item that matches the new destination
                val menu = view.menu
                for (position in 0 until menu.size()) {
                    val item = menu.getItem(position)
                    // hierarchy includes the destination and every parent graph, so an item is
                    // checked when it matches any of them.
                    if (destination.hierarchy.any { it.id == item.itemId }) {
                        item.isChecked = true
                    }
                }
            }
        })
        window.statusBarColor = ContextCompat.getColor(this, R.color.background)
        // The bottom bar's own inset padding is zeroed because the root margins already account
        // for the system bars; insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigationView) { v, insets ->
            v.setPadding(0, 0, 0, 0)
            insets
        }
        // Worked example: a top bar of 63, a bottom bar of 42 and a keyboard of 800 give a top
        // margin of 63, or 0 for modified destinations, and a bottom margin of 842.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root)
        { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            this.systemBarInsets = systemBarInsets
            this.imeInsets = imeInsets
            // The base margins are reset to 0, so the animation callbacks add live insets to a
            // zero base instead of stacking them.
            this.originalBottomMargin = 0
            this.originalTopMargin = 0

            val noTopPadding = modifiedInsetsDestinations.contains(this.currentDestinationFragment)
            binding.aioRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = if (!noTopPadding) systemBarInsets.top  else 0
                this.bottomMargin = systemBarInsets.bottom + imeInsets.bottom
            }
            // The layout is rechecked here because this is where systemBarInsets first becomes
            // non-null.
            checkAioLayout()
            insets
        }
        // Keyboard animation tracking is registered only on API 30 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setWindowInsetsAnimationCallback(binding.root, object :
                WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                }

                // When the animation ends, the margins are recomputed from the root's final insets
                // so they match the settled state.
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    ViewCompat.getRootWindowInsets(binding.root)?.let {
                        val imeHeight = it.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        val systemBarBottom = it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                        val systemBarsHeight = it.getInsets(WindowInsetsCompat.Type.systemBars()).top

                        val noTopPadding = modifiedInsetsDestinations.contains(this@AIOActivity.currentDestinationFragment)
                        binding.aioRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            this.bottomMargin = (originalBottomMargin ?: 0) + imeHeight + systemBarBottom
                            this.topMargin = if (!noTopPadding) (originalTopMargin ?: 0) + systemBarsHeight else 0
                        }
                    }
                }

                // Runs each frame of a keyboard animation with the same formula as the root
                // listener, so the content follows the keyboard edge.
                override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                    // running during the keyboard open/close
                    val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val systemBarBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    val systemBarsHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                    val noTopPadding = modifiedInsetsDestinations.contains(this@AIOActivity.currentDestinationFragment)
                    binding.aioRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.bottomMargin = (originalBottomMargin ?: 0 ) + imeHeight + systemBarBottom
                        this.topMargin =  if (!noTopPadding) (originalTopMargin ?: 0) + systemBarsHeight else 0
                    }
                    return insets
                }
            })
        }

        // A second listener, kept in a field, is added so onDestroy can remove it.
        this.navController?.addOnDestinationChangedListener(destinationChangeListener)
        // A mailboxId extra opens that message at once.
        val mailboxId = intent.getStringExtra("mailboxId")
        if (mailboxId != null) {
            mailboxUseCase.openMessage(mailboxId, this)
        }

        // A deep link's last path segment is used as the gid: ".../group/123" gives "123", while a
        // trailing slash gives an empty segment.
        if (intent.data != null) {
            val dataPath = intent.data.toString()
            val parts = dataPath.split("/")
            val gid = parts[parts.size - 1]
            lifecycleScope.launch(Dispatchers.IO) {
                val groupInfo = loadGroupsUseCase.getGroupInfo(gid)
                // The group info screen opens only if the info loads; otherwise nothing happens.
                groupInfo?.let {
                    withContext(Dispatchers.Main) {
                        this@AIOActivity.navController?.navigate(
                            NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupInfoFragment(groupInfo)
                        )
                    }
                }
            }
        }
        val toFragment = intent.getParcelableExtra<ToFragment>("toFragment")
        if (toFragment!=null) {
            // Only "groupList", "alerts" and "group" are acted on; any other argumentType is
            // ignored.
            when (toFragment.argumentType) {
                "groupList" -> {
                    binding.bottomNavigationView.selectedItemId = R.id.aio_nav_group_list
                }
                "alerts" -> {
                    binding.bottomNavigationView.selectedItemId = R.id.aio_nav_alerts
                    // Set before the check below, so the alerts tab chosen here is not selected a
                    // second time by checkActiveNonViewedAlerts.
                    suppressAlertWarning = true
                }
                "group" -> {
                    val gid = toFragment.argument
                    if (gid!=null) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val groupInfo = loadGroupsUseCase.getGroupInfo(gid)
                            groupInfo?.let {
                                withContext(Dispatchers.Main) {
                                    this@AIOActivity.navController?.navigate(
                                        NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupInfoFragment(groupInfo)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!suppressAlertWarning)  {
            checkActiveNonViewedAlerts()
        }
        handleNavigateTo(intent)

        val aioFilter = intent.getParcelableExtra<AIOFilter>("filter")

        // The order matters: system params are updated before checkServices reads the online
        // state, and initialization starts before its status is awaited.
        lifecycleScope.launch(Dispatchers.IO) {
            systemParamsUseCase.updateSystemParams()
            checkServices()
            sessionUseCase.initialize()
            observeInitialization()
        }
    }

    /**
     * DataPresent refreshes the chat badge (and opens the map an alert asked for) and NoUserFound goes to the landing page. Any other
     * status is the session start's result, handled by SessionInitHandler.
     */
    private suspend fun observeInitialization() {
        // Suspends until the session initialization started above reports its status string.
        val status = sessionUseCase.awaitInitialize()
        withContext(Dispatchers.Main) {
            if (status == InitializeSessionStatus.DataPresent.status) {
                updateGroupBadge()
                // The session had started already (no InitializationStartedEvent): an alert that
                // asked for the map opens it here.
                if (openMapOnStartup) lifecycleScope.launch(Dispatchers.IO) { handleInitialization(false) }
            } else if (status == InitializeSessionStatus.NoUserFound.status) {
                toLandingPage()
            } else {
                SessionInitHandler(status, this@AIOActivity).run()
            }
        }
    }

    /**
     * Acts on an SOS extra or a non-empty gid; an SOS without a gid records a pending follow with
     * a null gid and changes no current group.
     */
    private fun handleAlertIntent(intent: Intent?) {
        if (intent == null) return
        val isSOS = intent.getBooleanExtra("isSOS", false)
        val gid = intent.getStringExtra("gid")
        val uid = intent.getStringExtra("uid")
        if (isSOS || !gid.isNullOrEmpty()) {
            CynoLin.setPendingFollow(gid, uid)
            enforcedGroupId = gid
            openMapOnStartup = true
            // The current group is set on IO right away and again from enforcedGroupId in the next
            // onResume.
            lifecycleScope.launch(Dispatchers.IO) {
                gid?.let { groupPartnerUseCase.setCurrentGroup(it) }
            }
        }
    }

    /**
     * The alert type picker hands over the type to report with navigate_to "zoneAlertCreate"; the
     * create screen opens with it, under the argument names ZoneAlertCreateFragmentArgs reads.
     */
    private fun handleNavigateTo(intent: Intent?) {
        if (intent?.getStringExtra("navigate_to") != "zoneAlertCreate") return
        val type = intent.getStringExtra("type") ?: return
        val args = Bundle().apply {
            // Missing extras default to an empty string for gid and display name and to false for
            // anonymity.
            putString("gid", intent.getStringExtra("gid") ?: "")
            putString("type", type)
            putString("displayName", intent.getStringExtra("display_name") ?: "")
            putBoolean("isAnonymous", intent.getBooleanExtra("anonym_report", false))
        }
        try {
            // Errors while navigating, such as an unknown destination, are only printed, so a bad
            // request leaves the current screen in place.
            navController?.navigate(R.id.zoneAlertCreateFragment, args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ads and the ads factory are released first, the destination listener is removed while
     * navController still exists, and the bus is unregistered last; events arriving in between see
     * a null binding and are dropped.
     */
    override fun onDestroy() {
        unloadAdsView()
        _adsFactory?.destroy()
        _adsFactory = null
        navController?.removeOnDestinationChangedListener(destinationChangeListener)
        navController = null
        _binding = null
        eventBus.unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new one. Only the alert extras and the alert
        // type to report are handled again; the deep link and toFragment handling in onCreate does
        // not rerun.
        setIntent(intent)
        handleAlertIntent(intent)
        handleNavigateTo(intent)
    }

    /**
     * Logs the session off and opens the landing page, which also finishes this activity.
     */
    @UiThread
    fun resetSession() {
        sessionUseCase.logoff()
        toLandingPage()
    }

    /**
     * Called on destination changes, insets dispatches and delayed keyboard hiding; it returns at
     * once once the binding is gone.
     */
    private fun checkAioLayout() {
        if (_binding == null) return
        if (noAdsBannerDestination.contains(currentDestinationFragment)) {
            binding.aioAdView.visibility = View.GONE
        } else {
            binding.aioAdView.visibility = View.VISIBLE
        }
        if (modifiedInsetsDestinations.contains(currentDestinationFragment)) {
            // Modified-insets destinations keep the screen on and use a black status bar; every
            // other destination clears the flag and restores the background color.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
            // Bottom bar visibility changes only after the first insets dispatch has set
            // systemBarInsets.
            if (systemBarInsets != null) {
                binding.bottomNavigationView.visibility = View.GONE
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.statusBarColor = ContextCompat.getColor(this, R.color.background)
            if (systemBarInsets != null) {
                binding.bottomNavigationView.visibility = if (noBottomNavOnlyDestinations.contains(currentDestinationFragment)) View.GONE else View.VISIBLE
            }
        }
        // Every layout check also refreshes the online warning.
        this@AIOActivity.updateWarning()
    }

    /**
     * Only the Error and UnknownData statuses show the data error dialog, whose callback resets
     * the session; any other string is ignored.
     */
    fun showError(error: String) {
        if (error == InitializeSessionStatus.Error.status || error == InitializeSessionStatus.UnknownData.status) {
            lifecycleScope.launch {
                DSAlert.alert(this@AIOActivity, null, getString(R.string.data_error)) {
                    resetSession()
                }
            }
        }
    }

    override fun onPause() {
        // The banner is paused before the activity pauses, and the global active flag is cleared.
        _adView?.pause()
        super.onPause()
        CynoLin.isDSMainActive = false
    }

    override fun onResume() {
        super.onResume()
        _adView?.resume()
        CynoLin.isDSMainActive = true
        // The enforced group is applied once and cleared, then the resume bundle is fetched for
        // the current group, whose gid may be null.
        lifecycleScope.launch(Dispatchers.IO) {
            enforcedGroupId?.let {
                groupPartnerUseCase.setCurrentGroup(it)
                enforcedGroupId = null
            }
            resumeBundleUseCase.getResumeBundle(groupPartnerUseCase.getCurrentGroup()?.gid)
        }
        checkPremium()
        // The theme is re-read on every resume, so a change made while the app was in the
        // background is applied.
        usingNightTheme = Utils.isNightTheme()
        if (usingNightTheme)
            setNightTheme()
        else
            setDayTheme()
        updateWarning()
        updateGroupBadge()
        updateAlertsBadge()
        // Returns to the dashboard once when a change was flagged, then clears the flag.
        if (changeOnResume) {
            goToDashboard(false)
            changeOnResume = false
        }
        // When the app is online but some permissions are missing, the session is finished and the
        // system status is set from the result; the warning is refreshed on Main even if that
        // fails.
        lifecycleScope.launch(Dispatchers.IO) {
            // Asserts that CynoLin.appContext is set.
            if (systemParamsUseCase.getSystemParams().isOnline && Utils.checkLackingPermissions(CynoLin.getAppContext()!!).isNotEmpty()) {
                try {
                    val isOnline = systemParamsUseCase.finishSession()
                    systemParamsUseCase.setSystemStatus(!isOnline)
                } catch( e : Exception) {
                    e.printStackTrace()
                } finally {
                    withContext(Dispatchers.Main) {
                        updateWarning()
                    }
                }
            }
        }

    }

    /**
     * Clears suppressAlertWarning so the next creation checks for unviewed alerts again, and sets
     * the global clearTasksNeeded flag.
     */
    override fun onStop() {
        super.onStop()
        suppressAlertWarning = false
        CynoLin.clearTasksNeeded = true
    }
}
