/*
 * Shows one group member's profile, either inside a map bottom sheet or hosted by an activity, as
 * chosen by the isActivityMode argument. render loads the member's presentation and info through a
 * presenter from a per-fragment Koin scope and shows a shimmer skeleton until the data is bound to
 * the data-binding layout; it then wires the contact, navigation, vehicle and admin buttons.
 * Bottom-sheet events from the event bus drive the avatar header's height and opacity and the
 * back-button tint. The last sheet state is stored so that a render finishing later can reapply
 * it. Admin buttons go through dispatchAction, which asks for confirmation, calls
 * GroupUserManager, and then re-renders or, after a kick, asks the map to unlock.
 */
package io.cynolin.android.app.presentation.groupMemberInfoFragment

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.BottomSheetSlideEvent
import io.cynolin.android.app.bus.events.BottomSheetStateChangedEvent
import io.cynolin.android.app.bus.events.MapUnlockRequestEvent
import io.cynolin.android.app.databinding.GroupMemberProfileLayoutBinding
import io.cynolin.android.app.enum_.AdminActions
import io.cynolin.android.app.model.AdminActionsVisibility
import io.cynolin.android.app.model.GroupMemberInfoDTO
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.dto.UserVehicleDTO
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.presentation.spyCameraViewer.SpyCameraViewerActivity
import io.cynolin.android.app.presentation.vehicles.MemberVehicleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import unnamed.ContactClickListener
import unnamed.GroupMemberInfoPresenter
import unnamed.GroupUserManager
import unnamed.ClickDispatcher
import unnamed.ClickHandler
import unnamed.SpyShareClickListener

class GroupMemberInfoFragment : BaseFragment() {
    /**
     * Each fragment instance creates its own scope, because the random UUID makes the scope id
     * unique, so it gets its own presenter instance. The scope is closed in onDestroy rather than
     * onDestroyView, so the presenter outlives any recreation of the view.
     */
    private val scopeForPresenter =
        KoinJavaComponent.getKoin().createScope("GroupMemberInfoPresenter-${java.util.UUID.randomUUID()}", named("GroupMemberInfoPresenter"))
    @JvmField
    val presenter = scopeForPresenter.get<GroupMemberInfoPresenter>()
    private val groupAdminUseCase: GroupUserManager by inject()
    private val memberArguments by lazy { requireArguments() }
    /**
     * Holds the coroutine of the latest render so a new render or onDestroyView can cancel it
     * before it touches the binding.
     */
    private var renderJob: Job? = null
    /**
     * Holds the last bottom-sheet state seen, from the arguments or from
     * BottomSheetStateChangedEvent, so render can reapply the header layout after its data
     * arrives.
     */
    private var lastBottomSheetBehavior = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was created
     * without arguments.
     */
    val isActivityMode: Boolean get() = memberArguments.getBoolean(KEY_IS_ACTIVITY_MODE)

    /**
     * Non-null only between onCreateView and onDestroyView. Background callbacks test this field
     * instead of the throwing binding getter.
     */
    var _binding: GroupMemberProfileLayoutBinding? = null
    val binding: GroupMemberProfileLayoutBinding get() = _binding!!

