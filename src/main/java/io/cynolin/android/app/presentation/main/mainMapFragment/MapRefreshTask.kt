/*
 * Re-renders the critical zones, then updates the map style config, and skips both when the
 * fragment is detached or has no map.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

class MapRefreshTask(
    private val fragment: MainMapFragment
) {
    suspend fun run() {
        if (!fragment.isAdded || fragment.mapboxMap == null) return
        fragment.getAndRenderCriticalZones()
        fragment.updateMapStyleConfig()
    }
}
