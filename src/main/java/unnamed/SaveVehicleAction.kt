/*
 * Saves the vehicle being edited in VehiclePropsActivity. It turns on loading, builds a VehicleDTO
 * on the IO dispatcher and passes it to the use case. On success it closes the activity; on
 * failure it shows an error and turns loading off.
 */
package unnamed

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.model.dto.VehicleDTO
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveVehicleAction(
    private val activity: VehiclePropsActivity
) {

    suspend operator fun invoke() {
        // When no vehicle is being edited, nothing happens, and loading is never shown.
        val vehicle = activity.editingVehicle ?: return
        activity.setLoading(true)

        val isVehicleSaved = withContext(Dispatchers.IO) {
            // The id comes from activity.vehicle rather than the edited copy, so it is null
            // whenever that property is null.
            val dto = VehicleDTO(
                activity.vehicle?.vehicleId,
                vehicle.vehicleType,
                vehicle.vehicleColor,
                vehicle.vehiclePlate,
                vehicle.vehicleModel,
                vehicle.vehicleFeatures,
                vehicle.isSelected
            )
            activity.vehicleUseCase.saveVehicle(dto)
        }

        if (!isVehicleSaved) {
            DSAlert.alert(activity, null, activity.getString(R.string.error_msg))
            activity.setLoading(false)
            return
        }

        // Loading is not turned off here because the activity is finishing.
        activity.finish()
    }

}
