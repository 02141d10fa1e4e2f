/*
 * Shows one group's details from the GroupInfo passed in the fragment arguments, and lets the user
 * join the group or enter it. onViewCreated fills the text fields straight from the arguments. It
 * then loads the owner and group avatars and the user's group list on IO. If the group is already
 * in that list, the join button is hidden and setupEnterButton sets up the enter button by the
 * group's status; otherwise the join button is shown. joinGroupCoroutine asks the presenter to
 * join, reloads the groups, and then either switches to the enter button or leaves the screen. The
 * presenter comes from a Koin scope that lives as long as the fragment, and binding must be set in
 * onCreateView before any other method uses it.
 */
package io.cynolin.android.app.presentation.groupinfofragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.NavigateFromGroupInfoToMapEvent
import io.cynolin.android.app.databinding.GroupInfoFragmentLayoutBinding
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupInfo
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import unnamed.ClickDispatcher
import unnamed.GroupInfoFragmentPresenter
import unnamed.showMessage

class GroupInfoFragment : BaseFragment() {
    /**
     * Read lazily on first use in onViewCreated; if the argument is missing, getParcelable returns
     * null and the cast throws.
     */
    private val groupInfo by lazy { requireArguments().getParcelable<GroupInfo>(GROUP_INFO_ARG) as GroupInfo }
    /**
     * getBoolean gives false when the argument is absent, so navigateBack then pops the back
     * stack.
     */
    private val fromMap by lazy { requireArguments().getBoolean(FROM_MAP_ARG) }
    // The presenter lives in its own scope, which is closed in onDestroy
    private val presenterScope: Scope = KoinJavaComponent.getKoin().getOrCreateScope(
        GROUP_INFO_FRAGMENT_PRESENTER_SCOPE_ID,
        StringQualifier(GROUP_INFO_FRAGMENT_PRESENTER_SCOPE_ID)
    )
    /**
     * Resolved when the fragment is constructed; getOrCreateScope reuses a scope with this id
     * while it is still open.
     */
    internal val presenter = presenterScope.get(GroupInfoFragmentPresenter::class, null, null) as GroupInfoFragmentPresenter
    /**
     * Accessing it before onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: GroupInfoFragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GroupInfoFragmentLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterScope.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareGroup.setOnClickListener {

        }
        binding.groupName.text = groupInfo.groupName
        // A null or blank description hides the whole card instead of showing empty text.
        if (groupInfo.groupDesc.isNullOrBlank()) {
            binding.cardDescription.visibility = View.GONE
        } else {
            binding.descriptionText.text = groupInfo.groupDesc
            binding.cardDescription.visibility = View.VISIBLE
        }
        binding.userName.text = groupInfo.ownerName
        binding.partnerQuantity.text = groupInfo.groupUsers.toString()
        // Only the value 1 shows the private badge; any other value hides it.
        binding.privateGroup.visibility = if (groupInfo.isPrivate == 1) View.VISIBLE else View.GONE
        binding.closeActivity.setOnClickListener {
            navigateBack()
        }
        binding.joinGroupBtn.setOnClickListener {
            lifecycleScope.launch {
                joinGroupCoroutine()
            }
        }
        // Presenter lookups run on IO, and each view change switches to Main, because views may
        // only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // If no partner is found, the owner avatar is left unloaded.
            presenter.getPartner(groupInfo.ownerId)?.let { gipPartner ->
                withContext(Dispatchers.Main) {
                    presenter.loadAvatarAsync(gipPartner.avatarHash, binding.userAvatar)
                }
            }
            withContext(Dispatchers.Main) {
                presenter.loadGroupAvatarWithAwaiting(groupAvatarHash = groupInfo.avatarHash.orEmpty(), target = binding.groupAvatarHeader)
            }
            groupInfo.gid?.let { gipGid ->
                presenter.getNumberOfGroupPartners(gipGid)
            }
            val groups = presenter.loadGroupsAsync()
            // The user is a member when a group in their list has the same gid.
            val gipGroup = groups.firstOrNull { it.gid == groupInfo.gid }

            if (gipGroup != null && gipGroup.gid == groupInfo.gid) {
                withContext(Dispatchers.Main) {
                    binding.joinGroupBtn.isEnabled = false
                    binding.joinGroupBtn.visibility = View.GONE
                    setupEnterButton(gipGroup)
                }
            } else if (gipGroup == null) {
                withContext(Dispatchers.Main) {
                    binding.joinGroupBtn.visibility = View.VISIBLE
                }
            }
        }
    }
    private fun setupEnterButton(gipGroup: Group) {
        // The click listener is attached whatever the status, but for "-1" the button is disabled,
        // so taps do nothing.
        binding.enterGroupBtn.setOnClickListener(ClickDispatcher(9, this, gipGroup))
        // For example, status "-1" shows the unconfirmed message and a dimmed, disabled button,
        // while "99", "0" and "1" enable the button at full opacity; any other status leaves the
        // button and the message as they were.
        when (gipGroup.status) {
            "-1" -> {
                binding.statusMessage.text = getString(R.string.unconfirmed_message)
                binding.statusMessage.visibility = View.VISIBLE
                binding.enterGroupBtn.visibility = View.VISIBLE
                binding.enterGroupBtn.isEnabled = false
                binding.enterGroupBtn.alpha = 0.5f
            }
            "99", "0", "1" -> {
                binding.statusMessage.visibility = View.GONE
                binding.enterGroupBtn.visibility = View.VISIBLE
                binding.enterGroupBtn.isEnabled = true
                binding.enterGroupBtn.alpha = 1f
            }
        }
    }

    private fun navigateBack() {
        // Not from the map, it pops the parent's navigation stack; from the map, it posts an event
        // for the map screen to handle.
        if (!fromMap) {
            parentFragment?.findNavController()?.popBackStack()
        } else {
            eventBus.post(NavigateFromGroupInfoToMapEvent())
        }
    }

    /**
     * Opens a joined group: selecting it posts GroupSelectedEvent, on which AIOActivity shows the
     * group's map. The enter button's ClickDispatcher runs this on IO.
     */
    suspend fun openGroup(group: Group) = presenter.selectGroup(group.gid)

