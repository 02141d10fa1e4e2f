/*
 * Single callback that receives a regional alert presentation through onView.
 */
package io.cynolin.android.app.presentation.regionalAlertsFragment.listeners

import io.cynolin.android.app.model.RegionAlertPresentation

interface RegionalAlertViewListener {
  fun onView(alertPresentation: RegionAlertPresentation)
}
