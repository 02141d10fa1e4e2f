package unnamed

import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapViewerLoader(val owner: ZoneAlertViewerFragment) {

    suspend fun invoke() {
        // Decoding runs on the IO dispatcher. The viewer is built back on the caller's context.
        val bitmap = withContext(Dispatchers.IO) {
            DecodeBitmapCoroutine(owner).decodeBitmap()
        }
        // A failed decode shows nothing.
        if (bitmap != null) {
            // The viewer gets a single image list and puts the bitmap straight into its view.
            StfalconImageViewer.Builder(owner.ctx, listOf(bitmap)) { imageView, image ->
                imageView?.setImageBitmap(image)
            }.show()
        }
    }
}
