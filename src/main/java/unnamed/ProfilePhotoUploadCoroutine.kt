/*
 * Uploads the selected avatar; throws if selectedAvatar is null.
 */
package unnamed

import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment

suspend fun ProfileFragment.uploadPhoto() {
    profileRepository.updatePhoto(selectedAvatar!!)
}
