package unnamed

import android.content.Intent
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.presentation.aio.AIOActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * type picks how receiver is cast and which step runs; a receiver of the wrong class fails with
 * ClassCastException.
 */
class SuspendLambdaDispatcher(
    private val type: Int,
    private val receiver: Any
) {

    suspend fun run(): Any? {
        return when (type) {
            // Types 0, 1, 3, 4 and the rest were a library's own lambdas (Room's AutoCloser,
            // WorkManager's CoroutineWorker and others) and are served by the library.
            2 -> launchAioActivity(receiver as DSMonitoringRequestAct)
            else -> null
        }
    }

    private suspend fun launchAioActivity(activity: DSMonitoringRequestAct) {
        val groupPartnerUseCase = activity.groupPartnerUseCase.value
        // "gid" must be present, or this throws NullPointerException.
        val groupId = activity.intent.getStringExtra("gid")!!
        groupPartnerUseCase.setCurrentGroup(groupId)
        if (CynoLin.clearTasksNeeded) {
            activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        CynoLin.setPendingFollow(activity.intent.getStringExtra("gid"), activity.intent.getStringExtra("uid"))
        val uid = activity.intent.getStringExtra("uid")
        if (uid != null) {
            // uid must parse as a long; this sits outside the try, so a bad value ends the call.
            val monitoredId = java.lang.Long.parseLong(uid)
            // A failed request is only logged; the activity still starts.
            try {
                val response =
                    activity.restClient.value.acceptMonitoring(monitoredId).execute()
                if (!response.isSuccessful) {
                    // The error body is closed so the response does not stay open.
                    response.errorBody()?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val aioIntent = Intent(activity, AIOActivity::class.java)
        // startActivity runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            activity.startActivity(aioIntent)
        }
    }
}
