/*
 * Fetches an alert's photo and description from the server, decodes the Base64 photo into a
 * bitmap, caches both in the fragment, clears the alert's loading mark, and then pushes the result
 * to the adapter on the main thread.
 */
package io.cynolin.android.app.presentation.regionalAlertsFragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedExtrasLoader(
    private val fragment: RegionalAlertsFragment,
    private val alertId: String,
) {

    suspend fun load() {
        val dto = fragment.zoneAlertUseCase.getAlertResourcesFromServer(alertId)
        val bitmap: Bitmap? = dto?.photo?.let { b64 ->
            try {
                val bytes = Base64.decode(b64, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val desc = dto?.description?.trim().orEmpty()
        fragment.feedExtrasCache[alertId] = RegionalAlertsFragment.FeedAlertExtras(bitmap, desc)
        fragment.feedExtrasLoading.remove(alertId)
        withContext(Dispatchers.Main) {
            fragment.adapter.updateFeedContent(alertId, bitmap, desc)
        }
    }
}
