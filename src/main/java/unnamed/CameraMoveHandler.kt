package unnamed

import androidx.fragment.app.Fragment
import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment
import org.maplibre.android.maps.MapLibreMap

/**
 * The camera-move listener MapReadyCallback sets on a zone alert map. Kind 1 (the create screen):
 * the alert's place follows the centre of the map as the user moves it.
 */
class CameraMoveHandler(private val fragment: Fragment, private val kind: Int) : MapLibreMap.OnCameraMoveListener {

    override fun onCameraMove() {
        when (kind) {
            1 -> {
                val create = fragment as ZoneAlertCreateFragment
                create.map?.cameraPosition?.target?.let { create.updateLocation(it.latitude, it.longitude) }
            }
        }
    }
}
