/*
 * Locks the map onto one partner. It looks up the partner and config, selects the partner's marker
 * on the main thread, renders, and waits for pending marker updates. It then animates a tilted,
 * zoomed camera to the partner's position and bearing over 1.5 s, marking an initial approach on
 * mapListener and restarting a per-fragment reset job. Finally it posts MapLockedEvent and records
 * the id in mapViewLock.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.bus.events.MapLockedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import java.util.WeakHashMap

// Pending initial-approach reset per fragment; accessed on the main thread only.
private val initialApproachResetJobs = WeakHashMap<MainMapFragment, Job>()

internal suspend fun MainMapFragment.loadPartnerCoroutine(partnerId: Long, map: MapLibreMap) {
    // An unknown partner ends the call before any marker, camera or lock change.
    val partner = getPartner(partnerId.toString()) ?: return

    val config = configUseCase.getConfig()

    withContext(Dispatchers.Main) {

        AutoMarkerSelectTask(config, this@loadPartnerCoroutine, partnerId).run()


    }

    internalRender()


    symbolMarkerManager?.awaitPendingUpdates() // wait for pending marker updates



    withContext(Dispatchers.Main) {
        with(mapListener) {

            val center = LatLng(partner.latitude ?: 0.0, partner.longitude ?: 0.0)

            // normalize bearing into [0, 360)
            var bearing = partner.bearing ?: 0.0
            // Example: 725 becomes 5 and -90 becomes 270.
            while (bearing >= 360.0) bearing -= 360.0
            while (bearing < 0) bearing += 360.0

            val tilt = 60.0.coerceAtMost(60.0)

            val zoom = 17.0

            val position = CameraPosition.Builder()
                .target(center)
                .zoom(zoom)
                .tilt(tilt)
                .bearing(bearing)
                .build()

            // Set before animateCamera is called, so both flags hold from the moment the animation
            // starts.
            isInitialApproachRunning = true
            isUserInteracting = false

            val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)

            val listener = InitialApproachListener(
                this@loadPartnerCoroutine
            )

            map.animateCamera(
                cameraUpdate,
                1500,
                listener
            )

            // Cancelling first keeps at most one reset job per fragment when partners are locked
            // in quick succession. The weak keys let the entry of a discarded fragment be
            // collected.
            initialApproachResetJobs[this@loadPartnerCoroutine]?.cancel()
            initialApproachResetJobs[this@loadPartnerCoroutine] = lifecycleScope.launch {
                InitialApproachResetTask(this@loadPartnerCoroutine).run()
            }

            eventBus.post(MapLockedEvent(partnerId))

            mapViewLock = partnerId
        }
    }
}
