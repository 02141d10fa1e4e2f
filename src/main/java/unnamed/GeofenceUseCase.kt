/*
 * Tracks which stored geofences the user is inside, given position updates. checkMyFences measures
 * the distance from the position to every fence and only acts on changes. A fence found inside and
 * not yet triggered is entered, and one found outside but still triggered is exited. Entering and
 * exiting update an in-memory map of triggered fences and the stored triggered flag, then post an
 * enter or exit event on the default EventBus.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.data.dao.GeofenceDao
import io.cynolin.android.app.bus.events.GeofenceEnterEvent
import io.cynolin.android.app.bus.events.GeofenceExitEvent
import io.cynolin.android.app.model.Geofence
import io.cynolin.android.app.utils.Utils
import org.greenrobot.eventbus.EventBus

class GeofenceUseCase(val fenceDao: GeofenceDao) {

    /**
     * The default bus is fetched on first post, not when the use case is built.
     */
    private val eventBus: Lazy<EventBus> = lazy { EventBus.getDefault() }
    /**
     * Holds triggered fences by id; each access locks on this map, while the DAO calls run outside
     * the lock.
     */
    private val triggeredFences: HashMap<String, Geofence> = HashMap<String, Geofence>()

    suspend fun checkMyFences(latitude: Double, longitude: Double) {
        val inFences = mutableListOf<Geofence>()
        val outFences = mutableListOf<Geofence>()

        val allFences = fenceDao.getAll()
        Log.d(TAG, "user coordinates: $latitude, $longitude")
        allFences.forEach {
            val dd = Utils.haversineDistance(latitude, longitude, it.latitude, it.longitude)
            // A fence whose distance equals its radius counts as inside.
            if (dd <= it.radius) {
                inFences.add(it)
            } else {
                outFences.add(it)
            }

            val fenceId = it.fenceId
            val radius = it.radius
            val lat = it.latitude
            val lng = it.longitude

            Log.d(TAG, "fence: $fenceId, distance: $dd, minimum radius: $radius, latitude: $lat, longitude: $lng")
        }

        // The stored isTriggered flag keeps an already entered fence from firing again on every
        // update.
        inFences.filter {
            !it.isTriggered
        }.forEach {
            enterFence(it)
            Log.d(TAG, "triggering fence: ${it.fenceId}")
        }

        outFences.filter {
            it.isTriggered
        }.forEach {
            Log.d(TAG, "outrigger fence: ${it.fenceId}")
            exitFence(it)
        }
    }

    fun getTriggeredFence(fenceId: String): Geofence? {
        synchronized(triggeredFences) { return triggeredFences.get(fenceId) }
    }

    fun getTriggeredFences(): List<String> {
        synchronized(triggeredFences) { return triggeredFences.keys.toList() }
    }

    /**
     * Empties the map, then exits every fence stored as triggered, so all flags return to false
     * and one exit event is posted per such fence.
     */
    suspend fun rehash() {
        synchronized(triggeredFences) {
            triggeredFences.clear()
        }

        fenceDao.getAll().filter {
            it.isTriggered
        }.forEach {
            exitFence(it)
        }
    }

    suspend fun enterFence(geofence: Geofence) {
        synchronized(triggeredFences) {
            triggeredFences.put(geofence.fenceId, geofence)
        }

        fenceDao.setFenceState(geofence.fenceId, true)
        // The fence is read back after the flag is written, so the event carries the stored copy;
        // if the read returns null, no event is posted.
        fenceDao.getFence(geofence.fenceId)?.let {
            eventBus.value.post(GeofenceEnterEvent(it))
        }
    }

    private suspend fun exitFence(geofence: Geofence) {
        synchronized(triggeredFences) {
            triggeredFences.remove(geofence.fenceId)
        }

        fenceDao.setFenceState(geofence.fenceId, false)
        fenceDao.getFence(geofence.fenceId)?.let {
            eventBus.value.post(GeofenceExitEvent(it))
        }
    }

    suspend fun createFence(geofence: Array<Geofence>) {
        fenceDao.insert(*geofence)
    }

    /**
     * An unknown id does nothing; the map entry is only removed after the stored fence is deleted.
     */
    suspend fun removeFence(fenceId: String) {
        fenceDao.getFence(fenceId)?.let {
            fenceDao.delete(it)
            synchronized(triggeredFences) {
                triggeredFences.remove(fenceId)
            }
        }
    }

    suspend fun getFence(fenceId: String): Geofence? {
        return fenceDao.getFence(fenceId)
    }

    companion object {
        private const val TAG = "GeofenceUseCase"
    }

}
