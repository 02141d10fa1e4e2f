/*
 * Sends a comment evaluation for the fragment's alert, then, on the main thread, clears that key's
 * pending mark and either reloads the alert data or, if evaluation failed, shows a message.
 */
package unnamed

import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingEvaluationJob(val fragment : ZoneAlertDetailFragment, val pendingKey : String , val comment : String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val evaluated = fragment.zoneAlertUseCase.evaluateComment(fragment.zoneAlert.id,pendingKey,comment)
        withContext(Dispatchers.Main) {

            fragment.commentsAdapter.setPending(pendingKey, false)
            if (evaluated) fragment.loadAlertData(true)
            else if (fragment.isAdded) {
                fragment.requireActivity().showMessage(
                    fragment.getString(R.string.txt_may_be_already_evaluated),
                    false
                )
            }
        }
    }
}
