/*
 * Finishes map setup for one of two zone-alert screens once MapLibre reports the map ready, and
 * the type code chosen at construction picks which screen. Type 0 stores the map on a
 * ZoneAlertCreateFragment, adds a camera-move listener and loads the style. Any other type logs
 * the ZoneAlertDetailFragment's alert coordinates and loads the style. Each branch passes a
 * MapStyleLoadedCallback with mode 1 or 2.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import io.cynolin.android.app.utils.Utils
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

class MapReadyCallback(
    private val fragment: Fragment,
    private val type: Int
) : OnMapReadyCallback {

    override fun onMapReady(mapLibreMap: MapLibreMap) {
        when (type) {
            0 -> {
                // Type 0 must be paired with a ZoneAlertCreateFragment; any other fragment makes
                // this cast throw ClassCastException.
                val fragment = fragment as ZoneAlertCreateFragment
                fragment.map = mapLibreMap
                mapLibreMap.addOnCameraMoveListener(CameraMoveHandler(fragment, 1))
                mapLibreMap.setStyle(
                    Utils.getMapStyleUrl(),
                    MapStyleLoadedCallback(fragment, mapLibreMap, 1)
                )
            }
            else -> {
                // Every type other than 0 needs a ZoneAlertDetailFragment, otherwise this cast
                // throws.
                val fragment = fragment as ZoneAlertDetailFragment
                val latitude = fragment.zoneAlert.latitude
                Log.d(
                    "ZoneAlertDetailFragment",
                    "alert coordinates: " + latitude + ", " + fragment.zoneAlert.longitude
                )
                mapLibreMap.setStyle(
                    Utils.getMapStyleUrl(),
                    MapStyleLoadedCallback(fragment, mapLibreMap, 2)
                )
            }
        }
    }
}
