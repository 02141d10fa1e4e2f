/*
 * Shows or hides the AIO activity's warning text and fills in its message.
 */
package io.cynolin.android.app.presentation.aio

import androidx.core.view.isVisible
import io.cynolin.android.app.R

class WarningTextUpdater(private val activity: AIOActivity, private val warningShown: Boolean) {
    suspend fun run() {
        // Returns without doing anything once the binding is gone, so run never touches the views
        // after they are destroyed.
        if(activity._binding == null) return else {
            activity.binding.warningText.isVisible = !activity.suppressAlertWarning && !warningShown
            // Sets the text whenever warningShown is false, even if suppressAlertWarning has just
            // hidden the view.
            if(!warningShown) activity.binding.warningText.text = activity.getString(R.string.dont_rely)
        }
    }
}
