/*
 * Converts a model Location into a LatLng and moves the camera there through moveCameraToLatLng.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.model.Location
import org.maplibre.android.geometry.LatLng

internal fun MainMapFragment.moveCameraToLocation(location: Location) {
    moveCameraToLatLng(LatLng(location.latitude, location.longitude))
}
