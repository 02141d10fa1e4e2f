package unnamed

import android.content.Context
import android.content.Intent
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.events.DashboardActiveEvent
import io.cynolin.android.app.bus.events.SOSDispatchEvent
import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.data.repository.SOSEventRepository
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.presentation.alert.IncomingAlertActivity
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Turns "data" JSON messages into SOSEvent records, alerting at most once per hash.
 */
class SosEventHandler(
    val repository: SOSEventRepository,
    val loadGroupsUseCase: LoadGroupsUseCase,
    val profileUseCase: ProfileUseCase
) {

    val eventBus: EventBus = EventBus.getDefault()

    /**
     * Handles an incoming SOS event.
     *
     * @param context     Context used to show the alert
     * @param payload     Message whose "data" field holds the event JSON
     */
    suspend fun handleEvent(context: Context, payload: JSONObject) {
        val data = JSONObject(payload.getString("data"))
        val profile = profileUseCase.getProfileAsync()
        val myId = profile?.uid
        val senderUid = data.getString("uid")

        // Ignore our own broadcasts
        if (senderUid == myId) return

        val hash = data.getString("qapId")
        // A missing or JSON-null "gid" becomes "0", which selects the first loaded group instead.
        val gid = if (data.has("gid") && !data.isNull("gid"))
            data.getString("gid") else "0"

        val event = SOSEvent(
            uid = senderUid,
            gid = gid,
            hash = hash,
            dateTime = data.getString("qapTS"),
            shared = data.getString("shared"),
            source = data.getString("source")
        )

        // Groups are refreshed before loading so the lookup below sees current membership.
        loadGroupsUseCase.updateGroups()
        val groups = loadGroupsUseCase.loadGroupsAsync()
        val group = if (gid != "0") {
            // A specific gid matches only a group whose status is "1".
            groups.find { it.gid == gid && it.status == "1" }
        } else {
            groups.firstOrNull()
        }
        // Events with no matching group are dropped and never persisted.
        if (group == null) return

        // Look for earlier events with the same hash. This runs before the insert below, so the
        // current event never counts as its own duplicate.
        val similar = repository.getByHash(hash)

        // Persist the incoming event before telling the screens, which reload the active list
        // from the repository on SOSDispatchEvent.
        repository.insert(event)
        if (similar.isEmpty()) {
            eventBus.post(SOSDispatchEvent(event))
            val activeEvent = eventBus.getStickyEvent(DashboardActiveEvent::class.java)
            val isActive = activeEvent?.isActive ?: false
            // The alert is shown when no DashboardActiveEvent is sticky or it reports inactive.
            if (!isActive) {
                withContext(Dispatchers.Main) {
                    dispatchAlert(context, event, group, data)
                }
            }
        }
    }

    /**
     * Opens the full-screen alarm for the SOS, with the sender and group the push names.
     */
    private fun dispatchAlert(context: Context, event: SOSEvent, group: Group, data: JSONObject) {
        val intent = Intent(context, IncomingAlertActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (CynoLin.clearTasksNeeded) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        intent.putExtra("type", "sos")
        intent.putExtra("gid", group.gid)
        intent.putExtra("groupName", group.groupName)
        intent.putExtra("uid", event.uid)
        intent.putExtra("fullName", data.optString("fullName"))
        if (data.has("avatarHash")) {
            intent.putExtra("avatarHash", data.optString("avatarHash"))
        }
        intent.putExtra("source", event.source)
        context.startActivity(intent)
    }
}
