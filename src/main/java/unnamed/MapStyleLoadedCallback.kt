/*
 * Finishes map setup once a MapLibre style has loaded, with type choosing which fragment owns the
 * map. Type 0 hands off to MainMapFragment. Type 1 hides the compass, logo and attribution,
 * disables rotate and tilt gestures, then starts zone-alert creation. Any other value locks the
 * map into a fixed, non-interactive view centred on the fragment's zone alert. Because each branch
 * casts fragment to a specific class, type must match the fragment actually passed in.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.presentation.main.mainMapFragment.MainMapFragment
import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import kotlinx.coroutines.launch
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

class MapStyleLoadedCallback(
    private val fragment: Fragment,
    private val map: MapLibreMap,
    private val type: Int
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // The casts are unchecked, so a type that does not match the fragment's class throws
        // ClassCastException.
        when (type) {
            0 -> {
                val mainMapFragment = fragment as MainMapFragment
                MainMapFragment.onStyleLoaded(mainMapFragment, map, style)
            }
            1 -> {
                val zoneAlertCreateFragment = fragment as ZoneAlertCreateFragment
                map.uiSettings.apply {
                    isCompassEnabled = false
                    isLogoEnabled = false
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                    isAttributionEnabled = false
                }
                // Runs the initialization in the fragment's lifecycleScope, so it is cancelled
                // when that lifecycle is destroyed.
                zoneAlertCreateFragment.lifecycleScope.launch {
                    zoneAlertCreateFragment.initializeZoneAlertCreate(map)
                }
            }
            else -> {
                val zoneAlertDetailFragment = fragment as ZoneAlertDetailFragment
                map.uiSettings.isCompassEnabled = false
                map.uiSettings.isLogoEnabled = false
                // Every touch gesture is disabled, so the user cannot move the view away from the
                // alert.
                map.uiSettings.apply {
                    isScrollGesturesEnabled = false
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                    isZoomGesturesEnabled = false
                    isDoubleTapGesturesEnabled = false
                    isQuickZoomGesturesEnabled = false
                }
                map.uiSettings.isAttributionEnabled = false
                map.setMaxZoomPreference(17.0)
                // Targets the alert's coordinates at zoom 17, which is also the maximum allowed;
                // tilt and bearing of -1.0 are passed to the builder as they stand.
                map.cameraPosition = CameraPosition.Builder().target(
                    LatLng(
                        zoneAlertDetailFragment.zoneAlert.latitude,
                        zoneAlertDetailFragment.zoneAlert.longitude
                    )
                ).zoom(17.0).tilt(-1.0).bearing(-1.0).build()
            }
        }
    }
}
