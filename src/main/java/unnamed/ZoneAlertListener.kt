package unnamed

import io.cynolin.android.app.model.ZoneAlertType

/**
 * Told which alert type was picked in a list of alert types.
 */
interface ZoneAlertListener {
    fun onClick(zoneAlertType: ZoneAlertType)
}
