/*
 * Rasterizes SVG markup with AndroidSVG into a square ARGB_8888 bitmap that is size pixels per
 * side, then sets it as the vehicle icon.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import io.cynolin.android.app.presentation.vehicles.MemberVehicleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SvgBitmapCoroutine(svgMarkup: String, size: Int, activity: MemberVehicleActivity) {
    val svg = SVG.getFromString(svgMarkup)

    svg.setDocumentWidth(size.toFloat())
    svg.setDocumentHeight(size.toFloat())

    val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    val canvas = Canvas(bmp);
    svg.renderToCanvas(canvas);
    // Only the view update runs on main; parsing and rendering stay on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        activity.binding.ivVehicleIcon.setImageBitmap(bmp)
    }
}
