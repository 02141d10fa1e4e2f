/*
 * Reads the form fields into a SaveProfileDTO, commits it via profileRepository, and routes the
 * result string or any thrown exception to main-thread handlers.
 */
package unnamed

import io.cynolin.android.app.model.dto.SaveProfileDTO
import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileFragment.commitProfile() {
    try {
        val saveProfileBody = SaveProfileDTO(
            email = binding.email.text.toString(),
            fullName = binding.fullName.text.toString(),
            phone = binding.phone.text.toString(),
            identifier = binding.identifier.text.toString()
        )
        val result = profileRepository.commitToServer(saveProfileBody)
        // The handlers touch views and navigation, so they run on Main.
        withContext(Dispatchers.Main) {
            handleSaveResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure here re-enables the form and refreshes the save button.
        withContext(Dispatchers.Main) {
            handleSaveFailure()
        }
    }
}
