/*
 * Runs the map screen's overlay: the title, the control buttons and a bottom sheet that holds the
 * current group's members, all driven by taps and by events on the event bus. Setup waits on
 * window insets: applyInsets installs a listener on the root view, and the companion's
 * onApplyWindowInsets places the title, builds the sheet behavior, renders the group's name and
 * avatar, then sets insetsAlreadyApplied and removes the listener. The sheet callback fades the
 * sheet card, forwards slide and state changes to the bus, and after a collapse resets the flag so
 * the inset pass runs again. The two flags, behavior, binding, activity and the shared tile server
 * instance are all reset in onDestroyView.
 */
package io.cynolin.android.app.presentation.networkViewerFragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.BottomSheetSlideEvent
import io.cynolin.android.app.bus.events.BottomSheetStateChangedEvent
import io.cynolin.android.app.bus.events.GroupListUpdatedEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.MapLockedEvent
import io.cynolin.android.app.bus.events.MapUnlockEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToChatEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToGroupInfoEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToGroupSettingsEvent
import io.cynolin.android.app.bus.events.NavigateFromMapToHomeEvent
import io.cynolin.android.app.bus.events.NewBottomSheetStateEvent
import io.cynolin.android.app.bus.events.RequestMapCenterEvent
import io.cynolin.android.app.data.repository.ChatRepository
import io.cynolin.android.app.databinding.NetworkViewerFragmentLayoutBinding
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.components.FloatingAlertPicker
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity
import io.cynolin.android.app.presentation.zoneAlertPickFragment.ZoneAlertPickFragmentPresenter
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import unnamed.ClickDispatcher
import unnamed.DelegatingCallback
import unnamed.GroupListBottomSheet
import unnamed.ServerConfig

class NetworkViewerFragment : BaseFragment() {

    private val groupPartnerUseCase by inject<GroupPartnerUseCase>()
    private val loadGroupsUseCase by inject<LoadGroupsUseCase>()
    private val avatarUseCase by inject<AvatarUseCase>()
    internal val chatRepository by inject<ChatRepository>()

    /**
     * Stays null until applyBottomSheet succeeds, so calls that set its state or peek height do
     * nothing before then.
     */
    private var behavior: BottomSheetBehavior<CoordinatorLayout>? = null
    /**
     * While true, applyInsets installs nothing. It is set by onApplyWindowInsets and cleared on
     * view destruction, when onResume sees a different group, and after the sheet collapses.
     */
    private var insetsAlreadyApplied: Boolean = false
    /**
     * Once true, applyBottomSheet skips building the behavior and only resets the peek height
     * before half-expanding.
     */
    private var bottomSheetAlreadyApplied: Boolean = false
    /**
     * Both sizes are in dp and go through Utils.convertDpToPixel before use: the first sets the
     * half-expanded ratio, the second the collapsed peek height.
     */
    private val DEFAULT_BOTTOMSHEET_HEIGHT = 350
    private val COLLAPSED_PEEK_HEIGHT = 140

    private var _act: AppCompatActivity? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val act: AppCompatActivity
        get() = _act!!

    private var _binding: NetworkViewerFragmentLayoutBinding? = null
    /**
     * Same window as act. Coroutines that resume after a suspension check _binding first, because
     * the view may be gone by then.
     */
    private val binding: NetworkViewerFragmentLayoutBinding
        get() = _binding!!

    /**
     * Runs when the fragment is constructed: it reuses ServerConfig.instance if set, otherwise
     * creates and stores one, so the instance is shared until onDestroyView clears the static
     * reference.
     */
    private val tileServer: ServerConfig = run {
        if (ServerConfig.instance == null) {
            ServerConfig.instance = ServerConfig()
        }
        ServerConfig.instance!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _act = requireActivity() as AppCompatActivity
        _binding = NetworkViewerFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        insetsAlreadyApplied = false
        bottomSheetAlreadyApplied = false
        // The callback is removed before behavior is dropped, so a sheet that outlives the view
        // cannot call into code that reads the now-null binding.
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        behavior = null

        // Stop the shared tile server instance
        Log.d("DSTileServer", "Stopping server instance")
        // Clearing the static reference as well makes the next fragment construct a fresh
        // ServerConfig rather than reuse this emptied one.
        tileServer.server = null
        tileServer.source = null
        ServerConfig.instance = null

        _binding = null
        _act = null
    }

    private val pickerPresenter by inject<ZoneAlertPickFragmentPresenter>()

