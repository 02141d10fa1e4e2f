package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the picked type's icon in the picked colour (hex without '#') into the form's preview. With
 * no icon for the type the default image stays.
 */
class VehiclePreviewCoroutine(
    private val activity: VehiclePropsActivity,
    private val colorHex: String,
    private val type: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val svg = activity.vehicleUseCase.getSVGType(colorHex, type) ?: return
        val size = (120 * activity.resources.displayMetrics.density).toInt()
        val picture = SVG.getFromString(svg)
        picture.setDocumentWidth(size.toFloat())
        picture.setDocumentHeight(size.toFloat())
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        picture.renderToCanvas(Canvas(bitmap))
        withContext(Dispatchers.Main) { activity.binding.content.ivVehiclePreview.setImageBitmap(bitmap) }
    }
}
