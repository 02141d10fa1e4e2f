package unnamed

/**
 * Tells the server now and then that this device is still online.
 */
interface KeepAliveService {
    fun isActive(): Boolean
    fun start(): Boolean
    fun stop()
}
