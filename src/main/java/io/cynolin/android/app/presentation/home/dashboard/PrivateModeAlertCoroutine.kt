/*
 * Shows an alert with the private-mode warning, and DSAlert.doAsk hands the user's answer to the
 * two callbacks it is given.
 */
package io.cynolin.android.app.presentation.home.dashboard

import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import unnamed.KeyTypeFactory
import unnamed.OnDialogClick

/**
 * Handles the private mode alert.
 */
 internal fun HomeDashboardFragment.privateModeAlert() {
    // This cast throws ClassCastException if the host is not an AppCompatActivity.
    val activity = requireActivity() as AppCompatActivity
    val yesNoCallback = OnDialogClick(activity, 5)
    DSAlert.doAsk(
        activity,
        activity.getString(R.string.app_alert),
        activity.getString(R.string.private_mode_warn),
        yesNoCallback,
        KeyTypeFactory(2)
    )
}