    private var _act: AppCompatActivity? = null
    val act: AppCompatActivity get() = _act!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, so the collapsed fallback applies only when
        // there are no arguments at all. A stored 0 matches no branch of updateUiForState unless
        // the fragment is in activity mode.
        lastBottomSheetBehavior = arguments?.getInt("initial_state") ?: BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _act = requireActivity() as AppCompatActivity
        _binding = GroupMemberProfileLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        scopeForPresenter.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The render job is cancelled and the binding is cleared here. Coroutines that are still
        // running see a null _binding and return without touching views.
        renderJob?.cancel()
        renderJob = null
        _binding = null
        super.onDestroyView()
    }

    @Subscribe
    override fun onNewMessage(baseEvent: BaseEvent) {
        super.onNewMessage(baseEvent)
        // State changes are stored and applied. Slide offsets are applied only in sheet mode,
        // because activity mode always keeps the header fully expanded.
        if (baseEvent is BottomSheetStateChangedEvent) {
            lastBottomSheetBehavior = baseEvent.state
            updateUiForState(baseEvent.state)
        } else if (baseEvent is BottomSheetSlideEvent && !isActivityMode) {
            updateUiForSlideOffset(baseEvent.slideOffset)
        }
    }

    /**
     * Dragging, settling and hidden states fall through both branches and leave the header as it
     * is, so only a settled state snaps it to the fully shown or fully hidden layout.
     */
    private fun updateUiForState(state: Int) {
        if (_binding == null) return
        if (isActivityMode || state == BottomSheetBehavior.STATE_EXPANDED) {
            updateUiForSlideOffset(1f)
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            updateUiForSlideOffset(0f)
        }
    }

    private fun updateUiForSlideOffset(slideOffset: Float) {
        val b = _binding ?: return
        // 320 dp converted to pixels. At density 2.0 this gives 640 px, and a slide offset of 0.5
        // then sets the avatar height to 320 px.
        val maxHeightPx = (320f * resources.displayMetrics.density).toInt()

        // Always fully expanded in activity mode, otherwise follows the bottom sheet
        val bgAlpha = if (isActivityMode) 1f else slideOffset.coerceIn(0f, 1f)

        val avatarHeight = (maxHeightPx * bgAlpha).toInt()
        // Avatar (background) height follows the expansion factor
        if (avatarHeight > 0) {
            b.avatarContainer.visibility = View.VISIBLE
            // The avatar placeholder is shown only while the loading skeleton is visible, so after
            // loading the real avatar is not covered.
            b.skeletonAvatar.visibility = if (b.loadingSkeleton.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            val lp = b.avatarContainer.layoutParams
            // Layout params are reassigned only when the height changes, because assigning them
            // requests a new layout and slide events arrive many times per drag.
            if (lp.height != avatarHeight) {
                lp.height = avatarHeight
                b.avatarContainer.layoutParams = lp
            }

            val lpSkel = b.skeletonAvatar.layoutParams
            if (lpSkel.height != avatarHeight) {
                lpSkel.height = avatarHeight
                b.skeletonAvatar.layoutParams = lpSkel
            }

            b.avatarContainer.alpha = bgAlpha
            b.skeletonAvatar.alpha = bgAlpha
        } else {
            b.avatarContainer.visibility = View.GONE
            b.skeletonAvatar.visibility = View.GONE
        }

        // Back button color blends between the two colors by the same factor
        val startColor = ContextCompat.getColor(act, R.color.app_color_teal)
        val endColor = ContextCompat.getColor(act, R.color.colorPrimaryDark2)
        val evaluator = ArgbEvaluator()
        // The fraction is the same factor as the header: 0 gives app_color_teal, 1 gives
        // colorPrimaryDark2, and 0.5 gives an even per-channel mix of the two.
        val color = evaluator.evaluate(bgAlpha, startColor, endColor) as Int
        b.btnBackGlobal.setColorFilter(color)
    }

    /**
     * The action map is built on the IO dispatcher and looked up by the action's type string; an
     * unknown type does nothing. All types except SETTAG need confirmation, and the confirmed call
     * runs on IO again. Only a Boolean true result counts as success. A successful kick posts
     * MapUnlockRequestEvent instead of re-rendering, since the member is no longer in the group.
     * Any other success, or any failure, re-renders so the buttons match the server state; a
     * failure also shows an alert.
     */
    private fun dispatchAction(adminAction: String, targetGid: String?, targetUid: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val action = buildActions(targetGid, targetUid)[adminAction]
            if (action != null) {
                if (adminAction != AdminActions.SETTAG.type) {
                    withContext(Dispatchers.Main) {
                        DSAlert.doAsk(act, getString(R.string.are_you_sure), getString(R.string.q_do_admin_user), {
                            lifecycleScope.run {
                                launch(Dispatchers.IO) {
                                    val result = action()
                                    val isSuccess = (result as? Boolean) == true

                                    withContext(Dispatchers.Main) {
                                        if (isSuccess) {
                                            if (adminAction == AdminActions.KICK.type) {
                                                eventBus.post(MapUnlockRequestEvent())
                                            } else {
                                                render()
                                            }
                                        } else {
                                            DSAlert.alert(act, getString(R.string.are_you_sure), getString(R.string.something_wrong_happened)) {
                                            }
                                            render()
                                        }
                                    }
                                }
                            }
                        }, {
                        })
                    }
                } else {
                    // SETTAG is not confirmed here. Its lambda only opens the tag editor, and the
                    // server call waits until the user confirms the text.
                    action()
                }
            }
        }
    }

    /**
     * A new map is built on each dispatch, so the lambdas capture the ids passed for this click. A
     * missing or non-numeric id becomes 0 and is passed to GroupUserManager as it is.
     */
    private fun buildActions(targetGid: String?, targetUid: String?): HashMap<String, suspend () -> Any?> {
        val actions = HashMap<String, suspend () -> Any?>()
        val uid = targetUid?.toLongOrNull() ?: 0L
        val gid = targetGid?.toLongOrNull() ?: 0L

        actions[AdminActions.KICK.type] = { groupAdminUseCase.removeFromGroup(uid, gid) }
        actions[AdminActions.AUTHORIZE.type] = { groupAdminUseCase.authorizeUser(uid, gid) }
        actions[AdminActions.REVOKE.type] = { groupAdminUseCase.removeAuthorization(uid, gid) }
        actions[AdminActions.PROMOTE.type] = { groupAdminUseCase.grantAdmin(uid, gid) }
        actions[AdminActions.DEMOTE.type] = { groupAdminUseCase.revokeAdmin(uid, gid) }
        // The two PTT actions share setPTTMute; the Boolean is true for DISABLEPTT and false for
        // ENABLEPTT.
        actions[AdminActions.DISABLEPTT.type] = { groupAdminUseCase.setPTTMute(uid, gid, true) }
        actions[AdminActions.ENABLEPTT.type] = { groupAdminUseCase.setPTTMute(uid, gid, false) }

        // This lambda must switch to Main because dispatchAction invokes it from an IO coroutine.
        // It shows the tag input in place of the current tag and sets the confirm and keyboard
        // listeners again on each invocation, which replaces the previous ones.
        actions[AdminActions.SETTAG.type] = suspend {
            withContext(Dispatchers.Main) {
                _binding?.apply {
                    newTagContainer.visibility = View.VISIBLE
                    userDefinedTag.visibility = View.GONE
                    newTag.requestFocus()

                    // btnConfirmTag Listener
                    btnConfirmTag.setOnClickListener {
                        val tag = newTag.text.toString()
                        // An empty tag is ignored. If setUserGroupTag returns false the editor
                        // stays open and nothing is reported.
                        if (tag.isNotEmpty()) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                val success = groupAdminUseCase.setUserGroupTag(uid, gid, tag)
                                if (success) {
                                    withContext(Dispatchers.Main) {
                                        render()
                                    }
                                }
                            }
                        }
                    }

                    // Submit via Keyboard
                    newTag.setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // The keyboard's Done key goes through the same path as the confirm
                            // button, including its empty-text check.
                            btnConfirmTag.performClick()
                            true
                        } else false
                    }
                }
            }
        }
        return actions
    }

    /**
     * Builds the visibility of each admin button from the action types the server lists for this
     * member; a missing list hides all of them. render calls it with two nulls to reset the
     * buttons while loading.
     */
    private fun getAdminActionsVisibility(groupMemberInfo: GroupMemberInfoDTO?, groupPartnerPresentation: GroupPartnerPresentation?): AdminActionsVisibility {
        val adminActions = groupMemberInfo?.adminActions
        // && binds tighter than ||, so the eighth value is GONE when the list is null or empty, or
        // when SETTAG is its only entry. A list with SETTAG and KICK therefore shows it.
        val isAdminActionsVisibility = adminActions.isNullOrEmpty() || adminActions.size == 1 && adminActions.contains(AdminActions.SETTAG.type)
        // The elvis operator binds tighter than >, so this reads as (tag length or 0) > 0. A null
        // or empty tag selects the "add" label, and a non-empty one selects "update".
        val addTag = groupPartnerPresentation?.userTag?.let { it.length } ?: 0 > 0
        val tagButtonLabel = if (addTag) getString(R.string.update_tag) else getString(R.string.add_tag)
        return AdminActionsVisibility(
            if (adminActions?.contains(AdminActions.PROMOTE.type) == true) View.VISIBLE else View.GONE,
            if (adminActions?.contains(AdminActions.DEMOTE.type) == true) View.VISIBLE else View.GONE,
            if (adminActions?.contains(AdminActions.ENABLEPTT.type) == true) View.VISIBLE else View.GONE,
            if (adminActions?.contains(AdminActions.DISABLEPTT.type) == true) View.VISIBLE else View.GONE,
            if (adminActions?.contains(AdminActions.AUTHORIZE.type) == true) View.VISIBLE else View.GONE,
            if (adminActions?.contains(AdminActions.REVOKE.type) == true) View.VISIBLE else View.GONE,
            if (adminActions?.contains(AdminActions.SETTAG.type) == true) View.VISIBLE else View.GONE,
            if (isAdminActionsVisibility) View.GONE else View.VISIBLE,
            if (adminActions?.contains(AdminActions.KICK.type) == true) View.VISIBLE else View.GONE,
            tagButtonLabel
        )
    }

    /**
     * Each admin button gets a listener that reads gid and uid from the arguments at click time.
     * Types without a matching button are ignored.
     */
    private fun setupAdminAction(action: String) {
        val listener = View.OnClickListener {
            dispatchAction(action, memberArguments.getString("gid"), memberArguments.getString("uid"))
        }
        if (action == AdminActions.PROMOTE.type) {
            binding.admPromote.setOnClickListener(listener)
        } else if (action == AdminActions.DEMOTE.type) {
            binding.admDemote.setOnClickListener(listener)
        } else if (action == AdminActions.DISABLEPTT.type) {
            binding.admDisablePTT.setOnClickListener(listener)
        } else if (action == AdminActions.ENABLEPTT.type) {
            binding.admEnablePTT.setOnClickListener(listener)
        } else if (action == AdminActions.AUTHORIZE.type) {
            binding.admAuthorize.setOnClickListener(listener)
        } else if (action == AdminActions.KICK.type) {
            binding.admKick.setOnClickListener(listener)
        } else if (action == AdminActions.REVOKE.type) {
            binding.admRevoke.setOnClickListener(listener)
        } else if (action == AdminActions.SETTAG.type) {
            binding.admTag.setOnClickListener(listener)
        }
    }

    /**
     * Sets the status text and badge tint. The badge tint does not depend on which branch set the
     * text.
     */
    private fun updateStatusView(presentation: GroupPartnerPresentation, memberInfo: GroupMemberInfoDTO?) {
        val binding = _binding ?: return
        val online = presentation.groupPartnerData.isOnline

        // Prefer the member info timestamp, then the presentation's; non-positive values are ignored
        val lastUpdateMs: Long? = memberInfo?.userInfo?.lastUpdate?.takeIf { it > 0 }
            ?: presentation.partnerData.lastUpdate?.takeIf { it > 0 }

        if (online) {
            binding.status.text = getString(R.string.online)
            binding.lastSeen.text = "online"
        } else if (lastUpdateMs != null && lastUpdateMs > 0) {
            // Values up to 10^10 are taken as seconds
            var updateTimeMs = lastUpdateMs
            // Values up to 10^10 are taken as seconds, so 1,500,000,000 becomes 1,500,000,000,000
            // ms. Millisecond values stay above the limit and are left unchanged.
            if (updateTimeMs <= 10000000000L) updateTimeMs *= 1000L

            val now = System.currentTimeMillis()
            val diff = (now - updateTimeMs) / 1000

            // Updated within the last minute counts as online
            if (diff in 0..60) {
                binding.status.text = getString(R.string.online)
                binding.lastSeen.text = "online"
            } else {
                binding.status.text = getString(R.string.status_last_seen)
                val relativeTime = DateUtils.getRelativeTimeSpanString(
                    updateTimeMs, now, DateUtils.SECOND_IN_MILLIS
                ).toString()
                binding.lastSeen.text = relativeTime.lowercase()
            }
        } else {
            binding.status.text = getString(R.string.status_last_seen)
            binding.lastSeen.text = "offline"
        }

        // Dynamic Badge Color
        try {
            // Any parse failure, including an unparseable or absent color string, falls back to
            // fixed online and offline defaults instead of leaving the previous tint.
            val color = Color.parseColor(presentation.statusBadgeColor)
            binding.statusBadge.backgroundTintList = ColorStateList.valueOf(color)
        } catch (e: Exception) {
            val defaultColor = if (online) "#009688" else "#AAAAAA"
            binding.statusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor(defaultColor))
        }
    }

    fun render() {
        // Cancelling the previous job first means only the latest render can bind data, even if an
        // earlier load finishes later.
        renderJob?.cancel()
        renderJob = lifecycleScope.launch {
            if (_binding == null) return@launch
            binding.indexPlaceHolder.alpha = 0.3F
            binding.loadingSkeleton.visibility = View.VISIBLE
            binding.loadingSkeleton.startShimmer()
            binding.highlights.visibility = View.GONE
            binding.lastSeen.setText("")
            // Passing two nulls hides every admin button while loading, so buttons of stale data
            // cannot be clicked.
            binding.adminActionsVisibility = getAdminActionsVisibility(null, null)
            binding.executePendingBindings()
            // Keep the skeleton above the avatar container
            binding.loadingSkeleton.bringToFront()

            // The arguments must hold uid and gid as strings; the !! throws if either is missing.
            val uid: String = memberArguments.getString("uid")!!
            val gid: String = memberArguments.getString("gid")!!
            withContext(Dispatchers.IO) {
                // The isActive checks stop a cancelled render before the presenter calls and again
                // before it touches the UI.
                if (!isActive) return@withContext

                val presentation = presenter.getGroupPartnerPresentation(uid, gid)
                    ?: return@withContext
                // Only the first element of the returned presentation list is used. A null from
                // the presenter ends the render at this point.
                val groupPartnerPresentation = presentation[0]
                val groupMemberInfo = try {
                    // toLong throws for non-numeric ids. The catch turns that, and any presenter
                    // failure, into a null member info, and the rest of render handles the null.
                    presenter.getGroupMember(uid.toLong(), gid.toLong())
                } catch (e: Exception) { null }

                if (!isActive) return@withContext

                withContext(Dispatchers.Main) {
                    if (_binding == null) return@withContext

                    binding.groupPartnerPresentation = groupPartnerPresentation
                    binding.groupMemberInfo = groupMemberInfo
                    binding.executePendingBindings()

                    // Apply initial UI state based on last knowledge of bottom sheet
                    updateUiForState(lastBottomSheetBehavior)

                    // A live value that is missing, blank or the literal "none" means the member
                    // is not sharing live.
                    val isLive = !groupMemberInfo?.userInfo?.live.isNullOrBlank() &&
                                groupMemberInfo?.userInfo?.live != "none"

                    // The highlights row is shown for an SOS, or for live sharing only when the
                    // presentation allows it and the member info confirms it.
                    val isHighlightsVisible = groupPartnerPresentation.isSOSVisibility == View.VISIBLE ||
                            (groupPartnerPresentation.isLiveVisibility == View.VISIBLE && isLive)

                    if (!isHighlightsVisible){
                        binding.highlights.visibility = View.GONE
                    }else{
                        binding.highlights.visibility = View.VISIBLE
                        binding.spyShare.visibility = if(isLive) groupPartnerPresentation.isLiveVisibility else View.GONE
                        binding.sosShare.visibility = groupPartnerPresentation.isSOSVisibility
                    }
                    binding.usrNavigate.setOnClickListener(ClickDispatcher(11, this@GroupMemberInfoFragment, groupPartnerPresentation))
                    binding.spyShare.setOnClickListener(SpyShareClickListener(this@GroupMemberInfoFragment, uid, gid, groupMemberInfo))
                    binding.usrPhone.setOnClickListener(ContactClickListener(groupMemberInfo, this@GroupMemberInfoFragment))
                    binding.usrVehicle.setOnClickListener(View.OnClickListener {
                        loadVehicle(uid)
                    })

                    updateStatusView(groupPartnerPresentation, groupMemberInfo)

                    // The SOS button is set again here from the member info. This overrides the
                    // visibility taken from the presentation above, using the same blank/"none"
                    // rule as live.
                    val sosText = groupMemberInfo?.userInfo?.recentSharedSOS
                    if (!sosText.isNullOrBlank() && sosText != "none") {
                        binding.sosShare.visibility = View.VISIBLE
                        binding.sosShare.setOnClickListener(ContactClickListener(this@GroupMemberInfoFragment, groupMemberInfo))
                    } else {
                        binding.sosShare.visibility = View.GONE
                    }
                    val phone = groupMemberInfo?.userInfo?.phone
                    if (groupMemberInfo != null && groupMemberInfo.userInfo != null && !phone.isNullOrBlank() && phone != "null") {
                        binding.phoneNumber.visibility = View.VISIBLE
                        binding.phoneDivider.visibility = View.VISIBLE
                        binding.usrPhone.visibility = View.VISIBLE
                    }

                    // The server's actions list decides these three buttons. It runs after the
                    // phone check above, so its result is the one that stays.
                    binding.usrPhone.visibility = if (groupMemberInfo?.actions?.contains("phone") == true) View.VISIBLE else View.GONE
                    binding.usrVehicle.visibility = if (groupMemberInfo?.actions?.contains("vehicle") == true) View.VISIBLE else View.GONE
                    binding.usrNavigate.visibility =  if (groupMemberInfo?.actions?.contains("pointOnMap") == true || groupMemberInfo?.actions?.contains("navigate") == true) View.VISIBLE else View.GONE

                    // Only action types present in the list get click listeners. The binding's
                    // visibility is refreshed before that.
                    if (groupMemberInfo != null && groupMemberInfo.adminActions != null) {
                        binding.adminActionsVisibility = getAdminActionsVisibility(groupMemberInfo, groupPartnerPresentation)
                        binding.executePendingBindings()

                        for (action in groupMemberInfo.adminActions!!) {
                            setupAdminAction(action)
                        }
                    }

                    // Loading is finished here: the skeleton is hidden and the content is shown at
                    // full opacity.
                    binding.loadingSkeleton.stopShimmer()
                    binding.loadingSkeleton.visibility = View.GONE
                    binding.indexPlaceHolder.visibility = View.VISIBLE
                    binding.usrPhone.isEnabled = true
                    binding.usrVehicle.isEnabled = true
                    binding.usrNavigate.isEnabled = true
                    binding.indexPlaceHolder.alpha = 1F
                    // Selecting the name view is what lets a marquee-style TextView scroll.
                    binding.name.isSelected = true
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * The skeleton doubles as a busy indicator while the vehicle loads, and it is hidden in both
     * outcomes. The vehicle fields go to MemberVehicleActivity as separate string extras.
     */
    private fun loadVehicle(uid: String) {
        lifecycleScope.run {
            binding.loadingSkeleton.visibility = View.VISIBLE
            launch(Dispatchers.IO) {
                val vehicle: UserVehicleDTO? = presenter.getVehicle(uid)
                withContext(Dispatchers.Main) {
                    // The view may have been destroyed during the IO call. In that case neither
                    // the activity is started nor the alert shown.
                    if (_binding == null) return@withContext
                    if (vehicle != null) {
                        val myIntent = Intent(act, MemberVehicleActivity::class.java)
                        myIntent.putExtra("uid", uid)
                        myIntent.putExtra("model", vehicle.model)
                        myIntent.putExtra("lic", vehicle.licPlate)
                        myIntent.putExtra("color", vehicle.color)
                        myIntent.putExtra("type", vehicle.type)
                        myIntent.putExtra("feature", vehicle.uniqueFeatures)
                        startActivity(myIntent)
                        binding.loadingSkeleton.visibility = View.GONE
                    } else {
                        DSAlert.alert(act, getString(R.string.member_info), getString(R.string.member_vehicle_not_set)) {
                        }
                        binding.loadingSkeleton.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button is wired before the first render, so it works while data is still
        // loading.
        binding.btnBackGlobal.setOnClickListener(ClickHandler(this, 6))
        render()
    }

    companion object {
        /**
         * The back button (ClickHandler kind 6): in sheet mode it asks the map to unlock.
         * SpyCameraViewerActivity goes through its back dispatcher so its own callbacks run. Any
         * other host activity is finished.
         */
        @JvmStatic
        fun onCloseButtonClick(fragment: GroupMemberInfoFragment, v: View?) {
            if (!fragment.isActivityMode) {
                fragment.eventBus.post(MapUnlockRequestEvent())
            } else {
                fragment.requireActivity().let {
                    if (it is SpyCameraViewerActivity) {
                        it.onBackPressedDispatcher.onBackPressed()
                    } else {
                        it.finish()
                    }
                }
            }
        }
    }
}

/**
 * The arguments key read by isActivityMode.
 */
private const val KEY_IS_ACTIVITY_MODE = "isActivityMode"
