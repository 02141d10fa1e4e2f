/*
 * Fills the profile fragment from the repository's stored profile, sets the avatar click listener
 * on the main thread, then asks for an updated profile; a null stored profile ends the load early.
 */
package unnamed

import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfileFragmentLoader(private val fragment: ProfileFragment) {

    suspend fun load() {
        val profile = fragment.profileRepository.getProfile() ?: return
        fragment.applyProfile(profile)
        withContext(Dispatchers.Main) {
            fragment.binding.profileAvatar.setOnClickListener(ProfileClickListener(fragment, 4))
        }
        fragment.profileRepository.getUpdatedProfile()
    }
}
