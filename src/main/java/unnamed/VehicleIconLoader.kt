/*
 * Finds the colour hex for the vehicle's colour type, asks the use case for the SVG file of that
 * colour and vehicle type, and renders it into a square bitmap. The bitmap is set on the list
 * item's icon view on the main thread. With no path or no file on disk, the icon is left
 * unchanged.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import io.cynolin.android.app.databinding.VehicleItemListBinding
import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.presentation.vehicles.MyVehiclesActivity
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleIconLoader(
    private val activity: MyVehiclesActivity,
    private val vehicle: MyVehicle,
    private val binding: VehicleItemListBinding
) {
    suspend fun load() {
        val colors = activity.vehicleUseCase.getVehiclesColor()
        // Strips the leading '#', so "#1A2B3C" becomes "1A2B3C". When no colour matches or its hex
        // is null, white "FFFFFF" is used.
        val colorCode = colors.firstOrNull { it.colorType == vehicle.vehicleColor }?.hexCode?.replace("#", "") ?: "FFFFFF"
        val svgPath = activity.vehicleUseCase.getSVGTypePath(colorCode, vehicle.vehicleType)
        if (svgPath != null) {
            try {
                val file = File(svgPath)
                if (file.exists()) {
                    val svg = SVG.getFromInputStream(FileInputStream(file))
                    val metrics = activity.resources.displayMetrics
                    // Converts 48dp to pixels. At densityDpi 480 this is 48 * 3 = 144 px, so the
                    // bitmap is 144 by 144.
                    val size = (48f * (metrics.densityDpi / 160f)).toInt()
                    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    svg.setDocumentWidth(size.toFloat())
                    svg.setDocumentHeight(size.toFloat())
                    svg.renderToCanvas(canvas)
                    // Only the view update is switched to Main. File reading and rendering run on
                    // whatever dispatcher called load.
                    withContext(Dispatchers.Main) {
                        binding.ivVehicleIcon.setImageBitmap(bitmap)
                    }
                }
            } catch (e: Exception) {}
        }
    }
}
