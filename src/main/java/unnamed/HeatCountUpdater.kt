/*
 * Polls a heat-count endpoint in a loop for as long as both the coroutine scope is active and the
 * repository's enabled flag is set. On each successful response it shows the container and writes
 * the count followed by a tilde.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class HeatCountUpdater(
    private val heatRepository: FloatingHeadDrag,
    private val container: LinearLayout?,
    private val countView: TextView?
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive && heatRepository.enabled) {
            try {
                // The blocking execute runs on the IO dispatcher, and the views below are then
                // updated back on the caller's context.
                val response = withContext(Dispatchers.IO) {
                    heatRepository.client.service.getHeatCount().execute()
                }
                if (response.isSuccessful) {
                    container?.visibility = View.VISIBLE
                    countView?.let {
                        // A null body still shows the text "null ~".
                        val total = response.body()?.presences
                        it.text = "$total ~"
                    }
                }
            } catch (e: Exception) {
                // Any failure is logged and the loop still waits before retrying.
                e.printStackTrace()
            }
            // 10 * 60 * 1000 gives a wait of 600000 ms, and the scope and enabled flag are only
            // rechecked after it.
            delay(10 * 60 * 1000L)
        }
    }
}
