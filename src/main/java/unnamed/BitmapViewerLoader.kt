package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapViewerLoader(val owner: ZoneAlertViewerFragment) {

    suspend fun load() {
        // Decoding runs on the IO dispatcher. The viewer is built back on the caller's context.
        val bitmap = withContext(Dispatchers.IO) {
            DecodeBitmapCoroutine(owner).decodeBitmap()
        }
        // A failed decode shows nothing.
        if (bitmap != null) {
            val context = owner.ctx
            val imageList = TypeUtils.singleItemList(bitmap)
            val cancel = ErrorHandlerCancelRequest(5)
            val retryHandler = RetryHandler(imageList, cancel)
            val viewer = PhotoViewer(context, retryHandler)
            // The viewer opens only with at least one image. Otherwise a warning is logged.
            if (!imageList.isEmpty()) {
                viewer.opened = true
                val activity = viewer.dialog as ViewerDialog
                activity.show()
            } else {
                Log.w(context.getString(2132017541), "Images list cannot be empty! Viewer ignored.")
            }
        }
    }
}
