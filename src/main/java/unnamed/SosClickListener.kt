package unnamed

import android.content.Intent
import android.view.View
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.sos.SOSActivity

/**
 * The SOS screen's buttons. Kind 0 (ignore) closes the screen; kind 1 (the banner) opens the map
 * following the sender, as the SOS notification does, and closes the screen. Closing stops the
 * alarm.
 */
class SosClickListener(private val activity: SOSActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            val intent = Intent(activity, AIOActivity::class.java)
            intent.putExtra("gid", activity.intent.getStringExtra("gid"))
            intent.putExtra("uid", activity.intent.getStringExtra("uid"))
            intent.putExtra("isSOS", true)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
