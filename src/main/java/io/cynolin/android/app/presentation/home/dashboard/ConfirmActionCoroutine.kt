/*
 * Runs the action at once when already confirmed; otherwise it shows a confirmation dialog built
 * from the fragment's activity and strings.
 */
package io.cynolin.android.app.presentation.home.dashboard

import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R

internal fun confirmActionCoroutine(confirmed: Boolean, action: () -> Unit, fragment: HomeDashboardFragment) {
        if (confirmed) action()
        else {
            // The first callback runs the action and the second is empty, so only that first path
            // has any effect.
            DSAlert.doAsk(
                    fragment.requireActivity() as AppCompatActivity,
                    fragment.getString(R.string.dialog_confirmation_title),
                    fragment.getString(R.string.dialog_confirmation_content),
                    { action() },
                    { }
            )
        }
    }
