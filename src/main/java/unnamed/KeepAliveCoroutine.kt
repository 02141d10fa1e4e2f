/*
 * Calls host.keepAlive() every four minutes until host.active is found false.
 */
package unnamed

import kotlinx.coroutines.delay

class KeepAliveCoroutine(private val host: KeepAliveServiceImpl) {
    suspend fun execute() {
        while (host.active) {
            host.keepAlive()
            delay(4 * 60 * 1000L) // 4 minutes
        }
    }
}
