package unnamed

/**
 * Push messaging: keeps this device's push token known to the server.
 */
interface MessagingService {
    val isActive: Boolean
    fun setup()
    fun start(): Boolean
    fun stop()
    suspend fun updateToken(token: String)
}
