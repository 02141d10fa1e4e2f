/*
 * Restores the form after a failed save so the user can retry.
 */
package unnamed

import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment

fun ProfileFragment.handleSaveFailure() {
    setFormEnabled(true)
    updateSaveButtonVisibility()
}
