/*
 * Builds a marker bitmap for a vehicle by rendering its SVG onto an ARGB_8888 canvas, at a dp size
 * that the vehicle use case supplies. Results are cached in the fragment's vehicleBitmapCache by
 * type and color, so later calls for the same pair return the same bitmap. Null comes back when
 * there is no vehicle, when there is no SVG path, or when reading or rendering the file throws.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.utils.Utils
import java.io.File
import java.io.FileInputStream

class VehicleBitmapLoader(
    private val vehicle: Vehicle?,
    private val fragment: MainMapFragment
) {
    suspend fun load(): Bitmap? {
        if (vehicle == null) return null

        // The key joins the type and the color as given, with an underscore between them, so the
        // color keeps its # here, unlike in the path lookup below.
        val key = vehicle.vehicleType + "_" + vehicle.vehicleColor
        if (fragment.vehicleBitmapCache[key] != null) {
            return fragment.vehicleBitmapCache[key]
        }

        // Index 0 is used as the width and index 1 as the height, both in dp, and they are
        // converted to pixels for the bitmap.
        val vehicleSize = fragment.vehicleUseCase.getSVGTypeSize(vehicle.vehicleType)
        val markerWidth = Utils.convertDpToPixel(vehicleSize[0])
        val markerHeight = Utils.convertDpToPixel(vehicleSize[1])

        val bitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val cleanColor = vehicle.vehicleColor.replace("#", "")
        val svgPath = fragment.vehicleUseCase.getSVGTypePath(cleanColor, vehicle.vehicleType)

        if (svgPath != null) {
            try {
                FileInputStream(File(svgPath)).use { inputStream ->
                    val svg = SVG.getFromInputStream(inputStream)
                    svg.documentWidth = markerWidth.toFloat()
                    svg.documentHeight = markerHeight.toFloat()
                    svg.renderToCanvas(canvas)
                    // Only a bitmap whose SVG was read and rendered without throwing is cached;
                    // after a failure nothing is stored, so the next call tries again.
                    fragment.vehicleBitmapCache[key] = bitmap
                }
                return bitmap
            } catch (e: Exception) {
                // The failure is printed, and control falls through to return null.
                e.printStackTrace()
            }
        }
        return null
    }
}