    internal suspend fun joinGroupCoroutine() {
        val groupId = groupInfo.gid.toString()
        // Private groups (isPrivate == 1) are joined with the flag set to true.
        val joinResult = presenter.joinGroup(groupId, groupInfo.isPrivate == 1)
        if (joinResult) {
            presenter.loadGroupsAsync()
            val groups = presenter.loadGroupsAsync()
            val gipGroup = groups.firstOrNull { it.gid == groupInfo.gid }
            withContext(Dispatchers.Main) {
                try {
                    val message = getString(R.string.group_join_user)
                    context?.let { it.showMessage(message, false) }
                    binding.joinGroupBtn.visibility = View.GONE
                    // If the joined group is still missing from the reloaded list, the screen is
                    // left instead of showing an enter button.
                    gipGroup?.let { setupEnterButton(it) } ?: run {
                        navigateBack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    navigateBack()
                }
            }
        } else {
            // A failed join re-enables the join button and resets its label so the user can retry.
            withContext(Dispatchers.Main) {
                binding.joinGroupBtn.isEnabled = true
                binding.joinGroupBtn.text = getString(R.string.join)
            }
        }
    }

    companion object {
        /**
         * Used both as the scope id and as its qualifier, so every instance of this fragment
         * resolves the same scope.
         */
        private const val GROUP_INFO_FRAGMENT_PRESENTER_SCOPE_ID = "GroupInfoFragmentPresenter"
        // The argument names of the navigation actions that open this screen.
        private const val GROUP_INFO_ARG = "groupInfo"
        private const val FROM_MAP_ARG = "fromMap"
    }
}
