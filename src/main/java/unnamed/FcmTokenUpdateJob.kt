/*
 * Passes one token to the manager's updateToken and suspends until the server accepts it.
 */
package unnamed

class FcmTokenUpdateJob(private val manager: FcmTokenManager, private val token: String) {
    suspend fun run() {
        manager.updateToken(token)
    }
}
