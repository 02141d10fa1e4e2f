/*
 * Builds a list of feature options, shows it in a category-filterable list with a row of chips,
 * and routes taps on options and on business partner rows. buildOptionList reads state from the
 * presenter, turns it into Option values and hands them to presenter.loadPresentation.
 * getUpdatedAIOptions stores that result in allOptions on the main thread, and renderList builds
 * the list again, filters it by activeFilters, swaps in cached rows and redraws the chips.
 * EventBus events, clicks and onResume all end in one of these refresh paths. Coroutines started
 * while the view exists go into pendingJobs and are cancelled in onDestroyView, while the Koin
 * scope holding the presenter lives until onDestroy.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.BillingClientAcknowledgementUpdateEvent
import io.cynolin.android.app.bus.events.ConfigUpdatedEvent
import io.cynolin.android.app.bus.events.GroupListUpdatedEvent
import io.cynolin.android.app.bus.events.ProfileUpdatedEvent
import io.cynolin.android.app.bus.events.RemoteAIOFilterEvent
import io.cynolin.android.app.bus.events.ResumeBundleUpdatedEvent
import io.cynolin.android.app.bus.events.RewardedPremiumAvailableEvent
import io.cynolin.android.app.bus.events.SpyCamUpdateEvent
import io.cynolin.android.app.databinding.FragmentAioHomeLayoutBinding
import io.cynolin.android.app.enum_.AIOType
import io.cynolin.android.app.model.AIOFilter
import io.cynolin.android.app.model.AIOOptionsPresentation
import io.cynolin.android.app.model.BaseOptionsPresentation
import io.cynolin.android.app.model.LocationShareUpdateEvent
import io.cynolin.android.app.model.MailboxUpdatedEvent
import io.cynolin.android.app.model.Option
import io.cynolin.android.app.model.ZoneAlertTypesUpdatedEvent
import io.cynolin.android.app.presentation.LocationSharingBottomSheetDialogFragment
import io.cynolin.android.app.presentation.account.config.ConfigActivity
import io.cynolin.android.app.presentation.home.tools.ToolsBottomSheetFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyActivity
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity
import io.cynolin.android.app.usecases.SessionUseCase
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The fragment passes itself as the listener to both adapters, so onOptionClick and onClick are
 * the only entry points for taps on list rows.
 */
