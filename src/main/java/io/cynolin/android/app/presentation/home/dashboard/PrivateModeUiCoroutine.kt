package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.R
import unnamed.showMessage

/**
 * Handles Private Mode UI updates.
 */
 internal fun HomeDashboardFragment.privateModeUi() {
    // Show a message when enabling Private Mode
    requireActivity().showMessage(requireActivity().getString(R.string.private_mode_on), false)

    // Update UI for Private Mode
    updatePrivateModeUI()
}
