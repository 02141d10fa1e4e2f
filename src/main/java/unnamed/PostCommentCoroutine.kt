/*
 * Posts a comment on the fragment's current zone alert through its use case, then passes the
 * boolean result to ShowCommentResultCoroutine.
 */
package unnamed

import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostCommentCoroutine(
    val fragment: ZoneAlertDetailFragment,
    val comment: String
) {
    suspend fun run() {
        val zoneAlert = fragment.zoneAlert
        val result = fragment.zoneAlertUseCase.postComment(zoneAlert.id, comment)
        // That result step changes views, so it is moved to the main dispatcher.
        withContext(Dispatchers.Main) {
            ShowCommentResultCoroutine(fragment, result).run()
        }

    }
}
