package unnamed

import android.app.Activity
import android.app.ProgressDialog

/**
 * The progress dialog of a recording's download: DispatchFunction 14 shows it and
 * MyLiveRecordingsActivity.requestStream dismisses it. No dialog once the activity is finishing.
 */
class ProgressDialogHolder(activity: Activity) {
    val progressDialog: ProgressDialog? = if (activity.isFinishing) null else ProgressDialog(activity)
}
