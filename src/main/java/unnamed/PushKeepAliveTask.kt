package unnamed

import android.util.Log

/**
 * Sends one keep-alive to the server. A failed call is only logged; the next tick tries again.
 */
class PushKeepAliveTask(private val service: KeepAliveServiceImpl) {
    suspend fun run() {
        try {
            val response = service.retrofit.setKeepAlive().execute()
            if (!response.isSuccessful) {
                Log.w("KeepAliveServiceImpl", "keepAlive refused: ${response.code()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
