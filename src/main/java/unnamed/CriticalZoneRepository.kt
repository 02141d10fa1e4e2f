/*
 * Reads critical zones and their events from two DAOs, offering each read as a suspend call; the
 * all-zones and per-zone event reads also have blocking variants that wrap the suspend call.
 */
package unnamed

import io.cynolin.android.app.data.dao.CriticalZoneDao
import io.cynolin.android.app.data.dao.CriticalZoneEventDao
import io.cynolin.android.app.model.CriticalZone
import io.cynolin.android.app.model.CriticalZoneEvent
import kotlinx.coroutines.runBlocking

class CriticalZoneRepository(private val zones: CriticalZoneDao, private val zoneEvents: CriticalZoneEventDao) {

    suspend fun getAll(): List<CriticalZone> {
        return zones.getAll()
    }

    suspend fun getAllEvents(): List<CriticalZoneEvent> {
        return zoneEvents.getAll()
    }

    fun getAllSync(): List<CriticalZone> {
        // runBlocking holds the calling thread until the DAO read returns, so these variants suit
        // only callers that may block.
        return runBlocking {
            getAll()
        }
    }

    suspend fun getZoneEvents(zoneId: String): List<CriticalZoneEvent> {
        return zoneEvents.getZoneEvents(zoneId)
    }

    fun getZoneEventsSync(zoneId: String): List<CriticalZoneEvent> {
        return runBlocking {
            getZoneEvents(zoneId)
        }
    }
}
