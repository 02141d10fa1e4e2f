package unnamed

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the edited vehicle on the server. The screen closes once it is gone; otherwise it stays
 * open with an alert.
 */
class RemoveVehicleCoroutine(private val activity: VehiclePropsActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = activity.vehicle?.vehicleId ?: return
        activity.setLoading(true)
        if (activity.vehicleUseCase.deleteVehicle(id.toLong())) {
            activity.finish()
        } else {
            activity.setLoading(false)
            DSAlert.alert(activity, null, activity.getString(R.string.error_msg))
        }
    }
}
