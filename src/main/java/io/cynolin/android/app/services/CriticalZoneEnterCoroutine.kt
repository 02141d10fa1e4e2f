/*
 * Checks a location against the critical zones and reacts only when the zone differs from
 * service.lastKnownZone. That field is state shared across runs. It is cleared outside every zone
 * and set on entry, so staying inside one zone is reported once. On entry, a toast showing the
 * zone level and the enter alarm each depend on their own UserConfig flag.
 */
package io.cynolin.android.app.services

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.cynolin.android.app.model.Location
import io.cynolin.android.app.model.UserConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CriticalZonesServiceImpl

class CriticalZoneEnterCoroutine(
    private val service: AndroidForegroundService,
    private val location: Location,
    private val config: UserConfig
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val zone = (service.criticalZonesService as CriticalZonesServiceImpl)
            .getCurrentZone(location.latitude, location.longitude)
        // Outside every zone the last zone is forgotten, so coming back into it raises it again.
        if (zone == null) {
            service.lastKnownZone = null
            return
        }
        // Repeated location updates inside the same zone return here without changing state.
        if (zone == service.lastKnownZone) {
            return
        }
        // The zone is recorded before the flag checks, so it counts as seen even when both
        // notifications are turned off.
        service.lastKnownZone = zone
        if (config.CZNotifyOnEnter) {
            // Shows the level of the entered zone as a custom toast
            withContext(Dispatchers.Main) {
                // The service itself is the context for inflating the view and loading the
                // drawable, while the toast is built on the application context.
                val context: Context = service
                val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(2131558442, null)
                val level = zone.level
                val levelText = view.findViewById(2131362542) as TextView
                (view.findViewById(2131361801) as ImageView)
                    .setImageDrawable(ContextCompat.getDrawable(context, 2131755011))
                // A zone with level 3 is shown as "L3".
                levelText.text = "L$level"
                val toast = Toast(context.applicationContext)
                toast.view = view
                toast.show()
            }
        }
        // withContext suspends until the toast block finishes, so the alarm starts only after the
        // toast is shown, whatever the toast flag says.
        if (config.CZAlarmOnEnter) {
            service.playEnterCriticalZoneAlarm()
        }
    }
}