    /**
     * Listen to events posted to the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewMessage(event: BaseEvent) {
        super.onNewMessage(event)

        // Locking and unlocking the map both return the sheet to half-expanded.
        if (event is MapLockedEvent || event is MapUnlockEvent) {
            setHalfExpandedState()
        }

        // Lets other screens set the sheet state directly; the event is ignored until behavior
        // exists.
        if (event is NewBottomSheetStateEvent) {
            behavior?.apply {
                state = event.state
            }
        }

        // After the first setup, this only resets the peek height and half-expands the sheet.
        if (event is GroupListUpdatedEvent) {
            lifecycleScope.launch {
                applyBottomSheet()
            }
        }

        // The members sheet is swapped for the selected group's. commitAllowingStateLoss keeps a
        // selection that arrives after state is saved from throwing. The name and avatar are then
        // refreshed and the sheet half-expands.
        if (event is GroupSelectedEvent) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val groupInfoFragment = GroupPartnerFragment.newInstance(event.gid)
            fragmentTransaction.replace(
                R.id.navViewerFragPlaceHolder, groupInfoFragment
            ).commitAllowingStateLoss()

            renderEntityAssets()
            setHalfExpandedState()
        }
    }

    override fun onResume() {
        super.onResume()
        // The global flag is true only between onResume and onStop.
        CynoLin.isNetworkViewerOnForeground = true

        applyInsets()

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                groupPartnerUseCase.getCurrentGroup()
            }.also {
                // currentGroup is cached in onViewCreated. Any mismatch, including either side
                // being null, reinstalls the insets listener so the title, sheet and assets render
                // again.
                if (it?.gid != currentGroup?.gid) {
                    insetsAlreadyApplied = false
                    applyInsets()
                }

                // With no current group, the chat icon is left untouched.
                if (it == null) return@launch

                /*
                 * Animation below to denote unread chats
                 */
                val hasUnreadMessages = withContext(Dispatchers.IO) {
                    chatRepository.getUnreadDataFromGroup(it.gid).isNotEmpty()
                }

                // The view can be destroyed while the unread lookup runs.
                if (_binding == null) return@launch

                // Each resume resets the icon to frame 0 and stops it, then starts it only when
                // the group has unread data, so a group with nothing unread shows the static first
                // frame.
                val animDrawable = (binding.chat.drawable) as AnimationDrawable

                animDrawable.selectDrawable(0)
                animDrawable.stop()

