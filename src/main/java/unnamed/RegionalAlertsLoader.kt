package unnamed

import android.view.View
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.components.FloatingAlertPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the alert types off the main thread, then fills the picker and shows it under the anchor.
 */
suspend fun RegionalAlertsLoader(fragment: RegionalAlertsFragment, picker: FloatingAlertPicker, anchor: View) {
    val options = fragment.pickerPresenter.getZoneAlertsOptions()
    val data = fragment.pickerPresenter.getZoneAlertPresentation(options)
    withContext(Dispatchers.Main) {
        picker.setAlertTypes(data)
        picker.show(anchor)
    }
}
