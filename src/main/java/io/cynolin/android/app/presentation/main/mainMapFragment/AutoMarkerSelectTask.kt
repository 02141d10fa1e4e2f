/*
 * Switches the map fragment to avatar markers when the user's marker style is "auto", then asks
 * its symbol marker manager to select the marker with this id.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.enum_.MarkerMode
import io.cynolin.android.app.model.UserConfig

class AutoMarkerSelectTask(
    private val config: UserConfig,
    private val fragment: MainMapFragment,
    private val markerId: Long
) {
    suspend fun run(): Unit? {
        if (config.mapMarkerStyle == "auto") {
            fragment.setMarkerMode(MarkerMode.Avatar.mode)
        }
        // The id is passed as a string, and the result is null when the fragment has no symbol
        // marker manager.
        return fragment.symbolMarkerManager?.selectMarker(markerId.toString())
    }
}
