/*
 * Fills the group settings screen from a Group and reveals the controls once the data is bound. It
 * does nothing when the fragment's binding is null. Otherwise it sets the name fields, switches
 * and avatar, refreshes the save button and replaces the shimmer placeholder with the controls.
 */
package unnamed

import android.util.Log
import android.view.View
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment

fun updateGroupSettingsUi(fragment: GroupSettingsFragment, groupInfo: Group?, currentAvatar: String?, previousAvatar: String?) {
    val binding = fragment.binding ?: return
    Log.d("GroupSettingsFragment", "groupInfo: $groupInfo")
    
    val groupName = groupInfo?.groupName ?: ""
    binding.content.groupSettingsName.setText(groupName)
    binding.toolbarTitle.text = groupName
    binding.toolbar.title = groupName
    binding.toolbarLayout.title = groupName
    
    binding.content.groupSettingsDescription.setText(groupInfo?.groupDesc)
    // A null group or null flag counts as private, so the public switch is off. With groupInfo
    // null, all three switches end up off.
    binding.content.publicSwitch.isChecked = !(groupInfo?.isPrivateGroup ?: true)
    binding.content.pttSwitch.isChecked = groupInfo?.isPTTEnabled ?: false
    binding.content.chatSwitch.isChecked = groupInfo?.isChatEnabled ?: false
    
    // An empty or null avatar, or the text "null", never starts a load.
    // Reload the avatar only when it changed or nothing is shown yet
    if ((currentAvatar != previousAvatar || binding.groupAvatarHeader.drawable == null) && !currentAvatar.isNullOrEmpty() && currentAvatar != "null") {
        fragment.avatarUseCase.loadGroupAvatarAsync(currentAvatar, binding.groupAvatarHeader)
    }
    
    fragment.updateSaveButton()
    
    binding.content.groupSettingsShimmer.stopShimmer()
    binding.content.groupSettingsShimmer.visibility = View.GONE
    binding.content.groupSettingsControls.visibility = View.VISIBLE
}
