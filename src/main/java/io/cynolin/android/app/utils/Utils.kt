/*
 * Gathers stateless helpers: permission and system-state checks, dp conversion, HTML and plate
 * text cleanup, bearing and distance math, theme selection, MD5 hex hashing and EXIF-based bitmap
 * orientation. The permission checks build on one another: checkLackingPermissions calls
 * isLocationEnabled, which is true only when checkLocationPermission finds nothing missing. Theme
 * selection reads the night-mode setting from the injected ConfigUseCase, and both getMapStyleUrl
 * and isNightTheme derive from getCurrentTheme. The three sanitizeBitmap overloads each read an
 * EXIF orientation from a different source and hand it to rotateBitmap, and each ends with the
 * unchanged bitmap when reading fails.
 */
package io.cynolin.android.app.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.exifinterface.media.ExifInterface
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.enum_.AppColorTheme
import io.cynolin.android.app.usecases.ConfigUseCase
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.normalizeText

object Utils : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so Koin must be started before getCurrentTheme is
     * called.
     */
    private val configUseCase by inject<ConfigUseCase>()

    /**
     * This is the permission to draw over other apps; when it is false, checkLackingPermissions
     * reports "overlay".
     */
    fun canDrawOverlay(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * Returns short keys in a fixed order: location, doze, overlay, notifications. An empty list
     * means every check passed. For example, if location is granted but overlay is not allowed,
     * the result is ["overlay"].
     */
    fun checkLackingPermissions(context: Context): List<String> {
        val lackingPermissions: MutableList<String> = ArrayList()
        if (!isLocationEnabled()) {
            lackingPermissions.add("location")
        }
        if (!isIgnoringBatteryOptimizations(context)) {
            lackingPermissions.add("doze")
        }
        if (!canDrawOverlay(context)) {
            lackingPermissions.add("overlay")
        }
        if (!isNotificationEnabled(context)) {
            lackingPermissions.add("notifications")
        }
        return lackingPermissions
    }

    /**
     * Collects the location permissions that are not yet granted, checked against the application
     * context rather than one from the caller. Background location is only checked on Android 10
     * (Q) and later, because earlier versions have no separate grant for it.
     */
    fun checkLocationPermission(): Array<String> {
        val context = CynoLin.getAppContext()
        val permissions: MutableList<String> = ArrayList()
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }

        for (permission in permissions) {
            Log.d("Utils", "checkLocationPermission: $permission")
        }


        return permissions.toTypedArray()
    }

    fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Uses WEBP at quality 100, so the array holds the compressed image rather than raw
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
        return stream.toByteArray()
    }

    fun convertDpToPixel(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // 160 dpi is the baseline density, where 1 dp equals 1 px. For example, 16 dp at 480 dpi
        // is 16 × 3 = 48 px. Density comes from the system display metrics, not from an activity's
        // resources.
        return (dp * (displayMetrics.densityDpi / 160f)).roundToInt()
    }

    /**
     * Same conversion for fractional dp; for example, 1.5 dp at 320 dpi gives 3.0, which rounds to
     * 3 px.
     */
    fun convertDpToPixel(dp: Float): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dp * (displayMetrics.densityDpi / 160f)).roundToInt()
    }

    fun decodeHtml(html: String): String {
        // Only strings containing '&' go through the HTML parser, which decodes entities and drops
        // markup. Other strings are only trimmed, even if they contain tags. Both paths end in
        // normalizeText.
        return if(html.contains("&")) HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString().trim().normalizeText()
        else html.trim().normalizeText()
    }

    /**
     * Estimate angular distance between two angles and ensure it's in the range [0, 180]
     */
    fun estimateAngularDistance(alpha: Double, beta: Double): Double {
        // Taking the absolute difference first makes the result independent of argument order.
        var diff = abs(beta - alpha)

        // ensuring it's in the range [0, 180]
        diff %= 360
        // After the modulo, values over 180 take the shorter way around. For example, alpha 350
        // and beta 10 give a diff of 340, which becomes 360 − 340 = 20.
        if (diff > 180) {
            diff = 360 - diff
        }

        return diff
    }

    /**
     * Computes the initial great-circle bearing from start to end, in degrees clockwise from
     * north, within [0, 360).
     */
    fun estimateBearing(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): Double {
        val p1Lat = Math.toRadians(startLatitude)
        val p2Lat = Math.toRadians(endLatitude)
        val diffLon = Math.toRadians(endLongitude - startLongitude)

        val y = sin(diffLon) * cos(p2Lat)
        val x = cos(p1Lat) * sin(p2Lat) - sin(p1Lat) * cos(p2Lat) * cos(diffLon)

        // atan2 yields −180..180; adding 360 and taking the remainder maps, for example, −90 to
        // 270. The step through Float reduces precision before the value is widened back to
        // Double.
        return ((Math.toDegrees(atan2(y, x)).toFloat() + 360) % 360).toDouble()
    }

    /**
     * Returns null when the file cannot be read, and the caller substitutes ORIENTATION_NORMAL. A
     * readable file without the tag yields ORIENTATION_NORMAL directly.
     */
    private fun getBitmapOrientation(filePath: String): Int? {
        try {

            val exif = ExifInterface(filePath)
            return exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Any nightMode value other than the three listed falls back to light. In automatic mode, a
     * system night setting wins. Otherwise the hour decides: light from 06:00 through 16:59 and
     * dark from 17:00, so hour 16 is light and hour 17 is dark.
     */
    fun getCurrentTheme(): AppColorTheme {
        val context = CynoLin.getAppContext()
        return when (configUseCase.getConfig().nightMode) {
            "always" -> {
                AppColorTheme.MODE_DARK
            }
            "disabled" -> {
                AppColorTheme.MODE_LIGHT
            }
            "automatic" -> {
                // The mask isolates the night bits of uiMode from its other flags.
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        AppColorTheme.MODE_DARK
                    }
                    else -> {
                        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                        if (hour in 6..16) {
                            AppColorTheme.MODE_LIGHT
                        } else {
                            AppColorTheme.MODE_DARK
                        }
                    }
                }
            }
            else -> {
                AppColorTheme.MODE_LIGHT
            }
        }
    }

    /**
     * Picks one of two style documents, and uses the night one only for the dark theme.
     */
    fun getMapStyleUrl(): String {
        return when (getCurrentTheme()) {
            AppColorTheme.MODE_DARK -> {
                "https://server.example/config/tilegl-night-localhost.json"
            }
            else -> {
                "https://server.example/config/tilegl-localhost.json"
            }
        }
    }

    /**
     * Haversine of an angle given in radians: sin²(θ/2), which equals (1 − cos θ)/2.
     */
    fun haversin(theta: Double): Double {
        return sin(theta / 2.0).pow(2)
    }

    /**
     * Great-circle distance in meters on a sphere with Earth's mean radius, with inputs in
     * degrees. For example, two points one degree of latitude apart are about 111,195 m apart.
     */
    fun haversineDistance(
        lat1: Double, lng1: Double, lat2: Double, lng2: Double
    ): Double {
        val R = 6371e3 // In meters
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = haversin(dLat) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * haversin(dLng)
        // c is the central angle in radians, so R * c is the arc length along the sphere.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    /**
     * Reports only that an active network is present, not that it is connected or can reach the
     * internet.
     */
    fun isAndroidNetworkAvailable(): Boolean {
        val context = CynoLin.getAppContext()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetworkInfo
        return currentNetwork != null
    }

    /**
     * When this is false, checkLackingPermissions reports "doze".
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Returns false when the view has no root insets, such as when it is not attached, as well as
     * when the keyboard is hidden.
     */
    fun isImeVisible(view: View): Boolean {
        val insetsCompat = ViewCompat.getRootWindowInsets(view)
        return insetsCompat?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    /**
     * Means every location permission is granted, not that location services are switched on.
     */
    fun isLocationEnabled(): Boolean {
        return checkLocationPermission().isEmpty()
    }

    fun isNightTheme(): Boolean {
        return getCurrentTheme() == AppColorTheme.MODE_DARK
    }

    /**
     * Before Android 13 (TIRAMISU) there is no runtime notification permission, so this returns
     * true without checking whether the user turned notifications off.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }

        return true
    }

    /**
     * Returns 32 lowercase hex characters of the MD5 of the UTF-8 bytes, or an empty string if MD5
     * is unavailable.
     */
    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance("MD5")
            val bytes = s.toByteArray(Charsets.UTF_8)
            digest.update(bytes)
            val messageDigest = digest.digest()
            // Create Hex String
            val hexString = StringBuffer()
            for (b in messageDigest.indices) {
                // Masking with 0xFF turns a negative byte such as −1 into 255. The padding loop
                // turns a single digit like "a" into "0a", so every byte takes exactly two
                // characters.
                val h = StringBuilder(Integer.toHexString(0xFF and messageDigest[b].toInt()))
                while (h.length < 2) h.insert(0, "0")
                hexString.append(h)
            }

            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }

    /**
     * Rotate a bitmap based on the EXIF orientation tag
     * @param bitmap Input bitmap to be rotated
     * @param orientation EXIF orientation tag value
     * @return Rotated bitmap with correct orientation
     */
    private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        var rotation = 0f
        var needsMirroring = false

        // Map EXIF orientation values to rotation angles and mirroring flags
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                // Transpose is handled as a 90° rotation followed by a horizontal flip.
                rotation = 90f
                needsMirroring = true
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90f
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                rotation = 270f
                needsMirroring = true
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180f
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                rotation = 180f
                needsMirroring = true
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270f
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                rotation = 0f
                needsMirroring = true
            }
            else -> return bitmap
        }

        // Apply rotation if needed
        if (rotation != 0f) {
            matrix.postRotate(rotation)
        }

        // Apply mirroring if needed
        if (needsMirroring) {
            // postScale comes after the rotation, so the flip is applied in the rotated frame.
            // createBitmap then shifts the transformed bounds back to the origin.
            matrix.postScale(-1f, 1f)
        }

        // Log rotation details
        Log.d("PhotoRotation", "Foto rotacionada em ${rotation.toInt()}° para a orientação correta " +
                "(EXIF orientation tag: $orientation)")

        // Create rotated bitmap
        return try {
            // The final true enables filtering when the matrix rotates or scales.
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

            // Clean up original bitmap if it's different from source
            if (rotatedBitmap != bitmap) {
                // After this, the caller's original bitmap can no longer be drawn, so callers must
                // keep only the returned one.
                bitmap.recycle()
            }

            rotatedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap // Return original bitmap if rotation fails
        }
    }

    /**
     * Orientation comes from the encoded bytes, not from the bitmap. Any failure while reading
     * them returns the bitmap untouched.
     */
    fun sanitizeBitmap(bitmap: Bitmap, imageBytes: ByteArray): Bitmap {
        try {
            val exifInterface = ExifInterface(ByteArrayInputStream(imageBytes))
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            return rotateBitmap(bitmap, orientation)

        } catch (e: Exception) {
            return bitmap
        }

    }

    /**
     * If the file cannot be read, the orientation becomes ORIENTATION_NORMAL, and rotateBitmap
     * returns the bitmap unchanged.
     */
    fun sanitizeBitmap(bitmap: Bitmap, imagePath: String): Bitmap {
        val orientation = getBitmapOrientation(imagePath)
        return rotateBitmap(bitmap, orientation ?: ExifInterface.ORIENTATION_NORMAL)
    }

    /**
     * ExifInterface reads from the stream, and this method does not close it, so closing is left
     * to the caller.
     */
    fun sanitizeBitmap(bitmap: Bitmap, inputStream: InputStream): Bitmap {
        try {
            val exifInterface = ExifInterface(inputStream)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            return rotateBitmap(bitmap, orientation)

        } catch (e: Exception) {
            return bitmap
        }
    }

    /**
     * Example: PI / 2 gives 90.0.
     */
    fun toDegrees(radians: Double): Double {
        return radians * 180.0 / PI
    }

    /**
     * Example: 180.0 gives PI.
     */
    fun toRadians(degrees: Double): Double {
        return degrees * PI / 180.0
    }

    /**
     * Keeps only ASCII letters, digits and spaces, then upper-cases with Locale.ROOT so the output
     * does not vary with device language. For example, "abc-1d23" becomes "ABC1D23".
     */
    fun vehiclePlateFormatter(licensePlate: String): String {
        val adjustedPlate = Pattern
            .compile("[^A-Za-z0-9 ]")
            .matcher(licensePlate)
            .replaceAll("")
            .replace("\n", "")


        return adjustedPlate.uppercase(Locale.ROOT)
    }
}
