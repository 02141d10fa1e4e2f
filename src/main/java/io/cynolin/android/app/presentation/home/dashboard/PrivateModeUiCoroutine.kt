package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.R
import unnamed.StringNormalizer

/**
 * Handles Private Mode UI updates.
 */
 internal fun HomeDashboardFragment.privateModeUi() {
    // Show a message when enabling Private Mode
    StringNormalizer.showMessage(requireActivity(), requireActivity().getString(R.string.private_mode_on), false)

    // Update UI for Private Mode
    updatePrivateModeUI()
}
