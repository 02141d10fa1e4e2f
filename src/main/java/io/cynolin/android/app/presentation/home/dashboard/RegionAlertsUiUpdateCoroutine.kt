/*
 * Shows alert counts, the warning line and the recent alerts list from already loaded data, then
 * hides the list shimmer. It starts a background server refresh when no region alerts exist yet.
 * Finally it marks the content as loaded and stops the pull-to-refresh spinner. It returns early
 * when the fragment is detached.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.view.View
import androidx.core.view.isVisible
import io.cynolin.android.app.R
import io.cynolin.android.app.model.RegionAlert
import io.cynolin.android.app.model.RegionAlertPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal fun regionAlertsUiUpdateCoroutine(fragment: HomeDashboardFragment, alerts: List<RegionAlert>, presentations: List<RegionAlertPresentation>, hasRecentAlerts: Boolean, regionAlerts: List<RegionAlert>) {
                    // The binding and getString need an attached fragment.
                    if (!fragment.isAdded) return
                    fragment.binding.globalAlertsValue.text = alerts.size.toString()
                    fragment.binding.globalAlertsCard.isVisible = alerts.size > 0
                    fragment.updateGlobalOverviewVisibility()
                    
                    // Show alert warning
                    fragment.binding.globalAlertWarning.isVisible = alerts.size > 0
                    // The warning text is formatted only for a positive count; for example, 3
                    // alerts gives the string with 3. At zero, the view is hidden and keeps its
                    // old text.
                    if (alerts.size > 0) {
                        fragment.binding.globalAlertWarning.text = fragment.getString(R.string.dashboard_global_alert_warning, alerts.size)
                    }
                    
                    // Update Recent Alerts List
                    fragment.recentAlertsAdapter?.addAll(presentations)
                    
                    // Hide shimmer and show content
                    fragment.binding.recentAlertsShimmer.stopShimmer()
                    fragment.binding.recentAlertsShimmer.visibility = View.GONE
                    fragment.binding.recentAlertsRecyclerView.isVisible = presentations.isNotEmpty()
                    
                    // The list shows whenever presentations exist, but the surrounding card also
                    // needs hasRecentAlerts.
                    val showRecentAlertsCard = hasRecentAlerts && presentations.isNotEmpty()
                    fragment.binding.recentAlertsContainer.isVisible = showRecentAlertsCard
                    
                    // If there are no region alerts yet, refresh them from the server
                    if (regionAlerts.isEmpty()) {
                        // The refresh runs on the IO dispatcher in the fragment's lifecycle scope,
                        // so it is cancelled with that lifecycle and this function does not wait
                        // for it.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            fragment.regionAlertsUseCase.updateFromServer()
                        }
                    }
                    
                    // Mark content as loaded and hide the main swipe refresh
                    fragment.contentLoaded = true
                    // This runs on every call, including when a refresh was just launched.
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
