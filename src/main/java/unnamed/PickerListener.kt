package unnamed

import android.graphics.Bitmap
import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment
import java.io.ByteArrayOutputStream

/**
 * Takes the photo picked for a new alert: JPEG at quality 80 becomes the screen's photo and its
 * preview shows.
 */
class PickerListener(private val fragment: ZoneAlertCreateFragment) : PickerDialogFragment.Listener {
    override fun onPickResult(bitmap: Bitmap) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        fragment.photoBytes = stream.toByteArray()
        fragment.updatePreviews()
    }
}
