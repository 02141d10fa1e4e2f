/*
 * Keeps a local store of region alerts in step with the server and serves them sorted by priority,
 * optionally leaving out alerts the user has viewed. updateFromServer reads the current location,
 * fetches alerts over REST on the IO dispatcher, turns each DTO into a RegionAlert carrying its
 * distance from that location, replaces the stored alerts and posts RegionAlertsUpdatedEvent on
 * the default EventBus. The read methods only query the store, so they return whatever the last
 * successful update wrote. The Sync variants block the calling thread with runBlocking until the
 * query finishes.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.RegionAlertsUpdatedEvent
import io.cynolin.android.app.model.Location
import io.cynolin.android.app.model.RegionAlert
import io.cynolin.android.app.model.dto.GeocodeDTO
import io.cynolin.android.app.model.dto.RegionAlertDTO
import io.cynolin.android.app.model.sortedByPriority
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.RegionAlertSource
import unnamed.ViewedAlertRepository
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class RegionAlertsUseCase(
    private val regionAlertRepository: RegionAlertSource,
    private val locationUseCase: LocationUseCase,
    private val viewedAlertRepository: ViewedAlertRepository,
    private val restClientService: RestClientService,
) {

    /**
     * The client is taken from restClientService on first use inside updateFromServer, not when
     * the use case is built.
     */
    private val restClient: RestClient by lazy { restClientService.service }

    private val eventBus = EventBus.getDefault()

    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    // Great-circle distance in miles (spherical law of cosines).
    private fun getDistance(outLatitude: Double, outLongitude: Double, location: Location): Double {
        val lat1 = location.latitude
        val lon1 = location.longitude

        val lat2 = outLatitude
        val lon2 = outLongitude

        val theta = deg2rad(lon2) - deg2rad(lon1)
        var distance = sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + cos(deg2rad(lat1)) * cos(deg2rad(lat2)) * cos(
            theta
        )
        // Rounding can push the cosine sum slightly past 1 or -1, where acos gives NaN. For two
        // identical points the sum is 1, so acos gives 0 and the distance is 0.
        distance = acos(distance.coerceIn(-1.0, 1.0))
        // The central angle in radians times 3959 gives miles, so an angle of 0.01 gives 39.59.
        return distance * 3959.0
    }

    suspend fun getCurrentAlerts(): List<RegionAlert> = regionAlertRepository.getAll()

    suspend fun getNearAlerts() = getCurrentAlerts().sortedByPriority()

    fun getNearAlertsSync() = runBlocking {
        getNearAlerts()
    }

    suspend fun getNearNotViewedAlerts(): List<RegionAlert> {
        // Only the alertId values are kept, and they are matched against each stored alert's id.
        val viewedAlerts = viewedAlertRepository.getAll().map { it.alertId }
        return getCurrentAlerts().filterNot { it.id in viewedAlerts }.sortedByPriority()
    }

    fun getNearNotViewedAlertsSync(): List<RegionAlert> {
        return runBlocking { getNearNotViewedAlerts() }
    }

    suspend fun updateFromServer() = withContext(Dispatchers.IO) {
        val location = locationUseCase.get()
        // Without a location, no request is made and the stored alerts stay as they are.
        if (location == null) {
            return@withContext null
        }
        val response = try {
            restClient.getAlerts().execute()
        } catch (exc: Exception) {
            exc.printStackTrace()
            null
        }
        // A failed or unsuccessful request keeps the stored alerts, posts no event and gives null.
        val alerts: List<RegionAlertDTO> = if (response != null && response.isSuccessful) {
            // A successful response with a null body counts as an empty list, so the store is
            // cleared and the event is still posted.
            response.body() ?: emptyList()
        } else
            return@withContext null
        // The store is cleared before inserting, so it holds only the alerts of this response.
        regionAlertRepository.deleteAll()
        // Index 0 of the DTO location is read as latitude and index 1 as longitude. Missing fields
        // fall back to empty strings or zeros, so an alert without a location gets 0.0, 0.0 and
        // its distance is measured to that point.
        regionAlertRepository.insert(*alerts.map {
            RegionAlert(
                id = it.id ?: "",
                isSOS = it.isSOS,
                alertType = it.type ?: "",
                uid = it.uid,
                lat = it.location?.get(0) ?: 0.0,
                lng = it.location?.get(1) ?: 0.0,
                timestamp = it.addedOn ?: 0L,
                geoData = it.geodata?.let { JsonUtils.json.encodeToString(GeocodeDTO.serializer(), it) } ?: "",
                distance = getDistance(
                    it.location?.get(0) ?: 0.0,
                    it.location?.get(1) ?: 0.0,
                    location
                ),
                like = it.likesCount ?: 0,
                dislike = it.dislikesCount ?: 0,
                commentsCount = it.commentsCount ?: 0
            );
        }.toTypedArray())
        eventBus.post(RegionAlertsUpdatedEvent())
    }
}
