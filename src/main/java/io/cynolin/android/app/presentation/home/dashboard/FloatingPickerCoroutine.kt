package io.cynolin.android.app.presentation.home.dashboard

import android.view.View
import io.cynolin.android.app.presentation.regionalAlertsFragment.components.FloatingAlertPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the alert options off the main thread, then fills the picker and shows it under the anchor.
 */
internal suspend fun HomeDashboardFragment.floatingPickerCoroutine(picker: FloatingAlertPicker, anchor: View) {
    val alertTypes = pickerPresenter.getZoneAlertsOptions()
    val data = pickerPresenter.getZoneAlertPresentation(alertTypes)
    withContext(Dispatchers.Main) {
        // The view may be gone by the time the options arrive.
        if (_binding == null) return@withContext
        picker.setAlertTypes(data)
        picker.show(anchor)
    }
}
