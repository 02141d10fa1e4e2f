/*
 * Fetches the current location on the IO dispatcher and then, if the fragment is still attached
 * and has a map, moves the camera there. It then applies a fixed bottom padding and starts the map
 * logic.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

internal suspend fun MainMapFragment.loadLocationCamera(map: MapLibreMap) {
    val location = withContext(Dispatchers.IO) {
        presenter.getCurrentLocation()
    }

    // The location fetch suspends, so the fragment may have been detached or lost its map in the
    // meantime.
    if (isAdded && mapboxMap != null) {
        val zoom = if (isMiniMode) miniModeZoom else 13.0
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            // Tilt and bearing stay unset (-1), so the camera keeps them.
            CameraPosition.Builder()
                .target(LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0))
                .zoom(zoom)
                .build()
        )
        // With no location the camera stays where it is, but padding and initializeMapLogic still
        // run.
        if (location != null) map.animateCamera(cameraUpdate, 1000)
        // Fixed 350dp bottom padding.
        val paddingBottom = Utils.convertDpToPixel(350)
        setMapPadding(paddingBottom)
        initializeMapLogic()
    }
}
