/*
 * Decides whether geofence hits become zone alerts while a running flag is set. start sets the
 * flag and launches a background job that rehashes the geofences and then refreshes alert types;
 * stop only clears the flag. triggerAlert looks up the alert and fires it through ZoneAlertUseCase
 * when it is active, not yet notified, and passes the position check.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.model.ZoneAlert
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ZoneAlertMonitor(
    val geofenceSource: GeofenceUseCase,
    val zoneAlertUseCase: ZoneAlertUseCase,
    val location: LocationUseCase
) : ZoneAlertService {
    override val isActive: Boolean
        get() {
            return running
        }

    val eventBus = lazy { EventBus.getDefault() }

    var running = false

    /**
     * Returns false with no current location, and true within 50.0 of haversineDistance whatever
     * the heading. Otherwise it is true only if a smoothed heading exists and lies within 45.0 of
     * the bearing to the alert: at a distance of 120, a heading of 30 against a bearing of 60
     * differs by 30, so the result is true.
     */
    fun mayAlertBeTriggered(alert: ZoneAlert): Boolean {
        location.get()?.let { loc ->
            val dist = Utils.haversineDistance(
                loc.latitude,
                loc.longitude,
                alert.latitude,
                alert.longitude
            )
            if (dist <= 50.0) {
                return true
            }
            location.smoothHeading?.let { heading ->

                val bearing = Utils.estimateBearing(
                    loc.latitude,
                    loc.longitude,
                    alert.latitude,
                    alert.longitude
                )
                val angularDiff = Utils.estimateAngularDistance(heading, bearing)
                Log.d("ZoneAlertServiceImpl", "zone.id: ${alert.id} distance: ${dist}, driverHeading: ${heading}, diff: ${angularDiff}")
                return angularDiff <= 45.0
            }
        } ?: return false
        return false
    }

    override suspend fun isActive(alertId: String): Boolean = zoneAlertUseCase.getZoneAlert(alertId)?.active ?: false


    override suspend fun isGeofenceAnAlert(geofenceId: String): Boolean {
        // While stopped, every geofence is reported as not being an alert.
        if (!running) return false
        return geofenceSource.getFence(geofenceId) != null
    }

    override fun start(): Boolean {
        if (!running) {
            running = true
            CoroutineScope(Dispatchers.IO).launch {
                geofenceSource.rehash()
                zoneAlertUseCase.updateAlertTypes()
            }.invokeOnCompletion { DispatchFunction(this, 24).invoke(it) }
        }
        return running
    }

    override fun stop() {
        if (running) {
            running = false
        }
    }

    override suspend fun triggerAlert(alertId: String) {
        zoneAlertUseCase.getAlertById(alertId)?.let { alert ->
            if (alert.active && !alert.notified) {
                if (mayAlertBeTriggered(alert)) {
                    zoneAlertUseCase.triggerAlert(alert)
                }
            }
        }
    }
}
