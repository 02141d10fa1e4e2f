/*
 * Single callback that receives a regional alert presentation through onClick.
 */
package io.cynolin.android.app.presentation.regionalAlertsFragment.listeners

import io.cynolin.android.app.model.RegionAlertPresentation

interface RegionalAlertsClickListener {
  fun onClick(alertPresentation: RegionAlertPresentation)
}
