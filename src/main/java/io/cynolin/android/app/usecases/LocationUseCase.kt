/*
 * Keeps the latest location in memory, writes locations to the repository and sends each one to
 * the server. Calling push does its work on the IO dispatcher: it may store the location and
 * record its bearing, then posts a NewLocationEvent and makes a blocking REST update. At
 * construction, a background coroutine fills the cache from the repository. smoothHeading averages
 * the recorded bearings as unit vectors.
 */
package io.cynolin.android.app.usecases

import android.util.Log
import io.cynolin.android.app.bus.events.NewLocationEvent
import io.cynolin.android.app.model.Location
import io.cynolin.android.app.model.dto.LatLngDTO
import io.cynolin.android.app.model.dto.LocationUpdateRequestDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.LocationRepository
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class LocationUseCase(
    internal val locationRepository: LocationRepository,
    private val restClientService: RestClientService
) {
    private val service by lazy { restClientService.service }
    private var locationCache: Location? = null
    /**
     * Holds at most five bearings. computeHeading and smoothHeading both lock on it.
     */
    private val headings = ArrayDeque<Float>(5)
    internal val eventBus = EventBus.getDefault()
    var toastInfo: MutableMap<String, Any> = mutableMapOf()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            locationCache = getFromDb()
        }
    }

    internal fun computeHeading(speed: Float, heading: Float) {
        synchronized(headings) {
            // A bearing reported at speed 0.5 or lower is dropped, and the window is left
            // unchanged.
            if (speed <= 0.5f) return

            // The oldest bearing is removed before the new one is added, so the window never grows
            // past five.
            if (headings.size >= 5) headings.removeFirst()
            headings.addLast(heading)
        }
    }

    private suspend fun getFromDb(): Location? {
        return locationRepository.get()
    }

    internal fun pushToServer(location: Location) {
        Log.d(
            "LocationUseCase",
            "new location received: ${location.latitude}, ${location.longitude}"
        )

        updateLocation(location)
    }

    private fun updateLocation(loc: Location) {
        locationCache = loc
        val locationUpdate = LocationUpdateRequestDTO(
            latLng = LatLngDTO(loc.latitude, loc.longitude),
            bearing = loc.bearing,
            mock = loc.isMock
        )
        // execute runs the call synchronously on the calling thread. Failures are only printed, so
        // callers never see them.
        val call = service.updateLoc(locationUpdate)
        try {
            call.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun get(): Location? {
        return locationCache
    }

    val smoothHeading: Double?
        get() {
            val res = synchronized(headings) {
                // With fewer than three samples there is no heading, so the getter returns null.
                if (headings.size < 3) {
                    return@synchronized null
                }
                var xAcc = 0.0
                var yAcc = 0.0
                // just to help you to have a notion of the calculation, we take the cos and sin of each angle
                // take the atan2 of the sums
                // convert back to degrees
                for (angle in headings) {
                    xAcc += sin(Math.toRadians(angle.toDouble()))
                    yAcc += cos(Math.toRadians(angle.toDouble()))
                }
                // Averaging vectors handles the wrap at north. For 350, 0 and 10 the sines cancel
                // and the cosines are positive, giving 0, where a plain mean would give 120.
                Math.toDegrees(atan2(xAcc, yAcc))
            } ?: return null
            // add 360 and mod 360 on the result to have it into [0,360[ format
            return (360 + res) % 360
        }

    suspend fun push(location: Location, updateLocalDb: Boolean): Int =
        withContext(Dispatchers.IO) {
            if (updateLocalDb) {
                Log.w("LocationUseCase", "not updating internal db")
                locationRepository.updateTransaction(location)

                // Bearings are recorded only when updateLocalDb is true.
                computeHeading(speed = location.speed, heading = location.bearing)
            }
            eventBus.post(NewLocationEvent(location))
            pushToServer(location)
            Log.d("LocationUseCase", "location: $location")
        }

    /**
     * Only the repository is cleared; the in-memory cache keeps its last value.
     */
    suspend fun reset() {
        locationRepository.delete()
    }
}
