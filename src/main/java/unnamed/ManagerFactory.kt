/*
 * Acts as a factory function that returns an ad services manager adapter chosen by type. It builds
 * the manager from the context given to the constructor, not from the context passed to invoke.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context

class ManagerFactory(private val context: Context, private val type: Int) : (Context) -> Any {
    override fun invoke(it: Context): Any {
        return when (type) {
            // Type 0 gives a measurement adapter. The !! throws if MeasurementManager.get returns
            // null. Type 1 and every other value give a topics adapter with flag 0 or 1.
            0 -> MeasurementManagerAdapter(MeasurementManager.get(context)!!)
            1 -> TopicsManagerAdapter(TopicsManager.get(context), 0)
            else -> TopicsManagerAdapter(TopicsManager.get(context), 1)
        }
    }
}
