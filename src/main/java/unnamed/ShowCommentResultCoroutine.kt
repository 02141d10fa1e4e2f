/*
 * Shows the result of posting a comment on the alert detail screen. In both cases it brings back
 * the send button and hides the progress indicator. On success it clears the input, shows the sent
 * message and reloads the alert as pending evaluation; on failure it shows an error message.
 */
package unnamed

import android.view.View
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

class ShowCommentResultCoroutine(val fragment: ZoneAlertDetailFragment, val result: Boolean) {
    suspend fun run() {
        val binding = fragment.binding
        // PostCommentCoroutine runs this on the main dispatcher.
        binding.sendCommentButton.visibility = View.VISIBLE
        binding.sendCommentProgress.visibility = View.GONE
        if (result) {
            fragment.binding.commentInput.setText("")
            fragment.requireActivity().showMessage(fragment.getString(R.string.alert_detail_comment_sent), false)
            fragment.loadAlertData(isPendingEvaluation = true)
        } else {
            fragment.requireActivity().showMessage(fragment.getString(R.string.alert_detail_comment_send_error), false)
        }
    }
}
