/*
 * Records which stored alerts have been viewed through the DAO, and announces each new record on
 * the default EventBus.
 */
package unnamed

import io.cynolin.android.app.bus.events.ViewedAlertStoredEvent
import io.cynolin.android.app.data.dao.ViewedAlertDao
import io.cynolin.android.app.model.ViewedAlert
import org.greenrobot.eventbus.EventBus

class ViewedAlertRepository(private val dao: ViewedAlertDao) {

    val eventBus: EventBus = EventBus.getDefault()

    suspend fun storeViewedAlert(storedAlertId: String) {
        val viewedAlert = ViewedAlert(
            storedAlertId,
            System.currentTimeMillis()
        )
        // The event is posted only after the insert returns, so a failing insert throws before any
        // subscriber hears of it.
        dao.insert(viewedAlert)
        eventBus.post(ViewedAlertStoredEvent(storedAlertId))
    }

    suspend fun getAll(): List<ViewedAlert> {
        return dao.getAll()
    }

    suspend fun isAlreadyViewed(storedAlertId: String): Boolean {
        // Any stored row for the id counts as viewed, whatever its timestamp.
        return dao.get(storedAlertId) != null
    }

}
