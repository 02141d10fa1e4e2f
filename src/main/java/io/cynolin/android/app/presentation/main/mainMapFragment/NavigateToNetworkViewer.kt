/*
 * Opens the network viewer through the activity-level NavController, using the action generated
 * for AIO home to network viewer.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.util.Log
import io.cynolin.android.app.presentation.aio.AIOHomeFragmentDirections
import unnamed.findActivityNavController

/**
 * Navigates from the minimap to the network viewer.
 */
fun MainMapFragment.navigateToNetworkViewer() {
    try {
        val navController = findActivityNavController(requireActivity())
        val navAction = AIOHomeFragmentDirections.actionAioHomeFragmentToNetworkViewerFragment()
        navController.navigate(navAction)
    } catch (e: Exception) {
        Log.e("MainMapFragment", "Navigation error from minimap: ${e.message}")
    }
}
