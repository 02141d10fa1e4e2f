package unnamed

import java.util.TimerTask

/** One vibration pulse of the monitoring request alarm. */
class MonitoringTimerTask : TimerTask() {
    override fun run() {
        MonitoringAlarm.vibrator?.vibrate(300)
    }
}
