package io.cynolin.android.app.presentation.account.profileFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the stored profile's photo in the form; a newly picked photo that is not saved yet stays.
 */
internal suspend fun LoadProfileAvatarJob(fragment: ProfileFragment) {
	val profile = fragment.profileRepository.getProfile() ?: return
	withContext(Dispatchers.Main) {
		if (fragment.selectedAvatar == null) {
			fragment.profileRepository.showAvatar(profile.avatarHash, fragment.binding.profileAvatar)
		}
	}
}
