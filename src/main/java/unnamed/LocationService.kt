package unnamed

import io.cynolin.android.app.model.Location

/**
 * Feeds the device's location into the app while the foreground service runs.
 */
interface LocationService {
    fun isActive(): Boolean
    fun start(): Boolean
    fun stop()
    suspend fun push(location: Location, isSilentPush: Boolean)
}
