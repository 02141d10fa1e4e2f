package unnamed

import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the vehicle form: the type and colour lists in the device's language (fetched first when
 * the stored definitions are empty), then the edited vehicle's values, and ends the loading state.
 */
class LoadVehicleCoroutine(private val activity: VehiclePropsActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vehicleUseCase = activity.vehicleUseCase
        if (!vehicleUseCase.isAsyncAllowed()) vehicleUseCase.updateDefinitions()
        activity.populateSpinners(vehicleUseCase.getVehicleTypes(), vehicleUseCase.getVehiclesColor(), Locale.getDefault().language)
        activity.fillExistingData()
        activity.setLoading(false)
    }
}