class AioHomeFragment : Fragment(), OnOptionClickListener, PresentationClickListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAioHomeLayoutBinding
    private val eventBus: EventBus = EventBus.getDefault()
    /**
     * Category names chosen by the user, from RemoteAIOFilterEvent, or from the launching intent;
     * empty means every category is shown. Each path that adds to it checks contains first, so an
     * entry is not duplicated.
     */
    val activeFilters: ArrayList<String> = ArrayList()
    /**
     * Limits the rewarded-ad prompt to at most one per fragment instance, however many
     * RewardedPremiumAvailableEvent posts arrive.
     */
    private var rewardedPremiumShown: Boolean = false
    /**
     * EventBus throws if a subscriber registers twice, so this flag pairs each register in
     * onViewCreated with one unregister in onDestroyView.
     */
    private var eventBusRegistered: Boolean = false
    /**
     * Distinct categories of the last rendered list, in order of first appearance; one chip is
     * drawn for each.
     */
    private val selectedCategories = ArrayList<String>()
    /**
     * Cache of presentations, written only on the main thread by getUpdatedAIOptions; renderList
     * shows these in place of freshly built rows that have the same id.
     */
    val allOptions = ArrayList<AIOOptionsPresentation>()
    val appContext: Context = CynoLin.getAppContext()
    private val sessionUseCase: SessionUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SessionUseCase>()
    }
    /**
     * getOrCreateScope returns an already open scope with this id rather than making a second one;
     * the scope is closed in onDestroy.
     */
    private val koinScope = getKoin().getOrCreateScope("AIOHomeFragmentPresenter", named("AIOHomeFragmentPresenter"))
    /**
     * Resolved eagerly when the fragment is constructed, so the named scope must be able to
     * provide AIOHomePresenter at that point.
     */
    val presenter: AIOHomePresenter = koinScope.get<AIOHomePresenter>()

    private val optionsAdapter by lazy {
        OptionsAdapter2(this)
    }
    /**
     * Lazy because requireContext throws until the fragment is attached; the first access is in
     * onViewCreated.
     */
    internal val businessAdapter by lazy {
        OptionsAdapter(requireContext(), this)
    }
    /**
     * Jobs cancelled in onDestroyView. Entries are never removed, so finished jobs stay here, and
     * only those still active get cancel.
     */
    private val pendingJobs: ArrayList<Job> = ArrayList()

    /**
     * True only when the system params report online and at least one online group exists; the &&
     * skips the group count when offline. buildOptionList calls this once per option, so each call
     * queries the presenter again.
     */
    suspend fun hasOnlineGroups(): Boolean {
        return presenter.getSystemParams().isOnline && presenter.getOnlineGroupsCount() > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's own layoutInflater without attaching to the container; the
        // fragment manager attaches the returned root.
        binding = FragmentAioHomeLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed here rather than in onDestroyView because the presenter belongs to the fragment
        // instance and outlives view recreation.
        koinScope.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters when the view goes away so no handler touches binding views afterwards;
        // resetting the flag lets the next onViewCreated register again.
        if (eventBusRegistered) {
            eventBus.unregister(this)
            eventBusRegistered = false
        }

        // lifecycleScope follows the fragment, not its view, so jobs left active would keep
        // running until onDestroy without this loop.
        pendingJobs.forEach {
            if (it.isActive) it.cancel()
        }
    }

    /**
     * The JvmName keeps this method's JVM name apart from getOptionsAdapter, the name Kotlin gives
     * the property's getter.
     */
    @JvmName("optionsAdapterOf")
    private fun getOptionsAdapter(): OptionsAdapter2 {
        return optionsAdapter
    }

    /**
     * Receives every BaseEvent on the main thread. The branches are tried in order and the first
     * match wins; any other event type is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: BaseEvent) {
        Log.d("AIOHomeFragment", "event: $event")
        // A billing acknowledgement can change premium-related rows, so the whole list is
        // reloaded.
        if (event is BillingClientAcknowledgementUpdateEvent) {
            lifecycleScope.launch {
                reloadData()
            }
        } else if (event is RewardedPremiumAvailableEvent) {
            // The flag is set before the dialog opens, so events arriving while it is shown do not
            // stack further dialogs. Confirming shows the rewarded ad for this event; declining
            // does nothing.
            if (!rewardedPremiumShown) {
                rewardedPremiumShown = true
                DSAlert.doAsk(
                    requireActivity() as AppCompatActivity,
                    getString(R.string.aio_home_activity_ios_watch_ads_premium_title),
                    getString(R.string.aio_home_activity_ios_watch_ads_premium_message),
                    { presenter.showRewardedAd(requireActivity() as AppCompatActivity, event) },
                    { }
                )
            }
        } else if (event is ProfileUpdatedEvent) {
            // Only the avatar is reloaded; the option list is left as is.
            lifecycleScope.launch(Dispatchers.IO) {
                presenter.loadProfileAvatar(binding.avatar)
            }
        } else if (event is LocationShareUpdateEvent ||
            event is GroupListUpdatedEvent ||
            event is ZoneAlertTypesUpdatedEvent ||
            event is ConfigUpdatedEvent ||
            event is SpyCamUpdateEvent
        ) {
            // These five event types change badges, inUse or usability of rows, so the cache is
            // rebuilt and the list redrawn.
            updateAIOByEvent()
        } else if (event is MailboxUpdatedEvent) {
            // Mailbox changes feed the unread-mailbox badge on the Settings row.
            lifecycleScope.launch(Dispatchers.IO) { updateAioOptions() }
        } else if (event is ResumeBundleUpdatedEvent) {
            // Partners are loaded here and also at the end of every renderList, so this path loads
            // them more than once.
            val loadPartners = lifecycleScope.launch(Dispatchers.IO) { loadBusinessPartners() }
            pendingJobs.add(loadPartners)
            reloadData()
        } else if (event is RemoteAIOFilterEvent) {
            // Remote filters are appended to the current ones unless already present, not
            // replacing them.
            for (filter in event.aioFilter.filters)
                if (!activeFilters.contains(filter)) activeFilters.add(filter)
            // Redraws with the merged filters; the cache is not rebuilt on this path.
            lifecycleScope.launch {
                renderList()
            }
        }
    }

    /**
     * Adds options in a fixed order, which sets their display order: safety rows, then alert, then
     * tools and premium. Each id comes from AIOType.type and is what onOptionClick dispatches on.
     * Returns null only when an IllegalStateException is caught, for example from requireContext
     * after detachment.
     */
    suspend fun buildOptionList(): List<AIOOptionsPresentation>? {
        try {
            val options = ArrayList<Option>()

            // Resolved first, so a detached fragment fails here before any presenter queries run.
            val color = ContextCompat.getColor(requireContext(), R.color.primary_color)

            // SOS
            AIOType.SOS.let {
                // SOS is usable only when hasOnlineGroups is true, and it is marked as leading to
                // another screen.
                options.add(
                    Option(
                        id = it.type,
                        category = "safety",
                        label = it.label,
                        iconRes = it.iconRes,
                        badgeCount = 0,
                        interactive = true,
                        isOptionUsable = hasOnlineGroups(),
                        textColor = color,
                        descriptionRes = it.desc,
                        hasNavigation = true
                    )
                )
            }

            // Spy Cam
            if (!CynoLin.isRestrictionEnabled) {
                // Added only when the restriction flag is off. The badge shows remaining live
                // activations: with unlimited false and 3 remaining it shows 3; with unlimited
                // true, or with no summary, it shows 0.
                AIOType.SpyCamera.let {
                    val summary = presenter.getSummary()
                    var chipNumber = 0
                    if (summary != null) {
                        chipNumber =
                            if (summary.hasUnlimitedLiveActivations) {
                                0
                            } else {
                                summary.remainingLiveActivations
                            }
                    }

                    // Positional arguments after the named category are allowed only if each stays
                    // in its declared position, so Option's second parameter must be category and
                    // the third label. inUse reflects whether the camera is live.
                    options.add(
                        Option(
                            it.type,
                            category = "safety",
                            it.label,
                            it.iconRes,
                            badgeCount = chipNumber,
                            interactive = true,
                            inUse = CynoLin.spyCamLive,
                            isOptionUsable = hasOnlineGroups(),
                            textColor = color,
                            descriptionRes = it.desc
                        )
                    )
                }
            }


            // Request for Monitoring
            AIOType.RequestMonitoring.let {
                // Marked non-interactive, yet taps still reach onOptionClick and are routed by id.
                options.add(
                    Option(
                        id = it.type,
                        category = "safety",
                        label = it.label,
                        iconRes = it.iconRes,
                        badgeCount = 0,
                        interactive = false,
                        isOptionUsable = hasOnlineGroups(),
                        textColor = color,
                        descriptionRes = it.desc
                    )
                )
            }

            // Floating Button
            if (!CynoLin.isRestrictionEnabled) {
                // Hidden under restriction like the spy camera. It is always usable, unlike most
                // rows, because it does not depend on online groups.
                AIOType.FloatingButton.let {
                    options.add(
                        Option(
                            it.type,
                            category = "safety",
                            it.label,
                            it.iconRes,
                            badgeCount = 0,
                            interactive = true,
                            inUse = presenter.isFloatingButtonEnabled,
                            isOptionUsable = true,
                            textColor = color,
                            descriptionRes = it.desc
                        )
                    )
                }
            }

            // PaniKey
            AIOType.PaniKey.let {
                // Opens PaniKeyActivity when tapped; usable only with online groups.
                options.add(
                    Option(
                        it.type,
                        category = "safety",
                        it.label,
                        it.iconRes,
                        badgeCount = 0,
                        interactive = true,
                        isOptionUsable = hasOnlineGroups(),
                        textColor = color,
                        descriptionRes = it.desc,
                        hasNavigation = true
                    )
                )
            }

            val zoneTypeCount = presenter.getZoneAlertTypesCount()

            // With no zone alert types the Alert row is left out of this build and the presenter
            // is asked to update the types; a later ZoneAlertTypesUpdatedEvent rebuilds the list.
            if (zoneTypeCount > 0) {
                // Zone Alerts
                AIOType.Alert.let {
                    // The badge counts currently active near-region alerts.
                    val chipNumber = presenter.getActiveNearRegionAlerts().size

                    options.add(
                        Option(
                            id = it.type,
                            category = "alert",
                            label = it.label,
                            iconRes = it.iconRes,
                            badgeCount = chipNumber,
                            interactive = false,
                            isOptionUsable = hasOnlineGroups(),
                            textColor = color,
                            descriptionRes = it.desc,
                            hasNavigation = true
                        )
                    )
                }
            } else {
                presenter.updateAlertTypes()
            }

            // Location Sharing
            AIOType.LocationShare.let {
                // The summary is fetched again here; a null summary or a false flag both give
                // inUse false.
                val summary = presenter.getSummary()
                val isSharedLocationEnabled = summary?.isSharedLocationEnabled == true
                options.add(
                    Option(
                        it.type,
                        category = "tools",
                        it.label,
                        it.iconRes,
                        badgeCount = 0,
                        interactive = true,
                        inUse = isSharedLocationEnabled,
                        isOptionUsable = hasOnlineGroups(),
                        textColor = color,
                        descriptionRes = it.desc
                    )
                )
            }

            // Settings is always usable; its badge is the unread mailbox count and its category is
            // tools.
            AIOType.Settings.let {
                val unreadMailboxes = presenter.getUnreadMailboxes()
                options.add(
                    Option(
                        it.type,
                        category = "tools",
                        it.label,
                        it.iconRes,
                        badgeCount = unreadMailboxes,
                        interactive = true,
                        isOptionUsable = true,
                        textColor = color,
                        descriptionRes = it.desc,
                        hasNavigation = true
                    )
                )
            }

            // Premium
            AIOType.Premium.let {
                // isOptionUsable is not passed, so Option's default applies to the Premium row.
                options.add(
                    Option(
                        id = it.type,
                        category = "premium",
                        label = it.label,
                        iconRes = it.iconRes,
                        badgeCount = 0,
                        interactive = false,
                        textColor = color,
                        descriptionRes = it.desc,
                        hasNavigation = true
                    )
                )
            }

            // Private
            AIOType.Private.let {
                options.add(
                    Option(
                        it.type,
                        category = "premium",
                        it.label,
                        it.iconRes,
                        badgeCount = 0,
                        interactive = true,
                        isOptionUsable = hasOnlineGroups(),
                        textColor = color,
                        descriptionRes = it.desc
                    )
                )
            }

            // Online
            AIOType.Online.let {
                // inUse shows online status with groups. Tapping toggles the system status instead
                // of opening a screen.
                options.add(
                    Option(
                        it.type,
                        category = "tools",
                        it.label,
                        it.iconRes,
                        badgeCount = 0,
                        interactive = true,
                        inUse = hasOnlineGroups(),
                        textColor = color,
                        descriptionRes = it.desc
                    )
                )
            }
            // The presenter turns the Option list into presentations using the application
            // context.
            val masterList = presenter.loadPresentation(options, appContext)

            return masterList
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
        return null
    }

    // Rebuilds the cached option list off the main thread.
    suspend fun getUpdatedAIOptions() = withContext(Dispatchers.IO) {
        // Runs on IO; a null build leaves the cache unchanged.
        val updated = buildOptionList()
        if (updated != null) {
            // The cache is changed only on Main, the same thread renderList reads it on.
            withContext(Dispatchers.Main) {
                allOptions.clear()
                allOptions.addAll(updated)
            }
        }
    }

    /**
     * Refreshes the cache and then renders; renderList calls buildOptionList again, so each update
     * builds the list twice.
     */
    private suspend fun updateAioOptions() {
        getUpdatedAIOptions()
        withContext(Dispatchers.Main) {
            renderList()
        }
    }

    private suspend fun loadBusinessPartners() {
        // Partner loading is delegated to BusinessPartnersLoader with this fragment.
        BusinessPartnersLoader(this).load()
    }

    /**
     * Must run on Main because it changes the adapter and the chip views. When the build returns
     * null, the adapter and chips keep their previous contents, but the loading state is still
     * ended.
     */
    suspend fun renderList() {
        val list = buildOptionList()
        if (list != null) {
            getOptionsAdapter().clear()
            // Category matching here is case-sensitive. With activeFilters set to tools, only
            // Location Sharing, Settings and Online remain. With safety and tools both set, the
            // two groups are shown together.
            if (activeFilters.size > 0) {
                getOptionsAdapter().addAll(list.filter { activeFilters.contains(it.optionData.category) })
            } else {
                getOptionsAdapter().addAll(list)
            }

            // Replace shown options by their cached versions and refresh those rows
            for (presentation in list) {
                if (presentation != null) {
                    try {
                        // For each row with a cached entry of the same id, the adapter's items are
                        // copied, the matching row is swapped for the cached one, and the adapter
                        // is refilled. For example, if Settings is at index 5, only position 5
                        // gets notifyItemChanged.
                        val cached = allOptions.find { it.optionData.id == presentation.optionData.id }
                        if (cached != null) {
                            val items = getOptionsAdapter().getAll().toMutableList()
                            val changedPositions = ArrayList<Int>()
                            val index = getOptionsAdapter().getAll().indexOfFirst {
                                presentation.optionData.id == it.optionData.id
                            }
                            // The index is -1 when the filters removed this row; the adapter is
                            // then refilled with its items unchanged.
                            if (index != -1) {
                                items.removeAt(index)
                                items.add(index, cached)
                                changedPositions.add(index)
                            }
                            getOptionsAdapter().clear()
                            getOptionsAdapter().addAll(items, false)
                            for (position in changedPositions) {
                                getOptionsAdapter().notifyItemChanged(position)
                            }
                        }
                    } catch (ex: Exception) {
                        // Catching each row's failure separately lets the other rows and the chip
                        // rebuild still run.
                        ex.printStackTrace()
                    }
                }
            }

            selectedCategories.clear()
            // toMutableSet keeps first-seen order, so the chips follow list order, for example
            // safety, alert, tools, premium.
            selectedCategories.addAll(list.map { it.optionData.category }.toMutableSet().toList())

            // The chip row is rebuilt from scratch on every render, with the All chip first.
            binding.optionFilters.removeAllViews()
            val allChip = Chip(requireActivity())
            allChip.text = getString(R.string.aio_category_all)
            // All is dimmed and has a click listener only while some filter is active. Tapping it
            // clears the filters and renders again; with no filters it has no click action.
            if (activeFilters.size > 0) {
                allChip.alpha = 0.6f
                allChip.setOnClickListener {
                    activeFilters.clear()
                    lifecycleScope.launch { renderList() }
                }
            } else {
                allChip.alpha = 1.0f
            }
            binding.optionFilters.addView(allChip)

            for (category in selectedCategories) {
                val chip = Chip(requireActivity())
                // Any category outside these five gets the literal label unknown.
                val label = when (category) {
                    "safety" -> getString(R.string.aio_category_safety)
                    "premium" -> getString(R.string.aio_category_premium)
                    "alert" -> getString(R.string.aio_category_alert)
                    "tools" -> getString(R.string.aio_category_tools)
                    "settings" -> getString(R.string.aio_category_settings)
                    else -> "unknown"
                }
                chip.text = label
                // Highlighting ignores case, unlike the list filter above.
                val activeFilter = activeFilters.firstOrNull { category.equals(it, ignoreCase = true) }
                if (activeFilter != null) {
                    chip.alpha = 1.0f
                } else {
                    chip.alpha = 0.6f
                }
                // A tap toggles this category in activeFilters and renders again. Several
                // categories can be active at once, and their rows are shown together.
                chip.setOnClickListener {
                    if (activeFilters.contains(category)) {
                        activeFilters.remove(category)
                    } else {
                        activeFilters.add(category)
                    }
                    lifecycleScope.launch { renderList() }
                }
                binding.optionFilters.addView(chip)
            }
        }
        // Reached whether or not the build succeeded, so the shimmer always stops.
        binding.loading.stopShimmer()
        binding.loading.visibility = View.GONE
        binding.chipsContainer.visibility = View.VISIBLE
        binding.optionsRecycler.visibility = View.VISIBLE
        // Every render also reloads business partners, and the job is tracked for cancellation.
        val loadPartners = lifecycleScope.launch(Dispatchers.IO) { loadBusinessPartners() }
        pendingJobs.add(loadPartners)
    }

    fun reloadData() {
        // Two coroutines run at once with no ordering between them. This one refreshes the cache
        // and then renders; the Main one below renders at once from a fresh build.
        lifecycleScope.launch(Dispatchers.IO) { updateAioOptions() }

        val reloading = lifecycleScope.launch(Dispatchers.Main) {
            renderList()
        }
        // The handler runs when the job finishes, whether normally, by exception or by
        // cancellation. Only this Main job is added to pendingJobs.
        reloading.invokeOnCompletion {
            updateDashboardUIForMatter()
        }
        pendingJobs.add(reloading)
    }

    /**
     * Hides the loading state and shows the chips and the option list.
     */
    fun updateDashboardUIForMatter() {
        // Unlike the end of renderList, this leaves the shimmer running.
        binding.loading.visibility = View.GONE
        binding.chipsContainer.visibility = View.VISIBLE
        binding.optionsRecycler.visibility = View.VISIBLE
    }

    override fun onOptionClick(presentation: AIOOptionsPresentation) {
        val optionData = presentation.optionData
        // For an unusable row the cause is checked in order: system offline first, then no online
        // groups. If neither holds, the tap does nothing.
        if (!optionData.isOptionUsable) {

            if (!presenter.isSystemOnline()) {
                // After confirmation, the status is toggled on IO and the options are refreshed.
                DSAlert.doAsk(
                    requireActivity() as AppCompatActivity,
                    null,
                    getString(R.string.aio_options_home_system_not_online),
                    {
                        lifecycleScope.launch(Dispatchers.IO) {
                            presenter.toggleSystemStatus()
                            updateAioOptions()
                        }
                    },
                    { })
            } else if (presenter.getOnlineGroupsCount() == 0) {
                // With no online groups, confirming only reloads the data.
                DSAlert.doAsk(
                    requireActivity() as AppCompatActivity,
                    null,
                    getString(R.string.aio_options_home_no_online_groups),
                    { reloadData() },
                    { })
            }
        } else {
            val optionId = optionData.id
            // Missing permissions send the user to ConfigActivity instead of toggling. The early
            // return skips the common refresh at the end, because this branch refreshes on its
            // own.
            if (optionId == AIOType.Online.type) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val lackingPermissions: List<String> =
                        Utils.checkLackingPermissions(CynoLin.getAppContext())
                    if (lackingPermissions.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            startActivity(Intent(requireActivity(), ConfigActivity::class.java))
                        }
                    } else {
                        presenter.toggleSystemStatus()
                        getUpdatedAIOptions()
                        withContext(Dispatchers.Main) {
                            renderList()
                        }
                    }
                }
                return
            } else if (optionId == AIOType.Alert.type) {
                // Most branches first dismiss the hosting tools sheet, if there is one. Navigation
                // failures are only printed.
                dismissParentSheet()
                try {
                    findActivityNavController(requireActivity())
                        .navigate(R.id.action_aioHomeFragment_to_zoneAlertsHomeFragment)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (optionId == AIOType.SOS.type) {
                dismissParentSheet()
                // The current group is read on IO and the activity is started on Main. The gid
                // extra is null when there is no current group.
                lifecycleScope.launch(Dispatchers.IO) {
                    val intent = Intent(appContext, SOSConfirmationActivity::class.java)
                    val currentGroup = presenter.currentGroup
                    intent.putExtra("gid", currentGroup?.gid)
                    withContext(Dispatchers.Main) {
                        startActivity(intent)
                    }
                }
            } else if (optionId == AIOType.LocationShare.type) {
                dismissParentSheet()
                try {
                    LocationSharingBottomSheetDialogFragment().show(
                        childFragmentManager,
                        "locationShare"
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (optionId == AIOType.RequestMonitoring.type) {
                dismissParentSheet()
                // The presenter handles the monitoring request using this activity.
                presenter.requestMonitoring(requireActivity() as AppCompatActivity)
            } else if (optionId == AIOType.PaniKey.type) {
                dismissParentSheet()
                startActivity(Intent(appContext, PaniKeyActivity::class.java))
            } else if (optionId == AIOType.Premium.type) {
                dismissParentSheet()
                val profile = presenter.getProfileSync()

                // A nonzero sponsor or pendingPremium opens the plans screen. For example, sponsor
                // 0 with pendingPremium 2 still goes there. Otherwise the SKU list opens, with a
                // null uid when there is no profile.
                if (profile != null && (profile.sponsor != 0 || profile.pendingPremium != 0)) {
                    try {
                        findActivityNavController(requireActivity())
                            .navigate(R.id.action_aioHomeFragment_to_premiumPlansFragment)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    val intent = Intent(appContext, PremiumSkuListActivity::class.java)
                    intent.putExtra("uid", presenter.getProfileSync()?.uid)
                    startActivity(intent)
                }
            } else if (optionId == AIOType.Private.type) {
                dismissParentSheet()
                // Private mode is toggled on IO and the list is redrawn. The common refresh below
                // renders it again.
                val update = lifecycleScope.launch(Dispatchers.IO) {
                    presenter.togglePrivateMode(
                        requireActivity() as AppCompatActivity,
                        presentation
                    )
                    withContext(Dispatchers.Main) {
                        renderList()
                    }
                }
                pendingJobs.add(update)
            } else if (optionId == AIOType.SpyCamera.type) {
                dismissParentSheet()
                // The spy camera toggle runs on the calling thread with this option's
                // presentation.
                presenter.toggleSpyCamera(requireActivity() as AppCompatActivity, presentation)
            } else if (optionId == AIOType.Settings.type) {
                dismissParentSheet()
                startActivity(Intent(requireActivity(), ConfigActivity::class.java))
            } else if (optionId == AIOType.FloatingButton.type) {
                dismissParentSheet()
                presenter.toggleFloatingButton(requireActivity())
            }

            // Every usable tap except Online ends by rebuilding the cache and re-rendering, so
            // changed state shows up in the rows.
            val updateAIO = lifecycleScope.launch(Dispatchers.IO) {
                getUpdatedAIOptions()
                withContext(Dispatchers.Main) {
                    renderList()
                }
            }
            pendingJobs.add(updateAIO)
        }
    }

    /**
     * Looks for a partner whose id matches the tapped row. If one is found, its partnerUrl opens
     * in a Custom Tab with a dark toolbar, a hiding URL bar and a visible title; if none matches,
     * nothing happens.
     */
    override fun onClick(presentation: BaseOptionsPresentation) {
        val businessLink = lifecycleScope.launch(Dispatchers.IO) {
            val business = presenter.getBusinessPartners().find {
                it.id == presentation.optionData.id
            }
            business?.let {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(requireActivity().getColor(R.color.md_theme_dark_background))
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                withContext(Dispatchers.Main) {
                    builder.build().launchUrl(requireActivity(), Uri.parse(business.partnerUrl))
                }
            }
        }
        pendingJobs.add(businessLink)
    }

    override fun onResume() {
        super.onResume()
        Log.d("AIOHomeFragment", "--- onResume()")
        // Runs on every resume, including the first, so on first display the list renders both
        // here and from onViewCreated.
        reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chips stay hidden until renderList makes them visible.
        binding.chipsContainer.visibility = View.GONE
        binding.loading.visibility = View.GONE
        binding.optionsRecycler.visibility = View.VISIBLE
        if (!eventBusRegistered) {
            eventBus.register(this)
            eventBusRegistered = true
        }


        try {
            // use closes each asset stream. A missing or unreadable image is only logged and
            // leaves that view without a bitmap.
            val `is` = requireActivity().assets.open("app_logo.png")
            val bitmap = `is`.use { BitmapFactory.decodeStream(it) }
            binding.dsLogo.setImageBitmap(bitmap)
            val `is2` = requireActivity().assets.open("app_name.png")
            val bitmap2 = `is2`.use { BitmapFactory.decodeStream(it) }
            binding.dsName.setImageBitmap(bitmap2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The options list scrolls vertically; the partner row below scrolls horizontally.
        val layoutMannager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.optionsRecycler.layoutManager = layoutMannager
        binding.optionsRecycler.adapter = getOptionsAdapter()

        val partnersMannager = LinearLayoutManager(appContext)
        partnersMannager.orientation = LinearLayoutManager.HORIZONTAL
        binding.businessPartners.layoutManager = partnersMannager
        binding.businessPartners.adapter = businessAdapter
        lifecycleScope.launch {
            renderList()
        }
        // Filters passed in the launching intent's "filter" extra are added to the active ones
        // unless already present.
        val filter = requireActivity().intent.getParcelableExtra<AIOFilter>("filter")
        filter?.filters?.let {
            activeFilters.addAll(it.filter { f -> !activeFilters.contains(f) })
        }
    }

    /**
     * Same refresh as updateAioOptions, but it starts its own IO coroutine so non-suspending
     * callers can use it. That coroutine is not added to pendingJobs.
     */
    fun updateAIOByEvent() {
        lifecycleScope.launch(Dispatchers.IO) {
            getUpdatedAIOptions()
            withContext(Dispatchers.Main) {
                renderList()
            }
        }
    }

    fun dismissParentSheet() {
        // Acts only when the parent is a ToolsBottomSheetFragment; the is check already rules out
        // null, and any other host is left open.
        if (parentFragment != null && parentFragment is ToolsBottomSheetFragment) {
            (parentFragment as ToolsBottomSheetFragment).dismiss()
        }
    }
}
