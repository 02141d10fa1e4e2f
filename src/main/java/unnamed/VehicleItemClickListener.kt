package unnamed

import android.view.View
import android.widget.AdapterView
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity

/**
 * A pick in the vehicle form's lists: mode 0 is the type list (the plate field shows or hides with
 * it), 1 the colour list; both update the preview.
 */
class VehicleItemClickListener(private val activity: VehiclePropsActivity, private val mode: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (mode == 0) activity.updatePlateVisibility()
        activity.updateVehiclePreview()
    }
}
