package unnamed

/**
 * Keeps the critical zones and their events in step with the server.
 */
interface CriticalZonesService {
    fun start(): Boolean
    fun stop()
}
