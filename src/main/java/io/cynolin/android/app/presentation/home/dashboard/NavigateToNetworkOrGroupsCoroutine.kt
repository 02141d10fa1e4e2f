/*
 * Sends the dashboard either to the network viewer through the activity's nav controller, or to
 * groups.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.presentation.aio.AIOHomeFragmentDirections
import unnamed.findActivityNavController

internal fun HomeDashboardFragment.navigateToNetworkOrGroupsCoroutine(toNetwork: Boolean) {
    if (toNetwork) {
        // Navigation errors are printed and swallowed, which leaves the user on the current
        // screen.
        try {
            findActivityNavController(requireActivity()).navigate(
                AIOHomeFragmentDirections.actionAioHomeFragmentToNetworkViewerFragment()
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    } else {
        // Navigate to groups
        navigateToGroups()
    }
}
