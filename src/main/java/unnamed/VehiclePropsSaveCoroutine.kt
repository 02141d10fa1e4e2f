package unnamed

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The form's submit: a new vehicle is added, an existing one saved by SaveVehicleAction. Nothing
 * happens when no vehicle is being edited.
 */
suspend fun VehiclePropsActivity.saveVehicleProps() {
    if (!creationMode) return SaveVehicleAction(this)()
    editingVehicle?.let { vehicle ->
        setLoading(true)
        val isSaved = withContext(Dispatchers.IO) {
            addVehicle(vehicle)
        }
        setLoading(false)
        // The screen closes only on a successful save; otherwise it stays open with an alert.
        if (!isSaved) {
            DSAlert.alert(
                this@saveVehicleProps,
                null,
                getString(R.string.unable_to_save)
            )
        } else {
            finish()
        }
    }
}
