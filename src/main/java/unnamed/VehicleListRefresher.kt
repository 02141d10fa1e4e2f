/*
 * Reloads the activity's vehicles and then runs the server update on the IO dispatcher, both under
 * the activity's mutex so overlapping refresh calls run one after another.
 */
package unnamed

import io.cynolin.android.app.presentation.vehicles.MyVehiclesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class VehicleListRefresher(private val activity: MyVehiclesActivity) {
    suspend fun refresh() {
        activity.mutex.withLock {
            activity.loadVehicles()
            withContext(Dispatchers.IO) {
                activity.vehicleUseCase.updateMyVehiclesFromServer(true)
            }
        }
    }
}
