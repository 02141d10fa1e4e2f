package unnamed

import android.content.Intent
import android.os.SystemClock
import androidx.work.CoroutineWorker
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.presentation.aio.AIOActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * type picks how receiver is cast and which step runs; a receiver of the wrong class fails with
 * ClassCastException, and any unlisted type goes to runTask.
 */
class SuspendLambdaDispatcher(
    private val type: Int,
    private val receiver: Any
) {

    suspend fun run(): Any? {
        return when (type) {
            0 -> closeIdleDatabase(receiver as AutoCloser)
            1 -> completeWork(receiver as CoroutineWorker)
            2 -> launchAioActivity(receiver as DSMonitoringRequestAct)
            3 -> loadFromSource(receiver as SourceHolder)
            4 -> awaitPending(receiver as PendingResult)
            else -> runTask(receiver as SuspendTask)
        }
    }

    // Waits for the idle timeout, then closes the database if nothing used it in the meantime.
    private suspend fun closeIdleDatabase(autoCloser: AutoCloser) {
        delay(autoCloser.e)
        synchronized(autoCloser.d) {
            // Checked again under the lock after the delay: closing happens only if at least e ms
            // of uptime have passed since g and f is zero. With e = 1000, g = 5000 and now 5800,
            // nothing closes.
            if (SystemClock.uptimeMillis() - autoCloser.g.get() >= autoCloser.e && autoCloser.f.get() == 0) {
                val onAutoCloseCallback = autoCloser.c
                    ?: throw IllegalStateException(
                        "onAutoCloseCallback is null but it should " +
                                " have been set before use. Please file a bug against Room at: https://issuetracker." +
                                "google.com/issues/new?component=413107&template=1096568"
                    )
                // Throws if c was never set, before anything is closed.
                onAutoCloseCallback.invoke()
                val db = autoCloser.h
                if (db != null && db.isOpen) {
                    db.close()
                }
                // Cleared even when h was already closed or null.
                autoCloser.h = null
            }
        }
    }

    private suspend fun completeWork(worker: CoroutineWorker) {
        val completer = worker.c
        // Any Throwable from doWork, cancellation included, goes to completer.i instead of
        // propagating.
        try {
            completer.h(worker.doWork())
        } catch (th : Throwable) {
            completer.i(th)
        }
    }

    private suspend fun launchAioActivity(activity: DSMonitoringRequestAct) {
        val groupPartnerUseCase = activity.lazySecondary.value
        // "gid" must be present, or this throws NullPointerException.
        val groupId = activity.intent.getStringExtra("gid")!!
        groupPartnerUseCase.setCurrentGroup(groupId)
        if (CynoLin.clearTasksNeeded) {
            activity.intent.addFlags(32768)
        }
        activity.intent.addFlags(131072)
        CynoLin.setPendingFollow(activity.intent.getStringExtra("gid"), activity.intent.getStringExtra("uid"))
        val uid = activity.intent.getStringExtra("uid")
        if (uid != null) {
            // uid must parse as a long; this sits outside the try, so a bad value ends the call.
            val monitoredId = java.lang.Long.parseLong(uid)
            // A failed request is only logged; the activity still starts.
            try {
                val response =
                    activity.lazyAccessor.value.acceptMonitoring(monitoredId).execute()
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

    private suspend fun loadFromSource(holder: SourceHolder): Any? {
        return holder.source.load()
    }

    private suspend fun awaitPending(pending: PendingResult): Any? {
        return pending.awaitResult()
    }

    private suspend fun runTask(task: SuspendTask) {
        task.execute()
    }
}
