/*
 * Shows the cached profile on the main dispatcher first. When refresh is true, it then updates
 * from the server, reads the profile again and shows it if present.
 */
package unnamed

import io.cynolin.android.app.presentation.account.AccountLandingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountLandingLoader(
    private val fragment: AccountLandingFragment,
    private val refresh: Boolean
) {

    suspend fun load() {
        val cachedProfile = fragment.profileUseCase.getProfileAsync()
        withContext(Dispatchers.Main) {
            // A null cached profile leaves the UI unchanged.
            cachedProfile?.let { profile ->
                fragment.updateUI(profile)
            }
        }

        if (refresh) {
            // This runs only after the cached profile has been shown, so the screen is not empty
            // while the server call runs.
            fragment.profileUseCase.updateFromServer()
            val updatedProfile = fragment.profileUseCase.getProfileAsync()
            updatedProfile?.let { profile ->
                withContext(Dispatchers.Main) {
                    fragment.updateUI(profile)
                }
            }
        }
    }

}
