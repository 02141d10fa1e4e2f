/*
 * Decides whether the running process is the app's main process by comparing its name with the
 * process name in the application info. On API 28 and later the name comes from Api28Impl. Earlier
 * versions first call ActivityThread.currentProcessName through reflection and, if that fails,
 * look for this pid among the running app processes. If no name is found, the result is null,
 * which does not match a set process name.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log

@Suppress("QueryPermissionsNeeded", "PrivateApi")
object ProcessUtils {
    private val TAG = Logger.tagWithPrefix("ProcessUtils")

    fun isMainProcess(context: Context, processFilter: ProcessFilter): Boolean {
        val processName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Api28Impl.getProcessName() else currentProcessName(
                context
            )
        return processName == context.applicationInfo.processName
    }

    private fun currentProcessName(context: Context): String? {
        try {
            val activityThreadClass = Class.forName(
                "android.app.ActivityThread",
                false,
                ClassLoaderAnchor::class.java.classLoader
            )
            @SuppressLint("DiscouragedPrivateApi") val m =
                activityThreadClass.getDeclaredMethod("currentProcessName")
            // The method is not public, so access must be opened first; the null receiver makes it
            // a static call.
            m.setAccessible(true)
            val value = m.invoke(null)
            // A result that is not a String falls through to the pid scan.
            if (value is String) return value
        } catch (e: Throwable) {
            // Logs only when the level is 3 (Log.DEBUG) or lower.
            if (Logger.get().loggingLevel <= 3) {
                Log.d(TAG, "Unable to check ActivityThread for processName", e)
            }
        }

        // Fallback
        val pid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null list of running processes means no name can be found.
        for (process in activityManager.runningAppProcesses ?: return null) {
            if (process.pid == pid) {
                return process.processName
            }
        }

        return null
    }
}