                if (hasUnreadMessages) {
                    animDrawable.start()
                }
            }
        }
    }

    private var currentGroup: Group? = null

    override fun onStop() {
        super.onStop()
        CynoLin.isNetworkViewerOnForeground = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupPartnerUseCase.getCurrentGroup()?.also {
            // The members' sheet of the group the map opens with, as a selection puts it there: the
            // selection's event reaches AIOActivity, which opens this screen, before it listens.
            childFragmentManager.beginTransaction()
                .replace(R.id.navViewerFragPlaceHolder, GroupPartnerFragment.newInstance(it.gid)).commit()
            // currentGroup is kept for the comparison in onResume. The sheet is half-expanded
            // after 500 ms; if behavior is still null then, nothing happens.
            lifecycleScope.launch {
                currentGroup = groupPartnerUseCase.getGroup(gid = it.gid)

                delay(500)
                setHalfExpandedState()
            }
        }
        with(binding) {
            // The gid is read on IO and passed as the "gid" extra, null when there is no current
            // group. The activity starts on Main. Returning true consumes the long press, so the
            // click listener below does not also fire.
            alert.setOnLongClickListener { view ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val intent = Intent(requireContext(), SOSConfirmationActivity::class.java)
                    val gid = groupPartnerUseCase.getCurrentGroup()?.gid
                    intent.putExtra("gid", gid)
                    withContext(Dispatchers.Main) {
                        startActivity(intent)
                    }
                }
                true
            }

            alert.setOnClickListener {
                showFloatingPicker(it)
            }

            // These buttons only post events; moving between screens is left to the subscribers of
            // those events.
            mapCenter.setOnClickListener {
                getEventBus().post(RequestMapCenterEvent())
            }

            toHome.setOnClickListener {
                getEventBus().post(NavigateFromMapToHomeEvent())
            }

            chat.setOnClickListener {
                getEventBus().post(NavigateFromMapToChatEvent())
            }

            groups.setOnClickListener {
                // Show the group list
                GroupListBottomSheet().show(parentFragmentManager, "group_list_bottom_sheet")
            }
        }

        renderEntityAssets()
    }

    /**
     * The title's top margin is the status bar height plus 10 dp. If 10 dp converts to 30 px and
     * the status bar is 80 px, the margin is 110 px. The title is made visible in the same step,
     * so it only shows once the margin is set.
     */
    private fun renderTitle(statusBarHeight: Int) {
        val toPx = Utils.convertDpToPixel(10)
        val gap: Int = statusBarHeight.plus(toPx)

        with(binding) {
            val layoutParams = titlePlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                gap,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )

            lifecycleScope.launch {
                titlePlaceholder.layoutParams = layoutParams
                titlePlaceholder.visibility = View.VISIBLE
                titlePlaceholder.bringToFront()
            }
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * @param bottomSheet
         * @param slideOffset 0 (fully collapsed), 1 (fully extended)
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The offset is clamped to 0..0.2 and scaled by 5 to 0..1, then mapped to an alpha
            // between 0.6 and 1.0. At offset 0.1: 0.5 × 0.4 + 0.6 = 0.8. Any offset of 0.2 or more
            // gives 1.0, and a negative offset (sliding below collapsed) gives 0.6.
            val limits = 0.2f

            val multVal = (slideOffset.coerceIn(0f, limits) * 5f)
            val rangeVal = 0.4f

            val alphaVal = (multVal * rangeVal) + 0.6f
            binding.sheetCard.alpha = alphaVal
            // Subscribers get the raw, unclamped offset.
            getEventBus().post(BottomSheetSlideEvent(slideOffset))
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The peek height is null if behavior has already been cleared.
            getEventBus().post(BottomSheetStateChangedEvent(newState, behavior?.peekHeight))

            with(binding) {
                TransitionManager.beginDelayedTransition(
                    controls,
                    ChangeBounds()
                )

                // The controls show only when the sheet is collapsed or half-expanded; they are
                // hidden while it is dragged, settling, expanded or hidden.
                controls.visibility = if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                    newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // On collapse the keyboard is hidden if open. After 300 ms the insets listener is
                // reinstalled, so the next inset pass runs the title, sheet and asset setup again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (Utils.isImeVisible(root)) {
                        val inputMethodManager = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(this.root.windowToken, 0)
                    }

                    lifecycleScope.launch {
                        insetsAlreadyApplied = false
                        delay(300)
                        applyInsets()
                    }
                }
            }
        }
    }

    /**
     * Only the first call made while the keyboard is hidden builds the behavior. Any call while
     * the keyboard is showing falls back to resetting the peek height, so setup waits for a later
     * call.
     */
    private fun applyBottomSheet() {
        try {
            val isKeyboardVisible = Utils.isImeVisible(binding.root)
            if (bottomSheetAlreadyApplied || isKeyboardVisible) {
                // Already set up or keyboard shown: only reset the peek height.
                setDefaultPeekHeight()
                return
            }
            behavior = BottomSheetBehavior.from(binding.mapBottomSheet)

            behavior?.apply {
                // Turning off fit-to-contents enables the half-expanded state at
                // halfExpandedRatio.
                isFitToContents = false

                val h = resources.displayMetrics.heightPixels
                val defaultHeight = Utils.convertDpToPixel(DEFAULT_BOTTOMSHEET_HEIGHT)

                // For example, 350 dp at a density of 3 is 1050 px; on a 2400 px screen the ratio
                // is 0.4375. BottomSheetBehavior rejects ratios outside the open range 0..1. That
                // exception lands in the catch below, leaving the flag false so a later call tries
                // again.
                halfExpandedRatio = (defaultHeight / h.toFloat())
                binding.mapBottomSheet.requestLayout()
                binding.mapBottomSheet.bringToFront()

                // The sheet starts collapsed; setDefaultPeekHeight then moves it to half-expanded
                // after 500 ms.
                state = BottomSheetBehavior.STATE_COLLAPSED
                setDefaultPeekHeight()

                // The flag guard means this registers only once per view; onDestroyView removes
                // it.
                addBottomSheetCallback(bottomSheetCallback)
            }

            // Reached only if setup finished without throwing.
            bottomSheetAlreadyApplied = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Animates the peek height to 140 dp, then half-expands the sheet 500 ms later. Exceptions
     * such as a destroyed view when the coroutine starts are logged, not rethrown.
     */
    private fun setDefaultPeekHeight() {
        lifecycleScope.launch {
            try {
                with(binding) {
                    TransitionManager.beginDelayedTransition(mapBottomSheet)
                    behavior?.peekHeight = Utils.convertDpToPixel(COLLAPSED_PEEK_HEIGHT)
                    delay(500)
                    behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing while behavior is null.
     */
    private fun setHalfExpandedState() {
        lifecycleScope.launch {
            try {
                with(binding) {
                    TransitionManager.beginDelayedTransition(mapBottomSheet)
                    behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Installs the root's insets listener only while the flag is false. The catch covers the
     * binding access failing once the view is gone.
     */
    internal fun applyInsets() {
        if (!insetsAlreadyApplied) {
            try {
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, DelegatingCallback(this, 0))
            } catch (e: Exception) {
                /* Ignored: the view may already be destroyed */
            }
        }
    }

    /**
     * _binding is checked both before and after the IO lookup, because the view can be destroyed
     * while it runs. With no current group an empty gid is passed to getGroup. A null avatar hash
     * is passed on as empty, and isSelected lets the name scroll.
     */
    private fun renderEntityAssets() {
        lifecycleScope.launch {
            if (_binding == null) return@launch

            /**
             * Render assets which are specific to groups (networks) here
             * */

            val group = withContext(Dispatchers.IO) {
                val gid = groupPartnerUseCase.getCurrentGroup()?.gid ?: ""
                groupPartnerUseCase.getGroup(gid)
            }

            if (group != null) {
                if (_binding == null) return@launch
                binding.entityName.text = group.groupName
                binding.entityName.isSelected = true
                val avatarHash = group.avatarHash ?: ""
                avatarUseCase.loadGroupAvatarWithAwaiting(
                    avatarHash,
                    binding.groupAvatar
                )
            }

            // Taps are ignored while no group came back.
            _binding?.groupAvatar?.setOnClickListener(group?.let { ClickDispatcher(17, this@NetworkViewerFragment, it) })
        }
    }

    /**
     * Navigate users upon validating role
     */
    suspend fun openGroup(group: Group) {
        // Returns quietly when no group info exists. A trimmed privilege of exactly "owner" goes
        // to the settings screen with the gid parsed as Int (0 when gid is null); any other
        // privilege posts the info event on Main.
        val groupInfo = loadGroupsUseCase.getGroupInfo(group.gid)

        if (groupInfo == null) return

        val privilege = groupPartnerUseCase.getMyPrivilege(
            gid = "${groupInfo.gid}"
        )

        val isOwner = privilege.trim() == "owner"
        if (isOwner) {
            getEventBus().post(
                NavigateFromMapToGroupSettingsEvent(groupInfo.gid?.toInt() ?: 0)
            )
        } else {
            withContext(Dispatchers.Main) {
                getEventBus().post(NavigateFromMapToGroupInfoEvent(groupInfo))
            }
        }
    }

    private fun showFloatingPicker(anchor: View) {
        // The picker's callback builds the navigation action from the current gid (empty when
        // none), the alert type's type string, its display name and the toRender flag chosen in
        // the picker.
        val floatingPicker = FloatingAlertPicker(requireContext()) { type: ZoneAlertType, toRender: Boolean ->
            val gid = groupPartnerUseCase.getCurrentGroup()?.gid ?: ""

            val displayName = pickerPresenter.getDisplayName(type)
            val navController = findNavController()

            val action = NetworkViewerFragmentDirections
                .actionNetworkViewerFragmentToZoneAlertCreateFragment(
                    gid, type.type, displayName, toRender
                )
            navController.navigate(action)
        }

        // Alert options and their presentation are built on IO; the picker is filled and shown on
        // Main, anchored to the tapped view.
        lifecycleScope.launch(Dispatchers.IO) {

            val alertTypes = pickerPresenter.getZoneAlertsOptions()
            val data = pickerPresenter.getZoneAlertPresentation(alertTypes)

            withContext(Dispatchers.Main) {

                floatingPicker.setAlertTypes(data)
                floatingPicker.show(anchor)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onApplyWindowInsets(fragment: NetworkViewerFragment, view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
            with(fragment) {
                // Title first, then the bottom sheet.
                renderTitle(
                    statusBarHeight = compat.getInsets(519).top
                )
                applyBottomSheet()

                renderEntityAssets()

                insetsAlreadyApplied = true

                // The listener is removed once the insets are applied.
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
            }
            return compat
        }
    }
}
