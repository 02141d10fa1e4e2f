/*
 * Refreshes stored critical zones and zone events from the server, then passes nearby alerts to
 * zoneAlertUseCase. Each of the three requests runs with a blocking execute call, and an exception
 * or unsuccessful response yields an empty list. Both tables are cleared and refilled only after
 * all requests finish, so a failed fetch still leaves them empty. CriticalZonesUpdatedEvent is
 * posted last.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.bus.events.CriticalZonesUpdatedEvent
import io.cynolin.android.app.model.CriticalZone
import io.cynolin.android.app.model.CriticalZoneEvent

suspend fun CriticalZonesServiceImpl.syncCriticalZones() {
    val criticalZones = try {
        val response = restClientLazy.value.getCriticalZones().execute()
        if (response.isSuccessful) {
            // A null body makes criticalZones null, and the later forEach then inserts nothing.
            response.body()?.map { dto -> CriticalZone(heatId = dto.heatId, level = dto.level, latitude = dto.latitude, longitude = dto.longitude) }
        } else emptyList()
    } catch (e: Exception) { e.printStackTrace(); emptyList() }
    
    // The event mapping is applied after the try, so an exception thrown while converting fields
    // escapes this function.
    val zoneEvents = try {
        val response = restClientLazy.value.getCriticalZoneEvents().execute()
        if (response.isSuccessful) {
            response.body() ?: emptyList()
        } else emptyList()
    } catch (e: Exception) { e.printStackTrace(); emptyList() }
        .map { dto -> CriticalZoneEvent(heatId = dto.sosHash, uid = dto.sosUid.toLong(), requestTimestamp = dto.sosRequestTS.toLong(), latitude = dto.sosLat, longitude = dto.sosLng, displayName = dto.displayName ?: "") }
    
    Log.d("CriticalZonesSeviceImpl", "looking for near zone alerts...")
    val nearAlerts = try {
        val response = restClientLazy.value.getNearAlerts().execute()
        if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
    } catch (e: Exception) { e.printStackTrace(); emptyList() }
    Log.d("CriticalZonesSeviceImpl", "looking for near zone alerts...done (found: ${nearAlerts.size})")

    zoneDao.deleteAll(); criticalZones?.forEach { zoneDao.insert(it) }
    zoneEventDao.deleteAll(); zoneEvents.forEach { zoneEventDao.insert(it) }
    zoneAlertUseCase.processAlerts(nearAlerts)

    eventBus.post(CriticalZonesUpdatedEvent())
}
