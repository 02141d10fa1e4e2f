package unnamed

import io.cynolin.android.app.data.dao.CriticalZoneDao
import io.cynolin.android.app.data.dao.CriticalZoneEventDao
import io.cynolin.android.app.model.CriticalZone
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Syncs the critical zones, their events and the nearby zone alerts from the server at start and
 * then every five minutes, and tells which zone a position lies in.
 */
class CriticalZonesServiceImpl(
    private val restClientService: RestClientService,
    val zoneDao: CriticalZoneDao,
    val zoneEventDao: CriticalZoneEventDao,
    val zoneAlertUseCase: ZoneAlertUseCase
) : CriticalZonesService {
    val restClientLazy = lazy { restClientService.service }
    val eventBus: EventBus = EventBus.getDefault()
    private var syncJob: Job? = null

    override fun start(): Boolean {
        if (syncJob == null) {
            syncJob = CoroutineScope(Dispatchers.IO).launch {
                while (isActive) {
                    syncCriticalZones()
                    delay(SYNC_INTERVAL_MS)
                }
            }
        }
        return true
    }

    override fun stop() {
        syncJob?.cancel()
        syncJob = null
    }

    /**
     * The nearest zone within ZONE_RADIUS_M metres of the position, or null outside every zone.
     */
    suspend fun getCurrentZone(latitude: Double, longitude: Double): CriticalZone? =
        zoneDao.getAll()
            .map { it to Utils.haversineDistance(latitude, longitude, it.latitude, it.longitude) }
            .filter { it.second <= ZONE_RADIUS_M }
            .minByOrNull { it.second }?.first

    companion object {
        private const val SYNC_INTERVAL_MS = 5 * 60 * 1000L
        private const val ZONE_RADIUS_M = 1000.0
    }
}
