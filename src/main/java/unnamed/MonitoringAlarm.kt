package unnamed

import android.media.MediaPlayer
import android.os.Vibrator
import java.util.Timer

/**
 * The monitoring request screen's alarm: a looping sound and a vibration every 2400 ms
 * ([MonitoringTimerTask]). The player, vibrator and timer are shared by every instance of the
 * screen, so only one alarm plays at a time.
 */
class MonitoringAlarm(val kind: Int) {
    companion object {
        var vibrator: Vibrator? = null
        var player: MediaPlayer? = null
        var prepared = false
        var active = false
        var timer: Timer? = null
    }
}
