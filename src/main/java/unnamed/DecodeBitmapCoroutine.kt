/*
 * Decodes the owner's alert photo from Base64 and turns the bytes into a Bitmap; any exception is
 * printed and yields null instead of a bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

class DecodeBitmapCoroutine(val owner: ZoneAlertViewerFragment) {

    fun decodeBitmap(): Bitmap? {
        return try {
            val alert = owner.alertDetails
            val photoBytes = Base64.decode(alert?.photo, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
