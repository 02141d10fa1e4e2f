package unnamed

import android.content.Intent
import android.view.View
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.alert.IncomingAlertActivity

/**
 * The alarm screen's buttons. Kind 1 (primary: dismiss the SOS, refuse the monitoring request)
 * closes the screen. Kind 0 (secondary) opens what the alert is about and closes the screen: for
 * a monitoring request the request screen, where it is accepted or declined; for an SOS the map
 * following the sender, as the SOS notification does. Closing stops the alarm.
 */
class AlertClickListener(private val activity: IncomingAlertActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val alert = activity.intent
            val intent = if (alert.getStringExtra("type") == "monitoring") {
                Intent(activity, DSMonitoringRequestAct::class.java).putExtras(alert)
            } else {
                Intent(activity, AIOActivity::class.java)
                    .putExtra("gid", alert.getStringExtra("gid"))
                    .putExtra("uid", alert.getStringExtra("uid"))
                    .putExtra("isSOS", true)
            }
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
