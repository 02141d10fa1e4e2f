/*
 * Plays an alarm sound through the business logic's media player, then sends a vibration and an
 * AlarmPulseEvent on the bus every 2400 ms; a second class empties several SQLite tables over one
 * connection. The pulses start only after the player is prepared and started, and any setup
 * failure ends the run with no pulses. Pulses stop when the scope is cancelled or, if looping is
 * off, after count pulses, and then playback is stopped.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.cynolin.android.app.bus.events.AlarmPulseEvent
import io.cynolin.android.app.business.AlarmBusinessLogic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AlarmPlaybackCoroutine(
    private val logic: AlarmBusinessLogic,
    private val url: String,
    private val loop: Boolean,
    private val count: Int,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        try {
            logic.setupMediaPlayer(url)
            // If setup leaves no player, nothing plays, but the pulses below still run.
            logic.mediaPlayer?.let {
                it.prepare()
                it.setVolume(1f, 1f)
                it.isLooping = loop
                it.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            var counter = 0
            // With loop false and count 3, pulses go out near 0, 2.4 and 4.8 s, and stop follows
            // near 7.2 s; a count of 0 or less sends no pulses.
            while (scope.isActive && (loop || counter < count)) {
                logic.vibrate()
                logic.eventBus.post(AlarmPulseEvent())
                counter++
                delay(2400)
            }

            // A looping alarm is left playing here.
            if (!loop) {
                logic.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

class ClearTablesCoroutine(
    private val deferForeignKeys: Boolean,
    private val tableNames: Array<String>,
    private val connection: SQLiteConnection
) {
    suspend fun run() {
        if (deferForeignKeys) {
            // Foreign key checks are then postponed until the outermost transaction commits, so
            // the tables can be emptied in any order.
            connection.execSQL("PRAGMA defer_foreign_keys = TRUE")
        }
        for (tableName in tableNames) {
            connection.execSQL("DELETE FROM `$tableName`")
        }
    }
}
