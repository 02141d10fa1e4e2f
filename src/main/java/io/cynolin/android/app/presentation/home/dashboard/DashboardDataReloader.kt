/*
 * Reloads dashboard data, doing nothing once the fragment's view binding is gone.
 */
package io.cynolin.android.app.presentation.home.dashboard

fun HomeDashboardFragment.reloadDashboardData() {
    if (_binding == null) return
    loadDashboardData()
}
