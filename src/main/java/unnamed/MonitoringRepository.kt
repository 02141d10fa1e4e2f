package unnamed

import android.content.Intent
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.presentation.aio.AIOActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The answer to a monitoring request, from the request screen's extras "gid" and "uid" (the
 * requester). The screen closes right after the answer, so the work runs outside its lifecycle.
 */
class MonitoringRepository(private val activity: DSMonitoringRequestAct) {

    /**
     * Makes the request's group the current one, follows the requester on the map, accepts the
     * request (monitoring/accept/{uid}) and opens the main screen. A failed request is only
     * logged; the main screen opens anyway.
     */
    fun accept(restClient: RestClient) {
        val gid = activity.intent.getStringExtra("gid")!!
        val uid = activity.intent.getStringExtra("uid")
        val context = activity.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            activity.groupPartnerUseCase.value.setCurrentGroup(gid)
            CynoLin.setPendingFollow(gid, uid)
            if (uid != null) {
                val monitoredId = java.lang.Long.parseLong(uid)
                try {
                    val response = restClient.acceptMonitoring(monitoredId).execute()
                    if (!response.isSuccessful) {
                        response.errorBody()?.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val aioIntent = Intent(context, AIOActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (CynoLin.clearTasksNeeded) {
                aioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            withContext(Dispatchers.Main) {
                context.startActivity(aioIntent)
            }
        }
    }

    /** The server has no refusal call: a declined request is left to lapse. */
    fun decline(restClient: RestClient) {
    }
}
