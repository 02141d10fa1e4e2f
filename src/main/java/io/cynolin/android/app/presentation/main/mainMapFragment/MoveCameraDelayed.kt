/*
 * Waits 100 ms in the calling coroutine, then moves the camera to latLng.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import kotlinx.coroutines.delay
import org.maplibre.android.geometry.LatLng

internal suspend fun MainMapFragment.moveCameraDelayed(latLng: LatLng) {
    delay(100)
    moveCameraToLatLng(latLng)
}
