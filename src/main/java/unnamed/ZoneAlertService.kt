package unnamed

/**
 * Raises the zone alerts whose geofences the device enters.
 */
interface ZoneAlertService {
    val isActive: Boolean
    suspend fun isActive(alertId: String): Boolean
    suspend fun isGeofenceAnAlert(geofenceId: String): Boolean
    fun start(): Boolean
    fun stop()
    suspend fun triggerAlert(alertId: String)
}
