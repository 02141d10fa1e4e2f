/*
 * Stores SOS events through the DAO and keeps the most recent one in memory. insert sets that
 * cached event. Once, 200 ms after construction, the cache is filled from the DAO if nothing was
 * inserted first. getLastSOS reads the cache without touching the database. getActiveSOS both
 * returns and prunes events, deleting expired ones from the DAO while it filters the list.
 */
package unnamed

import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.data.dao.SOSEventDao
import io.cynolin.android.app.data.repository.SOSEventRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SOSEventRepositoryImpl(
    private val sosEventDao: SOSEventDao
) : SOSEventRepository {

    private val INTERVAL = 200L // 200 milliseconds

    /**
     * Marked volatile so that getLastSOS, which takes no lock, sees writes made under the lock on
     * other threads.
     */
    @Volatile
    private var lastSOSEvent: SOSEvent? = null

    init {
        CoroutineScope(Dispatchers.IO).launch {
            delay(INTERVAL)
            val stored = sosEventDao.getLastSOS()
            // Uses the same instance lock as insert. The null check keeps an event inserted during
            // the delay from being replaced by the older stored one.
            synchronized(this@SOSEventRepositoryImpl) {
                if (lastSOSEvent == null) lastSOSEvent = stored
            }
        }
    }

    override suspend fun getAll(): List<SOSEvent> {
        return sosEventDao.getAll()
    }

    override suspend fun getByUid(uid: String): List<SOSEvent> {
        return sosEventDao.getByUid(uid)
    }

    override suspend fun getByGid(gid: String): List<SOSEvent> {
        return sosEventDao.getByGid(gid)
    }

    override suspend fun getByHash(hash: String): List<SOSEvent> {
        return sosEventDao.getByHash(hash)
    }

    override suspend fun deleteAll() {
        sosEventDao.deleteAll()
    }

    override suspend fun insert(sosEvent: SOSEvent) {
        synchronized(this) {
            // The cache is updated before the DAO write, so getLastSOS can return the event before
            // the write finishes.
            lastSOSEvent = sosEvent
        }
        sosEventDao.insert(sosEvent)
    }

    override suspend fun delete(sosEvent: SOSEvent) {
        sosEventDao.delete(sosEvent)
    }

    override suspend fun getActiveSOS(currentUserUid: String?): List<SOSEvent> {
        val now = System.currentTimeMillis()
        // 300000 ms. An event counts as expired only when it is strictly older than this.
        val fiveMinutes = 5 * 60 * 1000L
        
        return sosEventDao.getAll().filter { sos ->
            var sosTime = 0L
            try {
                // Tenta converter para Long (timestamp)
                val rawTs = sos.dateTime.toLongOrNull()
                if (rawTs != null) {
                    sosTime = rawTs
                } else {
                    // Fallback para formato String "HH:mm:ss dd/MM/yyyy"
                    sosTime = SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault())
                        .parse(sos.dateTime)?.time ?: 0L
                }
                
                // Se o tempo for menor que 10^10, provavelmente é em segundos (Unix Timestamp)
                if (sosTime in 1..9999999999L) {
                    // For example, "120" becomes 120000 ms. Values above 9,999,999,999 are kept as
                    // milliseconds.
                    android.util.Log.d("SOSEventRepo", "Detectado timestamp em segundos: $sosTime. Convertendo...")
                    sosTime *= 1000L
                }
            } catch (e: Exception) {
                // An unparseable date ends with time 0. Such an event is never treated as expired
                // and is logged with an age of -1.
                sosTime = 0L
            }

            val ageMinutes = if (sosTime > 0) (now - sosTime) / 1000 / 60 else -1
            android.util.Log.d("SOSEventRepo", "Evento UID: ${sos.uid} | Idade: ${ageMinutes}min | Expira em ${5}min")

            // A timestamp in the future gives a negative elapsed time, so the event is kept.
            val elapsed = now - sosTime
            
            // Deletar se for MAIS velho que 5 minutos (300000ms)
            if (sosTime > 0 && elapsed > fiveMinutes) {
                android.util.Log.d("SOSEventRepo", "Deletando evento expirado de ${sos.uid}")
                // Expired events are deleted from the DAO as a side effect of the filter, before
                // the own-UID check runs.
                sosEventDao.delete(sos)
                return@filter false
            }
            
            // Filtrar nosso próprio rastro
            currentUserUid?.let { 
                // The user's own events are hidden but not deleted. A null currentUserUid turns
                // this check off.
                if (sos.uid == it) {
                    android.util.Log.d("SOSEventRepo", "Filtrando próprio SOS de ${sos.uid}")
                    return@filter false 
                }
            }
            
            true
        }
    }

    override fun getLastSOS(): SOSEvent? {
        return lastSOSEvent
    }

}
