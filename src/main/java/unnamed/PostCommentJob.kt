package unnamed

import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Posts the viewer's comment on its alert. The send button comes back either way; on success the
 * input is cleared and the alert's details reload.
 */
class PostCommentJob(private val fragment: ZoneAlertViewerFragment, private val comment: String) {
    suspend fun invoke() {
        val posted = fragment.zoneAlertUseCase.postComment(fragment.zoneAlert.id, comment)
        withContext(Dispatchers.Main) {
            fragment.binding.sendCommentButton.isEnabled = true
            if (posted) {
                fragment.binding.commentInput.setText("")
                fragment.requireActivity().showMessage(fragment.getString(R.string.dialog_alert_viewer_comment_sent), false)
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.refreshAlertDetails() }
            } else {
                fragment.requireActivity().showMessage(fragment.getString(R.string.dialog_alert_viewer_comment_failed), false)
            }
        }
    }
}
