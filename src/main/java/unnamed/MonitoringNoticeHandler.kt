/*
 * Handles a monitoring-request payload by reading the sender uid and skipping the current user's
 * own requests. It then refreshes and loads groups, and for the first group whose gid matches the
 * payload and whose status is "1" it opens IncomingAlertActivity with the sender details and posts
 * a MonitoringRequestNoticeEvent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.events.MonitoringRequestNoticeEvent
import io.cynolin.android.app.presentation.alert.IncomingAlertActivity
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class MonitoringNoticeHandler(
    private val loadGroupsUseCase: LoadGroupsUseCase,
    private val profileUseCase: ProfileUseCase
) {

    private val eventBus: EventBus = EventBus.getDefault()

    suspend fun handleMonitoringRequest(context: Context, json: JSONObject) {
        try {
            val data = json.getJSONObject("data")
            val uid = data.getString("uid")
            // If no profile is returned, profile?.uid is null and any uid passes the check below.
            val profile = profileUseCase.getProfileAsync()
            
            // Requests coming from the current user are ignored
            if (uid != profile?.uid) {
                // Groups are updated before loading, so the list searched below is read only after
                // the update call returns.
                loadGroupsUseCase.updateGroups()
                val groups = loadGroupsUseCase.loadGroupsAsync()
                for (group in groups) {
                    // A missing gid throws JSONException on the first iteration, ending handling
                    // before any activity starts.
                    if (group.gid == data.getString("gid") && group.status == "1") {
                        val intent = Intent(context, IncomingAlertActivity::class.java)
                        // Starting an activity from a non-Activity context requires NEW_TASK, and
                        // CLEAR_TASK below only takes effect alongside it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        if (CynoLin.clearTasksNeeded) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        intent.putExtra("type", "monitoring")
                        intent.putExtra("gid", group.gid)
                        intent.putExtra("groupName", data.optString("groupName"))
                        intent.putExtra("uid", data.optString("uid"))
                        intent.putExtra("fullName", data.optString("fullName"))
                        // avatarHash is added only when present, so the receiver can tell a
                        // missing hash from an empty one.
                        if (data.has("avatarHash")) {
                            intent.putExtra("avatarHash", data.optString("avatarHash"))
                        }
                        context.startActivity(intent)
                        eventBus.post(
                            MonitoringRequestNoticeEvent(
                                group.gid, Objects.requireNonNull(
                                    data.optString("groupName")
                                ), Objects.requireNonNull(
                                    data.optString("uid")
                                ), Objects.requireNonNull(
                                    data.optString("fullName")
                                )
                            )
                        )
                        // Only the first matching group triggers an alert.
                        break
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
