/*
 * Converts a MyVehicle from the vehicle form into a VehicleDTO and submits it through the
 * activity's vehicleUseCase, returning the use case's Boolean result.
 */
package unnamed

import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.model.dto.VehicleDTO
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity

suspend fun VehiclePropsActivity.addVehicle(vehicle: MyVehicle): Boolean {
    // The DTO's id is always null here, as this path only adds vehicles.
    return vehicleUseCase.addVehicle(
        VehicleDTO(
            id = null,
            type = vehicle.vehicleType,
            color = vehicle.vehicleColor,
            licPlate = vehicle.vehiclePlate,
            model = vehicle.vehicleModel,
            uniqueFeatures = vehicle.vehicleFeatures,
            selected = vehicle.isSelected
        )
    )
}
